/*
 * Handles the reply to a request for an SMS verification code in PhoneValidateActivity. A zero
 * code only shows the server message. A non-zero code or a network failure shows an error and sets
 * canResend, so a running PhoneValidateCountdownThread stops at its next check. It also restores
 * the validate button to enabled with its get_sms label.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SmsCodeResponseHandler extends JsonResponseHandler {
    final PhoneValidateActivity activity;

    SmsCodeResponseHandler(PhoneValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        try {
            int code = jsonObject.getInt("code");
            if (code == 0) {
                // 发送成功
                if (jsonObject.has("message")) {
                    String message = jsonObject.getString("message");
                    UiUtils.showToast(activity, message);
                }
            } else {
                // 发送失败
                if (jsonObject.has("message")) {
                    String errorMsg = jsonObject.getString("message");
                    UiUtils.showToast(activity, errorMsg);
                }

                // The button is reset here rather than by the countdown, so the user can retry at
                // once instead of waiting out the 59 seconds.
                activity.validateButton.setEnabled(true);
                activity.validateButton.setClickable(true);

                activity.canResend = true;
                activity.validateButton.setText(activity.getResources().getString(R.string.get_sms));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s,
                          JSONObject jsonObject1, JSONArray jsonArray) {
        // A transport failure carries no server message, so a fixed text is shown.
        UiUtils.showToast(activity, "发送失败！");

        activity.canResend = true;
        activity.validateButton.setEnabled(true);
        activity.validateButton.setClickable(true);
        activity.validateButton.setText(activity.getResources().getString(R.string.get_sms));
    }
}
