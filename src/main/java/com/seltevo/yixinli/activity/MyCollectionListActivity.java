/*
 * Shows the user's collections as three swipeable pages, for articles, tests and FM, with a
 * SmartTabLayout strip above them. onCreate sets the layout, then binds the views with ButterKnife
 * and builds the pages, then reads the current user. The private pager adapter serves prebuilt
 * page views from a fixed list, and each view doubles as its own page key.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.page.PageCollectionArticle;
import com.seltevo.yixinli.component.page.PageCollectionFm;
import com.seltevo.yixinli.component.page.PageCollectionTest;
import com.seltevo.yixinli.model.User;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionListActivity extends BaseActivity implements View.OnClickListener 
{
	@Bind(R.id.tabs) SmartTabLayout tabs;
	@Bind(R.id.pages) ViewPager pages;
	
	private final int requestCode = 203;
	private final int detailRequestCode = 204;
	
	User user = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection_list);
		initPages();
		loadUser();
	}
	
	private void initPages()
	{
		// This must run after setContentView and before tabs or pages are used, because both
		// fields stay null until then.
		ButterKnife.bind(this);
		
		List<View> list = new ArrayList<View>();
		PageCollectionArticle page1 = new PageCollectionArticle(this);
		PageCollectionTest page2 = new PageCollectionTest(this);
		PageCollectionFm page3 = new PageCollectionFm(this);
		list.add(page1);
		list.add(page2);
		list.add(page3);
		pages.setAdapter(new CollectionPagerAdapter(list));
		// The tab strip is attached after the adapter is set, so it takes its tab labels from
		// getPageTitle.
		tabs.setViewPager(pages);
	}
	
	private void loadUser()
	{
		// Only stores the user; nothing else is loaded here.
		user = MyApplication.getInstance().getCurrentUser();
		if(user!=null)
		{
		}
	}
	
	private Handler handler = new MyCollectionListHandler(this);
	
	@Override
	public void onClick(View v) {
		v.getId();
	}
	
	private class CollectionPagerAdapter extends PagerAdapter
	{
		private List<View> pageViews;
		/**
		 * Titles are matched to pages by position, so this array must stay in the same order and
		 * length as the page list.
		 */
		String[] titles = {"文章", "测试", "FM"};
		
		public CollectionPagerAdapter(List<View> pageViews)
		{
			this.pageViews = pageViews;
		}

		@Override
		public int getCount() 
		{
			return pageViews!=null ? pageViews.size() : 0;
		}

		@Override
		public void destroyItem(View container, int position, Object object) 
		{
			((ViewPager) container).removeView(pageViews.get(position));  
		}

		@Override
		public boolean isViewFromObject(View view, Object object) 
		{
			return view == object; 
		}

		@Override
		public void finishUpdate(View container) 
		{
		}

		@Override
		public Object instantiateItem(View container, int position) 
		{
			((ViewPager) container).addView(pageViews.get(position), 0);  
			return pageViews.get(position);  
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) 
		{
		}

		@Override
		public Parcelable saveState() 
		{
			// Returns no saved state, so nothing about the pages survives recreation through this
			// adapter.
			return null;
		}

		@Override
		public void startUpdate(View container) 
		{
		}
		
		@Override
		public CharSequence getPageTitle(int position)
		{
			// Indexes titles directly, so a page count larger than three would throw here.
			return titles[position];
		}
	}
}
