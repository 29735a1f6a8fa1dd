/*
 * Sends every link tapped in the course WebView through UrlRouter instead of letting the WebView
 * follow it, and switches automatic image loading of the activity's webView around each page load.
 */
package com.seltevo.yixinli.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltevo.yixinli.appointment.UrlRouter;

import java.io.UnsupportedEncodingException;

class ImageLoadingWebViewClient extends WebViewClient {

    final LearnCourseActivity activity;

    ImageLoadingWebViewClient(LearnCourseActivity activity) {
        this.activity = activity;
    }

    /**
     * Every link goes to UrlRouter, which reloads course pages and unknown links in this screen.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            new UrlRouter().routeByUrl(activity, url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returning true tells the WebView the link is handled, so it never navigates by itself;
        // an encoding error from the router leaves the current page in place.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        //传递到页面时，设置WebView 不加载图片，等加载出来后再加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            activity.webView.getSettings().setLoadsImagesAutomatically(false);
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        //页面加载完毕后，设置自动加载
        if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }
    }
}
