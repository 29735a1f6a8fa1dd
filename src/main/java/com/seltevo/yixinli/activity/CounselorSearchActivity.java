/*
 * Shows a counselor search screen and lets the user narrow it by one category and one city before
 * opening a separate results screen. Filter data comes from a cached JSON response when one exists
 * and is refreshed over the network when the cache check fails. The two bottom dialogs are built
 * from that data on first use and then reused. An in-screen result list can also page through
 * counselors by keyword, category and city, filling the shared counselors list that the adapter
 * displays. Helper handler and listener classes are built with this activity, which is why many
 * fields are package-visible rather than private.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.wheel.AbWheelView;
import com.alibaba.fastjson.JSON;
import com.seltevo.component.XListView;
import com.seltevo.util.CacheUtil;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.CounselorListAdapter;
import com.seltevo.yixinli.adapter.TeacherQuestionAdapter;
import com.seltevo.yixinli.model.FilterData;
import com.seltevo.yixinli.model.FilterOption;
import com.seltevo.yixinli.model.Teacher;
import com.seltevo.yixinli.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CounselorSearchActivity extends BaseActivity implements View.OnClickListener {
	
	private View titleView = null;
	private TextView cancelButton = null;
	EditText keywordInput = null;
	View advanceLayout = null;
	private RelativeLayout skillLayout = null;
	private RelativeLayout regionLayout = null;
	TextView skillText = null;
	TextView regionText = null;
	private TextView searchButton = null;
	LinearLayout resultLayout = null;
	private XListView resultList = null;
	private View blankLayout = null;
	private TextView blankTitle = null;
	Animation showAnimation = null;
	Animation hideAnimation = null;
	CounselorListAdapter resultAdapter = null;
	/**
	 * Backing list handed to resultAdapter; parseCounselors changes it in place and then notifies
	 * the adapter, so the list object must never be swapped for a new one.
	 */
	List<Teacher> counselors = new ArrayList<Teacher>();
	private final int firstRequestCode = 203;
	private final int secondRequestCode = 204;
	
	/**
	 * Search parameters sent by loadCounselors and startSearchResult; they start as empty strings
	 * rather than null.
	 */
	String searchKeyword = "";
	private String province = "";
	String city = "";
	String topicId = "";
	
	Dialog regionDialog = null;
	private AbWheelView provinceWheel = null;
	private AbWheelView cityWheel = null;
	
	Dialog skillDialog = null;
	private List<FilterOption> skills = new ArrayList<FilterOption>();
	
	String searchText = "";
	
	/**
	 * Key under which the whole raw filter response is stored, not just its data part.
	 */
	private String cacheKey = "cache_page_expert_culling";
	/**
	 * Stays null until a cached or downloaded response with code 0 and a data field is parsed;
	 * while it is null, neither selection dialog opens.
	 */
	FilterData cullingData = null;
	
	Handler handler = new CounselorSearchHandler(this);
	private AdapterView.OnItemClickListener itemClickListener = new CounselorSearchItemClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_counselor_search);
		
		initViews();
		// Runs after initViews; parsing here only sets cullingData, and the dialogs read it later
		// when a filter row is tapped.
		initCullingData();
	}
	
	private void initCullingData() {
		String content = CacheUtil.get(cacheKey);
		// With no cached text, the screen depends on the network request alone.
		if (content.isEmpty()) {
			loadCullingDataSet();
		} else {
			try {
				JSONObject json = new JSONObject(content);
				// Cached text is parsed with refreshCache false, so the same text is not written
				// back to the cache.
				parseCullingData(json, false);
				// Cached filters are shown at once; if the age check with 3600000 fails, a network
				// reload follows. A JSONException on the cached text skips this reload.
				if (!CacheUtil.checkCache(cacheKey, 3600000L)) {
					loadCullingDataSet();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void loadCullingDataSet() {
		// The response handler gets this activity so it can call back into it when the request
		// finishes.
		ApiClient.getTeacherListSelector(new CounselorSearchResponseHandler(this));
	}
	
	/**
	 * Only a response whose code is 0 is used. With refreshCache true, the full JSON object is
	 * cached before parsing, which is the same shape initCullingData later parses again. The data
	 * value is read as text and mapped by fastjson into FilterData. If data is missing, the
	 * previous cullingData is kept.
	 */
	final void parseCullingData(JSONObject json, boolean refreshCache) {
		try {
			int code = json.getInt("code");
			if (code == 0) {
				if (refreshCache) {
					CacheUtil.set(cacheKey, json.toString());
				}
				if (json.has("data")) {
					String counselorsContent = json.getString("data");
					if (counselorsContent != null) {
						cullingData = JSON.parseObject(counselorsContent, FilterData.class);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void initViews() {
		loadAnimations();
		
		titleView = findViewById(R.id.title);

		cancelButton = (TextView)findViewById(R.id.btn_cancel);
		keywordInput = (EditText)findViewById(R.id.key_word);
		
		blankLayout = findViewById(R.id.blank_layout);
		blankTitle = (TextView)findViewById(R.id.blank_title);
		
		// The hint text is set even though the blank layout is shown only when a search returns no
		// rows.
		showBlankHint();
		
		advanceLayout = findViewById(R.id.advance_layout);
		skillLayout = (RelativeLayout)findViewById(R.id.skill_layout);
		regionLayout = (RelativeLayout)findViewById(R.id.region_layout);
		skillText = (TextView)findViewById(R.id.skill);
		regionText = (TextView)findViewById(R.id.region);
		searchButton = (TextView)findViewById(R.id.btn_search);

		resultLayout = (LinearLayout)findViewById(R.id.result_layout);
		resultList = (XListView)findViewById(R.id.result_list);
		
		resultAdapter = new CounselorListAdapter(this, counselors);
		resultList.setOnItemClickListener(this.itemClickListener);
		resultList.setAdapter(resultAdapter);
		// Pull-to-refresh is on, but load-more stays off until parseCounselors receives a full
		// page of 10.
		resultList.setPullRefreshEnable(true);
		resultList.setPullLoadEnable(false);
		resultList.setScrollbarFadingEnabled(true);
		
		resultList.setXListViewListener(new CounselorSearchRefreshListener(this));
		keywordInput.addTextChangedListener(new CounselorSearchTextWatcher(this));
		
		cancelButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		skillLayout.setOnClickListener(this);
		regionLayout.setOnClickListener(this);
		titleView.setOnClickListener(this);
	}
	
	/**
	 * Refresh asks for offset 0; otherwise the offset is the number of rows already held. For
	 * example, with 20 rows loaded the request asks for rows 20 to 29. Only topicId, city and
	 * searchKeyword are sent, and the other filter slots are null.
	 */
	final void loadCounselors(boolean refresh) {
		int size = counselors.size();
		int offset = refresh?0:size;
		final int loadSize = 10;
		ApiClient.getTeacherList(topicId, null, null, city, null, null, null, searchKeyword, offset, loadSize, new CounselorSearchResponseHandler2(this, refresh));
	}
	
	/**
	 * The list is cleared only after a code-0 response arrives, so a failed reply leaves the old
	 * rows visible. A page shorter than 10 turns off load-more: 7 rows means no more pages. A page
	 * of exactly 10 keeps load-more on, and if the next page is empty, that page turns it off. The
	 * blank layout replaces the list whenever the final list is empty.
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
							resultList.setPullLoadEnable(false);
						} else {
							resultList.setPullLoadEnable(true);
						}
					}
				}
				if (counselors.size() == 0) {
					blankLayout.setVisibility(View.VISIBLE);
					resultList.setVisibility(View.GONE);
				} else {
					blankLayout.setVisibility(View.GONE);
					resultList.setVisibility(View.VISIBLE);
				}
				
				resultAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Both indicators are stopped because the same callback can end either a refresh or a
	 * load-more.
	 */
	final void stopListRefresh() {
		resultList.stopRefresh();
		resultList.stopLoadMore();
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
	
	private void showSkillDialog() {
		// The category dialog is built once, on the first tap after filter data with a main
		// category list exists; later taps show the same instance, so its list and selection
		// persist.
		if (skillDialog == null && cullingData != null && cullingData.category_main_list != null) {
			LayoutInflater inflater = getLayoutInflater();
			View dialogView = inflater.inflate(R.layout.dialog_choose_wenti, null);
			XListView skillList = (XListView)dialogView.findViewById(R.id.wenti_list);
			TeacherQuestionAdapter adapter = new TeacherQuestionAdapter(this, cullingData.category_main_list);
			skillList.setAdapter(adapter);
			skillList.setPullRefreshEnable(false);
			skillList.setPullLoadEnable(false);
			skillList.setScrollbarFadingEnabled(true);
			skillList.setOnItemClickListener(new CounselorCategoryItemClickListener(this, skillList));
			skillDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
			skillDialog.setContentView(dialogView);
			skillDialog.show();
			// The window is fetched after show() and is then pinned to the bottom with a slide
			// animation style.
			Window window = skillDialog.getWindow();
			setWindowStyle(window, Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
		} else if (skillDialog != null) {
			skillDialog.show();
		}
	}
	
	private void showRegionDialog() {
		// Unlike the category dialog, this one checks only that cullingData exists and passes
		// city_list to the adapter as it is.
		if (regionDialog == null && cullingData != null) {
			LayoutInflater inflater = getLayoutInflater();
			View dialogView = inflater.inflate(R.layout.dialog_choose_region_two, null);
			
			XListView cityList = (XListView)dialogView.findViewById(R.id.region_list);
			cityList.setAdapter(new TeacherQuestionAdapter(this, cullingData.city_list));
			cityList.setPullRefreshEnable(false);
			cityList.setPullLoadEnable(false);
			cityList.setScrollbarFadingEnabled(true);
			cityList.setOnItemClickListener(new CounselorCityItemClickListener(this, cityList));
			
			regionDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
			regionDialog.setContentView(dialogView);
			regionDialog.show();
			Window window = regionDialog.getWindow();
			setWindowStyle(window, Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
		} else if (regionDialog != null) {
			regionDialog.show();
		}
	}
	
	/**
	 * 初始化地区滚轮
	 */
	public void initWheelRegion(View dialogView) {
		
		provinceWheel = (AbWheelView)dialogView.findViewById(R.id.wheel_province);
		cityWheel = (AbWheelView)dialogView.findViewById(R.id.wheel_city);

		// Both wheels get identical sizes and colours so the province and city columns match; the
		// value and item settings use different dimension and colour resources.
		int textSize = this.getResources().getDimensionPixelSize(R.dimen.font_size_7);
		provinceWheel.setValueTextSize(textSize);
		cityWheel.setValueTextSize(textSize);
		int textColor = this.getResources().getColor(R.color.font_color_1);
		provinceWheel.setValueTextColor(textColor);
		cityWheel.setValueTextColor(textColor);
		
		textColor = this.getResources().getColor(R.color.font_color_5);
		provinceWheel.setItemTextColor(textColor);
		cityWheel.setItemTextColor(textColor);
		textSize = this.getResources().getDimensionPixelSize(R.dimen.font_size_8);
		provinceWheel.setItemTextSize(textSize);
		cityWheel.setItemTextSize(textSize);
		provinceWheel.setLabelTextSize(textSize);
		cityWheel.setLabelTextSize(textSize);
		
		provinceWheel.setIsDrawShadows(false);
		cityWheel.setIsDrawShadows(false);
		
		//设置滚轮背景图
		Drawable centerDrawable = getResources().getDrawable(R.drawable.user_line);
		// A single drawable instance is shared as the centre marker of both wheels.
		provinceWheel.setCenterSelectDrawable(centerDrawable);
		cityWheel.setCenterSelectDrawable(centerDrawable);
		
		//地区滚轮
		com.ab.view.wheel.e.initWheelRegionPicker(this,provinceWheel,cityWheel,true);
		
	}
	
	@Override
	public void onClick(View view) {
		// The cancel button goes back, and a tap on the title goes through handleBackPress, which
		// can lead to onBackConfirmed. The filter rows open their dialogs, and the search button
		// opens the results screen.
		int viewId = view.getId();
		if (viewId == R.id.btn_cancel) {
			onBackPressed();
		} else if (viewId == R.id.title) {
			handleBackPress();
		} else if (viewId == R.id.skill_layout) {
			showSkillDialog();
		} else if (viewId == R.id.region_layout) {
			showRegionDialog();
		} else if (viewId == R.id.btn_search) {
			startSearchResult();
		}
	}
	
	/**
	 * Only city and topicId go to the results screen, under the keys city and wentiId; the typed
	 * keyword and province are not passed.
	 */
	private void startSearchResult() {
		Intent intent = new Intent(this, CounselorSearchResultActivity.class);
		intent.putExtra("city", city);
		intent.putExtra("wentiId", topicId);
		startActivity(intent);
	}

	@Override
	protected void onBackConfirmed() {
		// Scrolls to the top only while the result area is visible.
		if (resultList != null 
				&& resultLayout.getVisibility() == View.VISIBLE) {
			resultList.smoothScrollToPosition(0);
		}
	}
	
	
}
