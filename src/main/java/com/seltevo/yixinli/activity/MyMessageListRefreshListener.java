package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class MyMessageListRefreshListener implements XListView.XListViewListener {
    final MyMessageListActivity activity;

    MyMessageListRefreshListener(MyMessageListActivity activity) {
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
