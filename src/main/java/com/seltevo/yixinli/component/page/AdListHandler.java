/*
 * Receives the reply to the ad-list request sent by ArticlePageView.loadAds. A successful JSON
 * reply goes to handleAdResponse, and a failure removes any ad banner header from the list. Start
 * and finish need no action.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.util.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class AdListHandler extends JsonResponseHandler {

	final ArticlePageView articleView;
	
	AdListHandler (ArticlePageView articleView) {
		super();
		this.articleView = articleView;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		articleView.handleAdResponse(response);
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String responseString,
			JSONObject errorResponse, JSONArray errorResponseArray) {
		articleView.removeAdBanner();
	}

}
