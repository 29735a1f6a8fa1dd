/*
 * Handles the reply to a request for an SMS code during registration. An error code shows the
 * server's message and puts the send button back into its resendable state. A success keeps the
 * returned validcode in activity.tempText. onStart clears tempText, so a value from an earlier
 * request is not kept.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterSmsResponseHandler extends JsonResponseHandler {

    final RegisterActivity activity;

    RegisterSmsResponseHandler(final RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.tempText = null;
    }

    @Override
    public void onSuccess(int responseStatus, Header[] headers,
                          JSONObject response) {
        try {
            if (response.getInt("code") != 0) {
                UiUtils.showToast(activity, response.getString("message"));
                activity.sendSmsButton.setEnabled(true);
                activity.sendSmsButton.setClickable(true);
                // Setting smsCanResend also ends RegisterCountdownThread's loop at its next check,
                // so the countdown stops relabelling the restored button.
                activity.smsCanResend = true;
                activity.sendSmsButton.setText(activity.getResources().getString(R.string.get_sms));
            } else {
                JSONObject dataJO = response.getJSONObject("data");
                if (dataJO != null) {
                    // If data lacks validcode, tempText stays null from onStart.
                    if (dataJO.has("validcode")) {
                        activity.tempText = dataJO.getString("validcode");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int responseStatus, Header[] headers,
                          Throwable throwable, String body, JSONObject errorResponse,
                          JSONArray errorResponse_2) {
        UiUtils.showToast(activity, "发送失败！");
    }
}
