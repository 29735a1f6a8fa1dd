/*
 * Handles the reply to the second registration step, which returns a nickname and an avatar. On
 * code 0, both values are written into the user JSON stored under "user" in AppHelper's shared
 * preferences and into the in-memory current user, and then the activity returns to login. A
 * nonzero code only shows the message, if there is one.
 */
package com.seltevo.yixinli.activity;

import android.content.SharedPreferences;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterStep2ResponseHandler extends JsonResponseHandler {

    final RegisterActivity activity;

    RegisterStep2ResponseHandler(final RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int responseStatus, Header[] headers,
                          JSONObject response) {
        try {
            if (response.getInt("code") != 0) {
                if (response.has("message")) {
                    UiUtils.showToast(activity, response.getString("message"));
                }
            } else {
                com.umeng.a.f.onEvent(activity, "event_register_step2_finish");
                JSONObject dataJO = response.getJSONObject("data");
                if (dataJO != null) {
                    // With no stored user, neither copy is updated, but returnToLogin still runs.
                    String userString = AppHelper.getSP().getString("user", null);
                    if (userString != null) {
                        // The inner catch keeps a bad stored string or a missing field from
                        // skipping returnToLogin. Only errors outside it, such as a missing data
                        // object, skip it.
                        try {
                            JSONObject userJO = new JSONObject(userString);
                            userJO.put("nickname", dataJO.getString("nickname"));
                            userJO.put("avatar", dataJO.getString("avatar"));
                            if (MyApplication.getInstance().getCurrentUser() != null) {
                                // The in-memory user is updated only if one exists; the stored
                                // copy is updated either way.
                                MyApplication.getInstance().getCurrentUser().nickname = dataJO.getString("nickname");
                                MyApplication.getInstance().getCurrentUser().avatar = dataJO.getString("avatar");
                            }
                            SharedPreferences.Editor editor = AppHelper.getSP().edit();
                            editor.putString("user", userJO.toString());
                            // commit writes synchronously, so the stored user is saved before
                            // returnToLogin runs.
                            editor.commit();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                activity.returnToLogin();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int responseStatus, Header[] headers,
                          Throwable throwable, String body, JSONObject errorResponse,
                          JSONArray errorResponse_2) {
        UiUtils.showToast(activity, "更新失败！");
    }
}
