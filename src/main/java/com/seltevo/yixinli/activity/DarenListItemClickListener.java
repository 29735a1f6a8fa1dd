/*
 * Opens UserDetailsNewActivity for a tapped expert row, passing the Counselor's id as the "id"
 * extra.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltevo.yixinli.model.Counselor;

class DarenListItemClickListener implements AdapterView.OnItemClickListener {
    final DarenListActivity activity;

    DarenListItemClickListener(DarenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item,
                            int position, long id) {
        // Header rows are subtracted, and out-of-range indexes return early. With one header,
        // position 0 is ignored and position 1 opens experts entry 0.
        int index = position - activity.rankList.getHeaderViewsCount();
        if (index < 0 || index >= activity.experts.size()) {
            return;
        }
        Intent intent = new Intent(activity,
                UserDetailsNewActivity.class);
        Counselor counselor = (Counselor) activity.experts.get(index);
        intent.putExtra("id", counselor.id);
        activity.startActivity(intent);
    }
}
