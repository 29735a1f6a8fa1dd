/*
 * Shows a course's page in the web view; a missing course_id extra puts the text null into the
 * query.
 */
package com.seltevo.yixinli.app.activity;

import com.seltevo.yixinli.app.activity.webview.BaseWebViewActivity;
import com.seltevo.yixinli.app.api.ApiUrls;

/**
 * A course's page; reads "course_id".
 */
public class CourseInfoActivity extends BaseWebViewActivity {

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // Assigned after the super call, so it replaces any url the base class read.
        url = ApiUrls.url("courseInfo") + "?course_id=" + getIntent().getStringExtra("course_id");
    }
}
