/*
 * Drives a site details list that mixes three entry types, chosen per item by instanceof:
 * CircleArticle rows in item_site_article_list, a Site introduction in
 * item_site_details_introduction, and DialogInfo messages drawn by SiteCommentView with this
 * adapter's site. Article rows and the introduction share the SiteViewHolder class, told apart by
 * whether introduceView is set. The introduction view is inflated once, kept in introView and
 * returned for every Site item, so all Site items share that one view. Anything else in the list
 * returns convertView unchanged.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.j.a.b.a.h;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.item.SiteCommentView;
import com.seltevo.yixinli.model.CircleArticle;
import com.seltevo.yixinli.model.DialogInfo;
import com.seltevo.yixinli.model.Site;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.List;

public class SiteMultiTypeAdapter extends BaseAdapter {
	/**
	 * Values for dataType; TYPE_ARTICLE is the default.
	 */
	public static final int TYPE_ARTICLE = 0;
	public static final int TYPE_INTRODUCTION = 1;
	public static final int TYPE_SITE = 2;
	private Activity activity = null;
	private List items = null;
	private Site site = null;
	private int dataType = TYPE_ARTICLE;
	/**
	 * Cache for the one introduction view; once created it is returned for every Site item in
	 * place of convertView.
	 */
	private View introView = null;
	private LayoutInflater inflater = null;
	
	public SiteMultiTypeAdapter(Activity activity, List items, Site site){
		this.activity = activity;
		this.items = items;
		this.site = site;
		// Looked up once here and reused for every inflation.
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object object = items.get(position);
		if(object instanceof CircleArticle){
			// An article row is rebuilt when the recycled view's tag is of another type or is the
			// introduction's holder, whose introduceView is set; this keeps the cached introView
			// from being filled with article data.
			SiteViewHolder viewHolder = null;
			// the recycled view is reused unless it holds the introduction layout
			if(convertView == null || (convertView.getTag() != null && (!(convertView.getTag() instanceof SiteViewHolder) || ((SiteViewHolder) convertView.getTag()).introduceView != null))){
				viewHolder = new SiteViewHolder();
				convertView = inflater.inflate(R.layout.item_site_article_list, null);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
				viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
				viewHolder.countView = (TextView) convertView.findViewById(R.id.view_count);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (SiteViewHolder) convertView.getTag();
			}
			ImageLoader imageLoader = ImageLoader.getInstance();
			CircleArticle article = (CircleArticle) object;
			String cover = article.cover;
			// A non-http cover passes a null URI so the loader still rebinds this view for the
			// current article.
			if(StringUtils.isHttpUrl(cover)){
				imageLoader.displayImage(cover, viewHolder.imageView);
			}else{
				imageLoader.displayImage(null, viewHolder.imageView);
			}
			
			viewHolder.titleView.setText(article.title);
			viewHolder.countView.setText("" + article.viewCount);
		}else if(object instanceof Site){
			SiteViewHolder viewHolder = null;
			// convertView is not consulted here: the cached introView is returned, built together
			// with its holder on the first Site item.
			if(introView == null){
				viewHolder = new SiteViewHolder();
				introView = inflater.inflate(R.layout.item_site_details_introduction, null);
				viewHolder.introduceView = (TextView) introView.findViewById(R.id.introduce);
				viewHolder.phoneView = (TextView) introView.findViewById(R.id.phone);
				viewHolder.weixinView = (TextView) introView.findViewById(R.id.weixin);
				viewHolder.addressView = (TextView) introView.findViewById(R.id.address);
				viewHolder.contactView = introView.findViewById(R.id.contact_way);
				viewHolder.phoneLayout = introView.findViewById(R.id.phone_ll);
				viewHolder.weixinLayout = introView.findViewById(R.id.weixin_ll);
				viewHolder.addressLayout = introView.findViewById(R.id.address_ll);
				introView.setTag(viewHolder);
				convertView = introView;
			}else{
				convertView  = introView;
				viewHolder = (SiteViewHolder) introView.getTag();
			}
			
			Site item = (Site) object;
			viewHolder.introduceView.setText(item.brief);
			// The contact header is hidden only when phone, weixin and address all pass h.isEmpty;
			// if any one fails it, the header is shown.
			if(h.isEmpty(item.phone) && h.isEmpty(item.weixin) && h.isEmpty(item.address)){
				viewHolder.contactView.setVisibility(View.GONE);
			}else{
				viewHolder.contactView.setVisibility(View.VISIBLE);
			}
			
			// Each field toggles its own TextView and sets text only when shown; a hidden view
			// keeps its old text but is GONE.
			if(h.isEmpty(item.phone)){
				viewHolder.phoneView.setVisibility(View.GONE);
			}else{
				viewHolder.phoneView.setVisibility(View.VISIBLE);
				viewHolder.phoneView.setText(item.phone);
			}
			
			if(h.isEmpty(item.weixin)){
				viewHolder.weixinView.setVisibility(View.GONE);
			}else{
				viewHolder.weixinView.setVisibility(View.VISIBLE);
				viewHolder.weixinView.setText(item.weixin);
			}
			
			if(h.isEmpty(item.address)){
				viewHolder.addressView.setVisibility(View.GONE);
			}else{
				viewHolder.addressView.setVisibility(View.VISIBLE);
				viewHolder.addressView.setText(item.address);
			}
		}else if(object instanceof DialogInfo){
			// Each message row is built new with this DialogInfo, so a recycled row never shows
			// an earlier message.
			convertView = new SiteCommentView(activity, (DialogInfo) object, site);
		}
		return convertView;
	}

	/**
	 * Holder for both article rows (imageView, titleView, countView) and the introduction (the
	 * remaining public views); a non-null introduceView marks the introduction's holder.
	 */
	public class SiteViewHolder{
		public ImageView imageView;
		public TextView titleView;
		public TextView countView;
		
		public TextView introduceView = null;
		public TextView phoneView = null;
		public TextView weixinView = null;
		public TextView addressView = null;
		
		public View contactView;
		
		private TextView spareTextA = null;
		private TextView spareTextB = null;
		private TextView spareTextC = null;
		private TextView spareTextD = null;
		public View phoneLayout = null;
		public View weixinLayout = null;
		public View addressLayout = null;
		private View spareView = null;
		private LinearLayout spareLayout = null;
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


	/**
	 * Returns the last value given to setDataType, or TYPE_ARTICLE before any call.
	 */
	public int getDataType() {
		return dataType;
	}


	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

}
