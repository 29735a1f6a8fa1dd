/*
 * Applies the reply of an unread-count request to the main screen: a code-0 reply with data
 * replaces noticeInfo with the parsed UnreadCounts, and refreshRedPoint2 then runs in every
 * outcome of onSuccess.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.yixinli.model.UnreadCounts;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UserProfileResponseHandler extends JsonResponseHandler {
    final MainNewActivity activity;

    UserProfileResponseHandler(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            int code = response.getInt("code");
            // Without code 0 or without data, noticeInfo keeps its previous value, and the
            // red-point refresh still runs.
            if (code == 0 && response.has("data")) {
                activity.noticeInfo = JSON.parseObject(response.getString("data"), UnreadCounts.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            activity.refreshRedPoint2();
        }
    }

    @Override
    public void onFinish() {

    }
}
