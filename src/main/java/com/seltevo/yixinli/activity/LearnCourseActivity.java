/*
 * Shows a web page whose address comes from the "url" extra, with the login token, platform and
 * app version appended as query parameters. onCreate looks up and configures the web view only
 * when a url was passed. reLoad swaps in a new address with the same parameters, and
 * refreshWebview reloads the current one. onBackPressed walks back through web history until the
 * list page or the host root, and onDestroy detaches and destroys the web view.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.seltevo.component.MyWebView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.url.UrlConstants;

public class LearnCourseActivity extends BaseActivity implements View.OnClickListener {

    MyWebView webView;
    private String url = null;
    /**
     * The client is created at field initialisation and receives this activity.
     */
    WebViewClient webViewClient = new ImageLoadingWebViewClient(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_course);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.url = bundle.getString("url");
        }

        // webView is looked up only when a url exists, so refreshWebview and reLoad rely on a url
        // having been passed.
        if (this.url != null) {
            initWebView();
            configureWebView();
        }
    }

    private void initWebView() {
        webView = (MyWebView) findViewById(R.id.web_view);
    }

    protected void configureWebView() {
        if (url != null) {
            String token = AppHelper.getToken();
            webView.setWebViewClient(webViewClient);
            webView.canGoBack();
            // For example, url "<base>" and token "abc" load
            // "<base>?token=abc&_platform=android&_version=" followed by versionName.
            webView.loadUrl(url + "?token=" + token + "&_platform=android&_version=" + MyApplication.versionName);
            WebSettings settings = webView.getSettings();
            if (null != settings) {
                settings.setJavaScriptEnabled(true);//设置支持Javascript
                settings.setUseWideViewPort(true);//大视图模式
                settings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void refreshWebview() {
        webView.reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            // The view is detached from its parent before destroy so no destroyed WebView stays in
            // the hierarchy.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Stores the new address in url as well as loading it, so later reads of url see it.
     */
    public void reLoad(String url) {
        this.url = url;
        String token = AppHelper.getToken();
        webView.loadUrl(url + "?token=" + token + "&_platform=android&_version=" + MyApplication.versionName);
    }

    @Override
    public void onBackPressed() {
        // null when the web view was never set up.
        String url = webView == null ? null : webView.getUrl();
        // Leaves the activity when there is no page, or when the page starts with the list-page or
        // host prefix; otherwise it goes back one step in web history.
        if (url == null || url.startsWith(UrlConstants.gkkListPageUrl) || url.startsWith(UrlConstants.xyHostUrl)) {
            super.onBackPressed();
        } else {
            webView.goBack();
        }
    }
}
