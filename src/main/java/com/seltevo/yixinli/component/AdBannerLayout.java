/*
 * Builds an auto-scrolling banner carousel. The constructor stores the banners and size, then
 * initViews inflates the layout and refreshAdImageViews makes one full-width page per banner, one
 * dot per banner, a looping adapter and an AutoScrollHandler. AdPageChangeListener feeds page
 * changes back into currentPosition and updateDots, and each page's listener sends taps through
 * adOnclick. Subclasses replace initViews and refreshAdImageViews, and both run inside this
 * constructor.
 */
package com.seltevo.yixinli.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.component.adapter.LoopPagerAdapter;
import com.seltevo.component.autoscroll.AutoScrollHandler;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.WebviewActivity;
import com.seltevo.yixinli.appointment.UrlRouter;
import com.seltevo.yixinli.model.HomeBanner;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播视图
 *
 */
public class AdBannerLayout extends RelativeLayout implements View.OnClickListener {

	public ViewPager viewPager = null;

	public LoopPagerAdapter adapter = null;

	public TextView titleView = null;

	public LinearLayout dotContainer = null;

	public ImageView[] dotViews;

	public AutoScrollHandler scrollHandler = null;

	public int currentPosition = 0;

	public List<HomeBanner> items = null;

	public int width = -1;

	public double ratio = 0.0;

	public ArrayList<View> pageViews = null;

	/**
	 * Banner count as given; it stays 2 after two banners are duplicated to four pages, so dots
	 * and the modulo in AdPageChangeListener use the real count.
	 */
	public int pageCount = 0;

	public AdBannerLayout(Context context,List<HomeBanner> items,int width,double ratio) {
		super(context);

		this.items = items;
		if (this.items !=null ) {
			this.pageCount = this.items.size();
			//此处用数量为2的数组处理一下
			if (this.pageCount == 2) {
				HomeBanner item1 = items.get(0);
				HomeBanner item1new = new HomeBanner();//不用=,复制一个对象
				item1new.id = item1.id;
				item1new.title = item1.title;
				item1new.cover = item1.cover;
				item1new.type = item1.type;
				item1new.value = item1.value;
				item1new.flag = item1.flag;
				item1new.image = item1.image;
				item1new.url = item1.url;
				
				HomeBanner item2 = items.get(1);
				HomeBanner item2new = new HomeBanner();//不用=,复制一个对象
				item2new.id = item2.id;
				item2new.title = item2.title;
				item2new.cover = item2.cover;
				item2new.type = item2.type;
				item2new.value = item2.value;
				item2new.flag = item2.flag;
				item2new.image = item2.image;
				item2new.url = item2.url;

				this.items.add(item1new);
				this.items.add(item2new);
			}
		}
		this.width = width;
		this.ratio = ratio;
		// Calls the overridable initViews from the constructor, so a subclass override runs before
		// that subclass's own field initializers.
		initViews();
	}

	void initViews() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mLayoutInflater.inflate(R.layout.ad_view, this, true);
		viewPager = (ViewPager) findViewById(R.id.ad_view_pager);
		dotContainer = (LinearLayout) findViewById(R.id.dotLl);
		if (viewPager != null) {
			refreshAdImageViews();
			onAdsReady();
		}
	}

	public void initAdViewPagerHandler() {
		adapter = new LoopPagerAdapter(pageViews);
		viewPager.setAdapter(adapter);
		scrollHandler = new AutoScrollHandler();
		// The handler holds this layout only weakly, so queued delayed messages don't keep the
		// view reachable.
		scrollHandler.setReference(new WeakReference<AdBannerLayout>(this));
		scrollHandler.setDelayTime(3000);
		viewPager.setOnPageChangeListener(new AdPageChangeListener(this));
	}

	public void refreshAdImageViews() {
		// Height is width times ratio, truncated: width 1080 and ratio 0.5625 give 607.
		int h = (int) ((width) * ratio);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(width, h);
		viewPager.setLayoutParams(lp1);

		int index = 0;
		int len = items == null ? 0 : items.size();

		pageViews = new ArrayList<View>();
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
				width, h);

		ImageLoader imageLoader = ImageLoader.getInstance();
		while (index < len) {
			HomeBanner ad = items.get(index);
			ImageView adItem = new ImageView(getContext());
			adItem.setScaleType(ImageView.ScaleType.FIT_XY);
			adItem.setEnabled(false);
			String imageUrl = ad.image;
			if (StringUtils.isHttpUrl(imageUrl)) {
				imageLoader.displayImage(imageUrl, adItem);
			}
			adItem.setLayoutParams(lp);
			adItem.setOnClickListener(new AdItemClickListener(this, ad));
			adItem.setEnabled(true);
			pageViews.add(adItem);
			index++;
		}

		initDots();
		// With no banners the adapter, page listener and handler are never created, so
		// scrollHandler stays null.
		if (len > 0 && viewPager != null) {
			initAdViewPagerHandler();

			viewPager.setCurrentItem(0);
			scrollHandler.setCurrentItem(0);
			// Queues message 1 after the same 3000 ms that is set as the handler's delay.
			scrollHandler.sendEmptyMessageDelayed(1, 3000);
		}

	}

	void initDots() {
		// Makes one dot per real banner; removing old dots first keeps a refresh from stacking
		// them.
		dotViews = new ImageView[pageCount];
		int padding = getResources().getDimensionPixelSize(R.dimen.px_13);
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
				padding, padding);
		lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.px_5);
		lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.px_5);
		dotContainer.removeAllViews();
		for (int i = 0; i < pageCount; i++) {
			ImageView advDot = new ImageView(getContext());
			advDot.setEnabled(false);
			advDot.setImageResource(R.drawable.dot_bg);
			dotViews[i] = advDot;
			dotContainer.addView(advDot, lp);
		}

	}

	void updateDots() {
		if (dotViews != null) {
			// Disables and tags every dot with its index, then enables only the current one if it
			// is in range.
			int oldPosition = currentPosition;
			int len = dotViews.length;
			for (int i = 0; i < len; i++) {
				dotViews[i].setEnabled(false);
				dotViews[i].setTag(i);
			}
			if (oldPosition < dotViews.length) {
				dotViews[oldPosition].setEnabled(true);
			}
		}
	}

	void onAdsReady() {

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Clears the caller's list in place, then drops the reference; built pages and dots remain.
	 */
	public void removeData() {
		if (items != null) {
			items.clear();
			items = null;
		}
	}

	public void adOnclick(HomeBanner ad){
		if (ad == null || ad.url == null) {
			return;
		}
		if(ad.url.startsWith("http://")){//打开普通WEBVIEW
			Intent intent = new Intent(getContext(),WebviewActivity.class);
			intent.putExtra("url", ad.url);
			getContext().startActivity(intent);
		}else{//路由处理
			UrlRouter urlRouter = new UrlRouter();
			try {
				urlRouter.routeByUrl((Activity)getContext(), ad.url);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
