/*
 * Shows TestSummary objects as item_test_list rows with cover image, title, view count and comment
 * count, caching the four views in a TestViewHolder kept as the row tag. getView reads the item
 * first, then reuses or inflates the row, loads the cover through the shared ImageLoader and sets
 * the texts.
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
import com.seltevo.yixinli.model.TestSummary;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.List;

public class TestListAdapter extends BaseAdapter {
	private Activity activity = null;
	private List<TestSummary> articles = null;

	public TestListAdapter(Activity activity, List<TestSummary> articles) {
		this.activity = activity;
		this.articles = articles;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TestSummary article = articles.get(position);
		TestViewHolder viewHolder = null;
		// Lookups happen only on inflation; a recycled row returns its holder from the tag.
		if (convertView == null) {
			viewHolder = new TestViewHolder();
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_test_list, null);
			viewHolder.coverView = (ImageView) convertView
					.findViewById(R.id.image);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.viewCountView = (TextView) convertView
					.findViewById(R.id.view_count);
			viewHolder.commentCountView = (TextView) convertView
					.findViewById(R.id.comment_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TestViewHolder) convertView.getTag();
		}

		ImageLoader imageLoader = ImageLoader.getInstance();
		String cover = article.cover;
		// Only covers that pass StringUtils.isHttpUrl are requested; any other, e.g. null, loads a
		// null URI so this view is still rebound for the current test.
		if (StringUtils.isHttpUrl(cover)) {
			imageLoader.displayImage(cover, viewHolder.coverView);
		} else {
			imageLoader.displayImage(null, viewHolder.coverView);
		}

		viewHolder.titleView.setText(article.title);
		// "" + number builds the text; an int passed alone would be read by setText as a resource
		// id.
		viewHolder.viewCountView.setText("" + article.viewnum);
		viewHolder.commentCountView.setText("" + article.commentnum);

		return convertView;
	}

	public class TestViewHolder {
		public ImageView coverView;
		public TextView titleView;
		public TextView viewCountView;
		public TextView commentCountView;
	}

	/**
	 * Positions serve as ids, so an id follows a place in the list, not a particular test.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public int getCount() {
		return articles.size();
	}

}
