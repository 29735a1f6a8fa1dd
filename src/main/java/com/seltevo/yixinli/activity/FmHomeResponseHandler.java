/*
 * Handles the ad list response for FmHomeActivity: on success the JSON goes to parseAdList, and
 * onFinish calls stopLoading.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.util.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class FmHomeResponseHandler extends JsonResponseHandler {
    final FmHomeActivity activity;

    FmHomeResponseHandler(FmHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        activity.parseAdList(response);
    }

    @Override
    public void onFinish() {
        activity.stopLoading();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s,
                          JSONObject jsonObject, JSONArray jsonArray) {
        // A failed request calls activity.refresh instead of showing an error, which leaves the
        // recovery to the activity.
        activity.refresh();
    }
}
