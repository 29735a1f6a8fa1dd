/*
 * Shows a pageable list of Site entries fetched by getSiteFavoriteList with the current token in a
 * pull-to-refresh XListView backed by sites. loadSites asks for ten entries at a time, from offset
 * 0 on refresh or after the sites already held, and parseSites merges a response into sites,
 * refreshes the adapter and turns pull-to-load off once a page is short. The back button closes
 * the screen with RESULT_OK.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.seltevo.component.XListView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.SiteFollowAdapter;
import com.seltevo.yixinli.model.Site;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiteListActivity extends BaseActivity implements OnClickListener {
	
	private TextView titleText = null;
	private View btnBack;
	
	private BaseAdapter adapter = null;
	
	XListView listView;

	List<Site> sites = new ArrayList<Site>();

	private final int requestCodeDetail = 203;
	private final int requestCodeLogin = 204;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_list);
		initViews();
		loadData();
	}
	
	private void initViews() {
		btnBack = findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("心理圈");

		listView = (XListView) findViewById(R.id.list_view);
    // The adapter reads the sites list directly, so changes to sites show up after
    // notifyDataSetChanged.
    adapter = new SiteFollowAdapter(this, sites);
		listView.setOnItemClickListener(itemClickListener);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setScrollbarFadingEnabled(true);
		
		listView.setXListViewListener(new SiteListRefreshListener(this));
		
		btnBack.setOnClickListener(this);
	}

	private void loadData() {
    loadSites(true);
	}

  final void loadSites(final boolean isRefresh) {
    // Example: with 30 sites held, load-more asks for offset 30 and count 10.
    int offset = isRefresh ? 0 : sites.size();
    // Passed as is, even when null.
    String token = AppHelper.getToken();
    appService.getSiteFavoriteList(token, offset, 10, new SiteListResponseHandler(this, isRefresh));
  }

	Handler handler = new SiteListHandler(this);
	
	/**
	 * Only code 0 is used. An empty load-more page changes nothing; a refresh that returns no sites
	 * clears the list.
	 */
	final void parseSites(JSONObject response, boolean isRefresh) {
	  try {
      if (response.getInt("code") == 0) {
        JSONArray array = response.getJSONArray("data");
        if (array != null) {
          int len = array.length();
          if (len > 0 || isRefresh) {
            if (isRefresh) {
            	sites.clear();
            }
            for (int i = 0; i < len; i++) {
              // Each array element is read back as a JSON string and parsed by fastjson into a
              // Site.
              Site site = JSON.parseObject(array.getString(i), Site.class);
              sites.add(site);
            }

            adapter.notifyDataSetChanged();
          }
          
          // A short page is taken as the end of the data. Example: 7 results turn load-more off;
          // exactly 10 keep it on, so the next request may come back empty.
          if (len < 10) {
            listView.setPullLoadEnable(false);
          } else {
            listView.setPullLoadEnable(true);
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
	}

  private OnItemClickListener itemClickListener = new SiteListItemClickListener(this);
	
	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.btn_back:
      // Sets RESULT_OK with no data Intent before closing.
      this.setResult(Activity.RESULT_OK);
 			this.onBackPressed();
 			break;
		}
	}

	@Override
	protected void onBackConfirmed() {
		if (listView != null) {
			listView.smoothScrollToPosition(0);
		}
	}
}
