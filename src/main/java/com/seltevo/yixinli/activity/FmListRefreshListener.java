/*
 * Forwards pull gestures on the broadcast list to the activity's handler: refresh as message 204
 * and load-more as 203. These are the codes FmListMessageHandler turns into loadFm(true) and
 * loadFm(false).
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class FmListRefreshListener implements XListView.ListViewListener {
    final FmListActivity activity;

    FmListRefreshListener(FmListActivity fmListActivity) {
        activity = fmListActivity;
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
