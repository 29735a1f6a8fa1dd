/*
 * Parses a call-status poll reply and forwards it to the consultation handler; parse errors and
 * request failures stop the polling timer.
 */
package com.seltevo.yixinli.component.item;

import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CallStatusResponseHandler extends JsonHttpResponseHandler {
	final CallStatusCallback parent;

	CallStatusResponseHandler(CallStatusCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (response.getInt("code") == 0) {
				JSONObject data = response.getJSONObject("data");
				int callStatus = data.getInt("callStatus");
				int errorCode = data.getInt("errorCode");
				Message msg = new Message();
				// Only errorCode 0 with callStatus 4 (message 100) or 5 (message 200) posts
				// anything; other values, or a nonzero top-level code, post nothing and the timer
				// keeps polling.
				if (errorCode == 0 && callStatus == 4) {
					msg.what = 100;
					parent.consultation.handler.sendMessage(msg);
				} else if (errorCode == 0 && callStatus == 5) {
					msg.what = 200;
					parent.consultation.handler.sendMessage(msg);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A reply missing any expected field ends polling.
			parent.consultation.resetCallTimer();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		parent.consultation.resetCallTimer();
	}
}
