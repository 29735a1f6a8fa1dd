/*
 * Sends message 204 for pull-to-refresh and 205 for load-more to the test page's handler, which
 * loads results only once the page has a user.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.component.XListView;

class TestListRefreshListener implements XListView.ListViewListener {
    final PageCollectionTest testPage;

    TestListRefreshListener(PageCollectionTest testPage) {
        this.testPage = testPage;
    }

    @Override
    public void onRefresh() {
        testPage.handler.sendEmptyMessage(204);
    }

    @Override
    public void onLoadMore() {
        testPage.handler.sendEmptyMessage(205);
    }
}
