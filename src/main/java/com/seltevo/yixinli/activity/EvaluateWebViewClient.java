/*
 * Drives the WebView of UserEvaluateListActivity. Links are not followed in place but passed to
 * UrlRouter. Image loading is switched off at page start on pre-19 devices and restored when the
 * page finishes.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltevo.yixinli.appointment.UrlRouter;

import java.io.UnsupportedEncodingException;

class EvaluateWebViewClient extends WebViewClient {

    final UserEvaluateListActivity activity;

    EvaluateWebViewClient(UserEvaluateListActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urls) {
        UrlRouter router = new UrlRouter();

        try {
            router.routeByUrl((Activity) view.getContext(), urls);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // true is returned even if routing fails, so a failed route leaves the current page
        // showing.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (Build.VERSION.SDK_INT >= 19) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            activity.webView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This only writes the setting when it is off, which after onPageStarted happens only
        // below API 19.
        if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }
    }

}
