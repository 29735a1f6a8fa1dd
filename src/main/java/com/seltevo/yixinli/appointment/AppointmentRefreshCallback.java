/*
 * Handles a plain status-change reply. Any server message is toasted, and a zero code also
 * refreshes the hosting web view when the activity is a BaseActivity. Transport failures show the
 * generic submit-failure text, and no loading UI is shown.
 */
package com.seltevo.yixinli.appointment;

import android.app.Activity;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.BaseActivity;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppointmentRefreshCallback extends JsonResponseHandler {
    final UrlRouter presenter;
    final Activity activity;

    AppointmentRefreshCallback(UrlRouter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject object) {
        try {
            int code = object.getInt("code");

            // The message is shown for any code, so success and error texts both reach the user,
            // and a success text appears before the refresh.
            if (object.has("message")) {
                String message = object.getString("message");
                UiUtils.showToast(activity, message);
            }

            if (0 == code && activity instanceof BaseActivity) {
                ((BaseActivity) activity).refreshWebview();
            }

        } catch (JSONException e) {
            // A missing or non-numeric code is only logged; both the toast and the refresh are
            // skipped.
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {}

    @Override
    public void onFinish() {}

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s,
                          JSONObject errorResponse, JSONArray errorResponses) {
        UiUtils.showToast(activity,
                activity.getResources().getString(R.string.comit_data_failed));
    }

}
