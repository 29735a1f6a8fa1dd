/*
 * Passes a counselor search reply to the activity's parseCullingData with true, and shows a
 * network error toast when the request fails.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class CounselorSearchResponseHandler extends JsonResponseHandler
{
	final CounselorSearchActivity activity;
	
	CounselorSearchResponseHandler(CounselorSearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) 
	{
		activity.parseCullingData(response, true);
	}
	
	/**
	 * Overridden with an empty body, so nothing happens when the request starts.
	 */
	@Override
	public void onStart() 
	{
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String responseString,
			JSONObject errorResponse, JSONArray errorArray) 
	{
		UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
	}	
}
