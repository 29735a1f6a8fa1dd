/*
 * Opens UserDetailsNewActivity for the tapped rank entry, passing that user's id as the id extra.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RankListItemClickListener implements AdapterView.OnItemClickListener {

    final RankListActivity activity;

    RankListItemClickListener(final RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions count header views, so with one header, position 3 maps to rankUsers
        // index 2. A tap on the header gives -1 and is ignored, as is any position past the end of
        // the list.
        int index = position - activity.rankList.getHeaderViewsCount();
        if (index < 0 || index >= activity.rankUsers.size()) {
            return;
        }
        Intent intent = new Intent(activity, UserDetailsNewActivity.class);
        intent.putExtra("id", activity.rankUsers.get(index).id);
        activity.startActivity(intent);
    }
}
