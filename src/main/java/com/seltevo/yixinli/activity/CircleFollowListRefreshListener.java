/*
 * Turns XListView refresh and load-more gestures on the follow list into messages 206 and 205 on
 * the activity's handler, which CircleArticleMessageHandler maps to loadFollowArticles(true) and
 * loadFollowArticles(false).
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class CircleFollowListRefreshListener implements XListView.ListViewListener {
	
	final CircleArticleListActivity articleListActivity;
	
	CircleFollowListRefreshListener(CircleArticleListActivity articleListActivity) {
		this.articleListActivity = articleListActivity;
	}

	@Override
	public void onRefresh() {
		articleListActivity.handler.sendEmptyMessage(206);
	}

	@Override
	public void onLoadMore() {
		articleListActivity.handler.sendEmptyMessage(205);
	}
}
