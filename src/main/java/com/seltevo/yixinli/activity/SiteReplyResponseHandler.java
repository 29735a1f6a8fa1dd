/*
 * Submits a comment on the site detail screen and shows the result. onStart disables the done
 * button and shows a loading dialog, and onFinish and each failure overload re-enable it and
 * dismiss the dialog. On code 0 the returned comment is parsed with fastjson, the input box is
 * cleared, the comment dialog is closed and the new comment goes to the head of the lists. Other
 * codes show the server's message when one is given.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.DialogInfo;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SiteReplyResponseHandler extends JsonHttpResponseHandler {
    final SiteDetailsActivity siteDetailsActivity;

    SiteReplyResponseHandler(SiteDetailsActivity siteDetailsActivity) {
        this.siteDetailsActivity = siteDetailsActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            int code = response.getInt("code");
            if (code == 0) {
                String jsonStr = response.getString("data");
                if (jsonStr != null) {
                    DialogInfo dialogInfo = JSON.parseObject(jsonStr, DialogInfo.class);
                    // The edit box and the dialog may each be null; each is skipped on its own.
                    if (siteDetailsActivity.commentEdit != null) {
                        siteDetailsActivity.commentEdit.setText("");
                    }
                    if (siteDetailsActivity.commentDialog != null) {
                        siteDetailsActivity.commentDialog.dismiss();

                    }
                    // The new comment goes to index 0 of both comments and displayList, so it
                    // shows first without a reload and both lists start with the same entry.
                    siteDetailsActivity.comments.add(0, dialogInfo);
                    siteDetailsActivity.displayList.add(0, dialogInfo);
                    siteDetailsActivity.adapter.notifyDataSetChanged();
                    UiUtils.showToast(siteDetailsActivity, "回复成功。");
                }
            } else {
                // Without a message key, a failed code shows nothing.
                if (response.has("message")) {
                    UiUtils.showToast(siteDetailsActivity, response.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // btnDone is null-checked in every callback, since the button may not exist.
        if (siteDetailsActivity.btnDone != null) {
            siteDetailsActivity.btnDone.setEnabled(true);
        }
        siteDetailsActivity.dismissLoading();
    }

    @Override
    public void onStart() {
        if (siteDetailsActivity.btnDone != null) {
            siteDetailsActivity.btnDone.setEnabled(false);
        }
        siteDetailsActivity.showLoading("数据提交中...");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (siteDetailsActivity.btnDone != null) {
            siteDetailsActivity.btnDone.setEnabled(true);
        }
        siteDetailsActivity.dismissLoading();
        UiUtils.showToast(siteDetailsActivity, "评论失败！");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
        if (siteDetailsActivity.btnDone != null) {
            siteDetailsActivity.btnDone.setEnabled(true);
        }
        siteDetailsActivity.dismissLoading();
        UiUtils.showToast(siteDetailsActivity, siteDetailsActivity.getResources().getString(R.string.network_error));
        super.onFailure(statusCode, headers, e, errorResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (siteDetailsActivity.btnDone != null) {
            siteDetailsActivity.btnDone.setEnabled(true);
        }
        siteDetailsActivity.dismissLoading();
        UiUtils.showToast(siteDetailsActivity, siteDetailsActivity.getResources().getString(R.string.network_error));
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
