/*
 * Shows the current user's followed users and fans in two XListViews, each with its own
 * FollowFansListAdapter over followUsers or fansUsers and its own refresh and item-click helper
 * classes. loadData requests the first page of both lists for the user from MyApplication, ten at
 * a time with the stored token. Responses go to FollowListHandler and FansListHandler together
 * with the refresh flag. Check changes on the radio group go to FollowFansTabListener, and the
 * blank-state text follows whichever radio is checked. The back button leaves the screen, a title
 * tap goes through handleBackPress, and onBackConfirmed scrolls the visible list to its top.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seltevo.component.XListView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.FollowFansListAdapter;
import com.seltevo.yixinli.model.User;

import java.util.ArrayList;
import java.util.List;

public class FollowFansActivity extends BaseActivity implements View.OnClickListener {

	private View titleLayout = null;
	private ImageView btnBack = null;
	
	private RadioGroup followFansGroup = null;
	private RadioButton followRadio = null;
	private RadioButton fansRadio = null;
	
	View followLayout = null;
	TextView followCount = null;
	XListView followList = null;
	
	View fansLayout = null;
	TextView fansCount = null;
	XListView fansList = null;
	
	User currentUser = null;
	
	List<User> followUsers = new ArrayList<User>();
	List<User> fansUsers = new ArrayList<User>();
	
	FollowFansListAdapter followAdapter = null;
	FollowFansListAdapter fansAdapter = null;
	
	private final int firstRequestCode = 203;
	private final int secondRequestCode = 204;
	private final int thirdRequestCode = 205;
	private final int fourthRequestCode = 206;

	View blankLayout = null;
	private TextView blankTitle = null;

	boolean followSelected = true;
	int currentPage = 0;
	
	Handler handler = new FollowFansMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow_fans);
		
		initViews();
		loadData();
	}

	private void initViews() {
		
		titleLayout = findViewById(R.id.title_layout);
		btnBack = (ImageView)findViewById(R.id.btn_back);
		followFansGroup = (RadioGroup)findViewById(R.id.follow_fans_group);
		followRadio = (RadioButton)findViewById(R.id.follow_radio);
		fansRadio = (RadioButton)findViewById(R.id.fans_radio);
		
		followLayout = findViewById(R.id.follow_layout);
		followCount = (TextView)findViewById(R.id.follow_count);
		followList = (XListView)findViewById(R.id.follow_list);
		
		fansLayout = findViewById(R.id.fans_layout);
		fansCount = (TextView)findViewById(R.id.fans_count);
		fansList = (XListView)findViewById(R.id.fans_list);
		
		followAdapter = new FollowFansListAdapter(FollowFansActivity.this, followUsers);
		followList.setAdapter(followAdapter);
		followList.setPullRefreshEnable(true);
		// Both lists enable pull-to-refresh and load-more; load-more continues from that list's
		// current size.
		followList.setPullLoadEnable(true);
		followList.setScrollbarFadingEnabled(true);
		followList.setXListViewListener(new FollowRefreshListener(this));
		followList.setOnItemClickListener(new FollowItemClickListener(this));
		
		fansAdapter = new FollowFansListAdapter(FollowFansActivity.this, fansUsers);
		fansList.setAdapter(fansAdapter);
		fansList.setPullRefreshEnable(true);
		fansList.setPullLoadEnable(true);		
		fansList.setScrollbarFadingEnabled(true);
		fansList.setXListViewListener(new FansRefreshListener(this));
		fansList.setOnItemClickListener(new FansItemClickListener(this));
		
		followFansGroup.setOnCheckedChangeListener(new FollowFansTabListener(this));

		blankLayout = findViewById(R.id.blank_layout);
		blankTitle = (TextView)findViewById(R.id.blank_title);
		// Sets the blank text for the radio the layout checks at start; it reads followRadio's
		// state only when called.
		updateBlankText();

		btnBack.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
	}
	
	private void loadData() {
		currentUser = MyApplication.getInstance().getCurrentUser();
		// With no signed-in user neither list is requested and both stay empty.
		if(currentUser != null) {
			loadFollowList(true, currentUser.id);
			loadFansList(true, currentUser.id);
		}
	}
	
	final void loadFollowList(boolean isRefresh, String userId) {
		// A refresh asks from 0, otherwise from the loaded count: with 10 follows loaded,
		// load-more asks for 10 more from position 10.
		int startPos = followUsers.size();
		if(isRefresh) {
			startPos = 0;
		}
		// The token is read on every call, so a sign-in made after the screen opened is used by
		// the next load.
		String token = AppHelper.getToken();
		appService.getFollowList(userId, token, startPos, 10, 
				new FollowListHandler(this, isRefresh));
	}
	
	final void loadFansList(boolean isRefresh, String userId) {
		int startPos = fansUsers.size();
		if(isRefresh) {
			startPos = 0;
		}
		String token = AppHelper.getToken();
		appService.getFansList(userId, token, startPos, 10, 
				new FansListHandler(this, isRefresh));
	}
	
	/**
	 * Stops both indicators on both lists, whichever list's request finished.
	 */
	protected void stopListLoading() {
		followList.stopLoadMore();
		followList.stopRefresh();
		fansList.stopLoadMore();
		fansList.stopRefresh();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.title_layout:
			handleBackPress();
			break;
		default:
			break;
		}
	}

	final void updateBlankText() {
		// followRadio's checked state picks the string; when it is unchecked the fans text is
		// used.
		if(followRadio.isChecked()) {
			blankTitle.setText(getResources().getString(R.string.blank_follow));
		} else {
			blankTitle.setText(getResources().getString(R.string.blank_fans));
		}
	}

	final void sendMessage(User user) {
		// A null user is ignored; otherwise sendSms gets the user's id and nickname.
		if(user != null) {
			sendSms(user.id, user.nickname);
		}
	}

	@Override
	protected void onBackConfirmed() {
		// Scrolls whichever list is visible back to its first row, checking the follow list first;
		// if neither is visible nothing happens.
		if(followList.getVisibility() == View.VISIBLE) {
			followList.smoothScrollToPosition(0);
		} else if(fansList.getVisibility() == View.VISIBLE) {
			fansList.smoothScrollToPosition(0);
		}
	}

}
