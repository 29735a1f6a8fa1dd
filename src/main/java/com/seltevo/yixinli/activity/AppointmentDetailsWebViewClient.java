/*
 * Passes every link the appointment-details page tries to open to UrlRouter instead of letting the
 * WebView load it, and controls when images load. Before Android 4.4, image loading is switched
 * off as each page starts and switched back on when it finishes; from 4.4 on it stays on.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltevo.yixinli.appointment.UrlRouter;

import java.io.UnsupportedEncodingException;

class AppointmentDetailsWebViewClient extends WebViewClient {

	final AppointmentDetailsActivity appointmentActivity;

	AppointmentDetailsWebViewClient(AppointmentDetailsActivity appointmentActivity) {
		super();
		this.appointmentActivity = appointmentActivity;
	}

	/**
	 * Returns true so the WebView never loads the URL itself, even when routing throws. The cast
	 * needs the WebView to have been created with an Activity context, or it throws
	 * ClassCastException.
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
			appointmentActivity.webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			appointmentActivity.webView.getSettings().setLoadsImagesAutomatically(false);
		}
	}

	/**
	 * This only changes anything on the pre-4.4 path, where onPageStarted turned image loading
	 * off.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		if (!appointmentActivity.webView.getSettings().getLoadsImagesAutomatically()) {
			appointmentActivity.webView.getSettings().setLoadsImagesAutomatically(true);
		}
	}
}
