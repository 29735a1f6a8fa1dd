/*
 * Forwards the result list's gestures to the activity's handler: onRefresh posts message 204 and
 * onLoadMore posts 203, so loading runs later from the handler's queue.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class CounselorSearchResultRefreshListener implements XListView.ListViewListener {
    final CounselorSearchResultActivity activity;

    CounselorSearchResultRefreshListener(CounselorSearchResultActivity activity) {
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
