/*
 * Appends a page of home broadcasts to the player service's shared fmList after its current
 * entries. Each "data" element is parsed with fastjson into a Broadcast. A nonzero code returns
 * early and a failed request is ignored.
 */
package com.seltevo.yixinli.service;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.yixinli.model.Broadcast;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeListCallback extends JsonResponseHandler {

	final PlayerService service;

	HomeListCallback(PlayerService s) {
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
			JSONArray data = response.getJSONArray("data");
			if (data == null) {
				return;
			}
			int len = data.length();
			// Appending in order keeps the service's currentIndex pointing at the same broadcast
			// while the list grows.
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
