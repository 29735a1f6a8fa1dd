/*
 * Drives a comment submission for ArticleCommentActivity. Start disables the comment button and
 * shows the loading dialog, and finish re-enables it and dismisses the dialog. A code-0 reply puts
 * the returned ReplyComment at the top of the list and empties the input. Failure re-enables the
 * button, dismisses the dialog and shows an error toast.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.JSON;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.model.ReplyComment;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ArticleCommentPostCallback extends JsonResponseHandler {
    final ArticleCommentActivity activity;
    ArticleCommentPostCallback(ArticleCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The null checks let the callback run even when the button view is not set.
        if (activity.commentButton != null) {
            activity.commentButton.setEnabled(false);
        }
        activity.showLoading("数据提交中...");
    }

    @Override
    public void onFinish() {
        if (activity.commentButton != null) {
            activity.commentButton.setEnabled(true);
        }
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                String json = response.getString("data");
                if (json != null) {
                    ReplyComment comment = JSON.parseObject(json, ReplyComment.class);
                    // Inserted at index 0 so the new comment shows first without reloading the
                    // list.
                    activity.comments.add(0, comment);
                    activity.commentAdapter.notifyDataSetChanged();
                    if (activity.commentContent != null) {
                        activity.commentContent.setText("");
                    }
                    UiUtils.showToast(activity, "评论成功。");
                }
            } else {
                // A nonzero code shows a server-error toast, while a missing data field lands in
                // the catch with no toast.
                UiUtils.showToast(activity, "服务器异常，评论失败。");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, String errorResponse,
            JSONObject errorJson, JSONArray errorArray) {
        if (activity.commentButton != null) {
            activity.commentButton.setEnabled(true);
        }
        activity.dismissLoading();
        UiUtils.showToast(activity, "评论失败！");
    }
}
