/*
 * Handles the getUserDetails reply for the user details screen. On code 0 the "data" object is
 * parsed with fastjson into a UserDetail and shown on the screen.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.yixinli.model.UserDetail;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the fetched user on the screen and shows it; any other code changes nothing.
 */
class UserDetailCallback extends JsonResponseHandler {

    final UserDetailsActivity activity;

    UserDetailCallback(UserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                // The parsed user is stored on the activity before showUser runs, so later code on
                // the screen reads the same object.
                activity.user = JSON.parseObject(response.getString("data"), UserDetail.class);
                activity.showUser(activity.user);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
