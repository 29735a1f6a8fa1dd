/*
 * Turns the follow list's pull-to-refresh into message 204 and its load-more into 203 on the
 * activity's handler. FollowFansMessageHandler maps these codes to loadFollowList.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class FollowRefreshListener implements XListView.ListViewListener {
	final FollowFansActivity activity;

	FollowRefreshListener(FollowFansActivity followFansActivity) {
		activity = followFansActivity;
	}

	@Override
	public void onRefresh() {
		activity.handler.sendEmptyMessage(204);
	}

	@Override
	public void onLoadMore() {
		activity.handler.sendEmptyMessage(203);
	}
}
