/*
 * Shows the payment web page for one appointment. onCreate reads the appointment id from the
 * intent extras and, when one is present, loads a page URL made of UrlConstants.payPageUrl plus
 * the id, the current token, the platform and the app version. Navigation in that page is handled
 * by AppointmentPayWebViewClient, and the header's right button has its own listener.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.component.MyWebView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.HeaderWithBack;
import com.seltevo.yixinli.url.UrlConstants;

public class AppointmentPayActivity extends BaseActivity implements View.OnClickListener {

    MyWebView webView;
    /**
     * Built at field initialisation holding this activity, so the same client is reused on every
     * load.
     */
    WebViewClient webViewClient = new AppointmentPayWebViewClient(this);
    private String appointmentId = null;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MobclickAgent.onEvent(this, "event_appointment_pay_pv");
        setContentView(R.layout.activity_appointment_pay);
        Bundle localBundle = getIntent().getExtras();
        if (localBundle != null) {
            appointmentId = localBundle.getString("appointmentId");
        }
        initViews();
        // Without an id no page is loaded.
        if (appointmentId != null) {
            loadPayPage();
        }
    }

    private void initViews() {
        HeaderWithBack localHeaderWithBack = (HeaderWithBack) findViewById(R.id.header);
        webView = (MyWebView) findViewById(R.id.web_view);
        localHeaderWithBack.setBtnRightOnClickListener(new AppointmentPayClickListener(this));
    }

    /* 加载支付网页 */
    protected void loadPayPage() {
        if (appointmentId != null) {
            String token = AppHelper.getToken();
            webView.setWebViewClient(webViewClient);
            // The id is appended directly after payPageUrl, so that constant must already end
            // where a query parameter can begin; for id 42 the URL continues with id=42&token=….
            webView.loadUrl(UrlConstants.payPageUrl + "id=" + appointmentId + "&token=" + token + "&_platform=android&_version="
                    + MyApplication.versionName);
            WebSettings localWebSettings = webView.getSettings();
            // Turns on JavaScript and fits the page to the screen width in a single column.
            if (localWebSettings != null) {
                localWebSettings.setJavaScriptEnabled(true);
                localWebSettings.setUseWideViewPort(true);
                localWebSettings.setLoadWithOverviewMode(true);
                localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

}
