/*
 * Handles the server reply to an SMS code request. A refusal or a failed call resets the SMS
 * button and sets smsEnabled, which also stops the running countdown thread at its next tick.
 */
package com.seltevo.yixinli.activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CounselorAppointmentSecondSmsHandler extends JsonHttpResponseHandler
{
	final CounselorAppointmentSecondActivity activity;
	
	CounselorAppointmentSecondSmsHandler(CounselorAppointmentSecondActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void onStart() 
	{
    }

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) 
	{
		try
		{
			int code = response.getInt("code");
			// A non-zero code means no SMS was sent, so the server message, if any, is shown and
			// the button is made usable again.
			if(code != 0)
			{
				if(response.has("message"))
					UiUtils.showToast(activity, response.getString("message"));
				
				activity.smsButton.setEnabled(true);
				activity.smsButton.setClickable(true);
				activity.smsEnabled = true;
				activity.smsButton.setText(activity.getResources().getString(R.string.get_sms));
			}
			else
			{
				// With code 0 only the message is shown; the countdown keeps running.
				if(response.has("message"))
					UiUtils.showToast(activity, response.getString("message"));
			}
		}
		catch (JSONException e)
		{
			// A reply without an int "code" ends here with only a stack trace, leaving the button
			// as it was.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) 
	{
		// This overload resets the button the same way as a refused request.
		UiUtils.showToast(activity, "发送失败！");
		
		activity.smsEnabled = true;
		activity.smsButton.setEnabled(true);
		activity.smsButton.setClickable(true);
		activity.smsButton.setText(activity.getResources().getString(R.string.get_sms));
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONArray errorResponse) 
	{
		// These JSON overloads show a network error toast and pass on to the superclass, leaving
		// the button state as it is.
		UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) 
	{
		UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
}
