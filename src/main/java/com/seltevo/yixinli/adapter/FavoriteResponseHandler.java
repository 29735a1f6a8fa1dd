/*
 * Handles responses to favorite toggle requests for a CollectionListAdapter, showing a network
 * error toast from the adapter's activity on each failure callback. A successful response only has
 * its code field read; no row or article state changes here.
 */
package com.seltevo.yixinli.adapter;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FavoriteResponseHandler extends JsonHttpResponseHandler {
	final CollectionListAdapter adapter;

	FavoriteResponseHandler(CollectionListAdapter adapter) {
		
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			// A missing or non-integer code field raises JSONException, which is printed and
			// otherwise ignored.
			response.getInt("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		// Covers failures reported with a plain string body.
		UiUtils.showToast(
				this.adapter.activity,
				this.adapter.activity.getResources().getString(
						R.string.network_error));
	}

	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONArray errorResponse) {
		// Covers failures whose body parsed as a JSON array; the toast is shown before the base
		// handling runs.
		UiUtils.showToast(
				this.adapter.activity,
				this.adapter.activity.getResources().getString(
						R.string.network_error));
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		// Covers failures whose body parsed as a JSON object; as above, the toast comes first,
		// then the base handling.
		UiUtils.showToast(
				this.adapter.activity,
				this.adapter.activity.getResources().getString(
						R.string.network_error));
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
}
