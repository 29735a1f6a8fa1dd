/*
 * Handles the reply to a verification-code request on the login screen. A non-zero code or a
 * failed request re-enables the get-password button, and the server's message, when present, is
 * shown as a toast.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SendCodeResponseHandler extends JsonResponseHandler {
    final LoginActivity activity;

    SendCodeResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            int code = response.getInt("code");
            // A code of 0 leaves the button state untouched.
            if (code != 0) {
                activity.enableGetPasswordButton();
            }
            if (response.has("message")) {
                UiUtils.showToast(activity, response.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, JSONObject jsonObject, JSONArray jsonArray) {
        activity.enableGetPasswordButton();
        UiUtils.showToast(activity, "发送失败！");
    }
}
