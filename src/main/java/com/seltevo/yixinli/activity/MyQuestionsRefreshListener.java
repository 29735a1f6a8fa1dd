/*
 * Posts 204 on pull-down and 203 on pull-up of the questions list to the activity's handler;
 * MyQuestionsHandler turns them into loadQuestions with refresh true or false.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

/**
 * 列表下拉、上拉 监听器.
 */
class MyQuestionsRefreshListener implements XListView.ListViewListener {
    final MyQuestionsActivity activity;

    MyQuestionsRefreshListener(MyQuestionsActivity activity) {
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
