/*
 * WebView client for UserDetailsNewActivity. It sends each link to UrlRouter with the hosting
 * Activity and defers image loading to page end on API levels below 19.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltevo.yixinli.appointment.UrlRouter;

import java.io.UnsupportedEncodingException;

class DetailsWebViewClient extends WebViewClient {
	final UserDetailsNewActivity activity;

	DetailsWebViewClient(UserDetailsNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String urls) {

		// A new router is made per click; view.getContext() must be an Activity, or the cast
		// throws ClassCastException.
		UrlRouter router = new UrlRouter();

		try {
			router.routeByUrl((Activity) view.getContext(), urls);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// From API 19 images load from the start; below that they stay off until onPageFinished
		// turns them back on.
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
