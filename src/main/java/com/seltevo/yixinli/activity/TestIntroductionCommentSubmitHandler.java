/*
 * Handles the reply to posting a comment from TestIntroductionActivity. The start callback
 * disables the done button and shows a loading dialog; finish and failure re-enable the button and
 * dismiss the dialog, and failure also toasts. On a success code with a data object, the new
 * comment is built locally from the input box and the signed-in user. It is put first in the
 * activity's list and the test's comment count goes up, instead of the list being reloaded from
 * the server.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.model.Comment;
import com.seltevo.yixinli.model.TestSummary;
import com.seltevo.yixinli.model.User;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TestIntroductionCommentSubmitHandler extends JsonResponseHandler {
    final TestIntroductionActivity activity;
    TestIntroductionCommentSubmitHandler(TestIntroductionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            if (response.getInt("code") == 0) {
                // getJSONObject throws JSONException when data is missing or not an object, so
                // that case lands in the catch below with nothing on screen changed.
                if (response.getJSONObject("data") != null) {
                    Comment comment = new Comment();
                    if (activity.commentInput != null) {
                        // The text is read back from the input when the reply arrives, so the box
                        // must still hold what was sent; it is emptied right after. The created
                        // field gets fixed text rather than a time from the response.
                        comment.content = activity.commentInput.getText().toString();
                        comment.created = "刚刚";
                        User user = AppHelper.getUser();
                        if (user != null) {
                            comment.user = user;
                            comment.user_id = user.id;
                        }
                        activity.commentInput.setText("");
                    }

                    if (activity.commentDialog != null) {
                        activity.commentDialog.dismiss();
                    }

                    TestSummary summary = activity.test;
                    // Example: a count of 4 becomes 5, and the new comment is inserted at index 0,
                    // above the four already listed.
                    summary.commentnum = summary.commentnum + 1;
                    activity.commentCountView.setText(summary.commentnum + "");
                    activity.comments.add(0, comment);

                    activity.adapter.notifyDataSetChanged();

                    UiUtils.showToast(activity, "回复成功。");
                }
            } else {
                // A non-zero code shows the server's message when the response has one, and
                // otherwise shows nothing.
                if (response.has("message")) {
                    UiUtils.showToast(activity, response.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        if (activity.doneButton != null) {
            activity.doneButton.setEnabled(true);
        }
        activity.dismissLoading();
    }

    @Override
    public void onStart() {
        if (activity.doneButton != null) {
            activity.doneButton.setEnabled(false);
        }
        activity.showLoading("数据提交中...");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, String responseString, JSONObject response, JSONArray errorResponse) {
        if (activity.doneButton != null) {
            activity.doneButton.setEnabled(true);
        }
        activity.dismissLoading();
        UiUtils.showToast(activity, "评论失败！");
    }
}
