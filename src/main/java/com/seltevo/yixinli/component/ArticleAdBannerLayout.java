/*
 * Banner carousel variant whose pages are inflated article cards that show the banner title with
 * its image. It keeps the base constructor, dots, pager wiring and adOnclick, and changes only the
 * container layout and how each page is built.
 */
package com.seltevo.yixinli.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.HomeBanner;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdBannerLayout extends AdBannerLayout {

	public ArticleAdBannerLayout(Context context, List<HomeBanner> items, int width, double ratio) {
		super(context, items, width, ratio);
	}

	@Override
	void initViews() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mLayoutInflater.inflate(R.layout.ad_view_article, this, true);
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
		// Applied to the image inside each card, not to the card root, which is inflated with a
		// null parent.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, h);

		ImageLoader imageLoader = ImageLoader.getInstance();
		LayoutInflater mLayoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		while (index < len) {
			HomeBanner ad = items.get(index);
			View adItem = mLayoutInflater.inflate(R.layout.banner_article, null);
			TextView title = (TextView) adItem.findViewById(R.id.ad_title);
			title.setText(ad.title);

			ImageView image = (ImageView) adItem.findViewById(R.id.image);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setEnabled(false);
			String imageUrl = ad.image;
			if (StringUtils.isHttpUrl(imageUrl)) {
				imageLoader.displayImage(imageUrl, image);
			}

			image.setLayoutParams(lp);
			// The listener sits on the whole card, so a tap on the title or the image reaches
			// adOnclick.
			adItem.setOnClickListener(new ArticleAdItemClickListener(this, ad));
			image.setEnabled(true);
			pageViews.add(adItem);
			index++;
		}

		initDots();
		// Start-up is the same as the base and happens only with at least one banner.
		if (len > 0 && viewPager != null) {
			initAdViewPagerHandler();
			viewPager.setCurrentItem(0);
			scrollHandler.setCurrentItem(0);
			scrollHandler.sendEmptyMessageDelayed(1, 3000);
		}
	}
}
