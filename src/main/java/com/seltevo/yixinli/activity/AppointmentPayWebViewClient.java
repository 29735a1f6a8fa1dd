/*
 * Controls navigation and image loading for the payment page's WebView. Every link the page tries
 * to open is handed to UrlRouter instead of being loaded. On platforms older than KitKat, images
 * stay off until the page has finished loading.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltevo.yixinli.appointment.UrlRouter;

import java.io.UnsupportedEncodingException;

/**
 * webclient类
 */
class AppointmentPayWebViewClient extends WebViewClient {
    final AppointmentPayActivity activity;

    AppointmentPayWebViewClient(AppointmentPayActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true for every URL, even when routing throws, so the WebView itself never navigates
     * and UrlRouter alone decides what opens.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 路由跳转
        UrlRouter urlRouter = new UrlRouter();
        try {
            urlRouter.routeByUrl((Activity) view.getContext(), url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // From KitKat on, images load with the page; below it they are switched off here and
        // turned back on in onPageFinished, so on those versions images load only after the page
        // finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            activity.webView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This only changes something when onPageStarted turned images off, which happens below
        // KitKat.
        if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }
    }
}
