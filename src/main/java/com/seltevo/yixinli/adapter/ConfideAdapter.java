/*
 * Feeds Appointment entries to a list, with each row an ItemConfideManager view built from its
 * entry. The list passed in must be non-null, and row ids are simply positions.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltevo.yixinli.component.item.ItemConfideManager;
import com.seltevo.yixinli.model.Appointment;

import java.util.List;

/**
 * Adapter to help generate confide item
 */
public class ConfideAdapter extends BaseAdapter {

	private Activity activity = null;

	private List<Appointment> items = null;

	public ConfideAdapter(Activity activity, List<Appointment> items) {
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
		Appointment confide = items.get(position);
			// A fresh row builds its view from the entry; a recycled ItemConfideManager is rebound
			// through refreshViews, and any other recycled view is returned as is.
			if (convertView == null) {
				
					convertView = new ItemConfideManager(activity,
							confide);
				
			} else if (convertView instanceof ItemConfideManager) {
				((ItemConfideManager) convertView).refreshViews(confide);
			}

		return convertView;
	}

}
