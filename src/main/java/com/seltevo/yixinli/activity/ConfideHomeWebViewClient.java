/*
 * Hands each URL the confide-home page tries to open to UrlRouter, so navigation happens in the
 * app rather than in the WebView. Before Android 4.4, image loading is off from page start until
 * page finish; from 4.4 on it is on throughout.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltevo.yixinli.appointment.UrlRouter;

import java.io.UnsupportedEncodingException;

class ConfideHomeWebViewClient extends WebViewClient {

	final ConfideHomeActivity confideHomeActivity;

	ConfideHomeWebViewClient(ConfideHomeActivity confideHomeActivity) {
		super();
		this.confideHomeActivity = confideHomeActivity;
	}

	/**
	 * Always returns true, so the WebView skips the load even when routing throws. The WebView's
	 * context has to be an Activity, or the cast throws.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlRouter router = new UrlRouter();
		try {
			router.routeByUrl((Activity) view.getContext(), url);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			confideHomeActivity.webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			confideHomeActivity.webView.getSettings().setLoadsImagesAutomatically(false);
		}
	}

	/**
	 * Restores image loading only where onPageStarted disabled it.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		if (!confideHomeActivity.webView.getSettings().getLoadsImagesAutomatically()) {
			confideHomeActivity.webView.getSettings().setLoadsImagesAutomatically(true);
		}
	}
}
