/*
 * Opens UserDetailsNewActivity for a tapped result row, passing the Teacher's user_id as the "id"
 * extra.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltevo.yixinli.model.Teacher;

class CounselorSearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final CounselorSearchResultActivity activity;

    CounselorSearchResultItemClickListener(CounselorSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        Intent intent = new Intent(activity, UserDetailsNewActivity.class);
        // The list is indexed as position minus one, so position 0 is ignored. Tapping position 3
        // opens counselors entry 2.
        if (position - 1 >= 0) {
            intent.putExtra("id", ((Teacher) activity.counselors.get(position - 1)).user_id);
            activity.startActivity(intent);
        }
    }
}
