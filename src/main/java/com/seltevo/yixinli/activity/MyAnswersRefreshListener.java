/*
 * Turns pull-down and pull-up on the answers list into messages 206 and 205 on the activity's
 * handler; MyQuestionsHandler maps them to loadAnswers with refresh true and false.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class MyAnswersRefreshListener implements XListView.ListViewListener {
    final MyQuestionsActivity activity;

    MyAnswersRefreshListener(MyQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.handler.sendEmptyMessage(206);
    }

    @Override
    public void onLoadMore() {
        activity.handler.sendEmptyMessage(205);
    }
}
