/*
 * Forwards the test list's refresh and load-more gestures as messages 204 and 203 to the
 * activity's handler. Loading therefore starts when the handler processes the message, not inside
 * the gesture callback.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class TestListRefreshListener implements XListView.ListViewListener {
    final TestListActivity listActivity;
    TestListRefreshListener(TestListActivity listActivity){
        this.listActivity = listActivity;
    }

    @Override
    public void onRefresh() {
        listActivity.handler.sendEmptyMessage(204);
    }

    @Override
    public void onLoadMore() {
        listActivity.handler.sendEmptyMessage(203);
    }
}
