/*
 * Routes pull gestures on a topic list to PageExpert's handler: refresh posts 206, which loads ads
 * and topics, and load-more posts 207.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.component.XListView;

class HotTopicListListener implements XListView.ListViewListener {

    final PageExpert expert;

    HotTopicListListener(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void onRefresh() {
        this.expert.handler.sendEmptyMessage(206);
    }

    @Override
    public void onLoadMore() {
        this.expert.handler.sendEmptyMessage(207);
    }
}
