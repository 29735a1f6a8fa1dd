/*
 * Handles the JSON reply to a request for a user's details. A zero code with a "data" object is
 * parsed into a User with fastjson and passed, with the stored activity and user id, to the
 * router's checkLastAppoint. A failed request shows the network error toast on the activity.
 */
package com.seltevo.yixinli.appointment;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.User;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserDetailsCallback extends JsonResponseHandler {
	
	final Activity activity;
	final String userId;
	final UrlRouter urlRouter;

	UserDetailsCallback(UrlRouter router, Activity activity, String userId) {
		this.urlRouter = router;
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

		try {
			int code = response.getInt("code");
			User user = null;
			// A nonzero code or a reply without "data" leaves user null, so the router is not
			// called. A reply without "code" only prints a stack trace.
			if (code == 0 && response.has("data")) {
				JSONObject data = response.getJSONObject("data");
				if (data != null) {
					user = JSON.parseObject(data.toString(), User.class);
				}
			}
			
			if (user != null) {
				urlRouter.checkLastAppoint(activity, user, userId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String responseString, JSONObject response, JSONArray errorArray) {
		UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
	}
}
