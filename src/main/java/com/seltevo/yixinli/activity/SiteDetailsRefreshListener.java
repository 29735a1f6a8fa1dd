/*
 * Turns pull-to-refresh and load-more gestures on the site detail list into messages 204 and 203.
 * The activity's handler then does the loading and picks the tab.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class SiteDetailsRefreshListener implements XListView.ListViewListener {
    final SiteDetailsActivity siteDetailsActivity;

    SiteDetailsRefreshListener(SiteDetailsActivity siteDetailsActivity) {
        this.siteDetailsActivity = siteDetailsActivity;
    }
    @Override
    public void onRefresh() {
        siteDetailsActivity.handler.sendEmptyMessage(204);
    }

    @Override
    public void onLoadMore() {
        siteDetailsActivity.handler.sendEmptyMessage(203);
    }
}
