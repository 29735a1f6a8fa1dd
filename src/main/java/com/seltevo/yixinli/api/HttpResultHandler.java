/*
 * Text-response callback for the async HTTP client, bound to the YixinliApi instance that created
 * it; it receives the status, headers and body text.
 */
package com.seltevo.yixinli.api;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class HttpResultHandler extends TextHttpResponseHandler {
	
	final YixinliApi owner;
	
	HttpResultHandler(YixinliApi owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		
	}

}
