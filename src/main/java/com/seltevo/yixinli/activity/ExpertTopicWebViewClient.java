/*
 * Controls navigation and image loading for ExpertTopicActivity's WebView. Every link the page
 * tries to open is handed to UrlRouter with the hosting Activity instead of loading in the view.
 * On older platforms, images are deferred until the page has finished.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltevo.yixinli.appointment.UrlRouter;

import java.io.UnsupportedEncodingException;

class ExpertTopicWebViewClient extends WebViewClient {
    final ExpertTopicActivity activity;

    ExpertTopicWebViewClient(ExpertTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        UrlRouter urlRouter = new UrlRouter();
        try {
            urlRouter.routeByUrl((Activity) view.getContext(), url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returning true means the WebView never loads the link itself, even when routeByUrl
        // throws and the exception is only printed.
        return true;

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        /*
         * 判断当前的webview是否在加载完成之后才去阻塞加载图片
		 */
        if (Build.VERSION.SDK_INT >= 19) {
            // API 19 and above keep automatic image loading on. Below 19 it is switched off here
            // and turned back on in onPageFinished.
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            activity.webView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The setting is only changed when it is off, so on API 19 and above this normally does
        // nothing.
        if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }
    }


}
