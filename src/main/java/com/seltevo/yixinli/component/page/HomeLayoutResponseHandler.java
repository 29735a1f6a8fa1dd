/*
 * Receives the home entity response for a HomeLayout, appends its ad, article, question and test
 * arrays to the layout's matching lists, and then rebuilds the views. Each array is optional: a
 * missing key or a value that is not an array skips that section. Entries are appended rather than
 * replacing earlier ones, so repeated loads accumulate. A failure with a string body shows a
 * network-error toast; the JSONArray and JSONObject failure variants defer to the library's
 * default handling.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.model.HomeBanner;
import com.seltevo.yixinli.model.QuestionSummary;
import com.seltevo.yixinli.model.TestSummary;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeLayoutResponseHandler extends JsonHttpResponseHandler {

	final HomeLayout homeLayout;
	
	HomeLayoutResponseHandler(HomeLayout homeLayout) {
		this.homeLayout = homeLayout;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			// refreshViews runs only for code 0. A missing code throws a JSONException, which is
			// printed, and the layout stays as it was.
			if (response.getInt("code") == 0) {
				if (response.has("data")) {
					// has() was checked first, but getJSONObject still throws if data is present
					// but is not an object.
					JSONObject dataObj = response.getJSONObject("data");
					if (dataObj != null) {
						if (dataObj.has("ad_list")) {
							// optJSONArray returns null for a value that is not an array, so that
							// section is skipped instead of throwing.
							JSONArray adArray = dataObj
									.optJSONArray("ad_list");
							if (adArray != null) {
								int count = adArray.length();
								for (int i = 0; i < count; i++) {
									HomeBanner ad = JSON
											.parseObject(
													adArray.getString(i),
													HomeBanner.class);
									// Adds to the list that was handed to HomeLayout, so two loads
									// of 3 banners each leave 6.
									homeLayout.adList.add(ad);
								}
							}
						}
						if (dataObj.has("article_list")) {
							JSONArray articleArray = dataObj
									.optJSONArray("article_list");
							if (articleArray != null) {
								int count = articleArray.length();
								for (int i = 0; i < count; i++) {
									Article article = JSON
											.parseObject(articleArray
													.getString(i),
													Article.class);
									homeLayout.articleList.add(article);
								}
							}
						}
						if (dataObj.has("question_list")) {
							JSONArray questionArray = dataObj
									.optJSONArray("question_list");
							if (questionArray != null) {
								int count = questionArray.length();
								for (int i = 0; i < count; i++) {
									QuestionSummary question = JSON
											.parseObject(
													questionArray.getString(i),
													QuestionSummary.class);
									homeLayout.questionList.add(question);
								}
							}
						}
						if (dataObj.has("test_list")) {
							JSONArray testArray = dataObj
									.optJSONArray("test_list");
							if (testArray != null) {
								int count = testArray.length();
								for (int i = 0; i < count; i++) {
									TestSummary test = JSON.parseObject(
											testArray.getString(i),
											TestSummary.class);
									homeLayout.testList.add(test);
								}
							}
						}
					}
				}
				// Also runs when data is absent, so a code-0 reply without data still rebuilds
				// from the current lists.
				homeLayout.refreshViews();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() { }

	@Override
	public void onFinish() { }
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		// Casts the layout's context to Activity, so the layout must be created with an Activity
		// context.
		UiUtils.showToast((Activity) homeLayout.getContext(), 
				homeLayout.getResources().getString(R.string.network_error));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONArray errorResponse) {
		// Passes to super for JSON error bodies, so no toast is shown on this path.
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
}
