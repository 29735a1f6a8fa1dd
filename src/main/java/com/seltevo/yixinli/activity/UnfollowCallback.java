/*
 * Handles the reply to an unfollow request from the user details screen. The screen changes only
 * when the code is 0; any other code shows a toast instead.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * On code 0 the more dialog closes and the follow button comes back. Otherwise the server's message is shown.
 */
class UnfollowCallback extends JsonResponseHandler {

    final UserDetailsActivity activity;

    UnfollowCallback(UserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // If the reply has no "code", getInt throws, the exception is printed, and the screen
            // is left as it was.
            if (response.getInt("code") == 0) {
                // The check lets the reply work whether or not the more dialog has been built.
                if (activity.moreDialog != null) {
                    activity.moreDialog.dismiss();
                }
                activity.moreButton.setVisibility(View.GONE);
                activity.followButton.setVisibility(View.VISIBLE);
            } else {
                // optString gives "" when the reply has no message, so the toast can be empty.
                UiUtils.showToast(activity, response.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
