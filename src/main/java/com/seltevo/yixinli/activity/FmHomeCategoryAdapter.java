/*
 * Supplies FmHomeActivity's categoryList to a list view, with one ItemFmCategory row per
 * CoverEntry. The activity's list is read on every call, so changes to it appear once the adapter
 * is notified.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltevo.yixinli.component.item.ItemFmCategory;
import com.seltevo.yixinli.model.CoverEntry;

class FmHomeCategoryAdapter extends BaseAdapter {
    final FmHomeActivity activity;

    FmHomeCategoryAdapter(FmHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null categoryList gives 0 rows, so an unloaded list shows empty instead of failing.
        return activity.categoryList != null ? activity.categoryList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return activity.categoryList != null ? activity.categoryList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not follow a category that moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row view is built only when none is recycled. A passed-in convertView is bound to the
        // category at the new position.
        if (convertView == null) {
            CoverEntry category = (CoverEntry) getItem(position);
            return new ItemFmCategory(activity, category);
        }
        ((ItemFmCategory) convertView).refreshViews((CoverEntry) getItem(position));
        return convertView;
    }
}
