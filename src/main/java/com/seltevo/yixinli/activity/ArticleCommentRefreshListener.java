/*
 * Turns the list's pull gestures into handler messages: pull-down refresh posts 204 and load-more
 * posts 203, so loading runs through ArticleCommentHandler.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class ArticleCommentRefreshListener implements XListView.ListViewListener {
    final ArticleCommentActivity activity;
    ArticleCommentRefreshListener(ArticleCommentActivity article) {
        this.activity = article;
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
