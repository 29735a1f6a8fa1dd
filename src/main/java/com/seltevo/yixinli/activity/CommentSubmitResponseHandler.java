/*
 * Drives the UI around posting a comment. The done button is disabled and a loading dialog is
 * shown while the request runs, and both are restored in onFinish or on failure. On code 0 the new
 * comment is built locally from the returned id, the current user and the submitted text, then
 * placed at the top of the list, so no reload is needed.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.model.ContactInfo;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentSubmitResponseHandler extends JsonResponseHandler {

	final CommentActivity commentActivity;
	final String content;

	CommentSubmitResponseHandler(CommentActivity commentActivity, String content) {
		this.commentActivity = commentActivity;
		this.content = content;
	}

	@Override
	public void onStart() {
		if (commentActivity.doneButton != null) {
			commentActivity.doneButton.setEnabled(false);
		}
		commentActivity.showLoading("数据提交中...");
	}

	@Override
	public void onFinish() {
		if (commentActivity.doneButton != null) {
			commentActivity.doneButton.setEnabled(true);
		}
		commentActivity.dismissLoading();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			int code = response.getInt("code");
			if (code == 0) {
				// The success toast comes before the data is read. A reply missing data still
				// shows the toast but adds no comment, and the JSONException is only printed.
				UiUtils.showToast(commentActivity, "回复成功。");
				JSONObject data = response.getJSONObject("data");
				if (data != null) {
					ContactInfo comment = new ContactInfo();
					comment.label = data.getString("id");
					comment.user = ((MyApplication)commentActivity.getApplication()).getCurrentUser();
					comment.remark = content;
					comment.code= "刚刚";
					commentActivity.comments.add(0, comment);
					commentActivity.commentAdapter.notifyDataSetChanged();
					if (commentActivity.commentEditText != null) {
						commentActivity.commentEditText.setText("");
					}
					// The text is cleared and the dialog closed only when a comment was added, so
					// a failed post keeps what was typed.
					if (commentActivity.commentDialog != null) {
						commentActivity.commentDialog.dismiss();
					}
				}
			} else {
				UiUtils.showToast(commentActivity, "服务器异常，回复失败。");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String s, JSONObject json, JSONArray array) {
		if (commentActivity.doneButton != null) {
			commentActivity.doneButton.setEnabled(true);
		}
		commentActivity.dismissLoading();
		UiUtils.showToast(commentActivity, "评论失败！");
	}
}
