/*
 * Forwards XListView pull-to-refresh and load-more gestures to the PageCollectionArticle's handler
 * as empty messages 204 and 205, so they are handled on that handler's message queue.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.component.XListView;

class CollectionListListener implements XListView.ListViewListener {

    final PageCollectionArticle page;

    CollectionListListener(PageCollectionArticle page) {
        this.page = page;
    }

    @Override
    public void onRefresh() {
        page.handler.sendEmptyMessage(204);
    }

    @Override
    public void onLoadMore() {
        page.handler.sendEmptyMessage(205);
    }
}
