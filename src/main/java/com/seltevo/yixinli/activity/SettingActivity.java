/*
 * Runs the settings screen: a do-not-disturb switch and time range, sharing, an update check,
 * logout and the version label. The switch state and both time strings live in AppHelper.getSP();
 * each save path commits and then calls AppHelper.setDisturbTime. onCreate requests share data at
 * once. shareInfo starts null and is never assigned in this class, so the share button opens a
 * dialog only when shareInfo is set and otherwise requests again. The time dialog is built once;
 * every opening realigns its two wheels with the stored times, and Done writes the chosen values
 * back.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.wheel.AbWheelView;
import com.umeng.update.UmengUpdateAgent;
import com.seltevo.component.SwitchView;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.ShareDialogHelper;
import com.seltevo.yixinli.model.ShareInfo;

import io.rong.imkit.RongIM;

import java.util.List;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{

	private SwitchView disturbSwitch = null;
	private ImageView backButton = null;
	private TextView titleText = null;
	private RelativeLayout disturbLayout = null;
	private RelativeLayout checkUpdateLayout = null;
	/**
	 * Loaded once from preferences in initViews.
	 */
	private boolean disturbEnabled = false;
	private TextView disturbTimeText;
	private Dialog timeDialog = null;
	private AbWheelView preTimeWheel = null;
	private AbWheelView endTimeWheel = null;
	private TextView logoutText;
	private TextView versionText=null;
	private View shareButton = null;
	private Dialog shareDialog = null;
	ShareInfo shareInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initViews();
		// Share data is requested at creation, before any tap.
		shareApp(false);
	}
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(getResources().getString(R.string.setting));
		disturbSwitch = (SwitchView) findViewById(R.id.switcher);
		disturbLayout = (RelativeLayout) findViewById(R.id.do_not_disturb_layout);
		checkUpdateLayout = (RelativeLayout) findViewById(R.id.check_update_layout);
		
		disturbTimeText = (TextView) findViewById(R.id.time);
		
		logoutText = (TextView) findViewById(R.id.btn_logout);
		// Logout is shown only when a token exists.
		if(AppHelper.getToken()==null){
			logoutText.setVisibility(View.GONE);
		}else{
			logoutText.setVisibility(View.VISIBLE);
		}
		
		disturbEnabled = AppHelper.getSP().getBoolean("is_open_do_not_disturb", false);
		disturbSwitch.setChecked(disturbEnabled);
		// The defaults 23:00 and 08:00 are repeated in restoreTimeWheels, so both places show the
		// same range when nothing has been saved.
		String preTime = AppHelper.getSP().getString("not_disturb_pre_time", "23:00");
		String endTime = AppHelper.getSP().getString("not_disturb_end_time", "08:00");
		disturbTimeText.setText(preTime+"~"+endTime);
		
		backButton.setOnClickListener(this);
		// Switch changes go to SettingSwitchListener, which receives this activity and can call
		// setDoNotDisturbEnabled.
		disturbSwitch.setOnCheckChanged(new SettingSwitchListener(this));
	
		shareButton = findViewById(R.id.btn_share_app);
		shareButton.setOnClickListener(this);
		disturbLayout.setOnClickListener(this);
		logoutText.setOnClickListener(this);
		checkUpdateLayout.setOnClickListener(this);
		
		versionText = (TextView) findViewById(R.id.version_text);
		versionText.setText("v "+MyApplication.versionName);
	}


	/**
	 * 保存免打扰开关状态
	 */
	final void setDoNotDisturbEnabled(boolean enabled) {
		SharedPreferences.Editor editor = AppHelper.getSP().edit();
		editor.putBoolean("is_open_do_not_disturb", enabled);
		// commit writes synchronously, so the flag is stored before setDisturbTime runs.
		editor.commit();
		AppHelper.setDisturbTime(this);
	}

	private void saveDisturbTimes(String start, String end) {
		SharedPreferences.Editor editor = AppHelper.getSP().edit();
		editor.putString("not_disturb_pre_time", start);
		editor.putString("not_disturb_end_time", end);
		// Splits each "HH:mm" value into hour and minute, e.g. "23:30" gives "23" and "30". All
		// four splits happen before any put, so either all four keys are written or none are; the
		// full strings are committed either way.
		try {
			String startHour = start.split(":")[0];
			String startMin = start.split(":")[1];
			String endHour = end.split(":")[0];
			String endMin = end.split(":")[1];
			editor.putString("not_disturb_start_hour", startHour);
			editor.putString("not_disturb_start_min", startMin);
			editor.putString("not_disturb_end_hour", endHour);
			editor.putString("not_disturb_end_min", endMin);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.commit();
		AppHelper.setDisturbTime(this);
	}
	/**
	 * 设置免打扰时间
	 */
	final void showTimeDialog() {
		if (null == timeDialog) {
			
			View view = getLayoutInflater().inflate(R.layout.dialog_choose_time, null);
			ImageView cancel = (ImageView)view.findViewById(R.id.btn_cancel);
			ImageView done = (ImageView)view.findViewById(R.id.btn_done);
			cancel.setOnClickListener(this);
			done.setOnClickListener(this);
			
			initWheelTime(view);
			// Runs after initWheelTime, because only then do the wheels have adapters to search.
			restoreTimeWheels();
			
			timeDialog = new Dialog(this,android.R.style.Theme_Holo_Dialog_NoActionBar);
			timeDialog.setContentView(view);
			timeDialog.show();
			setWindowStyle(timeDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
			
		} else {
			// Reopening rereads the stored times, so wheel moves left behind by Cancel are
			// discarded.
			restoreTimeWheels();
			timeDialog.show();
		}
	}
	
	
	private void restoreTimeWheels(){
		String startTime = AppHelper.getSP().getString("not_disturb_pre_time", "23:00");
		String endTime = AppHelper.getSP().getString("not_disturb_end_time", "08:00");
		com.ab.view.wheel.c preAdapter = (com.ab.view.wheel.c)preTimeWheel.getAdapter();
		com.ab.view.wheel.c endAdapter = (com.ab.view.wheel.c)endTimeWheel.getAdapter();
		List<String> list1 = preAdapter.getItems();
		List<String> list2 = endAdapter.getItems();
		// Positions are found by matching the stored strings against each adapter's item list.
		int index1  = list1.indexOf(startTime);
		int index2  = list2.indexOf(endTime);
		preTimeWheel.setCurrentItem(index1);
		endTimeWheel.setCurrentItem(index2);
	}

	/**
	 * 初始化时间Wheel
	 * @param view
	 */
	public void initWheelTime(View view) {
		preTimeWheel = (AbWheelView)view.findViewById(R.id.pre_time_wheel);
		endTimeWheel = (AbWheelView)view.findViewById(R.id.end_time_wheel);
		// Sizes come in pixels from dimension resources.
		int textSize = (int)getResources().getDimensionPixelSize(R.dimen.font_size_7);
		preTimeWheel.setValueTextSize(textSize);
		endTimeWheel.setValueTextSize(textSize);
		int valueColor = (int)getResources().getColor(R.color.font_color_1);
		preTimeWheel.setValueTextColor(valueColor);
		endTimeWheel.setValueTextColor(valueColor);
		int itemColor = (int)getResources().getColor(R.color.font_color_5);
		preTimeWheel.setItemTextColor(itemColor);
		endTimeWheel.setItemTextColor(itemColor);
		int itemTextSize = (int)getResources().getDimensionPixelSize(R.dimen.font_size_8);
		preTimeWheel.setItemTextSize(itemTextSize);
		endTimeWheel.setItemTextSize(itemTextSize);
		preTimeWheel.setLabelTextSize(itemTextSize);
		endTimeWheel.setLabelTextSize(itemTextSize);
		preTimeWheel.setIsDrawShadows(false);
		endTimeWheel.setIsDrawShadows(false);
		Drawable drawable = (Drawable)getResources().getDrawable(R.drawable.user_line);
		preTimeWheel.setCenterSelectDrawable(drawable);
		endTimeWheel.setCenterSelectDrawable(drawable);
		
		com.ab.view.wheel.e.initWheelTimePicker(preTimeWheel,endTimeWheel);
	}
	
	private void shareApp(boolean need){
		// The token may be null when logged out; the request is sent regardless, and the reply
		// goes to BannerResponseHandler.
		String authToken = null;
		authToken = AppHelper.getToken();
		appService.shareApp(authToken, new BannerResponseHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Marks the user for refresh before leaving.
			AppHelper.setNeedRefrechUser(true);
			onBackPressed();
			break;
			
		case R.id.do_not_disturb_layout:
			showTimeDialog();
			break;
			
		case R.id.btn_share_app:
			// Called on every tap, whether or not share data is available.
			com.umeng.a.f.onEvent(this, "event_mine_share");
			if(shareInfo != null){
				// The dialog is built from the first shareInfo and then reused, so later changes
				// to shareInfo do not reach it.
				if(shareDialog==null){
					shareDialog = new ShareDialogHelper(this,shareInfo).createDialog();
					shareDialog.show();
					setWindowStyle(shareDialog.getWindow(), Gravity.BOTTOM,R.style.dialog_from_bottom_anim);
				}else{
					shareDialog.show();
				}
			}else{
				shareApp(true);
			}
			
			break;
			
		case R.id.check_update_layout:
			UmengUpdateAgent.setDefault();
			UmengUpdateAgent.forceUpdate(this);
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateListener(new SettingUpdateListener(this));
			break;
			
		case R.id.btn_logout://退出按钮点击
			// The alias is removed using the current login user, so this has to run before
			// setUser(null) clears it.
			AppHelper.removeUmengAlias(((MyApplication)getApplication()).getLoginUser(), this);
			AppHelper.logout(this);
			// getInstance is null-checked before disconnecting.
			if(RongIM.getInstance()!=null){
				RongIM.getInstance().disconnect();
			}
			((MyApplication)getApplication()).setUser(null);
			AppHelper.setNeedRefrechUser(true);
			onBackPressed();
			
			break;

		case R.id.btn_done:
			// The wheel values are read only while the dialog is showing.
			if(timeDialog!=null&&timeDialog.isShowing()){
				String startTime = preTimeWheel.getValue();
				String endTime = endTimeWheel.getValue();
				// The label is updated right away and also saved, so it matches the stored range.
				disturbTimeText.setText(startTime+"~"+endTime);
				saveDisturbTimes(startTime, endTime);
				timeDialog.dismiss();
			}
			break;
			
		case R.id.btn_cancel:
			if(timeDialog!=null&&timeDialog.isShowing()){
				timeDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// The share dialog is dismissed on stop; it stays built and is shown again on the next
		// tap.
		if(null!=shareDialog&&shareDialog.isShowing()){
			shareDialog.dismiss();
		}
	}
}
