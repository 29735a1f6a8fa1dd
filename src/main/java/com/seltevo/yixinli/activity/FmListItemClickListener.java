package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.AdapterView;

import com.seltevo.yixinli.model.Broadcast;

class FmListItemClickListener implements AdapterView.OnItemClickListener {
    final FmListActivity activity;

    FmListItemClickListener(FmListActivity fmListActivity) {
        activity = fmListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views, so subtracting getHeaderViewsCount gives the fmList
        // index. With one header, position 1 is item 0.
        Broadcast broadcastModel = activity.fmList.get(position - activity.listView.getHeaderViewsCount());
        activity.gotoFmPlayerPage(activity.flag, activity.category, broadcastModel, activity.fmList, position - activity.listView.getHeaderViewsCount());
    }
}
