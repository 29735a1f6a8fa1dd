/*
 * Drives the appointment form while a submission is in flight. onStart shows a progress dialog and
 * disables the complete button so the form cannot be sent twice, and onFinish undoes both. A zero
 * code with a data object opens AppointmentPayActivity with the returned id and closes the form;
 * any other code only shows the server message.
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

/**
 * 提交预约service回调.
 */
class AppointmentSubmitResponseHandler extends JsonResponseHandler {
    final AppointmentFormActivity activity;

    AppointmentSubmitResponseHandler(AppointmentFormActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading("提交数据中...");
        activity.completeButton.setEnabled(false);
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
        activity.completeButton.setEnabled(true);
        super.onFinish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        try {
            int code = jsonObject.getInt("code");
            if (code == 0) {
                if (jsonObject.has("message")) {
                    String onSuccessMsg = jsonObject.getString("message");
                    UiUtils.showToast(activity, onSuccessMsg);
                }

                // getJSONObject throws when data is missing, which lands in the catch below and
                // leaves the form open.
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {
                    String appointmentId = data.getString("id");
                    Intent intent = new Intent(activity, AppointmentPayActivity.class);
                    intent.putExtra("appointmentId", appointmentId);
                    activity.startActivity(intent);
                    // Finishing removes the form from the back stack, so Back from the pay screen
                    // does not return to it.
                    activity.finish();
                }
            } else {
                if (jsonObject.has("message")) {
                    String errorMsg = jsonObject.getString("message");
                    UiUtils.showToast(activity, errorMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s,
                          JSONObject jsonObject1, JSONArray jsonArray) {
        // The failure path resets the dialog and the button itself, without relying on onFinish.
        activity.dismissLoading();
        activity.completeButton.setEnabled(true);
        UiUtils.showToast(activity, activity.getString(R.string.comit_data_failed));
    }
}
