/*
 * Handles link taps and image-loading toggles for WithdrawSettingActivity's WebView. Each URL goes
 * to UrlRouter instead of loading. Pre-19 devices load images only after the page finishes.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltevo.yixinli.appointment.UrlRouter;

import java.io.UnsupportedEncodingException;

class WithdrawSettingWebViewClient extends WebViewClient{
	
	final WithdrawSettingActivity activity ;

	WithdrawSettingWebViewClient(WithdrawSettingActivity activity){
		this.activity = activity ;
	}
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urls) {
        UrlRouter router = new UrlRouter();

        try {
            // The cast needs the WebView to have been created with an Activity context.
            router.routeByUrl((Activity) view.getContext(), urls);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return true;
    }
	
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	 super.onPageStarted(view, url, favicon);
        // Images are enabled at once from API 19; below that they are disabled here and re-enabled
        // in onPageFinished, so the page first renders without them.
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
