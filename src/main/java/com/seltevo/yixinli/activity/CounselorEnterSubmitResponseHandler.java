/*
 * Handles the reply to the counselor application submit. Code 0 opens the result screen and closes
 * the form. Any other code shows the server message, and a failed call shows a submit-failed
 * toast.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CounselorEnterSubmitResponseHandler extends JsonResponseHandler
{
	final CounselorEnterActivity activity;
	
	CounselorEnterSubmitResponseHandler(CounselorEnterActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) 
	{
		try
		{
			int code = response.getInt("code");
			if(code == 0)
			{
				// The result screen is started before finish, so the form closes behind it.
				Intent result = new Intent(activity, CounselorEnterResultActivity.class);
				activity.startActivity(result);
				activity.finish();
			}
			else
			{
				// The user stays on the form, and a message is only shown if the reply has one.
				if(response.has("message"))
					UiUtils.showToast(activity, response.getString("message"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String responseString,
			JSONObject errorResponse, JSONArray errorArray) 
	{
		UiUtils.showToast(activity, activity.getString(R.string.comit_data_failed));
	}
}
