/*
 * Wraps the home test list request. The reply goes to parseTestList, and both finish and failure
 * close the optional dialog and stop the screen's loading state.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads home tests. Refresh is passed to parseTestList, and a loading dialog is optional.
 */
class TestHomeDataHandler extends JsonResponseHandler {
    final TestHomeActivity testHomeActivity;
    final boolean refresh;
    final boolean showLoading;
    /**
     * Stays null unless showLoading is true and onStart has run.
     */
    Dialog loadingDialog = null;

    TestHomeDataHandler(TestHomeActivity testHomeActivity, boolean refresh,
                        boolean showLoading) {
        this.testHomeActivity = testHomeActivity;
        this.refresh = refresh;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // refresh decides whether parseTestList replaces or appends.
        testHomeActivity.parseTestList(response, refresh);
    }

    @Override
    public void onFinish() {
        // Dismissing twice does no harm, since the helper checks that the dialog exists and is
        // showing.
        dismissLoadingDialog();
        testHomeActivity.stopLoading();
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
        testHomeActivity.stopLoading();
    }

    private void dismissLoadingDialog(){
        if(showLoading) {
            // A dialog that never opened or is already closed is left alone, so both onFinish and
            // onFailure can call this.
            if(loadingDialog!=null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
