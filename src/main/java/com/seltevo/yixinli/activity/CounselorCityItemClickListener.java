/*
 * Applies a tapped city row to CounselorSearchActivity. The row's name goes into regionText and
 * its value into city, then regionDialog closes.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.AdapterView;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.model.FilterOption;

class CounselorCityItemClickListener implements AdapterView.OnItemClickListener {
    final CounselorSearchActivity activity;
    final XListView listView;

    CounselorCityItemClickListener(CounselorSearchActivity activity, XListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        // Header rows count toward position, so they are subtracted first. With one header,
        // tapping position 3 reads city_list index 2.
        FilterOption filterOption = activity.cullingData.city_list.get(position - listView
                .getHeaderViewsCount());
        activity.regionText.setText(filterOption.name);
        activity.city = filterOption.value;
        activity.regionDialog.dismiss();
    }
}
