package com.seltevo.yixinli.activity;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SendSmsHandler extends JsonResponseHandler {
    final AppointmentFormActivity activity;

    SendSmsHandler(AppointmentFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header [] headers, JSONObject response) {

        try {
            if(response.getInt("code") == 0) {
                if(response.has("message")) {
                    UiUtils.showToast(activity, response.getString("message"));
                }
            } else {
                if(response.has("message")) {
                    UiUtils.showToast(activity, response.getString("message"));
                }
                activity.validateButton.setEnabled(true);
                activity.validateButton.setClickable(true);
                activity.canResendSms = true;
                activity.validateButton.setText(activity.getResources().getString(R.string.get_sms));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header [] headers, Throwable throwable, String errorResponse, JSONObject jsonObject, JSONArray jsonArray) {
        UiUtils.showToast(activity, "发送失败！");
        activity.canResendSms = true;
        activity.validateButton.setEnabled(true);
        activity.validateButton.setClickable(true);
        activity.validateButton.setText(activity.getResources().getString(R.string.get_sms));
    }
}
