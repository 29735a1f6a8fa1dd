/*
 * Supplies FilterOption entries to a list, rendering each as an ExpertCullingItemView built from
 * its entry. It differs from SummaryItemAltAdapter only in the item view class it uses.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltevo.yixinli.component.item.ExpertCullingItemView;
import com.seltevo.yixinli.model.FilterOption;

import java.util.List;

/**
 * Adapter to help generate know people become expert
 */
public class SummaryItemAdapter extends BaseAdapter {

	private Activity activity = null;

	/**
	 * Must be non-null; getCount and getItem read it directly, and row ids equal positions.
	 */
	private List<FilterOption> items = null;

	public SummaryItemAdapter(Activity activity, List<FilterOption> items) {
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
		// New rows construct the view; a recycled ExpertCullingItemView is rebound with
		// refreshViews, and a recycled view of another type is returned unbound.
		if (convertView == null) {
			convertView = new ExpertCullingItemView(activity, expert);
		} else if (convertView instanceof ExpertCullingItemView) {
			((ExpertCullingItemView) convertView).refreshViews(expert);
		}

		return convertView;
	}

}
