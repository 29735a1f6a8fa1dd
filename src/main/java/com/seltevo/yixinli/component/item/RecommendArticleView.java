/*
 * Recommended-article view: it inflates its layout, finds the cover and title by id, and shows a
 * ContentItem's title and its cover when the cover is an http URL. The item is kept both as the
 * model and as the view's tag.
 */
package com.seltevo.yixinli.component.item;

import android.app.Service;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.ContentItem;
import com.seltevo.yixinli.app.utils.StringUtils;

public class RecommendArticleView extends RelativeLayout {

	ContentItem model;
	private ImageView cover;

	private TextView titleView;

	public RecommendArticleView(Context context) {
		super(context);
		initView();

	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.tuijian_articles, this, true);
		// The views are looked up directly by id, so tuijian_articles must contain both ids, or
		// these fields stay null.
		cover = (ImageView) findViewById(R.id.cover);
		titleView = (TextView) findViewById(R.id.title);

	}

	public ContentItem getModel() {
		return model;
	}

	public void setModel(ContentItem item) {
		this.model = item;
		ImageLoader imageLoader = ImageLoader.getInstance();
		String coverUrl = item.cover;
		// A cover that is not an http URL is skipped, which leaves the previous image in place.
		if (StringUtils.isHttpUrl(coverUrl)) {
			imageLoader.displayImage(coverUrl, cover);
		}
		titleView.setText(item.title);
		// The tag lets code that holds only the view get its item back.
		setTag(item);
	}

}
