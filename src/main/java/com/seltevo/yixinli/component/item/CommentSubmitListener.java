/*
 * Sends the text typed in the reply dialog as a reply to the shown comment, addressed to
 * replyUserId, which is null for a top-level reply. Without a login token it opens LoginActivity
 * instead, and blank text only shows a toast.
 */
package com.seltevo.yixinli.component.item;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.activity.LoginActivity;

class CommentSubmitListener implements View.OnClickListener {
	final SiteCommentView siteView;
	/** 被回复者的ID */
	final String replyUserId;
	CommentSubmitListener(SiteCommentView view, String replyUserId) {
		siteView = view;
		this.replyUserId = replyUserId;
	}

	@Override
	public void onClick(View v) {
		String token = AppHelper.getToken();
		if (token == null) {
			Intent intent = new Intent(siteView.getContext(), LoginActivity.class);
			siteView.getContext().startActivity(intent);
			return;
		}
		if (siteView.commentEditText == null || siteView.site == null ) {
			return;
		}
		/* Be sure this text not empty */
		if (!"".equals(siteView.commentEditText.getText().toString().trim())) {
			siteView.postReply(siteView.site.label, token,
					replyUserId, siteView.commentEditText.getText().toString());
		} else {
			UiUtils.showToast((Activity)siteView.getContext(), "留言内容不能为空。");
		}
	}

}
