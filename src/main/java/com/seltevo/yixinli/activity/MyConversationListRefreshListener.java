package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class MyConversationListRefreshListener implements XListView.XListViewListener {
    final MyConversationListActivity activity;

    MyConversationListRefreshListener(MyConversationListActivity activity) {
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
