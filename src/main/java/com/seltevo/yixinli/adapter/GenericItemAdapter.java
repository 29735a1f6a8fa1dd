/*
 * Supplies ReplyComment entries to a list, rendering each as an ArticleCommentItem built from its
 * entry. The list must be non-null, and row ids equal positions.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltevo.yixinli.component.item.ArticleCommentItem;
import com.seltevo.yixinli.model.ReplyComment;

import java.util.List;

/**
 * Adapter to help generate item views
 */
public class GenericItemAdapter extends BaseAdapter {

	private Activity activity = null;
	private List<ReplyComment> items = null;

	public GenericItemAdapter(Activity activity, List<ReplyComment> items) {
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
		ReplyComment comment = items.get(position);
			// Fresh rows construct an ArticleCommentItem; recycled ones are rebound through
			// refreshViews, and a recycled view of another type is returned as is.
			if (convertView == null) {
				convertView = new ArticleCommentItem(activity,
						comment);
			} else if (convertView instanceof ArticleCommentItem) {
				((ArticleCommentItem) convertView).refreshViews(comment);
			}

		return convertView;
	}

}
