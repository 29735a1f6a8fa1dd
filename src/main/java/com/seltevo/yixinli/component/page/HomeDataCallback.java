/*
 * Routes the ad request's outcome back to homeView. A successful reply is passed whole to showAds,
 * and a failure ends refreshing and removes the ad. onFinish then stops the refresh indicator
 * after either outcome.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.util.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class HomeDataCallback extends JsonResponseHandler {

	final HomeView homeView;
	
	HomeDataCallback(HomeView homeView) {
		this.homeView = homeView;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String errorResponse, JSONObject errorObj, JSONArray errorArray) {
		homeView.finishRefreshAndRemoveAd();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
		homeView.showAds(result);
	}

	@Override
	public void onStart() { }

	@Override
	public void onFinish() {
		homeView.stopRefreshing();
	}	
}
