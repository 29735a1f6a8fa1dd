/*
 * Builds a focusable popup that lists one ArticleTypeView per Tag and reports the tapped Tag to
 * the subclass through onItemOnClickListener. createDialog inflates the container and fills it,
 * and refreshDialog can rebuild the rows later from the same list. Every row shares one click
 * listener that routes back into this dialog.
 */
package com.seltevo.yixinli.component;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.item.ArticleTypeView;
import com.seltevo.yixinli.model.Tag;

import java.util.List;

public abstract class ArticleTypeDialog {
	private Activity activity = null;
	private Dialog dialog = null;
	private LinearLayout container = null;
	private List<Tag> items = null;
	public ArticleTypeDialog(Activity activity, List<Tag> items){
		this.activity = activity;
		this.items = items; 
	}
	
	public PopupWindow createDialog(){
		 LayoutInflater inflater = activity.getLayoutInflater();  
		 container = (LinearLayout)inflater.inflate(R.layout.dialog_article_chose_type, null);		
		 PopupWindow pop = new PopupWindow(container,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 pop.setFocusable(true);
		 pop.setTouchable(true);
		 refreshDialog();
		 //点击外部popueWindow消失      
		 pop.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
		 pop.setOutsideTouchable(true);
		 return pop;
	}
	
	public void refreshDialog(){
		// Depends on container being set by createDialog; clearing first keeps rows from doubling
		// when the list is drawn again.
		container.removeAllViews();
		
		ArticleTypeView typeItem = null;
		for(Tag tag : items){
			typeItem = new ArticleTypeView(this.activity, tag);
			typeItem.setOnClickListener(itemClickListener);
			container.addView(typeItem);
			
		}
	}
	
	/**
	 * Built during field initialization with this object, so it already exists when refreshDialog
	 * attaches it to rows.
	 */
	private View.OnClickListener itemClickListener = new ArticleTypeClickListener(this) ;
	
	public abstract void onItemOnClickListener(Tag item);
}
