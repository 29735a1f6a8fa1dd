/*
 * Applies one page of the follow-list reply to the follow/fans screen. On code 0, "data" entries
 * are parsed into users and appended to followUsers, which is cleared first on a refresh. The
 * adapter is notified when rows arrive, and load-more is enabled only for a full page. The blank
 * view is updated and the shared page counter advanced; failure toasts a network error, and both
 * failure and finish stop loading.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.User;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FollowListHandler extends JsonResponseHandler {
	final FollowFansActivity activity;
	/**
	 * True for a refresh, which clears followUsers before adding this page.
	 */
	final boolean refresh;

	FollowListHandler(FollowFansActivity followFansActivity, boolean flag) {
		activity = followFansActivity;
		refresh = flag;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			int code = response.getInt("code");
			if (code == 0) {
				JSONArray array = response.getJSONArray("data");
				if (array != null) {
					int length = array.length();
					if (refresh) {
						// Clearing waits for a code 0 reply with a data array, so an error leaves
						// the existing follow rows.
						activity.followUsers.clear();
					}
					for (int i = 0; i < length; i++) {
						String str = array.getString(i);
						User userModel = JSON.parseObject(str,
								User.class);
						activity.followUsers.add(userModel);
					}
					// An empty page does not notify the adapter.
					if (length > 0) {
						activity.followAdapter.notifyDataSetChanged();
					}
					// a short page means there is nothing more to load
					if (length < 10) {
						activity.followList.setPullLoadEnable(false);
					} else {
						activity.followList.setPullLoadEnable(true);
					}
				}

				// Unlike the fans reply, this toggle runs after every code 0 reply whatever
				// followSelected is, so the blank view always tracks the follow list.
				if (activity.followUsers.size() == 0) {
					activity.blankLayout.setVisibility(View.VISIBLE);
					activity.followList.setVisibility(View.GONE);
					activity.updateBlankText();
				} else {
					activity.blankLayout.setVisibility(View.GONE);
					activity.followList.setVisibility(View.VISIBLE);
				}

				// This counter is shared with FansListHandler, and the flag is cleared when it
				// reaches 2. Replies from both lists therefore count toward that total.
				if (activity.followSelected) {
					activity.currentPage++;
					if (activity.currentPage == 2) {
						activity.followSelected = false;
					}
				}
			}
			// Read even for non-zero codes, so any reply carrying "count" updates the follow
			// total.
			if (response.has("count")) {
				int count = response.getInt("count");
				activity.followCount.setText(count + "");
			}
		} catch (JSONException e) {
			// JSON errors are only logged; partial additions from this page remain.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String responseString,
			JSONObject errorResponse, JSONArray errorArray) {
		// The loading state is stopped here before the toast, and again by onFinish.
		activity.stopListLoading();
		UiUtils.showToast(activity,
				activity.getResources().getString(R.string.network_error));
	}

	@Override
	public void onFinish() {
		activity.stopListLoading();
	}
}
