/*
 * Loads the user's previous appointment into AppointmentFormActivity. When the code is 0, the data
 * field becomes a ConsultOrder. That order's to_user and the user's teacher then fill the
 * activity's user and counselor, and fillCounselorData draws them. A failed request only shows a
 * toast, and the start and finish callbacks do nothing.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.model.ConsultOrder;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppointmentFormLoadHandler extends JsonResponseHandler {
    private String loadFailedMessage = "获取上次预约信息失败。";
    final AppointmentFormActivity activity;
    AppointmentFormLoadHandler(AppointmentFormActivity activity){
        this.activity = activity;
    }
    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable error, String responseString,
                          JSONObject response, JSONArray errorResponse) {
        UiUtils.showToast(activity,
                loadFailedMessage);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                activity.lastAppointment = JSON.parseObject(response.getString("data"),
                        ConsultOrder.class);
            }
            // This check reads activity.lastAppointment itself, not the parse result. A non-zero
            // code therefore leaves any order the activity already held to drive the fill again.
            if (activity.lastAppointment != null) {
                activity.user = activity.lastAppointment.to_user;
                if (activity.user != null) {
                    activity.counselor = activity.user.teacher;
                }
                activity.fillCounselorData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
