package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class MyCommentMessageRefreshListener implements XListView.XListViewListener {
    final MyCommentMessageListActivity activity;

    MyCommentMessageRefreshListener(MyCommentMessageListActivity activity) {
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
