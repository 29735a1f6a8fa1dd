package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class TestHomeRefreshListener implements XListView.ListViewListener {
    final TestHomeActivity testHomeActivity;

    TestHomeRefreshListener(TestHomeActivity testHomeActivity) {
        this.testHomeActivity = testHomeActivity;
    }

    @Override
    public void onRefresh() {
        // 204 reloads ads, home tests and categories. 203 loads the next page of tests.
        testHomeActivity.handler.sendEmptyMessage(204);
    }

    @Override
    public void onLoadMore() {
        testHomeActivity.handler.sendEmptyMessage(203);
    }
}
