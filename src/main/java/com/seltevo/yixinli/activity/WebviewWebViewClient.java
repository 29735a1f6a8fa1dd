/*
 * A general WebView client for WebviewActivity. Taps on links other than the activity's own url go
 * to UrlRouter. Images are held back until page end on API levels below 19.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltevo.yixinli.appointment.UrlRouter;

import java.io.UnsupportedEncodingException;

class WebviewWebViewClient extends WebViewClient {

    final WebviewActivity activity;

    WebviewWebViewClient(WebviewActivity webviewActivity) {
        this.activity = webviewActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urls) {
        
        // Routing happens only when activity.url is set and differs from the tapped URL; if url is
        // null, or a link points back at the same address, nothing happens.
        if(activity.url != null && !activity.url.equals(urls)){
            UrlRouter router = new UrlRouter();
            try {
                router.routeByUrl((Activity) view.getContext(), urls);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        
        // true is returned in every case, so the WebView itself never follows a link, including
        // the skipped ones.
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
        if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }
    }
}
