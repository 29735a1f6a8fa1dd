/*
 * Turns the fans list's pull-to-refresh into message 206 and its load-more into 205, both posted
 * to the activity's handler, which runs the actual load.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class FansRefreshListener implements XListView.ListViewListener {
	final FollowFansActivity activity;

	FansRefreshListener(FollowFansActivity followFansActivity) {
		activity = followFansActivity;
	}

	@Override
	public void onRefresh() {
		activity.handler.sendEmptyMessage(206);
	}

	@Override
	public void onLoadMore() {
		activity.handler.sendEmptyMessage(205);
	}
}
