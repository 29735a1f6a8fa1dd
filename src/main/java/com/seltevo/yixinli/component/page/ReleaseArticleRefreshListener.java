/*
 * Turns pull-to-refresh into message 204 and load-more into message 205 on the
 * PageReleaseArticle's handler, which runs the matching load for the page's user.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.component.XListView;

class ReleaseArticleRefreshListener implements XListView.ListViewListener {
    final PageReleaseArticle articlePage;

    ReleaseArticleRefreshListener(PageReleaseArticle page) {
        articlePage = page;
    }

    @Override
    public void onRefresh() {
        articlePage.handler.sendEmptyMessage(204);
    }

    @Override
    public void onLoadMore() {
        articlePage.handler.sendEmptyMessage(205);
    }
}
