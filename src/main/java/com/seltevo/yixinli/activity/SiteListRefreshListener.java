/*
 * Forwards the site list's pull-to-refresh as message 204 and its load-more as message 203 to the
 * activity's handler, which runs the matching load.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class SiteListRefreshListener implements XListView.ListViewListener {
    final SiteListActivity siteListActivity;

    SiteListRefreshListener(SiteListActivity siteListActivity) {
        this.siteListActivity = siteListActivity;
    }
    @Override
    public void onRefresh() {
        siteListActivity.handler.sendEmptyMessage(204);
    }

    @Override
    public void onLoadMore() {
        siteListActivity.handler.sendEmptyMessage(203);
    }
}
