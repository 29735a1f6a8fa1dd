/*
 * Pull-to-refresh listener for HomePageLayout's list: a refresh posts message 204 to the layout's
 * handler, and load-more does nothing, which matches the pull-load that initView disables.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.component.XListView;

class HomeListListener implements XListView.ListViewListener {
    final HomePageLayout homePageLayout;

    HomeListListener(HomePageLayout homePageLayout) {
        this.homePageLayout = homePageLayout;
    }

    @Override
    public void onRefresh() {
        this.homePageLayout.handler.sendEmptyMessage(204);
    }

    @Override
    public void onLoadMore() {
    }
}
