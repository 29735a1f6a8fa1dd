/*
 * Shows counselors that match a category and city received from the launching Intent, with
 * pull-to-refresh and paging. onCreate reads the extras, sets up the list, and then requests the
 * first page. Each page request sends an offset taken from the list length, and the response
 * handler passes the JSON back to parseCounselors, which fills the counselors list shared with the
 * adapter. A tap on the title can scroll the list back to the top.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.seltevo.component.XListView;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.CounselorListAdapter;
import com.seltevo.yixinli.model.Teacher;
import com.seltevo.yixinli.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CounselorSearchResultActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView backButton = null;
	private ImageView placeholderImage = null; 
	private View titleBar = null;
	private TextView titleText = null;
	private XListView counselorList = null;
	private View blankLayout = null;
	private TextView blankTitle = null;
	private CounselorListAdapter counselorAdapter = null;
	/**
	 * Shared with counselorAdapter and changed in place, so notifyDataSetChanged is enough to
	 * redraw.
	 */
	List<Teacher> counselors = new ArrayList<Teacher>();
	private final int firstRequestCode = 203;
	private final int secondRequestCode = 204;
	private Animation showAnimation = null;
	private Animation hideAnimation = null;
	
	private String province = "";
	private String city = "";
	private String topicId = "";
	
	Handler handler = new CounselorSearchResultHandler(this);
	private AdapterView.OnItemClickListener itemClickListener = new CounselorSearchResultItemClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_counselor_search_result);
		
		// Extras must be read before loadFirstPage so the first request carries the topic and
		// city.
		readIntentExtras();
		initViews();
		loadFirstPage();
	}
	
	private void readIntentExtras() {
		Intent intent = this.getIntent();
		if (intent != null) {
			// getStringExtra returns null for a missing key, so these fields can end up null
			// instead of their empty defaults.
			topicId = intent.getStringExtra("wentiId");
			province = intent.getStringExtra("province");
			city = intent.getStringExtra("city");
		}
	}
	
	private void initViews() {
		loadAnimations();
		
		titleBar = findViewById(R.id.title);
		backButton = (ImageView)findViewById(R.id.btn_back);
		blankLayout = findViewById(R.id.blank_layout);
		blankTitle = (TextView)findViewById(R.id.blank_title);
		
		showBlankHint();
		
		titleText = (TextView)findViewById(R.id.title_text);
		counselorList = (XListView)findViewById(R.id.counselor_list);
		
		String titleContent = getResources().getString(R.string.counselors_search_result);
		titleText.setText(titleContent);
		
		counselorAdapter = new CounselorListAdapter(this, counselors);
		counselorList.setOnItemClickListener(this.itemClickListener);
		counselorList.setAdapter(counselorAdapter);
		counselorList.setPullRefreshEnable(true);
		// Load-more starts enabled here; parseCounselors turns it off once a page arrives with
		// fewer than 10 rows.
		counselorList.setPullLoadEnable(true);
		counselorList.setScrollbarFadingEnabled(true);
		
		counselorList.setXListViewListener(new CounselorSearchResultRefreshListener(this));
		
		backButton.setOnClickListener(this);
		
		titleBar.setOnClickListener(this);
	}
	
	private void loadFirstPage() {
		loadCounselors(true);
	}
	
	/**
	 * replace true means offset 0, used for the first load and pull-to-refresh; otherwise, with 30
	 * rows held, the request asks for rows 30 to 39. The keyword slot is always null.
	 */
	final void loadCounselors(boolean replace) {
		int current = counselors.size();
		int offset = replace?0:current;
		final int size = 10;
		ApiClient.getTeacherList(topicId, null, null, city, 
				null, null, null, null, offset, size, new CounselorSearchResultResponseHandler(this, replace));
	}
	
	/**
	 * The list is cleared only on a code-0 response, so an error keeps the current rows. A page
	 * under 10 rows disables load-more, and an empty final list swaps the list for the blank hint.
	 */
	final void parseCounselors(JSONObject json, boolean replace) {
		try {
			int code = json.getInt("code");
			if (code == 0) {
				if (replace) {
					counselors.clear();
				}
				if (json.has("data")) {
					JSONArray counselorsArray = json.getJSONArray("data");
					if (counselorsArray != null) {
						int count = counselorsArray.length();
						for (int i=0; i<count; i++) {
							Teacher counselor = JSON.parseObject(counselorsArray.getString(i), Teacher.class);
							counselors.add(counselor);
						}
						if (count < 10) {
							counselorList.setPullLoadEnable(false);
						} else {
							counselorList.setPullLoadEnable(true);
						}
					}
				}
				counselorAdapter.notifyDataSetChanged();
				if (counselors.size() == 0) {
					blankLayout.setVisibility(View.VISIBLE);
					counselorList.setVisibility(View.GONE);
				} else {
					blankLayout.setVisibility(View.GONE);
					counselorList.setVisibility(View.VISIBLE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Ends whichever indicator was active, since one callback serves both refresh and load-more.
	 */
	final void stopListRefresh() {
		counselorList.stopRefresh();
		counselorList.stopLoadMore();
	}
	
	private void showBlankHint() {
		String hint = getResources().getString(R.string.blank_search_counselor);
		blankTitle.setText(hint);
	}
	
	private void loadAnimations() {
		if (showAnimation == null) {
			showAnimation = AnimationUtils.loadAnimation(this, R.anim.view_show_alpha_anim);
		}
		
		if (hideAnimation == null) {
			hideAnimation = AnimationUtils.loadAnimation(this, R.anim.view_hide_alpha_anim);
		}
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
		// Reached via handleBackPress from a title tap; returns the list to its first row.
		if (counselorList != null) {
			counselorList.smoothScrollToPosition(0);
		}
	}
}
