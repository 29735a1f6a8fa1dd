/*
 * Handles the user-details reply fetched when a user books the same counselor again. With code 0,
 * the "data" object is parsed into a User with fastjson and AppointmentFormActivity opens with
 * user.teacher as the counselor, the previous order and isAutoImport set to true. A non-zero code
 * or a missing "data" does nothing, and a transport failure shows a network error toast.
 */
package com.seltevo.yixinli.component.item;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.AppointmentFormActivity;
import com.seltevo.yixinli.model.ConsultOrder;
import com.seltevo.yixinli.model.User;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//预约者再次预约
class UserDetailsCallback extends JsonResponseHandler {
	final AppointmentManagerItem item;
	final ConsultOrder appointment;
	UserDetailsCallback(AppointmentManagerItem item, ConsultOrder appointment)
	{
		this.item = item;
		this.appointment = appointment;
	}
	@Override
	public void onStart() {
		
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		try {
			int code = response.getInt("code");
			if(code == 0)
			{
				if(response.has("data"))
				{
					JSONObject jsonObj = response.getJSONObject("data");
					if(jsonObj != null)
					{
						// fastjson fills the User by matching JSON keys to its field names.
						User user = (User) JSON.parseObject(jsonObj.toString(), User.class);
						if(user != null)
						{
							Intent intent = new Intent();
							// The order is always non-null when it comes from fetchUserDetails,
							// which reads its to_user before the request.
							if(appointment != null)
							{
								intent.setClass(item.getContext(), AppointmentFormActivity.class);
								intent.putExtra("counselor", user.teacher);
								intent.putExtra("lastAppointment", appointment);
								intent.putExtra("isAutoImport", true);
								intent.putExtra("user", user);
							} 
							item.getContext().startActivity(intent);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String response,
			JSONObject errorResponse, JSONArray errorArray) {
		// The item's context must be an Activity for this cast.
		UiUtils.showToast((Activity)item.getContext(), item.getResources().getString(R.string.network_error));
	}

}
