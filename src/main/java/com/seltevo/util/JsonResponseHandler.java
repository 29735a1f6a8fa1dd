package com.seltevo.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the app's JSON callbacks: loopj's three failure forms all arrive at the one six-argument
 * onFailure, which does nothing unless overridden. Used as is, it ignores the reply. Callbacks run
 * on the main thread whichever thread built the handler; loopj's own delivery needs a looper there.
 */
public class JsonResponseHandler extends JsonHttpResponseHandler {

	public JsonResponseHandler() {
		setUsePoolThread(true);
	}

	@Override
	protected void sendMessage(final Message msg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				handleMessage(msg);
			}
		});
	}

	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString,
			JSONObject errorResponse, JSONArray errorArray) {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		onFailure(statusCode, headers, throwable, null, errorResponse, null);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorArray) {
		onFailure(statusCode, headers, throwable, null, null, errorArray);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		onFailure(statusCode, headers, throwable, responseString, null, null);
	}
}
