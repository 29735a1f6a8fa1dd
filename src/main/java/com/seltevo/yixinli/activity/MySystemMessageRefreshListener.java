/*
 * Forwards pull-down as 204 and pull-up as 203 on the system message list to the activity's
 * handler; MySystemMessageHandler turns them into loadMessages(true) and loadMessages(false).
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

/**
 * 系统消息列表下拉、上拉监听器.
 */
class MySystemMessageRefreshListener implements XListView.ListViewListener {
    
    final MySystemMessageListActivity activity;

    MySystemMessageRefreshListener(MySystemMessageListActivity activity) {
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
