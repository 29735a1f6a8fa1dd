/*
 * Turns XListView refresh and load-more gestures into messages 204 and 203 on the collection
 * activity's handler; these are the codes CollectionListMessageHandler treats as refresh and
 * load-more.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class CollectionListRefreshListener implements XListView.ListViewListener {

	final CollectionListActivity collectionActivity;

	CollectionListRefreshListener(CollectionListActivity collectionActivity) {
		this.collectionActivity = collectionActivity;
	}

	@Override
	public void onRefresh() {
		collectionActivity.handler.sendEmptyMessage(204);
	}

	@Override
	public void onLoadMore() {
		collectionActivity.handler.sendEmptyMessage(203);
	}
}
