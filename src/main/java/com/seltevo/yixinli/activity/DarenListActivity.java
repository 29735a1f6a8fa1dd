/*
 * Shows a ranked list of experts that first draws from a cached response and falls back to, or
 * refreshes from, the network. Pages of 10 are requested by offset, and the response handler
 * passes the JSON to parseExperts, which fills the experts list shared with the adapter. Only a
 * refresh with at least one row clears the list and rewrites the cache.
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
import com.seltevo.yixinli.adapter.DarenListAdapter;
import com.seltevo.yixinli.model.Counselor;
import com.seltevo.yixinli.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DarenListActivity extends BaseActivity implements View.OnClickListener {

	private View titleBar = null;
	private ImageView backButton = null;
	private TextView titleText = null;
	XListView rankList = null;
	private BaseAdapter expertAdapter = null;
	/**
	 * Backing list for expertAdapter, changed in place by parseExperts.
	 */
	List<Counselor> experts = new ArrayList<Counselor>();
	private final int firstRequestCode = 203;
	private final int secondRequestCode = 204;
	Handler handler = new DarenListHandler(this);
	private AdapterView.OnItemClickListener itemClickListener = new DarenListItemClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daren_list);
		
		initViews();
		loadCachedExperts();
	}
	
	private void initViews() {
		titleBar = findViewById(R.id.title);
		backButton = (ImageView)findViewById(R.id.btn_back);
		titleText = (TextView)findViewById(R.id.title_text);
		String titleContent = getResources().getString(R.string.rank_counselor);
		titleText.setText(titleContent);
		rankList = (XListView)findViewById(R.id.rank_list);
		
		expertAdapter = new DarenListAdapter(this, experts);
		rankList.setOnItemClickListener(this.itemClickListener);
		rankList.setAdapter(expertAdapter);
		rankList.setPullRefreshEnable(true);
		rankList.setPullLoadEnable(true);
		rankList.setScrollbarFadingEnabled(true);
		
		rankList.setXListViewListener(new DarenListRefreshListener(this));
		
		backButton.setOnClickListener(this);
		
		titleBar.setOnClickListener(this);
	}
	
	private void loadCachedExperts() {
		String content = CacheUtil.get("cache_daren_list_new");
		// With nothing cached, a full first page is requested.
		if (content.isEmpty()) {
			loadExperts(true);
		} else {
			try {
				JSONObject json = new JSONObject(content);
				// The cached rows are appended to the still-empty list with refreshCache false, so
				// the cache is not rewritten from itself. If the age check with 3600000 then
				// fails, a fresh first page is requested.
				parseExperts(json, false);
				if (!CacheUtil.checkCache("cache_daren_list_new", 3600000L)) {
					loadExperts(true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Offset is 0 when replacing, or else the current row count; for example, 10 rows held means
	 * the next request starts at 10.
	 */
	final void loadExperts(boolean replace) {
		int current = experts.size();
		int offset = replace?0:current;
		final int size = 10;
		ApiClient.getTeacherDayRankNew(offset, size, new DarenListResponseHandler(this, replace));
	}
	
	/**
	 * getJSONArray throws a JSONException, which is caught here, when data is absent. A page with
	 * no rows changes nothing and leaves the list and cache as they are. With rows and
	 * refreshCache true, the old rows are cleared and the raw response is cached before the new
	 * rows are added. Fewer than 10 rows, including 0, turns off load-more.
	 */
	final void parseExperts(JSONObject json, boolean refreshCache) {
		try {
			int code = json.getInt("code");
			if (code == 0) {
				JSONArray counselorsArray = json.getJSONArray("data");
				if (counselorsArray != null) {
					int count = counselorsArray.length();
					if (count > 0) {
						if (refreshCache) {
							experts.clear();
							CacheUtil.set("cache_daren_list_new", json.toString());
						}
						for (int i=0; i<count; i++) {
							Counselor counselor = JSON.parseObject(counselorsArray.getString(i), Counselor.class);
							experts.add(counselor);
						}
						expertAdapter.notifyDataSetChanged();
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
	 * One callback can finish either pull-to-refresh or load-more, so both are stopped.
	 */
	final void stopListRefresh() {
		rankList.stopRefresh();
		rankList.stopLoadMore();
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.btn_back) {
			onBackPressed();
		} else if (viewId == R.id.title) {
			handleBackPress();
		}
	}

	@Override
	protected void onBackConfirmed() {
		// Runs after a title tap passes handleBackPress, and scrolls the ranking back to the top.
		if (rankList != null) {
			rankList.smoothScrollToPosition(0);
		}
	}
}
