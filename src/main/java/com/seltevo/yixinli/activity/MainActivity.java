/*
 * Hosts a four-page ViewPager tied to a row of four tab views, keeping the selected page and the
 * selected tab in step in both directions. onCreate enables the push agent and runs some setup
 * calls, then sets the layout, builds the views, registers broadcast receivers, selects tab 0 and
 * sets up the feedback agent. Tab taps go through onTabTapped, and swipes go through
 * PageChangeListener; both end in selectTab. The adapter creates fragments lazily and caches them
 * in the fragments array, and the reselect path reads the same array. Back presses and repeat taps
 * on the current tab each use a counter that needs two presses before anything acts.
 */
package com.seltevo.yixinli.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.message.PushAgent;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;

/**
 * 主界面
 * */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 
	 * ViewPager容器类, 以及切换容器的控制代码
	 */

	/**
	 * ViewPager的指定位置和Tab进行绑定, 以达到ViewPager改变页时, 也选中对应Tab, 反之亦然<br/>
	 */
	private final int tabCount = 4;
	private ViewPager viewPager = null;
	FragmentPagerAdapterBase pagerAdapter = null;
	private LinearLayout tabs[] = new LinearLayout[tabCount]; 
	public LinearLayout tabsBar = null;
	
	private boolean initialized = true;

	// 当前的tab
	protected int currentTab =0;

	//------自定义封装 友盟 DevReply------
	com.umeng.fb.a_2 feedbackAgent = null;
	//------自定义封装 友盟 DevReply------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//推送功能
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		com.seltevo.yixinli.model.LoginUser userLogin = ((MyApplication)getApplication()).getLoginUser();
		com.seltevo.yixinli.AppHelper.addUmengAlias(userLogin, this);  
		com.seltevo.yixinli.AppHelper.setDisturbTime(MainActivity.this);
		
		//更新控件设置
		com.umeng.update.c_2.a();
		com.umeng.update.c_2.c(this);
		
		// super.onCreate runs after the push and update calls but before setContentView, and
		// initViews then depends on that layout for every findViewById.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		startBackgroundTask();
		// 初始化 View 控件
		initViews();

		initCommon();
		//注册广播接收器
		registerReceivers();

		// This must follow initViews, because selectTab reads viewPager and the tabs array. On
		// first creation the pager is already at item 0, so only the tab highlight and the event
		// call take effect.
		selectTab(0);
		
		//初始化DevReply
		initFeedback();
	}
	
	/** 开启后台操作线程 */
	private void startBackgroundTask() {
		Thread bgThread = new BackgroundThread(this);
		bgThread.start();
	}

	/** 初始化控件 */
	private void initViews() {
		pagerAdapter = new FragmentPagerAdapterBase(getFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(pagerAdapter);
		//保证fragment不被销毁
		viewPager.setOffscreenPageLimit(3);
		// Swipes call selectTab through this listener, so the tab bar follows the pager.
		viewPager.setOnPageChangeListener(new PageChangeListener());
		
		tabsBar = (LinearLayout) findViewById(R.id.tabs_bar);
		tabs[0] = (LinearLayout) findViewById(R.id.tab_home);
		tabs[1] = (LinearLayout) findViewById(R.id.tab_qa);
		tabs[2] = (LinearLayout) findViewById(R.id.tab_book);
		tabs[3] = (LinearLayout) findViewById(R.id.tab_user);
		// Each of the four tab views must exist in activity_main, or setting the listener here
		// throws.
		for (LinearLayout tab : tabs) {
			tab.setOnClickListener(this);
		}
	}

	/** 改变选中tab, 并处理相关的界面效果 */
	protected void selectTab(int wPos) {
		// Valid positions are 0 to 3, matching the order of the tabs array and the adapter. Each
		// case passes a different event string to the one-letter call, and any other value reuses
		// the home string.
		switch (wPos) {
		case 0:// 首页
			com.umeng.a.f.b(this, "event_tab_home");
			break;
		case 1:// 问答
			com.umeng.a.f.b(this, "event_tab_qa");
			break;
		case 2:
			com.umeng.a.f.b(this, "event_tab_book");
			break;
		case 3:// 我的...
			com.umeng.a.f.b(this, "event_tab_mine");
			break; 
		default:
			com.umeng.a.f.b(this, "event_tab_home");
			break;
		}

		// When selectTab is reached from onPageSelected, the pager is already on wPos, so this
		// check skips a redundant setCurrentItem.
		if (viewPager.getCurrentItem() != wPos) {
			viewPager.setCurrentItem(wPos);
		}
		// tabCount is 4. Clearing all tabs first leaves exactly one selected.
		for (int i = 0; i < tabCount; i++) {
			tabs[i].setSelected(false);
		}
		tabs[wPos].setSelected(true);
	}

	@Override
	public void onClick(View view) {
		// Maps each tab view id to its position, in the same order used by the tabs array and
		// getItem.
		switch (view.getId()) {
		case R.id.tab_home:
			onTabTapped(0);
			break;
		case R.id.tab_qa:
			onTabTapped(1);
			break;
		case R.id.tab_book:
			onTabTapped(2);
			break;
		case R.id.tab_user:
			onTabTapped(3);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Counts consecutive taps on the tab that is already showing. It returns to 0 only after a
	 * second tap fires onTabReselected; ReselectThread receives this activity.
	 */
	int reselectCount = 0;

	/** Tab点击, 处理当前选择项和ViewPager切换 */
	private void onTabTapped(int wPos) {
		// Example: tab 1 is showing. The first tap raises the count to 1 and starts a
		// ReselectThread. A second tap raises it to 2, calls onTabReselected on the cached
		// fragment at index 1, and resets the count to 0.
		if (viewPager.getCurrentItem() == wPos) {
			reselectCount++;
			if(reselectCount<2) {
				Thread reselectThread = new ReselectThread(this);
				reselectThread.start();
			}
			else {
				fragments[wPos].onTabReselected();
				reselectCount = 0;
			}
		} else {
			// Tapping a different tab switches pages without touching reselectCount.
			selectTab(wPos);
		}
	}

	public class FragmentPagerAdapterBase extends com.seltevo.yixinli.adapter.BasePagerAdapter {
		public FragmentPagerAdapterBase(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int wPos) {
			// Each position creates its fragment once and then reuses it from the fragments array.
			// This makes the adapter and onTabTapped share the same instances.
			com.seltevo.yixinli.fragment.BaseTabFragment fragment = fragments[wPos];
			if (fragment == null) {
				switch (wPos) {
				case 0:
					fragment = new com.seltevo.yixinli.fragment.HomeFragment();
					break;
				case 1:
					fragment = new com.seltevo.yixinli.fragment.QaFragment();
					break;
				case 2:
					fragment = new com.seltevo.yixinli.fragment.BookFragment();
					break;
				case 3:
					fragment = new com.seltevo.yixinli.fragment.MineFragment();
					break;
				default:
					fragment = new com.seltevo.yixinli.fragment.HomeFragment();
					break;
				}
				fragments[wPos] = fragment;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// fragments has tabCount entries, so the pager always has four pages.
			return fragments.length;
		}
	}
	
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			selectTab(position);
		}
	}

	/**
	 * 
	 * 保持到数组中, 节省资源
	 */
	private com.seltevo.yixinli.fragment.BaseTabFragment[] fragments = new com.seltevo.yixinli.fragment.BaseTabFragment[tabCount];

	/** 注册广播接收器 */
	private void registerReceivers() {
		// One receiver instance is registered under four separate action filters.
		registerReceiver(tabReceiver, new IntentFilter("com.seltevo.yixinli.POST_QUESTION"));
		registerReceiver(tabReceiver, new IntentFilter("com.seltevo.yixinli.login_success"));
		registerReceiver(tabReceiver, new IntentFilter("com.seltevo.yixinli.LOGOUT_SUCCESS"));
		registerReceiver(tabReceiver, new IntentFilter("im_receive_message"));
	}
	
	/** 广播接收器 */
	private BroadcastReceiver tabReceiver = new MainReceiver(this);

	@Override
	protected void onDestroy() {
		// unregisterReceiver removes every registration of tabReceiver, so one call undoes all
		// four registerReceiver calls.
		unregisterReceiver(tabReceiver);
		super.onDestroy();
	}

	public int getCurrentTab() {
		return currentTab;
	}

	public void setCurrentTab(int currentTab) {
		this.currentTab = currentTab;
	}

	@Override
	protected void onRestart() {
		// Sends the same action tabReceiver listens for, so MainReceiver runs each time the
		// activity returns from being stopped.
		sendBroadcast(new Intent("im_receive_message"));
		super.onRestart();
	}
	
	//------自定义封装 友盟 DevReply------
	private void initFeedback() {
		// The agent is null until this runs at the end of onCreate, and getFeedbackAgent returns
		// that field as it is.
		feedbackAgent = new com.umeng.fb.a_2(this);
		feedbackAgent.c();
        feedbackAgent.g();
		feedbackAgent.i();
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();  
        
		// FeedbackRunnable gets this activity and runs on its own thread, apart from the
		// BackgroundThread started earlier.
		new Thread(new FeedbackRunnable(this)).start();
	}
	public com.umeng.fb.a_2 getFeedbackAgent() {
		return this.feedbackAgent;
	}
	//------自定义封装 友盟 DevReply------ 
	
	int backPressCount = 0;
	@Override
	public void onBackPressed() {
		// The first press shows a "press again" toast and starts a BackPressThread with this
		// activity. A press while the count is 2 or more passes to the default back handling. The
		// count is not reset in this method.
		backPressCount++;
		if(backPressCount<2) {
			com.seltevo.util.ToastUtil.show(this, "再按一次，暂离青柠.");
			new BackPressThread(this).start();
		}
		else {
			super.onBackPressed();
		}
	}
}
