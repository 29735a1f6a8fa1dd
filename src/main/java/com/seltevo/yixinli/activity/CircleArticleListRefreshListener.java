/*
 * Turns XListView pull-to-refresh and load-more gestures into messages 204 and 203 on the
 * activity's handler, the codes CircleArticleMessageHandler maps to loadArticles(true) and
 * loadArticles(false).
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class CircleArticleListRefreshListener implements XListView.ListViewListener {
	
	final CircleArticleListActivity articleListActivity;
	
	CircleArticleListRefreshListener(CircleArticleListActivity articleListActivity) {
		this.articleListActivity = articleListActivity;
	}

	@Override
	public void onRefresh() {
		articleListActivity.handler.sendEmptyMessage(204);
	}

	@Override
	public void onLoadMore() {
		articleListActivity.handler.sendEmptyMessage(203);
	}
}
