/*
 * Forwards a tap on an ArticleTypeView to its owning ArticleTypeDialog, passing the Tag that view
 * shows; taps on any other kind of view are ignored.
 */
package com.seltevo.yixinli.component;

import android.view.View;

import com.seltevo.yixinli.component.item.ArticleTypeView;
import com.seltevo.yixinli.model.Tag;

class ArticleTypeClickListener implements View.OnClickListener{
	final ArticleTypeDialog dialog;
	ArticleTypeClickListener(ArticleTypeDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		if(view instanceof ArticleTypeView){
			ArticleTypeView typeView = (ArticleTypeView)view;
			Tag currentTag = typeView.getModel();
			 dialog.onItemOnClickListener(currentTag);
		}
		
	}
}
