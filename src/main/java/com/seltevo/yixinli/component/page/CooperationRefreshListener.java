/*
 * Forwards the order list's pull-to-refresh and load-more gestures to the cooperation page's
 * handler as messages 204 and 205. The handler then runs loadData with true or false.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.component.XListView;

class CooperationRefreshListener implements XListView.ListViewListener {
    final PageCooperationConsultation cooperationPage;

    CooperationRefreshListener(PageCooperationConsultation cooperationPage) {
        this.cooperationPage = cooperationPage;
    }

    @Override
    public void onRefresh() {
        cooperationPage.handler.sendEmptyMessage(204);
    }

    @Override
    public void onLoadMore() {
        cooperationPage.handler.sendEmptyMessage(205);
    }
}
