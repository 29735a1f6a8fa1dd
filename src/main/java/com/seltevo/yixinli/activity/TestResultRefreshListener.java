/*
 * Sends 204 on pull-to-refresh and 203 on load-more to TestResultActivity's handler.
 * TestResultMessageHandler turns these into refreshing or appending comment loads.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class TestResultRefreshListener implements XListView.ListViewListener {
    final TestResultActivity activity;

    TestResultRefreshListener(TestResultActivity activity){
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
