/*
 * Routes pull gestures on a topic list to PageExpert's handler: refresh posts 208, which calls
 * loadTopicData(false, true), and load-more posts 209, which calls loadTopicData(false, false).
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.component.XListView;

class NewTopicListListener implements XListView.ListViewListener {

    final PageExpert expert;

    NewTopicListListener(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void onRefresh() {
        this.expert.handler.sendEmptyMessage(208);
    }

    @Override
    public void onLoadMore() {
        this.expert.handler.sendEmptyMessage(209);
    }
}
