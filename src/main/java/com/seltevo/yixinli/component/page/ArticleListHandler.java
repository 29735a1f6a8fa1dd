/*
 * Receives the reply to one article-page request sent by ArticlePageView.loadData. A success goes
 * to handleArticleResponse along with the refresh flag, which decides whether the list is replaced
 * or appended to. A failure and the finish callback both stop the list's loading indicators.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class ArticleListHandler extends JsonResponseHandler {
	/**
	 * True when this request loads the first page again, replacing the list and updating the
	 * cache.
	 */
	boolean refresh = false;
	final ArticlePageView articleView;
	/**
	 * Set for background loads started from loadCachedArticles, so that their failures stay quiet.
	 */
	boolean silent = false;

	ArticleListHandler(ArticlePageView articleView, boolean refresh, boolean silent) {
		super();
		this.articleView = articleView;
		this.refresh = refresh;
		this.silent = silent;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		articleView.handleArticleResponse(response, refresh);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString,
			JSONObject errorResponse, JSONArray errorResponseArray) {
		articleView.stopLoading();
		// Non-silent failures show a network-error toast, which needs the view's context to be an
		// Activity.
		if (!silent) {
			UiUtils.showToast((Activity) articleView.getContext(), articleView.getResources().getString(R.string.network_error));
		}
	}

	@Override
	public void onFinish() {
		articleView.stopLoading();
	}
}
