/*
 * Wraps the test category request. A reply goes to parseCategories, and an optional loading dialog
 * opened in onStart is closed on finish or failure. Unlike the home list handler, it leaves the
 * screen's loading state alone.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class TestHomeLoadingHandler extends JsonResponseHandler {
    final TestHomeActivity testHomeActivity;
    final boolean showLoading;
    /**
     * Set only when showLoading is true; otherwise it stays null.
     */
    Dialog loadingDialog = null;

    TestHomeLoadingHandler(TestHomeActivity testHomeActivity, boolean showLoading) {
        this.testHomeActivity = testHomeActivity;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        testHomeActivity.parseCategories(response);
    }

    @Override
    public void onFinish() {
        dismissLoadingDialog();
    }

    @Override
    public void onStart() {
        if(showLoading) {
            loadingDialog = UiUtils.showLoadingSecond(testHomeActivity, null);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, JSONObject errorResponse1, JSONArray errorResponse2) {
        dismissLoadingDialog();
    }

    private void dismissLoadingDialog(){
        if(showLoading) {
            // The isShowing check lets both finish and failure call this without error.
            if(loadingDialog!=null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
