/*
 * Turns pull-to-refresh into message 204 and load-more into message 205 on the
 * PageReleaseQuestion's handler, which then loads questions for the page's user.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.component.XListView;

class ReleaseQuestionRefreshListener implements XListView.ListViewListener {
    final PageReleaseQuestion questionPage;

    ReleaseQuestionRefreshListener(PageReleaseQuestion page) {
        questionPage = page;
    }

    @Override
    public void onRefresh() {
        questionPage.handler.sendEmptyMessage(204);
    }

    @Override
    public void onLoadMore() {
        questionPage.handler.sendEmptyMessage(205);
    }
}
