/*
 * Banner carousel variant whose pages come from an inflated hot-topic image layout instead of a
 * plain ImageView. Sizing, dot creation, pager wiring and taps through adOnclick are inherited
 * from the base. Only the container layout and how each page is built change.
 */
package com.seltevo.yixinli.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.HomeBanner;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicAdBannerLayout extends AdBannerLayout {

	public TopicAdBannerLayout(Context context, List<HomeBanner> items, int width, double ratio) {
		super(context, items, width, ratio);
	}

	@Override
	void initViews() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mLayoutInflater.inflate(R.layout.ad_view_topic, this, true);
		viewPager = (ViewPager) findViewById(R.id.ad_view_pager);
		dotContainer = (LinearLayout) findViewById(R.id.dotLl);
		if (viewPager != null) {
			refreshAdImageViews();
			onAdsReady();
		}
	}

	@Override
	public void refreshAdImageViews() {
		int h = (int) ((width) * ratio);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(width, h);
		viewPager.setLayoutParams(lp1);

		int index = 0;
		int len = items == null ? 0 : items.size();

		pageViews = new ArrayList<View>();
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
				width, h);

		ImageLoader imageLoader = ImageLoader.getInstance();
		LayoutInflater mLayoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		while (index < len) {
			HomeBanner ad = items.get(index);
			// The inflated root must itself be an ImageView or this cast throws; inflating with a
			// null parent drops its XML layout params, which lp replaces below.
			ImageView adItem = (ImageView) mLayoutInflater.inflate(R.layout.banner_image_hot_topic, null);
			adItem.setScaleType(ImageView.ScaleType.FIT_XY);
			adItem.setEnabled(false);
			String imageUrl = ad.image;
			if (StringUtils.isHttpUrl(imageUrl)) {
				imageLoader.displayImage(imageUrl, adItem);
			}
			adItem.setLayoutParams(lp);
			adItem.setOnClickListener(new TopicAdItemClickListener(this, ad));
			adItem.setEnabled(true);
			pageViews.add(adItem);
			index++;
		}

		initDots();
		// With no banners nothing is attached to the pager and scrollHandler stays null, so none
		// of its messages are sent.
		if (len > 0 && viewPager != null) {
			initAdViewPagerHandler();
			viewPager.setCurrentItem(0);
			scrollHandler.setCurrentItem(0);
			scrollHandler.sendEmptyMessageDelayed(1, 3000);
		}
	}
}
