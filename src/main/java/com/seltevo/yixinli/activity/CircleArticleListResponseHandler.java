/*
 * Receives the article-list HTTP reply for CircleArticleListActivity. A JSON object body goes to
 * handleArticleResponse together with the refresh flag given at construction, and failures show a
 * network-error toast. The activity's refresh indicator is stopped in onFinish, which the HTTP
 * library calls after both success and failure.
 */
package com.seltevo.yixinli.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.yixinli.R;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class CircleArticleListResponseHandler extends JsonHttpResponseHandler {

	/**
	 * True when the request came from pull-to-refresh and false for load-more; it is only
	 * forwarded to handleArticleResponse.
	 */
	final boolean refresh;
	final CircleArticleListActivity articleListActivity;

	CircleArticleListResponseHandler(CircleArticleListActivity articleListActivity, boolean refresh) {
		this.articleListActivity = articleListActivity;
		this.refresh = refresh;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
		articleListActivity.stopArticleListRefresh();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		articleListActivity.handleArticleResponse(response, refresh);
	}

	/**
	 * A plain-text failure body also stops the refresh right away, so stopArticleListRefresh runs
	 * both here and again in onFinish.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		articleListActivity.stopArticleListRefresh();
		UiUtils.showToast(articleListActivity, articleListActivity.getResources().getString(R.string.network_error));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		UiUtils.showToast(articleListActivity, articleListActivity.getResources().getString(R.string.network_error));
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		UiUtils.showToast(articleListActivity, articleListActivity.getResources().getString(R.string.network_error));
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
}
