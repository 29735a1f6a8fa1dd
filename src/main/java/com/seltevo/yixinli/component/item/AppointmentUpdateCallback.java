/*
 * Handles the server reply to a status change posted by
 * AppointmentManagerItem.updateAppointmentStatus2. Code 0 first asks a hosting MyOrderListActivity
 * to reload its orders; for "accept" it then shows the accept dialog, whose buttons go to
 * ShowDetailsListener and DialPhoneListener, which read item, appointmentId and phone from this
 * callback. Other successful actions and non-zero codes toast the server's message if one is
 * present, and transport failures toast a generic error.
 */
package com.seltevo.yixinli.component.item;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.MyOrderListActivity;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppointmentUpdateCallback extends JsonResponseHandler {
	final AppointmentManagerItem item;
	/**
	 * The action code that was sent, echoed here to choose what to show on success.
	 */
	final String action;
	final String appointmentId;
	final String phone;
	AppointmentUpdateCallback(AppointmentManagerItem item, String action, String appointmentId, String phone)
	{
		this.item = item;
		this.action = action;
		this.appointmentId = appointmentId;
		this.phone = phone;
	}
	
	@Override
	public void onStart() {
		
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		
		try {
			int code = response.getInt("code");
			
			if(code == 0){
				// The reload runs only when the row sits directly in that activity.
				if(item.getContext() instanceof MyOrderListActivity) 
				{
					((MyOrderListActivity)item.getContext()).loadAppointmentDatas(true);
				}
				
				if("accept".equals(action))
				{
					//确认完成后显示电话
					if(item.acceptDialog == null && item.inflater != null){
						AlertDialog.Builder builder = new AlertDialog.Builder(item.getContext());
						View dialogView = item.inflater.inflate(R.layout.dialog_accept_appointment, null);
						builder.setView(dialogView);
						View btn_cancel = dialogView.findViewById(R.id.btn_cancel);
						View btn_ok = dialogView.findViewById(R.id.btn_ok);
						btn_cancel.setOnClickListener(new ShowDetailsListener(AppointmentUpdateCallback.this));
						btn_ok.setOnClickListener(new DialPhoneListener(AppointmentUpdateCallback.this));
						item.acceptDialog = builder.create();
						item.acceptDialog.show();
					} else {
						item.acceptDialog.show();
					}
				} else if(response.has("message")) {
					// The item's context must be an Activity for this cast.
					UiUtils.showToast((Activity)item.getContext(), response.getString("message"));
				}
			}
			else {
				if(response.has("message")) {
					UiUtils.showToast((Activity)item.getContext(), response.getString("message"));
				}
			}
			
		} catch (JSONException e) {
			// A reply without an integer "code" lands here and is only logged, with no message to
			// the user.
			e.printStackTrace();
		}
		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String response,
			JSONObject errorResponse, JSONArray errorArray) {
		UiUtils.showToast((Activity)item.getContext(), item.getResources().getString(R.string.comit_data_failed));
		
	}
	
}
