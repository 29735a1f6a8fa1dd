package com.seltevo.yixinli.component.page;

import com.seltevo.component.XListView;

/**
 * Passes list gestures to the page handler, which starts the request after this callback returns.
 */
class FmListRefreshListener implements XListView.ListViewListener {
    final PageCollectionFm fmPage;

    FmListRefreshListener(PageCollectionFm fmPage) {
        this.fmPage = fmPage;
    }

    @Override
    public void onRefresh() {
        fmPage.handler.sendEmptyMessage(204);
    }

    @Override
    public void onLoadMore() {
        fmPage.handler.sendEmptyMessage(205);
    }
}
