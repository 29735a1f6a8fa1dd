package com.seltevo.yixinli.component.page;

import com.seltevo.component.XListView;

/**
 * Pull-to-refresh sends 204 and load-more sends 205, matching ReleaseAnswerHandler.
 */
class ReleaseAnswerRefreshListener implements XListView.ListViewListener {
    final PageReleaseAnswer answerPage;

    ReleaseAnswerRefreshListener(PageReleaseAnswer page) {
        answerPage = page;
    }

    @Override
    public void onRefresh() {
        answerPage.handler.sendEmptyMessage(204);
    }

    @Override
    public void onLoadMore() {
        answerPage.handler.sendEmptyMessage(205);
    }
}
