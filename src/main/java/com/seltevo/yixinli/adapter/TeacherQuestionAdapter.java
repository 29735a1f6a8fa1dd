/*
 * Displays each FilterOption's name in an item_teacher_wenti row, inflating the layout only when
 * no convertView is given and reusing the view otherwise.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.FilterOption;

import java.util.List;

public class TeacherQuestionAdapter extends BaseAdapter {
	private Activity activity = null;
	private List<FilterOption> items = null;
	
	public TeacherQuestionAdapter(Activity activity, List<FilterOption> items) {
		this.activity = activity;
		this.items = items;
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
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FilterOption item = items.get(position);
		
		View itemView = convertView;
		if(itemView == null) {
			LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			itemView = layoutInflater.inflate(R.layout.item_teacher_wenti, null);
		}
			
		// The text is set only when the inflated root is itself a TextView; a view with any other
		// root is returned without the name.
		if(itemView instanceof TextView) {
			((TextView) itemView).setText(item.name);
		}
		
		
		
		return itemView;
	}

}
