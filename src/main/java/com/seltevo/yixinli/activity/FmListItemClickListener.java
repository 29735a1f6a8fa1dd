/*
 * Opens the player page for the tapped broadcast. It passes the activity's flag, category, the
 * whole fmList and the item's index, so the player gets the same list and starting point.
 */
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
        // With one header row, position 4 maps to fmList index 3. Header taps go negative and,
        // like positions past the end, are ignored.
        int index = position - activity.listView.getHeaderViewsCount();
        if (index < 0 || index >= activity.fmList.size()) {
            return;
        }
        Broadcast broadcastModel = activity.fmList.get(index);
        activity.gotoFmPlayerPage(activity.flag, activity.category, broadcastModel, activity.fmList, index);
    }
}
