/*
 * Binds a list of Circle items into item_circle_article_list rows for an AdapterView, reusing
 * recycled rows through a CircleViewHolder kept in each row's tag. getView fills title, cover,
 * content, site avatar and name, and the view and good counts. Cover and avatar go through the
 * shared ImageLoader only when StringUtils.isHttpUrl accepts them; otherwise a null URI is passed.
 * Avatar and name views carry the Site as their tag and share one SiteClickListener, which reads
 * that tag to open the site's details.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Circle;
import com.seltevo.yixinli.model.Site;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.List;

public class CircleArticleAdapter extends BaseAdapter {
	/**
	 * Package-private so SiteClickListener can start activities from it; it also supplies the
	 * layout inflater.
	 */
	Activity activity = null;
	private List<Circle> items = null;
	private View.OnClickListener clickListener = null;

	public CircleArticleAdapter(Activity activity, List<Circle> items) {
		// One listener serves every row, because it finds the tapped site from the view's tag
		// rather than holding a site itself.
		clickListener = new SiteClickListener(this);
		this.activity = activity;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Circle article = items.get(position);
		CircleViewHolder viewHolder = null;
		// Child views are looked up only when a row is inflated; a recycled row hands back the
		// holder stored in its tag, so every row this adapter returns carries a CircleViewHolder.
		if (convertView == null) {
			viewHolder = new CircleViewHolder();
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_circle_article_list,
					null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.image);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.content);
			viewHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.avatar);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.browseCountView = (TextView) convertView.findViewById(R.id.browse_count);
			viewHolder.goodCountView = (TextView) convertView.findViewById(R.id.good_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CircleViewHolder) convertView.getTag();
		}

		// A row is filled only when both the item and its site are present.
		if (article != null && article.site != null) {
			viewHolder.titleView.setText(article.title);
			
			String cover = article.cover;
			ImageLoader imageLoader = ImageLoader.getInstance();
			// Non-http covers, such as null or a relative path, still reach the loader as a null
			// URI, so this image view is rebound for the current item.
			if (StringUtils.isHttpUrl(cover)) {
				imageLoader.displayImage(cover, viewHolder.imageView);
			} else {
				imageLoader.displayImage(null, viewHolder.imageView);
			}

			viewHolder.contentView.setText(article.content);
			
			Site site = article.site;
			if(site != null){
				// The Site is tagged on both avatar and name so the shared listener can recover it
				// from whichever one is tapped.
				viewHolder.avatarView.setTag(site);
				viewHolder.avatarView.setOnClickListener(clickListener);
				String avatar = site.cover;
				if (StringUtils.isHttpUrl(avatar)) {
					imageLoader.displayImage(avatar, viewHolder.avatarView);
				} else {
					imageLoader.displayImage(null, viewHolder.avatarView);
				}
				
				viewHolder.nameView.setText(site.title);
				viewHolder.nameView.setTag(site);
				viewHolder.nameView.setOnClickListener(clickListener);
			}
			
			// Concatenating with "" makes text of the count; an int passed straight to setText
			// would be taken as a string resource id.
			viewHolder.browseCountView.setText(article.viewCount + "");
			viewHolder.goodCountView.setText(article.goodCount + "");
		}

		return convertView;
	}

	public class CircleViewHolder {
		public TextView titleView;
		public ImageView imageView;
		public TextView contentView;
		public ImageView avatarView;
		public TextView nameView;
		public TextView browseCountView;
		public TextView goodCountView;
	}

	/**
	 * Positions serve as ids, so an id belongs to a place in the list, not to a particular item.
	 */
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
