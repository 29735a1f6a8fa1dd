/*
 * Binds ContentItem entries to circle cards that show the circle's title, cover, text, view count
 * and like count, plus its site's cover and title. The site avatar and name carry the Site in
 * their view tags and share one SiteClickListener2, which reads the tag on click and opens the
 * site's details. Because the listener is shared, the tag is what ties a click to a row. Rows are
 * recycled through a ViewHolder, so every field is set or cleared on each bind.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Circle;
import com.seltevo.yixinli.model.ContentItem;
import com.seltevo.yixinli.model.Site;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.List;

public class CircleListAdapter extends BaseAdapter {
	/**
	 * Package-private so that SiteClickListener2 can start activities from it.
	 */
	Activity activity = null;
	private List<ContentItem> items = null;
	/**
	 * One listener instance serves every row; it finds its Site through the clicked view's tag
	 * rather than holding one itself.
	 */
	private View.OnClickListener clickListener = new SiteClickListener2(this);

	public CircleListAdapter(Activity activity, List<ContentItem> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ContentItem item = items.get(position);

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.item_circle_article_list, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.browseCount = (TextView) convertView.findViewById(R.id.browse_count);
			holder.goodCount = (TextView) convertView.findViewById(R.id.good_count);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 相关圈子
		final Circle circle = item.quan;
		// Items without a circle, or whose circle has no site, get a cleared row.
		if (circle != null && circle.site != null) {
			holder.title.setText(circle.title);

			final String cover = circle.cover;
			final ImageLoader imageLoader = ImageLoader.getInstance();
			if (StringUtils.isHttpUrl(cover)) {
				imageLoader.displayImage(cover, holder.image);
			} else {
				imageLoader.displayImage(null, holder.image);
			}

			holder.content.setText(circle.content);

			final Site site = circle.site;
			if (site != null) {
				// The tag is replaced on each bind, so a click always reads the Site of the row
				// currently shown, not the Site the recycled view showed earlier.
				holder.avatar.setTag(site);
				holder.avatar.setOnClickListener(clickListener);

				final String siteCover = site.cover;
				if (StringUtils.isHttpUrl(siteCover)) {
					imageLoader.displayImage(siteCover, holder.avatar);
				} else {
					imageLoader.displayImage(null, holder.avatar);
				}

				holder.name.setText(site.title);
				holder.name.setTag(site);
				holder.name.setOnClickListener(clickListener);
			}

			// Concatenation hands setText text rather than a number; an int passed directly would
			// be taken as a string resource id.
			holder.browseCount.setText("" + circle.viewCount);
			holder.goodCount.setText("" + circle.goodCount);
		} else {
			holder.title.setText("");
			ImageLoader.getInstance().displayImage(null, holder.image);
			holder.content.setText("");
			// Tags and listeners are removed as well, so a recycled row with no site opens nothing
			// when tapped.
			holder.avatar.setTag(null);
			holder.avatar.setOnClickListener(null);
			ImageLoader.getInstance().displayImage(null, holder.avatar);
			holder.name.setText("");
			holder.name.setTag(null);
			holder.name.setOnClickListener(null);
			holder.browseCount.setText("");
			holder.goodCount.setText("");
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

	public class ViewHolder {
		public TextView title;
		public ImageView image;
		public TextView content;
		public ImageView avatar;
		public TextView name;
		public TextView browseCount;
		public TextView goodCount;
	}

}
