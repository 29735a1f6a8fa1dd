/*
 * Applies a tapped category row to CounselorSearchActivity. The row's name goes into skillText and
 * its value into topicId, then skillDialog closes.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.AdapterView;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.model.FilterOption;

class CounselorCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CounselorSearchActivity activity;
    final XListView listView;

    CounselorCategoryItemClickListener(CounselorSearchActivity activity, XListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        // Header rows count toward position, so they are subtracted first. With one header,
        // tapping position 3 reads category_main_list index 2.
        FilterOption filterOption = activity.cullingData.category_main_list.get(position - listView.getHeaderViewsCount());
        activity.skillText.setText(filterOption.name);
        activity.topicId = filterOption.value;
        activity.skillDialog.dismiss();
    }
}
