/*
 * Applies the server reply for one page of fans to the follow/fans screen. On code 0, each "data"
 * entry is parsed into a User and appended to fansUsers, which is cleared first on a refresh. The
 * adapter is then notified and pull-to-load-more is switched on or off. Next, either the page
 * counter shared with the follow list is advanced, or the blank view is shown or hidden. A "count"
 * field updates the fans total, and both failure and finish stop the list's loading indicator.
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

class FansListHandler extends JsonResponseHandler {
	final FollowFansActivity activity;
	/**
	 * When true, a successful reply replaces fansUsers instead of extending it.
	 */
	final boolean refresh;

	FansListHandler(FollowFansActivity followFansActivity, boolean flag) {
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
						// The list is cleared only after a code 0 reply with a data array, so a
						// failed refresh keeps the old rows on screen.
						activity.fansUsers.clear();
					}
					for (int i = 0; i < length; i++) {
						String str = array.getString(i);
						User userModel = JSON.parseObject(str,
								User.class);
						activity.fansUsers.add(userModel);
					}
					// The adapter is notified only when at least one row arrived in this page.
					if (length > 0) {
						activity.fansAdapter.notifyDataSetChanged();
					}
					// a short page means there is nothing more to load
					if (length < 10) {
						activity.fansList.setPullLoadEnable(false);
					} else {
						activity.fansList.setPullLoadEnable(true);
					}
				}
				// While followSelected is set, each fans reply bumps currentPage, and reaching 2
				// clears the flag. FollowListHandler bumps the same counter, so replies from both
				// lists count toward 2. The blank-view toggle runs only when the flag is off.
				if (activity.followSelected) {
					activity.currentPage++;
					if (activity.currentPage == 2) {
						activity.followSelected = false;
					}
				} else {
					if (activity.fansUsers.size() == 0) {
						activity.blankLayout.setVisibility(View.VISIBLE);
						activity.fansList.setVisibility(View.GONE);
						activity.updateBlankText();
					} else {
						activity.blankLayout.setVisibility(View.GONE);
						activity.fansList.setVisibility(View.VISIBLE);
					}
				}
			}
			// This is checked outside the code test, so any reply carrying "count" updates the
			// fans total, even one with a non-zero code.
			if (response.has("count")) {
				int count = response.getInt("count");
				activity.fansCount.setText(count + "");
			}
		} catch (JSONException e) {
			// Parse errors are only logged; rows added before the bad entry stay in fansUsers.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String responseString,
			JSONObject errorResponse, JSONArray errorArray) {
		// onFinish stops loading as well. Here it is stopped before the network-error toast
		// appears.
		activity.stopListLoading();
		UiUtils.showToast(activity,
				activity.getResources().getString(R.string.network_error));
	}

	@Override
	public void onFinish() {
		activity.stopListLoading();
	}
}
