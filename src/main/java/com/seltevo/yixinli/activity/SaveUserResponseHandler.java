/*
 * Stores the signed-in user after a profile request: the data of a code-0 reply is parsed as a
 * User and saved together with the token passed in, and then the main screen's tab pages are
 * refreshed.
 */
package com.seltevo.yixinli.activity;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.model.User;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SaveUserResponseHandler extends JsonResponseHandler {
    final MainNewActivity activity;
    final String token;

    SaveUserResponseHandler(MainNewActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject result) {
        try {
            if (result.getInt("code") == 0) {
                User user = JSON.parseObject(result.getString("data"), User.class);
                if (user != null) {
                    String userStr = user.toString();
                    SharedPreferences.Editor editor = AppHelper.getSP().edit();
                    editor.putString("user", userStr);
                    editor.putString("token", token);
                    // commit writes synchronously, so the user and token are stored before
                    // refreshTabPages runs in the finally block.
                    editor.commit();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs for any code, and even after a JSONException, so the tabs refresh whether or
            // not anything was saved.
            activity.refreshTabPages();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }
}
