/*
 * Applies the server's reply to a favorite toggle on the player screen. On code 0 with an
 * is_favorite field, it selects or deselects the collection button and stores the value on the
 * current broadcast. Any "message" in the reply is shown as a toast, whatever the code.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FmPlayerCollectionHandler extends JsonResponseHandler {
    final FmPlayerActivity activity;

    FmPlayerCollectionHandler(FmPlayerActivity fmPlayerActivity) {
        activity = fmPlayerActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            int code = response.getInt("code");
            if (code == 0) {
                JSONObject data = response.getJSONObject("data");
                if (data != null && data.has("is_favorite")) {
                    int is_favorite = data.getInt("is_favorite");
                    // Only 1 selects the button; 0 or any other value leaves it unselected, and
                    // the raw value is still stored on fm.
                    if (is_favorite == 1) {
                        activity.btnCollection.setSelected(true);
                    } else {
                        activity.btnCollection.setSelected(false);
                    }
                    activity.fm.is_favorite = is_favorite;
                }
            }
            // This is checked after, and independently of, the code test, so both success and
            // error replies with a message produce a toast.
            if (response.has("message")) {
                UiUtils.showToast(activity, response.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
