package com.seltevo.yixinli.app.activity.webview.test;

import android.content.Context;
import android.content.Intent;

import com.seltevo.yixinli.app.activity.webview.BaseWebViewActivity;
import com.seltevo.yixinli.app.api.ApiUrls;

/**
 * The report of a finished test, as a web page.
 */
public class CepingResultWebViewActivity extends BaseWebViewActivity {

    public static void start(Context context, String url, String title) {
        context.startActivity(new Intent(context, CepingResultWebViewActivity.class)
                .putExtra(extraUrlKey, url)
                .putExtra(extraTitleKey, title));
    }

    /**
     * The report page of the test the user cpuserId took; type goes along as the page's "type".
     */
    public static void startWithTest(Context context, String testId, String cpuserId, int type) {
        start(context, ApiUrls.url("cepingReport") + "?test_id=" + testId + "&cpuser_id=" + cpuserId
                + "&type=" + type, "个人测试报告");
    }
}
