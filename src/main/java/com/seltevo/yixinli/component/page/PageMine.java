/*
 * Builds the "mine" profile page as a RelativeLayout. Construction inflates page_mine into the
 * view, binds its children, registers the view as click listener for eleven entries and then fills
 * the page from the current user. refreshViews reads AppHelper.getUser() on every call and
 * switches between the logged-in and logged-out sections, so it must be called again after a login
 * or profile change. onClick sends each entry to its screen, or to LoginActivity when the user or
 * token it needs is missing. refreshRedPoint shows or hides the unread-message dot.
 */
package com.seltevo.yixinli.component.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.FollowFansActivity;
import com.seltevo.yixinli.activity.LoginActivity;
import com.seltevo.yixinli.activity.MainNewActivity;
import com.seltevo.yixinli.activity.MyBalanceActivity;
import com.seltevo.yixinli.activity.MyCollectionListActivity;
import com.seltevo.yixinli.activity.MyOrderListActivity;
import com.seltevo.yixinli.activity.MyReleaseListActivity;
import com.seltevo.yixinli.activity.SettingActivity;
import com.seltevo.yixinli.activity.UserDetailsNewActivity;
import com.seltevo.yixinli.activity.UserModifyActivity;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.app.utils.StringUtils;

import io.rong.imkit.RongIM;

/**
 * The context must be an Activity, because several click paths cast getContext() to Activity to
 * start screens for a result.
 */
public class PageMine extends RelativeLayout implements View.OnClickListener {
	/**
	 * Fields are package-private and non-final because the binder in the same package assigns them
	 * directly.
	 */
	@Bind(R.id.user_layout)
	View user_layout = null;

	@Bind(R.id.avatar)
	ImageView avatar = null;

	@Bind(R.id.name)
	TextView name = null;

	@Bind(R.id.org_tag)
	View org_tag = null;

	@Bind(R.id.like_count)
	TextView like_count = null;

	@Bind(R.id.fans_count)
	TextView fans_count = null;

	@Bind(R.id.login_layout)
	View login_layout = null;

	@Bind(R.id.unlogin_layout)
	View unlogin_layout = null;

	@Bind(R.id.mine_message)
	View mine_message = null;
	
	@Bind(R.id.mine_release)
	View mine_release = null;
	
	@Bind(R.id.mine_collection)
	View mine_collection = null;
	
	@Bind(R.id.mine_appointment)
	View mine_appointment = null;
	
	@Bind(R.id.mine_modify_layout)
	View mine_modify_layout = null;
	
	@Bind(R.id.mine_enter)
	View mine_enter = null;
	
	@Bind(R.id.mine_fans_follows)
	View mine_fans_follows = null;
	
	@Bind(R.id.mine_fb)
	View mine_fb = null;
	
	@Bind(R.id.mine_setting)
	View mine_setting = null;
	
	@Bind(R.id.mine_balance)
	View mine_balance = null;

	@Bind(R.id.red_point_msg)
	View red_point_msg = null;
	
	private final int loginRequestCode=204; 
	private final int modifyRequestCode=205;
	private final int defaultCode=9999; 

	private YixinliApi dataService;
	private Handler handler;

	/**
	 * Both constructors do the same setup. initViews must run before refreshViews, because
	 * refreshViews uses the bound fields, which stay null until ButterKnife.bind.
	 */
	public PageMine(Context context) {
		super(context);
		dataService=YixinliApi.getInstance();
		handler = new MineHandler(this);
		initViews();
		refreshViews();
	}

	public PageMine(Context context, AttributeSet attrs) {
		super(context, attrs);
		dataService=YixinliApi.getInstance();
		handler = new MineHandler(this);
		initViews();
		refreshViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with attachToRoot true makes the layout's views children of this view, which
		// is what lets ButterKnife.bind(this) find them by id.
		inflater.inflate(R.layout.page_mine, this, true);
		ButterKnife.bind(this);

		user_layout.setOnClickListener(this);
		mine_message.setOnClickListener(this);
		mine_collection.setOnClickListener(this);
		mine_appointment.setOnClickListener(this);
		mine_fans_follows.setOnClickListener(this);
		mine_fb.setOnClickListener(this);
		mine_setting.setOnClickListener(this);
		mine_balance.setOnClickListener(this);
		mine_enter.setOnClickListener(this);
		mine_modify_layout.setOnClickListener(this);
		mine_release.setOnClickListener(this);
	}

	public void refreshViews() {
		// A null user here means no login and selects the logged-out layout.
		User user = AppHelper.getUser();
		//user登录后：
		if (user != null) {
			login_layout.setVisibility(View.VISIBLE);
			unlogin_layout.setVisibility(View.GONE);
			mine_modify_layout.setVisibility(View.VISIBLE);

			ImageLoader imageLoader = ImageLoader.getInstance();
			// Only values that pass the URL check go to the image loader; otherwise the ImageView
			// keeps the drawable it already has.
			if (StringUtils.isHttpUrl(user.avatar)) {
				imageLoader.displayImage(user.avatar, avatar);
			}
			// Counts are set only when the counter block exists, and concatenating with "" turns
			// each value into text.
			if (user.counter != null) {
				like_count.setText("" + user.counter.zannum);
				fans_count.setText("" + user.counter.fansnum);
			}
			name.setText(user.nickname);
			//用户是否为咨询师
			if (user.is_teacher == 1) {
				org_tag.setVisibility(View.GONE);
				mine_balance.setVisibility(View.VISIBLE);
			} else {
				if (user.is_site == 1) {
					org_tag.setVisibility(View.VISIBLE);
					mine_balance.setVisibility(View.GONE);
				} else {
					org_tag.setVisibility(View.GONE);
					mine_balance.setVisibility(View.GONE);
				}
			}
        } else {
			// The logged-out layout also hides the modify and balance entries, so they can't be
			// tapped without a user.
			login_layout.setVisibility(View.GONE);
			unlogin_layout.setVisibility(View.VISIBLE);
			mine_modify_layout.setVisibility(View.GONE);
			mine_balance.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// user and token are read once per click. Some branches check both and others only the
		// token, so a token without a user still opens most entries.
		int vid = v.getId();
		Intent intent = new Intent();
		User user = AppHelper.getUser();
		String token = AppHelper.getToken();
		switch (vid) {
			case R.id.user_layout:
				if (user == null || token == null) {
					// Login is started for a result with code 2017 so the hosting activity can
					// react when it returns. The login paths below that use startActivity deliver
					// no result.
					intent.setClass(getContext(), LoginActivity.class);
					((Activity) getContext()).startActivityForResult(intent,
							2017);
				} else {
					intent.setClass(getContext(), UserDetailsNewActivity.class);
					intent.putExtra("id", user.id);
					getContext().startActivity(intent);
				}
				break;
			case R.id.mine_modify_layout:
				if (user == null || token == null) {
					intent.setClass(getContext(), LoginActivity.class);
					((Activity) getContext()).startActivityForResult(intent,2017);
				} else {
					MobclickAgent.onEvent(getContext(), "event_page_mine_modify");
					intent.setClass(getContext(), UserModifyActivity.class);
					// Profile editing uses code 2018. The result goes to the hosting activity's
					// onActivityResult, not to this view.
					intent.putExtra("id", user.id);
					((Activity) getContext()).startActivityForResult(intent,2018);
				}
				break;
			case R.id.mine_message:
				if (token == null) {
					intent.setClass(getContext(), LoginActivity.class);
					getContext().startActivity(intent);
				} else {
					MobclickAgent.onEvent(getContext(), "event_page_mine_message_center");
					// The conversation list is opened through RongIM with the context only; no
					// user id is passed here.
					RongIM.getInstance().startConversationList(getContext());
				}
				break;
			case R.id.mine_release:
				if (token != null) {
					intent.setClass(getContext(), MyReleaseListActivity.class);
					getContext().startActivity(intent);
				} else {
					intent.setClass(getContext(), LoginActivity.class);
					getContext().startActivity(intent);
				}
				break;
			case R.id.mine_collection:
				if (token != null) {
					MobclickAgent.onEvent(getContext(), "event_page_mine_fav");
					intent.setClass(getContext(), MyCollectionListActivity.class);
					getContext().startActivity(intent);
				} else {
					intent.setClass(getContext(), LoginActivity.class);
					getContext().startActivity(intent);
				}
				break;
			case R.id.mine_appointment:
				if (token != null) {
					MobclickAgent.onEvent(getContext(), "event_page_mine_appointment");
					intent.setClass(getContext(), MyOrderListActivity.class);
					getContext().startActivity(intent);
				} else {
					intent.setClass(getContext(), LoginActivity.class);
					getContext().startActivity(intent);
				}
				break;
			case R.id.mine_balance:
				if (token != null) {
					intent.setClass(getContext(), MyBalanceActivity.class);
					getContext().startActivity(intent);
				} else {
					intent.setClass(getContext(), LoginActivity.class);
					getContext().startActivity(intent);
				}
				break;
			case R.id.mine_fans_follows:
				MobclickAgent.onEvent(getContext(), "event_mine_follows_fans");
				if (token != null) {
					intent.setClass(getContext(), FollowFansActivity.class);
					getContext().startActivity(intent);
				} else {
					intent.setClass(getContext(), LoginActivity.class);
					getContext().startActivity(intent);
				}
				break;

			case R.id.mine_enter:
				if (token != null){
					// A user with is_teacher 1 only sees a toast. Otherwise canApplyTeacher is
					// called with the token, and its reply goes to a MineCounselorHandler holding
					// this page.
					if(user != null && user.is_teacher==1){
						UiUtils.showToast((Activity)getContext(), "您已进驻，完善资料请到晴川官方网站(电脑版)！");
					}else{
						//用户是否能申请入驻
						dataService.canApplyTeacher(token, new MineCounselorHandler(this));
					}												

				} else {
					intent.setClass(getContext(), LoginActivity.class);
					getContext().startActivity(intent);
				}
				break;
			case R.id.mine_fb:
				MobclickAgent.onEvent(getContext(), "event_mine_feedback");
				// Feedback opens only when the host is MainNewActivity and getFb() is non-null;
				// otherwise the tap only logs the analytics event.
				if (getContext() instanceof MainNewActivity) {
					MainNewActivity mainActivity = (MainNewActivity) getContext();
					FeedbackAgent fb = mainActivity.getFb();
					if (fb != null) {
						fb.startFeedbackActivity();
					}
				}
				break;
			case R.id.mine_setting:
				MobclickAgent.onEvent(getContext(), "event_mine_setting");
				// Settings needs no login and uses request code 2019.
				intent.setClass(getContext(), SettingActivity.class);
				((Activity) getContext()).startActivityForResult
						(intent,2019);
				break;
			default:
			    break;
		}
	}

	public void refreshRedPoint(int unreadMsgNum) {
		// Any positive count shows the dot; zero or a negative count hides it. For example, 3
		// shows it and 0 hides it.
		if (unreadMsgNum > 0) {
			red_point_msg.setVisibility(VISIBLE);
		} else {
			red_point_msg.setVisibility(GONE);
		}
		
	}
}
