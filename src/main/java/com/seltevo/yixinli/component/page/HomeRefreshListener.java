/*
 * Turns XListView gestures into messages on homeView.handler: pull-to-refresh posts 204 and
 * load-more posts 203, so the work runs later from the handler's queue.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.component.XListView;

class HomeRefreshListener implements XListView.ListViewListener {

	final HomeView homeView;
	
	HomeRefreshListener(HomeView homeView) {
		this.homeView = homeView;
	}
	
	@Override
	public void onRefresh() {		
		homeView.handler.sendEmptyMessage(204);
	}

	@Override
	public void onLoadMore() {
		homeView.handler.sendEmptyMessage(203);
	}
}
