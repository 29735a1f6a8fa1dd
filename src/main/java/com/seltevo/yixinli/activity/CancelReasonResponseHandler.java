/*
 * Handles the JSON reply to a cancel-reason submission. A code of 0 opens MyOrderListActivity and
 * finishes the current activity, and any server message is shown as a toast. A failed request
 * shows the fixed submit-failed string instead.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.content.Intent;

import com.seltevo.yixinli.R;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CancelReasonResponseHandler extends JsonResponseHandler {

	final Activity activity;
	final CancelReasonActivity cancelReasonActivity;

	CancelReasonResponseHandler(CancelReasonActivity cancelReasonActivity, Activity activity) {
		this.cancelReasonActivity = cancelReasonActivity;
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	/**
	 * The message toast is shown for any code, including right after finish() on success. A reply
	 * without an integer code throws JSONException, which is only printed, so nothing is shown.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			int code = response.getInt("code");
			if (code == 0) {
				Intent intent = new Intent(activity, MyOrderListActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
			if (response.has("message")) {
				UiUtils.showToast(activity, response.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, JSONObject json, JSONArray array) {
		UiUtils.showToast(activity, activity.getResources().getString(R.string.comit_data_failed));
	}
}
