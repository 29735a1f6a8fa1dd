/*
 * Turns the list's pull-to-refresh and pull-to-load-more gestures into messages 204 and 205 on the
 * page's handler. RefreshHandler maps these to loadData(true) and loadData(false).
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.component.XListView;

class ArticleRefreshListener implements XListView.ListViewListener {
	
	final ArticlePageView articleView;
	
	
	
	ArticleRefreshListener (ArticlePageView articleView) {
		super();
		this.articleView = articleView;
	}
	
	@Override
	public void onRefresh() {
		articleView.handler.sendEmptyMessage(204);
	}

	@Override
	public void onLoadMore() {
		articleView.handler.sendEmptyMessage(205);
	}

}
