/*
 * Handles the reply to a pay-status request for the manager's order: on success it marks the order
 * paid locally and redraws it, otherwise it toasts the server message or a generic failure.
 */
package com.seltevo.yixinli.component.item;

import android.app.Activity;

import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

class PayStatusHandler extends JsonResponseHandler {
	final ItemConfideManager manager;

	PayStatusHandler(ItemConfideManager manager) {
		this.manager = manager;
	}

	@Override
	public void onStart() {
	};

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			int code = response.getInt("code");
			// The fields are set on the in-memory order only (pay_state "success", status 1,
			// rate_status 0), and then refreshViews redraws from it.
			if (code == 0) {
				manager.order.pay_state = "success";
				manager.order.status = 1;
				manager.order.rate_status = 0;
				manager.refreshViews(manager.order);
			} else if (response.has("message")) {
				// A nonzero code shows the server message only if one is present; the cast
				// requires the manager's context to be an Activity.
				UiUtils.showToast((Activity) manager.getContext(), response.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, JSONObject jsonObj, JSONArray jsonArray) {
		// Any failure shows the same generic text; the error body is ignored.
		UiUtils.showToast((Activity) manager.getContext(), manager.getResources().getString(R.string.comit_data_failed));
	}

	@Override
	public void onFinish() {
	};
}
