/*
 * Profile editing screen: it shows the user's avatar, nickname, gender, age, region and
 * introduction and lets each be changed. Details come from the "userDetails" intent extra or,
 * failing that, from a server fetch handled by UserDetailsCallback. Tapping a row opens a bottom
 * dialog that is built on first use and reused afterwards. The shared cancel and done buttons act
 * on whichever dialogs are showing, and done sends one updateUserDetails request per open dialog,
 * each with a callback object carrying the new value. The avatar row goes through the system
 * content picker and onActivityResult, and back returns userDetails as the activity result.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.view.wheel.AbWheelView;
import com.seltevo.util.ImageFileUtils;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.model.UserProfile;
import com.seltevo.yixinli.api.ApiClient;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class UserModifyActivity extends BaseActivity implements
		View.OnClickListener {
	
	/**
	 * 标题栏按钮
	 */
	private ImageView btnBack = null;
	
	/**
	 * 保存
	 */
	private TextView saveButton = null;
	
	/**
	 * 更换头像条目部分
	 */
	private RelativeLayout avatarLayout = null;
	
	/**
	 * 用户头像
	 */
	private ImageView avatarImage = null;

	/**
	 * 修改昵称条目部分
	 */
	private RelativeLayout nickNameLayout = null;
	
	/**
	 * 用户昵称
	 */
	TextView nickNameText = null;
	
	/**
	 * 性别条目部分
	 */
	private RelativeLayout sexLayout = null;
	
	/**
	 * 用户性别
	 */
	TextView sexText = null;
	
	/**
	 * 年龄条目部分
	 */
	private RelativeLayout ageLayout = null;
	
	/**
	 * 用户年龄
	 */
	TextView ageText = null;
	
	/**
	 * 地区调目部分
	 */
	private RelativeLayout regionLayout = null;
	
	/**
	 * 用户地区
	 */
	TextView regionText = null;

	/**
	 * 简介条目
	 */
	private RelativeLayout introductionLayout = null;
	
	/**
	 * 用户简介
	 */
	TextView introductionText = null;
	
	/**
	 * 昵称编辑框
	 */
	EditText nickNameEdit = null;
	
	/**
	 * 简介编辑框
	 */
	EditText introduceEdit = null;

	/**
	 * 用户详情
	 */
	User userDetails = null;
	
	/**
	 * 昵称对话框
	 */
	Dialog nickNameDialog = null;

	/**
	 * 简介对话框
	 */
	Dialog introduceDialog = null;
	
	/**
	 * 生日对话框
	 */
	Dialog birthdayDialog = null;
	/**
	 * 生日弹出框中选择年份
	 */
	private AbWheelView yearWheel = null;
	/**
	 * 生日弹出框中选择月份
	 */
	private AbWheelView monthWheel = null;
	/**
	 * 生日弹出框中选择日子
	 */
	private AbWheelView dayWheel = null;
	
	/**
	 * 地区选择弹出框
	 */
	Dialog regionDialog = null;
	
	/**
	 * 弹出框中选择省份
	 */
	private AbWheelView provinceWheel = null;
	/**
	 * 弹出框中选择城市
	 */
	private AbWheelView cityWheel = null;

	/**
	 * 性别选择对话框
	 */
	Dialog sexDialog = null;
	
	/**
	 * One listener shared by both gender options in the sex dialog, so that dialog needs no cancel
	 * or done button.
	 */
	View.OnClickListener sexOptionListener = new SexOptionClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_modify);
		
		// initViews finds the views before loading details, because showUserDetails writes into
		// them.
		initViews();
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		btnBack = (ImageView)findViewById(R.id.btn_back);
		
		saveButton = (TextView)findViewById(R.id.btn_save);
		
		avatarLayout = (RelativeLayout)findViewById(R.id.user_avatar_layout);
		avatarImage = (ImageView)findViewById(R.id.user_avatar);

		nickNameLayout = (RelativeLayout)findViewById(R.id.nick_name_layout);
		nickNameText = (TextView)findViewById(R.id.nick_name);

		sexLayout = (RelativeLayout)findViewById(R.id.sex_layout);
		sexText = (TextView)findViewById(R.id.sex);

		ageLayout = (RelativeLayout)findViewById(R.id.age_layout);
		ageText = (TextView)findViewById(R.id.age);
		
		regionLayout = (RelativeLayout)findViewById(R.id.region_layout);
		regionText = (TextView)findViewById(R.id.region);
		
		introductionLayout = (RelativeLayout)findViewById(R.id.introduction_layout);
		introductionText = (TextView)findViewById(R.id.introduction);
		
		btnBack.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		
		avatarLayout.setOnClickListener(this);
		nickNameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		ageLayout.setOnClickListener(this);
		regionLayout.setOnClickListener(this);
		introductionLayout.setOnClickListener(this);
		
		//加载用户详情
		loadUserDetails();
	}
	
	/**
	 * 加载用户详情
	 */
	private void loadUserDetails() {
		/**
		 * 先从Intent中取出用户详情
		 */
		userDetails = (User)getIntent().getSerializableExtra("userDetails");
		// A user passed in the intent is shown at once with no request; otherwise the logged-in
		// user's details are fetched, and with no logged-in user the rows stay empty.
		if (userDetails != null) {
			//显示用户详情
			showUserDetails(userDetails);
		}else {
			User user = AppHelper.getUser();
			if (user != null) {
				fetchUserDetails(user.id);
			}
		}
	}
	
	/**
	 * 获取用户详情
	 */
	private void fetchUserDetails(String userId) {
		String token = AppHelper.getToken();
		// userDetails is not assigned here; the response goes to UserDetailsCallback, which is
		// given this activity.
		ApiClient.getUserDetails(userId, token, new UserDetailsCallback(this));
	}
	
	/**
	 * 显示用户详情
	 */
	protected void showUserDetails(User user) {
		
		AppHelper.displayImage(user.avatar, avatarImage);
		
		//用户昵称
		nickNameText.setText(user.nickname);
		
		UserProfile base = user.base;
		// Gender, age, region and brief all live in user.base; when it is null those rows keep
		// their current text. An age of -1 shows an empty field, and any other value, say 30,
		// shows as "30".
		if (base != null) {
			//性别
			sexText.setText(base.getGenderDisplay());
			
			//年龄
			ageText.setText(base.getAge() == -1 ? "" : "" + base.getAge());
			
			//地区
			regionText.setText(base.getRegion());
			
			//个人简介
			introductionText.setText(base.brief);
		}
	}
	
	/**
	 * 显示昵称对话框
	 */
	private void showNickNameDialog() {
		// The dialog and nickNameEdit are built only once, so later openings reuse them and any
		// typed text is kept; nickNameEdit exists by the time the keyboard task is posted.
		if (nickNameDialog == null) {
			nickNameDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
			View content = getLayoutInflater().inflate(R.layout.dialog_nick_name, null);
			
			//取消按钮
			ImageView cancelButton = (ImageView)content.findViewById(R.id.btn_cancel);
			cancelButton.setOnClickListener(this);
			//确定按钮
			ImageView doneButton = (ImageView)content.findViewById(R.id.btn_done);
			doneButton.setOnClickListener(this);

			nickNameEdit = (EditText)content.findViewById(R.id.nick_name_et);
			
			nickNameDialog.setContentView(content);
			
			nickNameDialog.show();
			
			// The bottom position and slide animation are applied once, after the first show(),
			// and stay on the same dialog window for later shows.
			setWindowStyle(nickNameDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
		}else {
			nickNameDialog.show();
		}
		//显示键盘
		// The 100 ms delay lets the dialog appear before the input task runs. The task is posted to
		// the edit box and runs on the main thread.
		nickNameEdit.postDelayed(new ShowNickNameInputTask(this), 100);
	}

	/**
	 * 显示简介对话框
	 */
	private void showIntroduceDialog() {
		if (introduceDialog == null) {
			introduceDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
			View content = getLayoutInflater().inflate(R.layout.dialog_introduce, null);
			
			//取消按钮
			ImageView cancelButton = (ImageView)content.findViewById(R.id.btn_cancel);
			cancelButton.setOnClickListener(this);
			//确定按钮
			ImageView doneButton = (ImageView)content.findViewById(R.id.btn_done);
			doneButton.setOnClickListener(this);
			// The character counter is handed to IntroduceTextWatcher together with this activity,
			// so it can be updated as the text changes.
			TextView fontCountTextView = (TextView)content.findViewById(R.id.font_count);
			
			introduceEdit = (EditText)content.findViewById(R.id.introduce_et);
			if (userDetails != null && userDetails.base != null) {
				// Pre-filled from base.brief only when the dialog is first built. Later openings
				// keep the edited text.
				introduceEdit.setText(userDetails.base.brief);
			}
			introduceEdit.addTextChangedListener(new IntroduceTextWatcher(this, fontCountTextView));
			
			introduceDialog.setContentView(content);
			
			introduceDialog.show();
			
			setWindowStyle(introduceDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
		}else {
			introduceDialog.show();
		}
		//显示键盘
		introduceEdit.postDelayed(new ShowIntroduceInputTask(this), 100);
	}
	
	/**
	 * 显示生日Dialog
	 */
	private void showBirthdayDialog() {
		if (birthdayDialog == null) {
			View content = getLayoutInflater().inflate(R.layout.dialog_choose_date, null);
			
			//取消按钮
			ImageView cancelButton = (ImageView)content.findViewById(R.id.btn_cancel);
			cancelButton.setOnClickListener(this);

			//确定按钮
			ImageView doneButton = (ImageView)content.findViewById(R.id.btn_done);
			doneButton.setOnClickListener(this);
			
			// The wheels are set up on the inflated content before the dialog is created, so they
			// are ready when it first shows.
			initWheelDate(content);
			
			birthdayDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
			birthdayDialog.setContentView(content);
			
			birthdayDialog.show();

			setWindowStyle(birthdayDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
		}else {
			birthdayDialog.show();
		}
	}
	
	/**
	 * 初使化出生日期选择控件
	 */
	public void initWheelDate(View view){
		// Today's date is read as the wheel's starting point. Calendar.MONTH is zero-based, so it
		// gets +1; for example, March reads as 2 and is used as 3.
		Calendar calendar = Calendar.getInstance();
		int curYear= calendar.get(Calendar.YEAR);  
		int curMonth= calendar.get(Calendar.MONTH)+1;
		int cutDay= calendar.get(Calendar.DAY_OF_MONTH);
		
		yearWheel = (AbWheelView)view.findViewById(R.id.wheelView1);
		yearWheel.getCurrentItem();
		monthWheel = (AbWheelView)view.findViewById(R.id.wheelView2);
		dayWheel = (AbWheelView)view.findViewById(R.id.wheelView3);
		// Selected values use font_size_7 and font_color_1, and the other items use font_size_8
		// and font_color_5; the region wheels use the same styling.
		int selectTextSize = getResources().getDimensionPixelSize(R.dimen.font_size_7);
		yearWheel.setValueTextSize(selectTextSize);
		monthWheel.setValueTextSize(selectTextSize);
		dayWheel.setValueTextSize(selectTextSize);
		int selectTextColor = getResources().getColor(R.color.font_color_1);
		yearWheel.setValueTextColor(selectTextColor);
		monthWheel.setValueTextColor(selectTextColor);
		dayWheel.setValueTextColor(selectTextColor);
		int itemTextColor = getResources().getColor(R.color.font_color_5);
		yearWheel.setItemTextColor(itemTextColor);
		monthWheel.setItemTextColor(itemTextColor);
		dayWheel.setItemTextColor(itemTextColor);
		int itemTextSize = getResources().getDimensionPixelSize(R.dimen.font_size_8);
		yearWheel.setItemTextSize(itemTextSize);
		monthWheel.setItemTextSize(itemTextSize);
		dayWheel.setItemTextSize(itemTextSize);
		yearWheel.setLabelTextSize(itemTextSize);
		monthWheel.setLabelTextSize(itemTextSize);
		dayWheel.setLabelTextSize(itemTextSize);
		yearWheel.setIsDrawShadows(false);
		monthWheel.setIsDrawShadows(false);
		dayWheel.setIsDrawShadows(false);
		//取消按钮
		ImageView cancelButton = (ImageView)view.findViewById(R.id.btn_cancel);
		// These are the same buttons showBirthdayDialog has already given this listener, so
		// setting it again changes nothing.
		cancelButton.setOnClickListener(this);

		//确定按钮
		ImageView doneButton = (ImageView)view.findViewById(R.id.btn_done);
		doneButton.setOnClickListener(this);
		Drawable centerSelectDrawable = getResources().getDrawable(R.drawable.user_line);
		yearWheel.setCenterSelectDrawable(centerSelectDrawable);
		monthWheel.setCenterSelectDrawable(centerSelectDrawable);
		dayWheel.setCenterSelectDrawable(centerSelectDrawable);
		//最早可选到120年前
		com.ab.view.wheel.e.initWheelDatePicker(null, yearWheel, monthWheel, dayWheel, null, null, curYear, curMonth, cutDay, curYear, -120, true);
    }
	
	/**
	 * 显示地区选择对话框
	 */
	private void showRegionDialog() {
		if (regionDialog == null) {
			View content = getLayoutInflater().inflate(R.layout.dialog_choose_region, null);
			
			//取消按钮
			ImageView cancelButton = (ImageView)content.findViewById(R.id.btn_cancel);
			cancelButton.setOnClickListener(this);
			//确定按钮
			ImageView doneButton = (ImageView)content.findViewById(R.id.btn_done);
			doneButton.setOnClickListener(this);
			
			initWheelRegion(content);
			
			regionDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
			regionDialog.setContentView(content);

			regionDialog.show();
			setWindowStyle(regionDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
		}else {
			regionDialog.show();
		}
	}
	
	/**
	 * 初使化地区选择控件
	 */
	public void initWheelRegion(View view) {
		
		// Both wheels must exist in dialog_choose_region before the calls below style them.
		provinceWheel = (AbWheelView)view.findViewById(R.id.wheel_province);
		cityWheel = (AbWheelView)view.findViewById(R.id.wheel_city);
		int selectTextSize = getResources().getDimensionPixelSize(R.dimen.font_size_7);
		provinceWheel.setValueTextSize(selectTextSize);
		cityWheel.setValueTextSize(selectTextSize);
		int selectTextColor = getResources().getColor(R.color.font_color_1);
		provinceWheel.setValueTextColor(selectTextColor);
		cityWheel.setValueTextColor(selectTextColor);
		int itemTextColor = getResources().getColor(R.color.font_color_5);
		provinceWheel.setItemTextColor(itemTextColor);
		cityWheel.setItemTextColor(itemTextColor);
		int itemTextSize = getResources().getDimensionPixelSize(R.dimen.font_size_8);
		provinceWheel.setItemTextSize(itemTextSize);
		cityWheel.setItemTextSize(itemTextSize);
		provinceWheel.setLabelTextSize(itemTextSize);
		cityWheel.setLabelTextSize(itemTextSize);
		provinceWheel.setIsDrawShadows(false);
		cityWheel.setIsDrawShadows(false);
		Drawable centerSelectDrawable = getResources().getDrawable(R.drawable.user_line);
		provinceWheel.setCenterSelectDrawable(centerSelectDrawable);
		cityWheel.setCenterSelectDrawable(centerSelectDrawable);
		com.ab.view.wheel.e.initWheelRegionPicker(this, provinceWheel, cityWheel);
    }

	/**
	 * 显示性别选择框
	 */
	private void showSexDialog() {
		// Has no cancel or done button, so the btn_cancel and btn_done branches in onClick never
		// touch sexDialog.
		if (sexDialog == null) {
			View content = getLayoutInflater().inflate(R.layout.dialog_choose_sex, null);
			TextView maleText = (TextView)content.findViewById(R.id.male_tv);
			TextView femaleText = (TextView)content.findViewById(R.id.female_tv);
			
			maleText.setOnClickListener(sexOptionListener);
			femaleText.setOnClickListener(sexOptionListener);
			
			sexDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
			sexDialog.setContentView(content);

			sexDialog.show();
			setWindowStyle(sexDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
		}else {
			sexDialog.show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//文件选择
		if (resultCode == RESULT_OK && requestCode == 1001) {
			// Only a RESULT_OK reply to request 1001, the avatar picker, gets here; a null intent
			// falls through to super.
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					// The content URI is turned into a file path, which may be null. Only paths
					// ending in .png, .PNG, .jpg or .JPG are accepted, so "a.jpeg" or "a.Jpg" get
					// the format toast.
					String filePath = ImageFileUtils.getRealFilePath(this, uri);
					//只接受png和jpg文件
					if (filePath != null && (filePath.endsWith(".png")||filePath.endsWith(".PNG")||filePath.endsWith(".jpg")||filePath.endsWith(".JPG"))) {
						//直接显示上传图片
						avatarImage.setImageURI(uri);
						//上传图片
						String token = AppHelper.getToken();

						// The preview was already set from the URI, so it stays even when the file
						// is then found missing.
						File file = new File(filePath);
						if (file.exists()) {
							// scaleImg's result is sent under the "avatar" field, and
							// AvatarUploadCallback handles the reply.
							ApiClient.updateUserDetails(token, "avatar", ImageFileUtils.scaleImg(filePath), new AvatarUploadCallback(this));
						}else {
							UiUtils.showToast(this, "文件不存在");
						}
					}else {
						UiUtils.showToast(this, "请选择jpg或png的图片。");
					}
				}else {
					UiUtils.showToast(this, "选择图片文件出错");
					// This is the only path that returns without calling super.onActivityResult.
					return;
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		// One listener serves the back button, every row and the cancel and done buttons inside
		// the dialogs, so the case is chosen by view id alone.
		int resId = v.getId();
		/**
		 * 获取token
		 */
		String token = AppHelper.getToken();
		switch (resId) {
		case R.id.btn_back:
			/**
			 * 返回当前用户详情
			 */
			Intent data = new Intent();
			// Returns userDetails as it stands, which may be null, and raises the refresh flag
			// before leaving.
			data.putExtra("resultUser", userDetails);
			setResult(RESULT_OK, data);
			AppHelper.setNeedRefrechUser(true);
			onBackPressed();
			break;
		case R.id.user_avatar_layout:
			/**
			 * 打开系统文件选择
			 */
			Intent fileSelectIntent = new Intent();
			fileSelectIntent.setType("image/*");
			fileSelectIntent.setAction(Intent.ACTION_GET_CONTENT);
			// The request code 1001 must match the check in onActivityResult.
			startActivityForResult(Intent.createChooser(fileSelectIntent, "请选择要上传的图片文件"), 1001);
			break;
			
		case R.id.nick_name_layout:
			showNickNameDialog();
			break;
			
		case R.id.sex_layout:
			showSexDialog();
			break;
			
		case R.id.age_layout:
			showBirthdayDialog();
			break;
			
		case R.id.region_layout:
			showRegionDialog();
			break;

		case R.id.introduction_layout:
			showIntroduceDialog();
			break;

		// Every dialog's cancel button shares this id, so each open dialog is checked and
		// dismissed.
		case R.id.btn_cancel:
			if (nickNameDialog != null && nickNameDialog.isShowing()) {
				nickNameDialog.dismiss();
			}
			if (introduceDialog != null && introduceDialog.isShowing()) {
				introduceDialog.dismiss();
			}
			if (birthdayDialog != null && birthdayDialog.isShowing()) {
				birthdayDialog.dismiss();
			}
			if (regionDialog != null && regionDialog.isShowing()) {
				regionDialog.dismiss();
			}
			break;
			
		// Each dialog still showing sends its own request; the dialogs are not dismissed in this
		// branch.
		case R.id.btn_done:
			//昵称
			if (nickNameDialog != null && nickNameDialog.isShowing()) {
				String nickName = nickNameEdit.getText().toString();
				ApiClient.updateUserDetails(token, "nickname", nickName, new NickNameUpdateCallback(this, nickName));
			}
			//简介
			if (introduceDialog != null && introduceDialog.isShowing()) {
				String introduce = introduceEdit.getText().toString();
				ApiClient.updateUserDetails(token, "introduce", introduce, new IntroduceUpdateCallback(this, introduce));
			}
			//生日
			if (birthdayDialog != null && birthdayDialog.isShowing()) {
				String year = yearWheel.getValue();
				String month = monthWheel.getValue();
				String day = dayWheel.getValue();
				// The wheel values are joined with dashes, so "1990", "5" and "3" give "1990-5-3".
				String birthday = year + "-" + month + "-" + day;
				//修改年龄
				ApiClient.updateUserDetails(token, "birthday", birthday, new BirthdayUpdateCallback(this, year, month, day, birthday));
			}
			//地址
			if (regionDialog != null && regionDialog.isShowing()) {
				String province = provinceWheel.getValue();
				String city = cityWheel.getValue();
				// Province and city are sent together in one map, in a single request.
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("province", province);
				params.put("city", city);
				//修改地区
				ApiClient.updateUserDetails(token, params, new RegionUpdateCallback(this, province, city));
			}
			break;
		default:
			break;
		}
		
	}

}
