/*
 * Appends a page of broadcasts to the player service's shared fmList. The service uses this
 * handler for both flag lists and category lists. On a zero code, each element of "data" is parsed
 * with fastjson and added in order. Other codes and failed requests leave the list unchanged.
 */
package com.seltevo.yixinli.service;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.yixinli.model.Broadcast;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FlagListCallback extends JsonResponseHandler {

	final PlayerService service;

	FlagListCallback(PlayerService s) {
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
			if (code != 0) {
				return;
			}
			// Without a "data" key, getJSONArray throws JSONException, which the catch below only
			// logs, so the list is left as it is.
			JSONArray data = response.getJSONArray("data");
			if (data == null) {
				return;
			}
			int len = data.length();
			for (int i = 0; i < len; i++) {
				Broadcast broadcast = JSON.parseObject(data.getString(i),
						Broadcast.class);
				service.fmList.add(broadcast);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String responseString, JSONObject errorResponse,
			JSONArray errorResponseArray) {

	}

}
