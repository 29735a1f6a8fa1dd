/*
 * Bridges the comment list's gestures to the activity's handler: pull-to-refresh sends 204 and
 * load-more sends 203. TestIntroductionMessageHandler maps these to a replacing or an appending
 * comment load.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class TestIntroductionRefreshListener implements XListView.ListViewListener {
    final TestIntroductionActivity introductionActivity;

    TestIntroductionRefreshListener(TestIntroductionActivity activity) {
        introductionActivity = activity;
    }

    @Override
    public void onRefresh() {
        introductionActivity.handler.sendEmptyMessage(204);
    }

    @Override
    public void onLoadMore() {
        introductionActivity.handler.sendEmptyMessage(203);
    }
}
