/*
 * Builds the category rows; the first row carries a home icon, and one row can be highlighted as
 * selected. setSelectedItem only records the index, so the highlight changes when rows are next
 * drawn, for example after notifyDataSetChanged.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Tag;

import java.util.List;

/**
 * 显示分类名称的 listAdapter
 */
public class TypeListAdapter extends BaseAdapter {
	private Activity activity = null;
	private List<Tag> items = null;
	/**
	 * -1 means no row is selected, because no position can match it.
	 */
	private int selectedIndex = -1;
	
	public TypeListAdapter(Activity activity, List<Tag> items) {
		this.activity = activity;
		this.items = items;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Tag item = items.get(position);

		ViewHolder holder = null;
		if(convertView == null) {
			holder = new ViewHolder();
			LayoutInflater layoutInflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.item_type, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.type_image);
			holder.name = (TextView) convertView.findViewById(R.id.type_name);
			holder.rightArrow = (ImageView) convertView.findViewById(R.id.type_right);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		
		if(position==0){
			holder.icon.setImageResource(R.drawable.selector_type_home);
		}else{
			// Every style is set in both branches, so a recycled row never keeps another
			// position's icon, colours or background.
			holder.icon.setImageResource(R.color.transparent);
		}
		
		// Example: with selectedIndex 2, row 2 gets bg_9, font_color_2 and type_right_, while rows
		// 0, 1 and 3 get bg_8, font_color_10 and type_right. Row 0 keeps selector_type_home unless
		// it is the selected row, in which case type_home_ replaces it.
		if(position==selectedIndex){			
			if(position==0){
				holder.icon.setImageResource(R.drawable.type_home_);
			}
			
			
			holder.rightArrow.setImageResource(R.drawable.type_right_);
			holder.name.setTextColor(activity.getResources().getColor(R.color.font_color_2));
			convertView.setBackgroundResource(R.color.bg_9);

		}else{
			
			holder.rightArrow.setImageResource(R.drawable.type_right);
			holder.name.setTextColor(activity.getResources().getColor(R.color.font_color_10));
			convertView.setBackgroundResource(R.color.bg_8);				
		}
		
		
		holder.name.setText(item.name);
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
	public int getCount() {
		return items.size();
	}

	public void setSelectedItem(int i){
		selectedIndex = i;
	}
	
	class ViewHolder {
		public ImageView icon;
		public TextView name;
		public ImageView rightArrow;
	}
}
