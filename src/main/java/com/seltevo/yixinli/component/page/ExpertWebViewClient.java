package com.seltevo.yixinli.component.page;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltevo.yixinli.appointment.UrlRouter;

import java.io.UnsupportedEncodingException;

/**
 * Sends every link from the expert home page to UrlRouter instead of loading it in place.
 */
class ExpertWebViewClient extends WebViewClient {

    final ExpertHomeActivity activity;

    ExpertWebViewClient(ExpertHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            new UrlRouter().routeByUrl(activity, url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return true;
    }
}
