/*
 * Switches a reply row between showing all its lines and at most two, using the item's shared
 * expanded flag.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;
import android.widget.TextView;

class ToggleExpandListener implements View.OnClickListener {
	final ArticleCommentItem item;
	final TextView contentView;

	ToggleExpandListener(ArticleCommentItem item, TextView contentView){
		this.item = item;
		this.contentView = contentView;
	}
	
	@Override
	public void onClick(View v) {
		// expanded starts true, so the first click lifts the line limit and the next sets it back
		// to 2; requestLayout makes the row remeasure.
		if (item.expanded) {// 展开
			item.expanded = false;
			contentView.setMaxLines(Integer.MAX_VALUE);
			contentView.requestLayout();
		} else {
			item.expanded = true;
			contentView.setMaxLines(2);
			contentView.requestLayout();
		}
	}
}
