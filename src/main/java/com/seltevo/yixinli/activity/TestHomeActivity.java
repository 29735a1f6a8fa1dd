/*
 * Shows a test list of TestSummary items under a list header that holds a banner area and a
 * category grid five columns wide. On start it requests ads, then, for categories and for the test
 * list, draws a cached JSON response from CacheUtil when there is one. It requests fresh data when
 * the cache is empty or fails the one-hour checkCache test. parseCategories and a refreshing
 * parseTestList write their responses back to the cache. adLayout and categoryLayout are bound by
 * ButterKnife from the inflated header, so initViews must run before anything touches them.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.seltevo.component.XListView;
import com.seltevo.util.CacheUtil;
import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.TestListAdapter;
import com.seltevo.yixinli.component.HeaderWithBack;
import com.seltevo.yixinli.model.HomeBanner;
import com.seltevo.yixinli.model.Section;
import com.seltevo.yixinli.model.TestSummary;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestHomeActivity extends BaseActivity implements OnClickListener {
	
	XListView listView;
	TestListAdapter adapter = null;

	List<TestSummary> items = new ArrayList<TestSummary>();
	
	/**
	 * Stays null until a successful ad response holds "data".
	 */
	List<HomeBanner> ads = null;
	private View adView = null;
	
	List<Section> categories;
	/**
	 * Filled by ButterKnife.bind in initViews from the header view, not from the activity layout.
	 */
	@Bind(R.id.category_layout) GridView categoryLayout;
	@Bind(R.id.ad_layout) RelativeLayout adLayout;
	
	private final int requestCodeDetail = 203;
	private final int requestCodeLogin = 204;

	private HeaderWithBack header;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_home);
		
		initViews();
		// Runs after initViews, because parsing the cache writes into the bound header views and
		// the list.
		loadCache();
	}
	
	private void initViews() {
    header = (HeaderWithBack) findViewById(R.id.header);

		listView = (XListView) findViewById(R.id.list_view);
		adapter = new TestListAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new TestHomeRefreshListener(this));
		listView.setOnItemClickListener(itemClickListener);

		LayoutInflater inflater = this.getLayoutInflater();
		View view = inflater.inflate(R.layout.activity_test_home_main, null);
		listView.addHeaderView(view);
    // Binding against the inflated header view finds ad_layout and category_layout in the list
    // header.
    ButterKnife.bind(this, view);
	}

	private void loadCache() {
	  loadAds();

    String cache = CacheUtil.get("cache_test_category");
    if (cache.isEmpty()) {
      loadCategories(true);
    } else {
      try {
        // The cached response is drawn at once; a network reload follows only if the cache is
        // stale.
        parseCategories(new JSONObject(cache));

        // 60 * 60 * 1 * 1000 = 3,600,000 ms, one hour.
        if (!CacheUtil.checkCache("cache_test_category", 60 * 60 * 1 * 1000)) {
          loadCategories(true);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
	  
    cache = CacheUtil.get("cache_test_home_page");
      if (cache.isEmpty()) {
        loadTestList(true, true);
      } else {
        try {
          // Parsed as a non-refresh, so the cache is not rewritten and items are appended, which
          // works here because items is still empty.
          parseTestList(new JSONObject(cache), false);

          if (!CacheUtil.checkCache("cache_test_home_page", 60 * 60 * 1 * 1000)) {
            // A refresh clears the items drawn from the cache and replaces them with the network
            // result.
            loadTestList(true, true);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
	}

	final void loadAds() {
    appService.getAdList("yiapp-test-ad", new TestHomeResponseHandler(this));
	}
	
	Handler handler = new TestHomeHandler(this);
	
	final void onListLoaded() {
	  this.stopLoading();
	}
	
	void showAds(JSONObject response) {
	  try {
      if (response.getInt("code") == 0) {
        // The list is made visible only after a response with code 0.
        listView.setVisibility(View.VISIBLE);
        if (response.has("data")) {
          String json = response.getString("data");
          if (ads != null) {
            ads.clear();
          }
          if (json != null) {
            ads = JSON.parseObject(json, new TypeReference<List<HomeBanner>>() {});
          }
        }

        // The previous banner is removed before a new one is added, so banners never stack.
        if (adView != null) {
          adLayout.removeAllViews();
        }
        if (ads != null && ads.size() > 0) {
          adView = new TestHomeBannerAdapter(this, this, ads,
              AppConstants.displayWidth, 0.4);
          adLayout.addView(adView);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Created with the activity object; showCategories attaches it to the grid.
   */
  BaseAdapter categoryAdapter = new TestCategoryAdapter(this);

  void loadCategories(boolean isRefresh) {
    appService.getTestCategoryList(new TestHomeLoadingHandler(this, isRefresh));
  }

  final void parseCategories(JSONObject response) {
    try {
      if (response.getInt("code") == 0) {
        // The whole response is cached, so loadCache can parse it later exactly as if it came from
        // the network.
        CacheUtil.set("cache_test_category", response.toString());
        String jsonString = response.getString("data");
        if (jsonString != null) {
          categories = JSON.parseArray(jsonString, Section.class);
        }
        showCategories();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  void loadTestList(final boolean isRefresh, boolean isHead) {
    // Example: 20 items held and a load-more gives offset 20 and count 10; a refresh asks from 0.
    int count = isRefresh ? 0 : items.size();
    appService.getTestList(null, count, 10, new TestHomeDataHandler(this, isRefresh, isHead));
  }

  void parseTestList(JSONObject response, boolean isRefresh) {
    try {
      if (response.getInt("code") == 0) {
        if (isRefresh) {
          // Only refreshes are cached, so the cache always holds the first page.
          CacheUtil.set("cache_test_home_page", response.toString());
          items.clear();
        }

        JSONArray array = response.getJSONArray("data");
        if (array != null) {
          int len = array.length();
          for (int i = 0; i < len; i++) {
            TestSummary test = JSON.parseObject(array.getString(i), TestSummary.class);
            items.add(test);
          }

          // Fewer than 10 results mean there is no more to load; exactly 10 keep load-more on.
          if (len < 10) {
            listView.setPullLoadEnable(false);
          } else {
            listView.setPullLoadEnable(true);
          }
        }

        refreshAdapter();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

	final void stopLoading() {
	  if (listView != null) {
	    listView.stopLoadMore();
	    listView.stopRefresh();
	  }
	}
	
	private void showCategories() {
		if (categories != null) {
			int itemCount = categories.size();
			// five categories per grid row
			int line = itemCount % 5 == 0 ? itemCount / 5 : itemCount / 5 + 1;
			// Example: 12 categories give 12 % 5 = 2, so 3 rows and a height of 3 × px_171; zero
			// categories give a height of 0.
			int height = line * 
					getResources().getDimensionPixelSize(R.dimen.px_171);
			categoryLayout.getLayoutParams().height = height;
			categoryLayout.setAdapter(categoryAdapter);
		}
	}
	
	protected void refreshAdapter() {
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		
		switch (id) {

		}
	}

	private OnItemClickListener itemClickListener = new TestHomeItemClickListener(this);

}
