/*
 * Shows two pull-to-refresh lists on one screen: a general list of ContentItem entries and a
 * followed list of Circle entries, each fetched from appService ten at a time. loadArticles and
 * loadFollowArticles take their offset from the current list size and pass a response handler that
 * carries the same refresh flag. handleArticleResponse and handleFollowResponse parse a JSON
 * reply, append the items, notify the adapter and switch load-more on or off. These methods and
 * the list fields are package-private, so the listener and handler objects built with this
 * activity can reach them. Returning from SiteListActivity with RESULT_OK reloads only the
 * followed list.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.seltevo.component.XListView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.CircleArticleAdapter;
import com.seltevo.yixinli.adapter.CircleListAdapter;
import com.seltevo.yixinli.model.Circle;
import com.seltevo.yixinli.model.ContentItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 描述： 主站列表
 */
public class CircleArticleListActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * 控件
	 */
	private ImageView backButton;
	private View siteListButton = null;
	private RadioGroup followGroup = null;
	
	/**
	 * 全部文章列表
	 */
	XListView articleListView;
	
	private BaseAdapter articleAdapter = null;
	/**
	 * Grows by pages of up to ten, and its size is the offset for the next load-more request.
	 */
	private List<ContentItem> articles = new ArrayList<ContentItem>(); 
	
	/**
	 * 我的关注列表
	 */
	XListView followListView;
	
	View blankLayout = null;
	/**
	 * Paged like articles, and its emptiness decides whether the list or blankLayout is shown.
	 */
	List<Circle> followArticles = new ArrayList<Circle>();
	private BaseAdapter followAdapter = null;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_article_list);
        
        initViews();
        
        loadData();
        
    }
	
	private void initViews() {
		/**
		 * 文章列表
		 */
		backButton = (ImageView) findViewById(R.id.btn_back);
		followGroup = (RadioGroup) findViewById(R.id.article_follow_group);
		
		/**
		 * 全部
		 */
		articleListView = (XListView) findViewById(R.id.article_list_view);
		
		// 适配器
		articleAdapter = new CircleListAdapter(this, articles);
		articleListView.setOnItemClickListener(articleItemClickListener);
		articleListView.setAdapter(articleAdapter);
		articleListView.setPullRefreshEnable(true);
		articleListView.setPullLoadEnable(true);
		// 刷新监听器
		articleListView.setScrollbarFadingEnabled(true);
		// The listener gets this activity so that pull and load-more gestures can reach the load
		// and stop methods.
		articleListView.setXListViewListener(new CircleArticleListRefreshListener(this));
		
		/**
		 * 关注
		 */
		followListView = (XListView) findViewById(R.id.follow_list_view);
		
		// 适配器
		followAdapter = new CircleArticleAdapter(this, followArticles);
		followListView.setOnItemClickListener(followItemClickListener);
		followListView.setAdapter(followAdapter);
		followListView.setPullRefreshEnable(true);
		followListView.setPullLoadEnable(true);
		// 刷新监听器
		followListView.setScrollbarFadingEnabled(true);
		followListView.setXListViewListener(new CircleFollowListRefreshListener(this));

		// The tab group switches between the two lists through a listener that is also handed this
		// activity.
		followGroup.setOnCheckedChangeListener(new CircleTabCheckListener(this));
		// 布局
		blankLayout = findViewById(R.id.blank_layout);
		
		/**
		 * 顶部按钮
		 */
		siteListButton = findViewById(R.id.btn_site_list);
		
		backButton.setOnClickListener(this);
		siteListButton.setOnClickListener(this);
	}
	
	/**
	 * Both lists start with refresh set, so each first request uses offset 0, and the two requests
	 * are independent.
	 */
	private void loadData() {
		// 全部
		loadArticles(true);
		// 关注
		loadFollowArticles(true);
	}
	
	/**
	 * 数据请求1
	 */
	final void loadArticles(boolean refresh) {
		// A refresh always restarts at 0, while load-more continues from the current size; with 20
		// items loaded it asks for offset 20 and count 10.
		int offset = 0;
		if (!refresh) {
			offset = articles.size();
		}
		
		String token = AppHelper.getToken();
		appService.getCircleArticleList(token, offset, 10, new CircleArticleListResponseHandler(this, refresh));
	}
	
	/**
	 * Only a reply whose code is 0 changes anything; any other code, or a JSONException, leaves
	 * the list and the load-more state as they were.
	 */
	final void handleArticleResponse(JSONObject responseObject, boolean refresh) {
		try {
			int resultCode = responseObject.getInt("code");
			if (resultCode == 0) {
				JSONArray array = responseObject.getJSONArray("data");
				if (array == null)
					return;
				int articleCount = array.length();
				// The old items are cleared only when the new page has data, so a refresh that
				// returns an empty array keeps the current items on screen.
				if(articleCount > 0) {
					if(refresh) {
						articles.clear();
					}
					
					ContentItem article;
					for(int i = 0; i < articleCount; i++) {
						// Each array element is turned back into a string and mapped onto
						// ContentItem by fastjson.
						article = JSON.parseObject(array.getString(i), ContentItem.class);
						articles.add(article);
					}
					articleAdapter.notifyDataSetChanged();
				}
				// A short page marks the end; 7 items turn load-more off, while exactly 10 leave
				// it on even if the next page turns out empty.
				if (articleCount < 10) {
					articleListView.setPullLoadEnable(false);
				} else {
					articleListView.setPullLoadEnable(true);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stops both indicators, because either a pull-refresh or a load-more may be the request that
	 * just ended.
	 */
	final void stopArticleListRefresh() {
		articleListView.stopRefresh();
		articleListView.stopLoadMore();
	}
	
	
	/**
	 * 数据请求2
	 */
	final void loadFollowArticles(boolean refresh) {
		int offset = 0;
		if (!refresh) {
			offset = followArticles.size();
		}
		String token = AppHelper.getToken();
		appService.getSiteFavoriteArticleList(token, offset, 10, new CircleFollowListResponseHandler(this, refresh));
	}

	final void handleFollowResponse(JSONObject responseObject, boolean refresh) {
		try {
			int resultCode = responseObject.getInt("code");
			if (resultCode == 0) {
				JSONArray array = responseObject.getJSONArray("data");
				if (array == null)
					return;
				int articleCount = array.length();
				// Unlike the article list, this clears before checking the count, so an empty
				// refresh empties the list and brings up blankLayout.
				if(refresh) {
					followArticles.clear();
				}
				if(articleCount > 0) {
					Circle article;
					for(int i = 0; i < articleCount; i++) {
						article = JSON.parseObject(array.getString(i), Circle.class);
						followArticles.add(article);
					}
					followAdapter.notifyDataSetChanged();
				}
				
				// 是否有关注
				if (followArticles.size() == 0) {
					followListView.setVisibility(View.GONE);
					blankLayout.setVisibility(View.VISIBLE);
				} else {
					followListView.setVisibility(View.VISIBLE);
					blankLayout.setVisibility(View.GONE);
				}
				
				if (articleCount < 10) {
					followListView.setPullLoadEnable(false);
				} else {
					followListView.setPullLoadEnable(true);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	final void stopFollowListRefresh() {
		followListView.stopRefresh();
		followListView.stopLoadMore();
	}
	
	private final int msgRefreshArticles = 203;
	private final int msgLoadMoreArticles = 204;
	private final int msgRefreshFollow = 205;
	private final int msgLoadMoreFollow = 206;
	/**
	 * Built with this activity, so messages it handles can act on the lists.
	 */
	Handler handler = new CircleArticleMessageHandler(this);
	
	private AdapterView.OnItemClickListener articleItemClickListener = new CircleArticleItemClickListener(this);

	
	private AdapterView.OnItemClickListener followItemClickListener = new CircleFollowItemClickListener(this);
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back: {
			onBackPressed();
			break;
		}
		case R.id.btn_site_list: {
			Intent intent = new Intent(CircleArticleListActivity.this, SiteListActivity.class);
			// Request code 2015 is the one onActivityResult checks before reloading the followed
			// list.
			startActivityForResult(intent, 2015);
			break;
		}
		default:
			break;
		}
	}


	@Override
	protected void onBackConfirmed() {
		// The null checks cover a call that arrives before initViews has looked the lists up; both
		// lists scroll to the top.
		if (articleListView != null) {
			articleListView.smoothScrollToPosition(0);
		}
		if (followListView != null) {
			followListView.smoothScrollToPosition(0);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Only an OK result from the site list triggers a reload, and it is a full refresh
			// from offset 0.
			if (requestCode == 2015) {
				//刷新我的关注列表
				loadFollowArticles(true);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
