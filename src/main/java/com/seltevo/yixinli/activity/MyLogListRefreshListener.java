package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class MyLogListRefreshListener implements XListView.XListViewListener {
    final MyLogListActivity activity;

    MyLogListRefreshListener(MyLogListActivity activity) {
        this.activity = activity;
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
