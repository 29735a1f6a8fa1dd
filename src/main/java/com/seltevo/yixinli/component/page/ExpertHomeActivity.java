/*
 * Shows an expert home page inside a WebView. onCreate sets the layout and binds mWebView through
 * ButterKnife, attaches an ExpertWebViewClient and sets JavaScript, wide-viewport, single-column
 * and no-cache options. It then loads a page built from the API base address and the stored token,
 * and loads nothing when no token is stored.
 */
package com.seltevo.yixinli.component.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.BaseActivity;

public class ExpertHomeActivity extends BaseActivity {

    WebViewClient webViewClient = new ExpertWebViewClient(this);
    @Bind(R.id.web_view) WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWebView must run first, because mWebView stays null until ButterKnife.bind has run.
        initWebView();
        loadExpertHome();
    }

    private void initWebView() {
        setContentView(R.layout.activity_expert_main);
        // Binding needs the views that setContentView creates, so these two calls cannot swap
        // places.
        ButterKnife.bind(this);
        mWebView.setWebViewClient(webViewClient);
        final WebSettings settings = mWebView.getSettings();
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // LOAD_NO_CACHE makes the page come from the network on every load instead of from the
            // WebView cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setDefaultTextEncodingName("UTF-8");
        }
    }

    private void loadExpertHome() {
        // The token also acts as the page's login query parameter, so an empty token leaves the
        // WebView blank.
        if (!TextUtils.isEmpty(AppHelper.getToken())) {
            mWebView.loadUrl(com.seltevo.yixinli.api.ApiSettings.base() + "/v2/yi/daren-home-page?token=" + AppHelper.getToken());
        }
    }
}
