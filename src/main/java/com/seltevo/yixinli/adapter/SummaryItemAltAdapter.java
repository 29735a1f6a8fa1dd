/*
 * Supplies FilterOption entries to a list, rendering each as an ExpertSelectorItemView; it matches
 * SummaryItemAdapter except for that item view class.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltevo.yixinli.component.item.ExpertSelectorItemView;
import com.seltevo.yixinli.model.FilterOption;

import java.util.List;

/**
 * Adapter to help generate summary item for choosing experts
 */
public class SummaryItemAltAdapter extends BaseAdapter {

    private Activity activity = null;
    /**
     * Must be non-null; getCount reads its size directly, and getItemId returns the position, not
     * an id from the entry.
     */
    private List<FilterOption> items = null;

    public SummaryItemAltAdapter(Activity activity, List<FilterOption> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterOption expert = items.get(position);

        // New rows construct the view from the entry; a recycled ExpertSelectorItemView is rebound
        // through refreshViews, and any other recycled view comes back unbound.
        if (convertView == null) {

            convertView = new ExpertSelectorItemView(activity, expert);
        } else if (convertView instanceof ExpertSelectorItemView) {
            ((ExpertSelectorItemView) convertView).refreshViews(expert);
        }

        return convertView;
    }

}
