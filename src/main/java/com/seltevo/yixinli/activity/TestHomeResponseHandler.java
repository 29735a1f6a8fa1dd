/*
 * Passes the banner reply to showAds and stops the screen's loading state on finish. A failure
 * calls onListLoaded instead, and onStart does nothing.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.util.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class TestHomeResponseHandler extends JsonResponseHandler {

    final TestHomeActivity testHomeActivity;

    TestHomeResponseHandler(TestHomeActivity testHomeActivity) {
        this.testHomeActivity = testHomeActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // The whole response object goes to showAds; no code check is made here.
        testHomeActivity.showAds(response);
    }

    @Override
    public void onFinish() {
        testHomeActivity.stopLoading();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, JSONObject errorResponse1, JSONArray errorResponse2) {
        testHomeActivity.onListLoaded();
    }
}
