/*
 * When a collection request succeeds, each element of the "data" array is parsed with fastjson
 * into a Broadcast and appended to the player service's shared fmList. A nonzero code or a missing
 * array leaves the list as it is. A failed request is ignored.
 */
package com.seltevo.yixinli.service;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.yixinli.model.Broadcast;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CollectionListCallback extends JsonResponseHandler {

	final PlayerService service;

	CollectionListCallback(PlayerService s) {
		this.service = s;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			int code = response.getInt("code");
			// Checking has("data") first avoids getJSONArray, which would throw JSONException for
			// an absent key.
			if (code != 0 || !response.has("data")) {
				return;
			}
			JSONArray data = response.getJSONArray("data");
			if (data == null) {
				return;
			}
			int len = data.length();
			// Items are appended in array order after the existing entries, so indexes the service
			// already holds still point at the same broadcasts.
			for (int i = 0; i < len; i++) {
				Broadcast broadcast = JSON.parseObject(data.getString(i), Broadcast.class);
				service.fmList.add(broadcast);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, JSONObject errorResponse, JSONArray errorResponseArray) {
	}

}
