/*
 * Shows the user's course list in the shared web view by pointing it at the courseManage endpoint,
 * with no query.
 */
package com.seltevo.yixinli.app.activity;

import com.seltevo.yixinli.app.activity.webview.BaseWebViewActivity;
import com.seltevo.yixinli.app.api.ApiUrls;

/**
 * The user's courses, as a web page.
 */
public class CourseManageActivity extends BaseWebViewActivity {

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        url = ApiUrls.url("courseManage");
    }
}
