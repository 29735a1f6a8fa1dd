/*
 * Item-click listener for a list in CircleArticleListActivity that keeps a reference to that
 * activity; its click callback performs no action.
 */
package com.seltevo.yixinli.activity;

import android.view.View;
import android.widget.AdapterView;

class CircleArticleItemClickListener implements AdapterView.OnItemClickListener {
	
	final CircleArticleListActivity articleListActivity;
	
	CircleArticleItemClickListener(CircleArticleListActivity articleListActivity) {
		this.articleListActivity = articleListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
