/*
 * Handles the reply to a password login. onStart shows a loading dialog, and onSuccess reads the
 * JSON code: a code-0 reply goes to LoginActivity.handleLoginResult, and the server's message is
 * shown in both cases. onFailure shows a generic login-failed toast, and the dialog is closed from
 * both onFailure and onFinish.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;

import com.umeng.a.f;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler extends JsonResponseHandler {

    final LoginActivity activity;

    /**
     * Set in onStart; if it is still null, dismissLoading does nothing.
     */
    private Dialog loadingDialog = null;

    LoginResponseHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            int code = response.getInt("code");
            if (code == 0) {//登录成功
                f.onEvent(activity, "event_login_success");

                // Runs before the message is read, so a reply without a message still completes
                // the login and only skips the toast, through the caught JSONException.
                activity.handleLoginResult(response);

                String message = response.getString("message");
                UiUtils.showToast(activity, message);
            } else {//登录失败
                Map<String, String> param = new HashMap<String, String>();
                // The numeric code becomes the reason string; for example, code 3 gives reason
                // "3".
                param.put("reason", code + "");
                f.onEvent(activity, "event_login_failed", param);
                String message = response.getString("message");
                UiUtils.showToast(activity, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, JSONObject jsonObject, JSONArray jsonArray) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("reason", "server_error");
        f.onEvent(activity, "event_login_failed", param);
        UiUtils.showToast(activity, activity.getResources().getString(R.string.login_failed));
        // Dismissing here and again in onFinish does no harm, because dismissLoading checks
        // isShowing first.
        dismissLoading();
    }

    @Override
    public void onFinish() {
        dismissLoading();
    }

    @Override
    public void onStart() {
        loadingDialog = UiUtils.showLoadingSecond(activity, null);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
