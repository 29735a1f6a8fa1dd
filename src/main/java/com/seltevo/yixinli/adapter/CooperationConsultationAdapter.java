/*
 * Supplies AppointmentSummary entries to a list, each row being an ItemCooperationConsultation
 * view built from its entry and rebound in place when recycled.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.component.item.ItemCooperationConsultation;
import com.seltevo.yixinli.model.AppointmentSummary;
import com.seltevo.yixinli.model.User;

import java.util.List;

public class CooperationConsultationAdapter extends BaseAdapter {
	private Activity activity = null;
	private List<AppointmentSummary> items = null;
	/**
	 * Current user, read from AppHelper once when the adapter is built.
	 */
	private User user = null;

	public CooperationConsultationAdapter (Activity activity, List<AppointmentSummary> items) {
		this.activity = activity;
		this.items = items;
		this.user = AppHelper.getUser();
	}

	@Override
	public int getCount() {
		// Requires a non-null list; row ids are just positions.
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
		AppointmentSummary consultation = items.get(position);
		// Fresh rows construct the item view; a recycled ItemCooperationConsultation gets
		// refreshViews, and a recycled view of any other type comes back unbound.
		if (convertView == null) {
			convertView = new ItemCooperationConsultation(activity,
					consultation);
		} else if (convertView instanceof ItemCooperationConsultation) {
			((ItemCooperationConsultation) convertView)
					.refreshViews(consultation);
		}
		return convertView;
	}
}
