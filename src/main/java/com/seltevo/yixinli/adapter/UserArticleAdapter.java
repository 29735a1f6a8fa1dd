/*
 * Shows each Article as a RecommendArticleView2. A new view is built when none is offered for
 * recycling; otherwise the recycled view is refreshed with the new Article.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltevo.yixinli.component.item.RecommendArticleView2;
import com.seltevo.yixinli.model.Article;

import java.util.List;

public class UserArticleAdapter extends BaseAdapter {
	
	private Activity activity = null;
	private List<Article> items = null;

	public UserArticleAdapter(Activity activity, List<Article> items) {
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
		final Article item = items.get(position);
		
		View itemView = convertView;
		if(itemView == null) {
			// The item goes to the constructor, so a new view needs no separate refresh.
			itemView = new RecommendArticleView2(activity, item);
		}else {
			// A recycled view of any other class is returned without being refreshed.
			if(itemView instanceof RecommendArticleView2) {
				((RecommendArticleView2)itemView).refreshViews(item);
			}
		}
		
		return itemView;
	}

}
