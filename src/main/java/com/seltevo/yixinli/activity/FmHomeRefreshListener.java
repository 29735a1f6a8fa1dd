/*
 * Forwards the FM home list's gestures to the activity's handler: onRefresh posts message 204 and
 * onLoadMore posts 203.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class FmHomeRefreshListener implements XListView.ListViewListener {
    final FmHomeActivity activity;

    FmHomeRefreshListener(FmHomeActivity activity) {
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
