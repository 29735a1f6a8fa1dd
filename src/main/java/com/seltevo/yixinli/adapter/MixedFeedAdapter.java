/*
 * Shows a feed whose list mixes SiteDetail, Article, QuestionNote, Activity2 and ContentSummary
 * objects, with a separate custom view class for each model. getView checks the item's runtime
 * type. If convertView is already the matching view class it is refreshed in place; otherwise a
 * new view is built from the item. An item of none of these types gets convertView back unchanged.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltevo.yixinli.component.item.ActivityCardView;
import com.seltevo.yixinli.component.item.ItemUserDetailsArticle;
import com.seltevo.yixinli.component.item.QaItemView;
import com.seltevo.yixinli.component.item.UserIntroView;
import com.seltevo.yixinli.component.item.UserLogView;
import com.seltevo.yixinli.model.Activity2;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.model.ContentSummary;
import com.seltevo.yixinli.model.QuestionNote;
import com.seltevo.yixinli.model.SiteDetail;

import java.util.List;

public class MixedFeedAdapter extends BaseAdapter {
	private Activity activity = null;
	/**
	 * A raw list: getView tells entries apart only with instanceof.
	 */
	private List items = null;
	private SiteDetail header = null;
	private View pendingView = null;
	private LayoutInflater inflater = null;
	
	public MixedFeedAdapter(Activity activity, List items, SiteDetail header) {
		this.activity = activity;
		this.items = items;
		this.header = header;
		
		this.inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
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
		final Object item = items.get(position);
		
		// The rows are not split into view types, so convertView can be any of the five view
		// classes, and each block reuses it only when its class matches. Example: if a
		// scrolled-off ItemUserDetailsArticle comes back for a QuestionNote position, the
		// QaItemView test fails and a new QaItemView is built.
		View itemView = convertView;
		if(item instanceof SiteDetail) {
			if(itemView != null && itemView instanceof UserIntroView) {
				if(itemView instanceof UserIntroView) {
					((UserIntroView) itemView).refreshViews((SiteDetail) item);
				}
			}else {
				itemView = new UserIntroView(activity, (SiteDetail)item);
			}
		}
		
		if(item instanceof Article) {
			if(itemView != null && itemView instanceof ItemUserDetailsArticle) {
				if(itemView instanceof ItemUserDetailsArticle) {
					((ItemUserDetailsArticle) itemView).refreshViews((Article)item);
				}
			}else {
				itemView = new ItemUserDetailsArticle(activity, (Article)item);
			}
		}
		
		if(item instanceof QuestionNote) {
			if(itemView != null && itemView instanceof QaItemView) {
				if(itemView instanceof QaItemView) {
					((QaItemView) itemView).refreshViews((QuestionNote)item);
				}
			}else {
				itemView = new QaItemView(activity, (QuestionNote)item);
			}
		}
		
		if(item instanceof Activity2) {
			if(itemView != null && itemView instanceof ActivityCardView) {
				if(itemView instanceof ActivityCardView) {
					((ActivityCardView) itemView).refreshViews((Activity2)item);
				}
			}else {
				itemView = new ActivityCardView(activity, (Activity2)item);
			}
		}
		
		if(item instanceof ContentSummary) {
			if(itemView != null && itemView instanceof UserLogView) {
				if(itemView instanceof UserLogView) {
					((UserLogView) itemView).refreshViews((ContentSummary)item);
				}
			}else {
				itemView = new UserLogView(activity, (ContentSummary)item);
			}
		}
		
		return itemView;
	}

}
