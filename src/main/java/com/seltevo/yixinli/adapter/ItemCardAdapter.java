/*
 * Lists ActivityNotice items, each drawn by a MessageItemView that is built with its notice or,
 * when recycled, rebound through refreshViews. Item ids are list positions.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltevo.yixinli.component.item.MessageItemView;
import com.seltevo.yixinli.model.ActivityNotice;

import java.util.List;

public class ItemCardAdapter extends BaseAdapter {
	private Activity activity = null;
	private List<ActivityNotice> items = null;
	
	public ItemCardAdapter(Activity activity, List<ActivityNotice> items){
		this.activity = activity;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ActivityNotice an = items.get(position);
		// Any recycled view that is not a MessageItemView is replaced, so the else branch only
		// ever receives a MessageItemView.
		if(convertView == null || !(convertView instanceof MessageItemView)){
			convertView = new MessageItemView(activity, an);
		}else{
			if(convertView instanceof MessageItemView){
				((MessageItemView) convertView).refreshViews(an);
			}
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
	public int getCount() {
		return items.size();
	}
}
