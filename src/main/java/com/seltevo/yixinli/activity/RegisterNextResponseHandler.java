/*
 * Handles the reply to the first registration step. Code 0 logs in the new user, connects to the
 * IM server and switches the screen to step two. Code 40000 means the phone number is already
 * registered, so the returned user is logged in the same way and the activity returns to login.
 * Any other code shows the server's message. In both success cases, login uses the reply's token
 * and data fields.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.model.User;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterNextResponseHandler extends JsonResponseHandler {

    final RegisterActivity activity;

    RegisterNextResponseHandler(final RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int responseStatus, Header[] headers,
                          JSONObject response) {
        try {
            int code = response.getInt("code");
            if (code == 0) {
                com.umeng.a.f.onEvent(activity, "event_register_next_success");
                // The event above is sent before parsing, so a missing data or token field still
                // records it, but the JSONException stops the rest of the branch.
                String userString = response.getString("data");
                if (userString != null) {
                    User user = JSON.parseObject(userString, User.class);
                    // AppHelper.login, onLoginSuccess and connectIMServer run in this order in
                    // both success branches. A missing token throws before any of them run and
                    // leaves the user on step one.
                    AppHelper.login(response.getString("token"), user);
                    ((MyApplication) activity.getApplication()).onLoginSuccess(user);
                    // join im server
                    MyApplication.getInstance().connectIMServer();
                    // start to step 2
                    activity.stepOneLayout.setVisibility(View.GONE);
                    // The step change shows step two, retitles the screen to "注册（2/2）" (register
                    // 2/2) and shows the skip text.
                    activity.stepTwoLayout.setVisibility(View.VISIBLE);
                    activity.titleText.setText("注册（2/2）");
                    activity.skipText.setVisibility(View.VISIBLE);
                }
            } else if (code == 40000) {
                String userString = response.getString("data");
                if (userString != null) {
                    User user = JSON.parseObject(userString, User.class);
                    String token = response.getString("token");
                    // The toast says the number is already registered and the app is logging the
                    // user in, which happens next.
                    UiUtils.showToast(activity, "手机号码已注册，马上为你登录。");
                    AppHelper.login(token, user);
                    ((MyApplication) activity.getApplication()).onLoginSuccess(user);
                    // join im server
                    MyApplication.getInstance().connectIMServer();
                    activity.returnToLogin();
                }
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                // The failure event carries the numeric code as text, e.g. code 1 becomes "1".
                map.put("reason", code + "");
                com.umeng.a.f.onEvent(activity, "event_register_next_failed", map);
                UiUtils.showToast(activity, response.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int responseStatus, Header[] headers,
                          Throwable throwable, String body, JSONObject errorResponse,
                          JSONArray errorResponse_2) {
        // Transport failures send the same event with reason server_error and show a server-error
        // toast.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("reason", "server_error");
        com.umeng.a.f.onEvent(activity, "event_register_next_failed", map);
        UiUtils.showToast(activity, "服务器出错.");
    }
}
