package com.seltevo.yixinli.activity;

import android.view.View;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * On code 0 the follow button gives way to the more button, which holds unfollow. Otherwise the server's message is shown.
 */
class FollowCallback extends JsonResponseHandler {

    final UserDetailsActivity activity;

    FollowCallback(UserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                activity.followButton.setVisibility(View.GONE);
                activity.moreButton.setVisibility(View.VISIBLE);
            } else {
                UiUtils.showToast(activity, response.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
