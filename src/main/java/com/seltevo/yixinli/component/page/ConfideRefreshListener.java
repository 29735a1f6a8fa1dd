/*
 * Turns the list's pull-to-refresh and load-more gestures into messages 204 and 205 on the confide
 * page's handler. Loading then starts from that handler rather than inside the gesture callback.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.component.XListView;

class ConfideRefreshListener implements XListView.ListViewListener {
    final PageConfideManagement confidePage;

    ConfideRefreshListener(PageConfideManagement confidePage) {
        this.confidePage = confidePage;
    }

    @Override
    public void onRefresh() {
        confidePage.handler.sendEmptyMessage(204);
    }

    @Override
    public void onLoadMore() {
        confidePage.handler.sendEmptyMessage(205);
    }
}
