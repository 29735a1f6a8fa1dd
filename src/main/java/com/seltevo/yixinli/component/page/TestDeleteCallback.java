/*
 * Carries out one delete request on the test collection page. onStart closes the action dialog and
 * shows a loading dialog. onSuccess removes the selected test result from dataList on code 0, or
 * otherwise toasts the server's message. onFinish and onFailure close both dialogs.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.app.Dialog;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TestDeleteCallback extends JsonResponseHandler {
    final PageCollectionTest testPage;
    /**
     * Set in onStart so that onFinish and onFailure can close the dialog this request opened.
     */
    private Dialog loadingDialog = null;

    TestDeleteCallback(PageCollectionTest testPage) {
        this.testPage = testPage;
    }

    @Override
    public void onStart() {
        if (testPage.actionDialog != null && testPage.actionDialog.isShowing()) {
            testPage.actionDialog.dismiss();
        }

        loadingDialog = UiUtils.showLoadingSecond((Activity) testPage.getContext(), null);
    }

    @Override
    public void onFinish() {
        if (testPage.actionDialog != null && testPage.actionDialog.isShowing()) {
            testPage.actionDialog.dismiss();
        }
        dismissLoadingDialog();
    }

    @Override
    public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                // Removes the row that selectedItem holds when the reply arrives, so the selection
                // must not change while the delete is running.
                testPage.dataList.remove(testPage.selectedItem);
                testPage.adapter.notifyDataSetChanged();
            } else {
                if (response.has("message")) {
                    UiUtils.showToast((Activity) testPage.getContext(), response.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs the same dialog cleanup as onFinish, followed by a fixed failure toast.
     */
    @Override
    public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, String content, JSONObject response, JSONArray errorResponse) {
        if (testPage.actionDialog != null && testPage.actionDialog.isShowing()) {
            testPage.actionDialog.dismiss();
        }
        dismissLoadingDialog();
        UiUtils.showToast((Activity) testPage.getContext(), "删除失败！");
    }

    /**
     * Guards against a dialog that was never shown or is already closed.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
