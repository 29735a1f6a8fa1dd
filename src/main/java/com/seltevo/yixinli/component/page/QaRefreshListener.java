/*
 * Turns pull-to-refresh into message 204 and load-more into message 203 on the PageQa's handler,
 * so the load runs when that handler processes its queue.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.component.XListView;

/** The listeners for processing the events of the listView */
class QaRefreshListener implements XListView.ListViewListener {
    final PageQa qaPage;

    QaRefreshListener(PageQa page){
        qaPage = page;
    }

    @Override
    public void onRefresh() {
        qaPage.handler.sendEmptyMessage(204);
    }

    @Override
    public void onLoadMore() {
        qaPage.handler.sendEmptyMessage(203);
    }
}
