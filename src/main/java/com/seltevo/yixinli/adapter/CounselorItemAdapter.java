/*
 * Feeds Teacher entries to a list, rendering each as an ExpertNewItemView built from its entry.
 * The list must be non-null, and row ids equal positions.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltevo.yixinli.component.item.ExpertNewItemView;
import com.seltevo.yixinli.model.Teacher;

import java.util.List;

/**
 * Adapter to help generate know people become expert
 */
public class CounselorItemAdapter extends BaseAdapter {

	private Activity activity = null;

	private List<Teacher> items = null;

	public CounselorItemAdapter(Activity activity, List<Teacher> items) {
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
		Teacher expert = items.get(position);
			// New rows construct the view from the entry; a recycled ExpertNewItemView is rebound
			// via refreshViews, while a recycled view of another type is returned without binding.
			if (convertView == null) {
				
					convertView = new ExpertNewItemView(activity,
							expert);
			} else if (convertView instanceof ExpertNewItemView) {
				((ExpertNewItemView) convertView).refreshViews(expert);
			}

		return convertView;
	}

}
