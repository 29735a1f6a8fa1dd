/*
 * Turns XListView refresh and load-more gestures into messages 204 and 203 on CommentActivity's
 * handler, the codes CommentMessageHandler maps to loadComments(true) and loadComments(false).
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class CommentListRefreshListener implements XListView.ListViewListener {

	final CommentActivity commentActivity;

	CommentListRefreshListener(CommentActivity commentActivity) {
		this.commentActivity = commentActivity;
	}

	@Override
	public void onRefresh() {
		commentActivity.handler.sendEmptyMessage(204);
	}

	@Override
	public void onLoadMore() {
		commentActivity.handler.sendEmptyMessage(203);
	}
}
