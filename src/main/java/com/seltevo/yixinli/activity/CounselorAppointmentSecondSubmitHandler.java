/*
 * Submits the appointment and handles the reply. onStart and onFinish bracket the request with a
 * loading dialog and a disabled next button to prevent double submission. A reply of code 0 or 1
 * closes both form screens and opens the result screen.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CounselorAppointmentSecondSubmitHandler extends JsonHttpResponseHandler
{
	final CounselorAppointmentSecondActivity activity;
	
	CounselorAppointmentSecondSubmitHandler(CounselorAppointmentSecondActivity activity)
	{
		this.activity = activity;
	}

	@Override
    public void onStart() 
	{
		activity.showLoading("提交数据中...");
		activity.nextButton.setEnabled(false);
    }

	@Override
    public void onFinish() 
	{
		activity.dismissLoading();
		activity.nextButton.setEnabled(true);
        super.onFinish();
    }
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) 
	{
		try
		{
			int code = response.getInt("code");
			// Codes 0 and 1 both count as accepted; the code is forwarded so the result screen can
			// tell them apart.
			if(code == 0 || code == 1)
			{
				if(response.has("message"))
					UiUtils.showToast(activity, response.getString("message"));
				// 数据提交成功
				activity.finish();
				
				// The first form screen is reached through its static instance and closed as well,
				// so back navigation does not return to a finished form.
				if(CounselorAppointmentActivity.instance != null)
					CounselorAppointmentActivity.instance.finish();
				
				Intent result = new Intent(activity, CounselorAppointmentResultActivity.class);
				// The result screen reads this code from the "resultCode" extra.
				result.putExtra("resultCode", code);
				activity.startActivity(result);
			}
			else
			{
				// Any other code leaves the user on the form with the server's message, if one is
				// present.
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
			String responseString, Throwable throwable) 
	{
		// Each failure overload restores the loading and button state itself and then shows its
		// own toast.
		activity.dismissLoading();
		activity.nextButton.setEnabled(true);
		
		UiUtils.showToast(activity, "发送失败！");
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONArray errorResponse) 
	{
		activity.dismissLoading();
		activity.nextButton.setEnabled(true);
		
		UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) 
	{
		activity.dismissLoading();
		activity.nextButton.setEnabled(true);
		
		UiUtils.showToast(activity, activity.getResources().getString(R.string.network_error));
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

}
