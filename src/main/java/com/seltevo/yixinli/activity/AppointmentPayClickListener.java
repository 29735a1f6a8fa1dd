/*
 * Opens WebviewActivity on the customer service page, passing the URL in the "url" extra with the
 * platform and app version appended as query parameters.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.url.UrlConstants;

/**
 * 预约页点击监听器
 */
class AppointmentPayClickListener implements View.OnClickListener {
    final AppointmentPayActivity activity;

    AppointmentPayClickListener(AppointmentPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        String url = UrlConstants.customerServicePageUrl;
        // Appended with no separator, so the base URL must already end in "?" or "&"; a base
        // ending in "?" gives "...?_platform=android&_version=" followed by versionName.
        url += "_platform=android";
        url += "&_version=" + MyApplication.versionName;
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
