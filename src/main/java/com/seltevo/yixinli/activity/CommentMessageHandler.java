/*
 * Runs comment loads on the handler's thread: message 203 calls loadComments(false) for load-more,
 * 204 calls loadComments(true) for refresh, and any other code is ignored.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class CommentMessageHandler extends Handler {

	final CommentActivity commentActivity;

	CommentMessageHandler(CommentActivity commentActivity) {
		this.commentActivity = commentActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		switch (what) {
		case 203:
			commentActivity.loadComments(false);// loadMore到所传的refresh参数为false
			break;
		case 204:
			commentActivity.loadComments(true);
			break;
		default:
			break;
		}

		super.handleMessage(msg);
	}
}
