/*
 * Shows a ranked list of counselors in a pull-to-refresh list that pages 10 entries at a time. On
 * creation the cached first page is shown first, and the network is asked only when the cache is
 * empty or older than an hour. Both cached and fetched responses go through parseRankList, which
 * fills the rankUsers list behind the adapter and rewrites the cache only on clean loads. The
 * refresh listener, response handler, item click listener and message handler are separate classes
 * that receive this activity.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.seltevo.component.XListView;
import com.seltevo.util.CacheUtil;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.RankListAdapter;
import com.seltevo.yixinli.model.Counselor;
import com.seltevo.yixinli.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排行榜页面
 *
 */
public class RankListActivity extends BaseActivity implements View.OnClickListener {

	private View titleBar = null;
	private ImageView backButton;
	private TextView titleText;
	   
	XListView rankList = null;
	private BaseAdapter adapter = null;
	/**
	 * Backing list shared with the adapter; its size is the offset for the next page.
	 */
	List<Counselor> rankUsers = new ArrayList<Counselor>();
	
	private final int requestCodeLogin = 203;
    private final int requestCodeShare = 204;
    Handler handler = new RankListMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank_list);
		
		initViews();
		loadRankCache();
	}
	/**
	 * 初始化view
	 */
	private void initViews() {
		titleBar = findViewById(R.id.title);
		backButton = (ImageView)findViewById(R.id.btn_back);
		titleText = (TextView)findViewById(R.id.title_text);
		titleText.setText(getResources().getString(R.string.rank_list));
		rankList = (XListView)findViewById(R.id.rank_list);
		// The adapter is given the same list instance, so parseRankList only needs
		// notifyDataSetChanged after changing it.
		adapter = new RankListAdapter(this, rankUsers);
		rankList.setOnItemClickListener(itemClickListener);
		rankList.setAdapter(adapter);
		
		rankList.setPullRefreshEnable(true);
		rankList.setPullLoadEnable(true);
		rankList.setScrollbarFadingEnabled(true);
		rankList.setXListViewListener(new RankListRefreshListener(this));
		backButton.setOnClickListener(this);
		titleBar.setOnClickListener(this);
	}
	/**
	 * 载入缓存排行榜数据
	 */
	private void loadRankCache() {
		// An empty cache triggers a clean fetch from offset 0; otherwise the cached JSON is
		// rendered without a clean, which appends into the still-empty list and leaves the cache
		// untouched.
		String rankListCache = CacheUtil.get("cache_rank_list");
		if (rankListCache.isEmpty()) {
			loadRankList(true);
	    } else {
	        try {
	            JSONObject data = new JSONObject(rankListCache);
	            parseRankList(data, false);
	            // 缓存超过一小时则刷新数据
	            if (!CacheUtil.checkCache("cache_rank_list", 3600000l)) {
	                loadRankList(true);
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	    }
	}
	/**
	 * 排行榜数据载入
	 * @param cleanList
	 */
	final void loadRankList(boolean cleanList) {
		// Offset example: a refresh starts at 0; a load-more with 30 counselors held asks for
		// entries 30 to 39.
		int startFrom = cleanList ? 0 : rankUsers.size();
		int count = 10;
		
		ApiClient.getUserDayRankNew(startFrom, count, new RankListResponseHandler(this, cleanList));
	}
	
	/**
	 * Acts only on code 0; an empty array leaves the list as it is, and fewer than 10 entries (say
	 * 7) turns load-more off since no further page is expected.
	 */
	final void parseRankList(JSONObject response, boolean cleanList) {
		try {
            int code = response.getInt("code");
			
			if (code == 0) {
				JSONArray jsonArray = response.getJSONArray("data");
				if (jsonArray != null) {
				    int count = jsonArray.length();
				    if (count > 0) {
				        if (cleanList) {
	                        rankUsers.clear();
	                        // Only clean loads clear the list and rewrite the cache, so the cache
	                        // always holds the first page.
	                        CacheUtil.set("cache_rank_list", response.toString());
	                    }
				        for (int i = 0; i < count; i++) {
	                        Counselor user = JSON.parseObject(jsonArray.getString(i), Counselor.class);
	                        rankUsers.add(user);
	                    }
	                    adapter.notifyDataSetChanged();
				    }
				    
					if (count < 10) {
						rankList.setPullLoadEnable(false);
					} else {
						rankList.setPullLoadEnable(true);
					}
				}
			}
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Ends both indicators whichever one was running.
	 */
	final void stopRefreshing() {
		rankList.stopRefresh();
		rankList.stopLoadMore();
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new RankListItemClickListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;

		case R.id.title:
			handleBackPress();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onBackConfirmed() {
		if (rankList != null) {
			// Scrolls the list back to its first row.
			rankList.smoothScrollToPosition(0);
		}
	}
}
