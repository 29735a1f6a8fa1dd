/*
 * Applies a page of comments to CommentActivity. On code 0, fastjson parses each data entry into a
 * ContactInfo and appends it, after the list is cleared when refresh is set. Load-more stays
 * enabled only after a full page of 10, and both onFinish and failure stop the refresh indicator.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.ContactInfo;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentListResponseHandler extends JsonResponseHandler {

	final CommentActivity commentActivity;
	final boolean refresh;

	CommentListResponseHandler(CommentActivity commentActivity, boolean refresh) {
		this.commentActivity = commentActivity;
		this.refresh = refresh;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
		commentActivity.stopRefresh();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			int code = response.getInt("code");
			if (code == 0) {
				JSONArray data = response.getJSONArray("data");
				if (data != null) {
					int length = data.length();
					if (refresh) {
						commentActivity.comments.clear();
					}
					for (int i = 0; i < length; i++) {
						ContactInfo info = JSON.parseObject(data.getString(i), ContactInfo.class);
						commentActivity.comments.add(info);
					}

					// A refresh notifies the adapter even with 0 rows, so the comments just
					// cleared disappear from view; a load-more with 0 rows changes nothing.
					if (length > 0 || refresh) {
						commentActivity.commentAdapter.notifyDataSetChanged();
					}

					// For example, 4 rows disables pull-to-load and 10 rows leaves it on.
					if (length < 10) {
						commentActivity.commentListView.setPullLoadEnable(false);
					} else {
						commentActivity.commentListView.setPullLoadEnable(true);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, JSONObject json, JSONArray array) {
		commentActivity.stopRefresh();
		UiUtils.showToast(commentActivity, commentActivity.getResources().getString(R.string.network_error));
	}
}
