/*
 * Adapts the test home screen's category list to ItemTestCategory rows. It reads the activity's
 * categories on every call, so changes show once the adapter is notified.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.BaseAdapter;

import com.seltevo.yixinli.component.item.ItemTestCategory;
import com.seltevo.yixinli.model.Section;

class TestCategoryAdapter extends BaseAdapter {
    final TestHomeActivity testHomeActivity;

    TestCategoryAdapter(TestHomeActivity testHomeActivity) {
        this.testHomeActivity = testHomeActivity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows show before categories load.
        if (testHomeActivity.categories!=null){
            return testHomeActivity.categories.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return (testHomeActivity.categories != null ? testHomeActivity.categories.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, not category ids.
        return position;
    }

    public View getView(int position, View convertView, android.view.ViewGroup parent) {
        View view = null;
        // A row receives its Section when it is created. A recycled convertView is bound to the
        // Section at the new position.
        if (convertView == null) {
            view = new ItemTestCategory(testHomeActivity, (Section) getItem(position));

        } else {
            // Every row this adapter creates is an ItemTestCategory, so the cast holds for views
            // recycled from this list.
            view = convertView;
            ((ItemTestCategory) view).refreshViews((Section) getItem(position));
        }
        return view;
    }
}
