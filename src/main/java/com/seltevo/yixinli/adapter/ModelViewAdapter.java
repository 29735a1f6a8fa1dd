/*
 * Each Question gets a QaItemView, built for the first question shown in it and then bound through
 * setModel on every call, including that first one. Ids are positions, and count and items come
 * straight from the list.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltevo.yixinli.component.QaItemView;
import com.seltevo.yixinli.model.Question;

import java.util.List;

/**
 * Lists Question models with one QaItemView per row.
 */
public class ModelViewAdapter extends BaseAdapter {
	private Activity activity = null;
	private List<Question> items = null;

	public ModelViewAdapter(Activity activity, List<Question> items){
		this.activity = activity;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Question q = items.get(position);
		if(convertView == null){
			convertView = new QaItemView(activity, q);
		}
		// setModel runs even right after construction, so a new view receives the same question
		// twice.
		if(convertView instanceof QaItemView){
			((QaItemView) convertView).setModel(q);
		}
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() 
	{
		return items.size();
	}
}
