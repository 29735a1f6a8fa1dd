/*
 * Handles a home list request. Success passes the response to homeView.parseHomeList, and failure
 * calls onLoadError with the retry flag. onFinish stops the refreshing indicator after either
 * outcome. Both flags are fixed when the callback is built.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.util.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class HomeRefreshCallback extends JsonResponseHandler {

	final HomeView homeView;
	final boolean refresh;
	final boolean retry;
	
	HomeRefreshCallback(HomeView homeView, boolean refresh, boolean retry) {
		this.homeView = homeView;
		this.refresh = refresh;
		this.retry = retry;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String responseRaw, JSONObject errorResponse, JSONArray jsonArray) {
		homeView.onLoadError(retry);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		homeView.parseHomeList(response, refresh, refresh);
	}

	@Override
	public void onStart() { }

	@Override
	public void onFinish() {
		homeView.stopRefreshing();
	}
}
