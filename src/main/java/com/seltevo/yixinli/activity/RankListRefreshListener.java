/*
 * Turns XListView refresh into message 204 and load-more into message 203 on the activity's
 * handler. RankListMessageHandler's mapping then decides which load runs.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class RankListRefreshListener implements XListView.ListViewListener {

    final RankListActivity activity;

    RankListRefreshListener(final RankListActivity activity) {
        this.activity = activity;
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
