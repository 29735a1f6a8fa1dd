/*
 * Translates the XListView pull-to-refresh and load-more gestures into empty messages 204 and 203
 * on the activity's handler, which does the loading.
 */
package com.seltevo.yixinli.activity;

import com.seltevo.component.XListView;

class MyArticleListListener implements XListView.ListViewListener{

    final MyArticleListActivity activity;

    MyArticleListListener(MyArticleListActivity activity){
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
