/*
 * Forwards pull-to-refresh and load-more callbacks to the activity's handler as messages 204 and
 * 203. Loading therefore runs when that handler processes the message, not inside the callback.
 */
package com.seltevo.yixinli.activity;

class QuestionDetailsRefreshListener implements com.ab.view.a.b_2 {

    final QuestionDetailsActivity activity;

    QuestionDetailsRefreshListener(final QuestionDetailsActivity activity) {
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
