/*
 * Sends link taps inside WithdrawActivity's WebView to UrlRouter rather than loading them. On API
 * levels below 19 it defers images until the page has loaded.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltevo.yixinli.appointment.UrlRouter;

import java.io.UnsupportedEncodingException;

class WithdrawWebViewClient extends WebViewClient{
	
	final WithdrawActivity activity ;

	WithdrawWebViewClient(WithdrawActivity activity){
		this.activity = activity ;
	}
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urls) {
        // A fresh router is made per tap; an UnsupportedEncodingException from it is only printed.
        UrlRouter router = new UrlRouter();

        try {
            router.routeByUrl((Activity) view.getContext(), urls);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The URL is always consumed, so the WebView never loads it itself.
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
        // After onPageStarted this is false only below API 19, so on newer devices the branch does
        // nothing.
        if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
            activity.webView.getSettings().setLoadsImagesAutomatically(true);
        }

    }

}
