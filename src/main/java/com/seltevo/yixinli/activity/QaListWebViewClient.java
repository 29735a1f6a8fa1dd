/*
 * Routes link taps inside UserQaListActivity's WebView to UrlRouter rather than loading them. On
 * API levels below 19 it keeps images off until the page has finished loading.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltevo.yixinli.appointment.UrlRouter;

import java.io.UnsupportedEncodingException;

class QaListWebViewClient extends WebViewClient{
	
	/**
	 * Its webView field is the view whose settings are toggled, which is not necessarily the view
	 * argument passed to the callbacks.
	 */
	final UserQaListActivity activity ;

	QaListWebViewClient(UserQaListActivity activity){
		this.activity = activity ;
	}
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urls) {
        UrlRouter router = new UrlRouter();

        try {
            router.routeByUrl((Activity) view.getContext(), urls);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Every URL is consumed, so this WebView never navigates on its own.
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
