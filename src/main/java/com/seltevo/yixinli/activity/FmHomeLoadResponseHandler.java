/*
 * Wraps an FM home list request in a loading dialog. onStart shows the dialog, and onFinish or
 * onFailure closes it and calls stopLoading. A successful JSON object goes to parseFmHome with the
 * append flag.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class FmHomeLoadResponseHandler extends JsonResponseHandler {
    final FmHomeActivity activity;
    final boolean append;

    /**
     * Stays null until onStart runs, so a handler whose request never started has no dialog to
     * close.
     */
    Dialog loadingDialog = null;

    FmHomeLoadResponseHandler(FmHomeActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onStart() {
        loadingDialog = UiUtils.showLoadingSecond(activity, null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        activity.parseFmHome(response, append);
    }

    @Override
    public void onFinish() {
        dismissLoadingDialog();
        activity.stopLoading();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, String s, JSONObject jsonObject,
                          JSONArray jsonArray) {
        dismissLoadingDialog();
        activity.stopLoading();
    }

    private void dismissLoadingDialog() {
        // If both onFailure and onFinish run, the second call finds the dialog no longer showing
        // and skips dismiss.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
