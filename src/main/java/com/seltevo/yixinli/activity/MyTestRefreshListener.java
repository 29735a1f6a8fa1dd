/*
 * Maps pull-down on the test list to message 204 and pull-up to 203 on the activity's handler;
 * MyTestHandler turns them into loadTests with refresh true or false.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

/**
 * 列表下拉、上拉 监听器.
 */
class MyTestRefreshListener implements XListView.ListViewListener {

    final MyTestListActivity activity;

    MyTestRefreshListener(MyTestListActivity activity) {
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
