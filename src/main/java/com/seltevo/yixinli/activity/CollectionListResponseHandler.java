/*
 * Applies a page of collected articles from the server to CollectionListActivity. On code 0,
 * fastjson parses each data entry into an Article, replacing the list on refresh or appending to
 * it on load-more. It then decides whether load-more stays available and shows blankLayout when no
 * collections remain. The refresh indicator is stopped in onFinish and on failure, and a nonzero
 * code changes nothing.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Article;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CollectionListResponseHandler extends JsonResponseHandler {

	final CollectionListActivity collectionActivity;
	final boolean refresh;

	CollectionListResponseHandler(CollectionListActivity collectionActivity, boolean refresh) {
		this.collectionActivity = collectionActivity;
		this.refresh = refresh;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
		collectionActivity.stopRefresh();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			int code = response.getInt("code");
			if (code == 0) {
				JSONArray data = response.getJSONArray("data");
				if (data != null) {
					int length = data.length();
					// Clearing only on refresh keeps earlier pages during load-more. A refresh
					// that returns 0 rows leaves collections empty, so blankLayout is shown below
					// even though the adapter is not notified.
					if (refresh) {
						collectionActivity.collections.clear();
					}
					for (int i = 0; i < length; i++) {
						Article article = JSON.parseObject(data.getString(i), Article.class);
						collectionActivity.collections.add(article);
					}

					if (length > 0) {
						collectionActivity.collectionAdapter.notifyDataSetChanged();
					}
					// Pages are treated as 10 rows. A reply with 7 rows disables pull-to-load and
					// one with 10 enables it, even if the next page turns out to be empty.
					if (length < 10) {
						collectionActivity.collectionListView.setPullLoadEnable(false);
					} else {
						collectionActivity.collectionListView.setPullLoadEnable(true);
					}
					
					if (collectionActivity.collections.size() == 0){
						collectionActivity.blankLayout.setVisibility(View.VISIBLE);
						collectionActivity.collectionListView.setVisibility(View.GONE);
					}else{
						collectionActivity.blankLayout.setVisibility(View.GONE);
						collectionActivity.collectionListView.setVisibility(View.VISIBLE);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, JSONObject json, JSONArray array) {
		collectionActivity.stopRefresh();
		UiUtils.showToast(collectionActivity, collectionActivity.getResources().getString(R.string.network_error));
	}
}
