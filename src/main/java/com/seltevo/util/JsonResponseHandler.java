package com.seltevo.util;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the app's JSON callbacks: loopj's three failure forms all arrive at the one six-argument
 * onFailure, which does nothing unless overridden. Used as is, it ignores the reply.
 */
public class JsonResponseHandler extends JsonHttpResponseHandler {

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
