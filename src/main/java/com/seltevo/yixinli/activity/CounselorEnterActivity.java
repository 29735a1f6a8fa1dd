/*
 * Collects a counselor application through bottom dialogs. Tapping a row opens the matching
 * dialog: a sex choice, province and city wheels, or a text field for name, address, phone or
 * mail. The shared done button copies the dialog's value into that row's TextView. Each dialog is
 * built on first open and reused after that. Each text dialog also schedules a task on a single
 * Timer 100 ms after showing, and onDestroy cancels that Timer. The commit button reads the row
 * texts back, stops at the first empty one with a toast, and sends the values with the stored
 * token to ApiClient.applyTeacher.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.view.wheel.AbWheelView;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.api.ApiClient;
import com.seltevo.util.UiUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 我要入驻Activity
 * 
 */
public class CounselorEnterActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 界面控件
	 */
	private View backButton = null;
	private TextView titleText = null;
	private TextView nameText = null;
	/**
	 * Package-private, like sexDialog and sexOptionListener, so other classes in this package can
	 * read or set it directly.
	 */
	TextView sexText = null;
	private TextView cityText = null;
	private TextView addressText = null;
	private TextView phoneText = null;
	private TextView mailText = null;
	private View commitButton = null;

	private View cityLayout = null;
	private View sexLayout = null;
	private View nameLayout = null;
	private View addressLayout = null;
	private View phoneLayout = null;
	private View mailLayout = null;

	/**
	 * Created on the first call to showRegionDialog. provinceWheel and cityWheel live inside it
	 * and stay null until then, so the done branch reads them only while this dialog is showing.
	 */
	private Dialog regionDialog = null;
	private AbWheelView provinceWheel = null;
	private AbWheelView cityWheel = null;

	Dialog sexDialog = null;

	private Dialog nameDialog = null;
	private EditText nameEdit = null;

	private Dialog addressDialog = null;
	private EditText addressEdit = null;

	private Dialog phoneDialog = null;
	private EditText phoneEdit = null;

	private Dialog mailDialog = null;
	private EditText mailEdit = null;

	/**
	 * One background thread runs every keyboard task the text dialogs schedule. After cancel() in
	 * onDestroy, the Timer accepts no new tasks.
	 */
	private final Timer keyboardTimer = new Timer();

	/**
	 * A single listener instance serves both the male and female options of the sex dialog, so it
	 * must tell them apart by the clicked view.
	 */
	View.OnClickListener sexOptionListener = new CounselorEnterPickerItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_counselor_enter);

		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Cancelled before super.onDestroy, so tasks still queued are discarded and not run later
		// against a finished activity.
		keyboardTimer.cancel();
		super.onDestroy();
	}

	/**
	 * 初始化界面
	 */
	private void initViews(){
		backButton = findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.counselor_enter_title);

		nameText = (TextView) findViewById(R.id.name);
		sexText = (TextView) findViewById(R.id.sex);
		cityText = (TextView) findViewById(R.id.city);
		addressText = (TextView) findViewById(R.id.address);
		phoneText = (TextView) findViewById(R.id.phone);
		mailText = (TextView) findViewById(R.id.mail);
		commitButton = findViewById(R.id.btn_commit);

		cityLayout = findViewById(R.id.city_layout);
		sexLayout = findViewById(R.id.sex_layout);
		nameLayout = findViewById(R.id.name_layout);
		addressLayout = findViewById(R.id.address_layout);
		phoneLayout = findViewById(R.id.phone_layout);
		mailLayout = findViewById(R.id.mail_layout);

		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		mailLayout.setOnClickListener(this);

	}

	private void initData() {
		
	}

	/**
	 * 显示性别选择对话框
	 */
	private void showSexDialog() {
		// Lazy creation: inflating and wiring listeners happen only on the first call. Later calls
		// re-show the same dialog with the same views.
		if (null == sexDialog) {
			// 加载布局
			LayoutInflater inflater = getLayoutInflater();
			View menuView = inflater.inflate(R.layout.dialog_choose_sex, null);

			// 设置点击监听器
			TextView maleButton = (TextView) menuView.findViewById(R.id.male_tv);
			TextView femaleButton = (TextView) menuView.findViewById(R.id.female_tv);
			maleButton.setOnClickListener(sexOptionListener);
			femaleButton.setOnClickListener(sexOptionListener);

			sexDialog = new Dialog(this,
					android.R.style.Theme_Holo_Dialog_NoActionBar);
			sexDialog.setContentView(menuView);
			sexDialog.show();

			// 样式控制
			Window dialogWindow = sexDialog.getWindow();
			// Styling runs only in the creation branch, after show(). Later opens reuse the
			// already styled window.
			setWindowStyle(dialogWindow, Gravity.BOTTOM,
					R.style.dialog_from_bottom_anim);

		} else {
			sexDialog.show();
		}
	}

	/**
	 * 显示城市选择对话框
	 */
	private void showRegionDialog() {
		if (null == regionDialog) {
			// 加载布局
			LayoutInflater inflater = getLayoutInflater();
			View menuView = inflater.inflate(R.layout.dialog_choose_region,
					null);

			// 设置点击事件监听器
			ImageView cancelButton = (ImageView) menuView
					.findViewById(R.id.btn_cancel);
			ImageView doneButton = (ImageView) menuView
					.findViewById(R.id.btn_done);
			// Every dialog uses the same btn_cancel and btn_done ids and routes them to this
			// activity's onClick. That is why onClick tests which dialog is currently showing.
			cancelButton.setOnClickListener(this);
			doneButton.setOnClickListener(this);

			// 初始化滑轮选择器
			initWheelRegion(menuView);

			regionDialog = new Dialog(this,
					android.R.style.Theme_Holo_Dialog_NoActionBar);
			regionDialog.setContentView(menuView);
			regionDialog.show();

			// 样式控制
			Window dialogWindow = regionDialog.getWindow();
			setWindowStyle(dialogWindow, Gravity.BOTTOM,
					R.style.dialog_from_bottom_anim);

		} else {
			regionDialog.show();
		}
	}

	/**
	 * 初始化省市滑轮
	 * 
	 * @param menuView
	 *            宿主view
	 */
	public void initWheelRegion(View menuView) {
		// Expects menuView to contain wheel_province and wheel_city. It is called once, from
		// showRegionDialog, before the region dialog is first shown.
		provinceWheel = (AbWheelView) menuView
				.findViewById(R.id.wheel_province);
		cityWheel = (AbWheelView) menuView.findViewById(R.id.wheel_city);

		// 配置样式
		int labelSize = getResources().getDimensionPixelSize(
				R.dimen.font_size_7);
		provinceWheel.setValueTextSize(labelSize);
		cityWheel.setValueTextSize(labelSize);

		int labelColor = getResources().getColor(R.color.font_color_1);
		provinceWheel.setValueTextColor(labelColor);
		cityWheel.setValueTextColor(labelColor);

		int gridColor = getResources().getColor(R.color.font_color_5);
		provinceWheel.setItemTextColor(gridColor);
		cityWheel.setItemTextColor(gridColor);

		int gridSize = getResources().getDimensionPixelSize(R.dimen.font_size_8);
		provinceWheel.setItemTextSize(gridSize);
		cityWheel.setItemTextSize(gridSize);

		provinceWheel.setLabelTextSize(gridSize);
		cityWheel.setLabelTextSize(gridSize);

		// 取消阴影
		provinceWheel.setIsDrawShadows(false);
		cityWheel.setIsDrawShadows(false);

		Drawable drawable = getResources().getDrawable(R.drawable.user_line);
		provinceWheel.setCenterSelectDrawable(drawable);
		cityWheel.setCenterSelectDrawable(drawable);

		// 初始化省市滑轮
		com.ab.view.wheel.e.initWheelRegionPicker(this, provinceWheel, cityWheel);
	}

	private void showNameDialog() {
		// The Dialog is constructed before the layout is inflated here, the reverse of the sex and
		// region dialogs. The result is the same, because setContentView comes afterwards.
		if (null == nameDialog) {
			nameDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
			LayoutInflater inflater = getLayoutInflater();
			View menuView = inflater.inflate(R.layout.dialog_name, null);
			// Click listener
			ImageView cancelButton = (ImageView) menuView.findViewById(R.id.btn_cancel);
			ImageView doneButton = (ImageView) menuView.findViewById(R.id.btn_done);
			cancelButton.setOnClickListener(this);
			doneButton.setOnClickListener(this);

			nameEdit = (EditText) menuView.findViewById(R.id.name_et);

			nameDialog.setContentView(menuView);
			nameDialog.show();
			
        	// 样式控制
    		Window dialogWindow = nameDialog.getWindow();
    		setWindowStyle(dialogWindow, Gravity.BOTTOM, R.style.dialog_from_bottom_anim);

		} else {
			nameDialog.show();
		}
		// Runs 100 ms later on the shared timer thread, on every open, not just the first.
		keyboardTimer.schedule(new CounselorEnterFocusKeyboardTask(this), 100);
	}

	private void showAddressDialog() {
		if (null == addressDialog) {
			addressDialog = new Dialog(this,
					android.R.style.Theme_Holo_Dialog_NoActionBar);
			LayoutInflater inflater = getLayoutInflater();
			View menuView = inflater.inflate(R.layout.dialog_address, null);
			// Click listener
			ImageView cancelButton = (ImageView) menuView
					.findViewById(R.id.btn_cancel);
			ImageView doneButton = (ImageView) menuView
					.findViewById(R.id.btn_done);
			cancelButton.setOnClickListener(this);
			doneButton.setOnClickListener(this);

			addressEdit = (EditText) menuView.findViewById(R.id.address_et);

			addressDialog.setContentView(menuView);
			addressDialog.show();
			
        	// 样式控制
    		Window dialogWindow = addressDialog.getWindow();
    		setWindowStyle(dialogWindow, Gravity.BOTTOM, R.style.dialog_from_bottom_anim);

		} else {
			addressDialog.show();
		}
		// Scheduled on every open, like the name dialog, but with a task class specific to the
		// address dialog.
		keyboardTimer.schedule(new CounselorEnterDelayedKeyboardTask(this), 100);
	}

	private void showPhoneDialog() {
		if (null == phoneDialog) {
			phoneDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
			LayoutInflater inflater = getLayoutInflater();
			View menuView = inflater.inflate(R.layout.dialog_phone, null);
			// Click listener
			ImageView cancelButton = (ImageView) menuView.findViewById(R.id.btn_cancel);
			ImageView doneButton = (ImageView) menuView.findViewById(R.id.btn_done);
			cancelButton.setOnClickListener(this);
			doneButton.setOnClickListener(this);

			phoneEdit = (EditText) menuView.findViewById(R.id.phone_et);

			phoneDialog.setContentView(menuView);
			phoneDialog.show();
			
        	// 样式控制
    		Window dialogWindow = phoneDialog.getWindow();
    		setWindowStyle(dialogWindow, Gravity.BOTTOM, R.style.dialog_from_bottom_anim);

		} else {
			phoneDialog.show();
		}
		// Also scheduled on each open. If the activity is already destroyed, scheduling on the
		// cancelled Timer throws IllegalStateException.
		keyboardTimer.schedule(new CounselorEnterOpenKeyboardTask(this), 100);
	}

	private void showMailDialog() {
		if (null == mailDialog) {
			mailDialog = new Dialog(this,
					android.R.style.Theme_Holo_Dialog_NoActionBar);
			LayoutInflater inflater = getLayoutInflater();
			View menuView = inflater.inflate(R.layout.dialog_mail, null);
			// Click listener
			ImageView cancelButton = (ImageView) menuView
					.findViewById(R.id.btn_cancel);
			ImageView doneButton = (ImageView) menuView
					.findViewById(R.id.btn_done);
			cancelButton.setOnClickListener(this);
			doneButton.setOnClickListener(this);

			mailEdit = (EditText) menuView.findViewById(R.id.mail_et);

			mailDialog.setContentView(menuView);
			mailDialog.show();
			
        	// 样式控制
    		Window dialogWindow = mailDialog.getWindow();
    		setWindowStyle(dialogWindow, Gravity.BOTTOM, R.style.dialog_from_bottom_anim);

		} else {
			mailDialog.show();
		}
		keyboardTimer.schedule(new CounselorEnterPopupKeyboardTask(this), 100);
	}

	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		// There is no default branch, so clicks on ids not listed here do nothing. The sex options
		// are handled by sexOptionListener, not here.
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_cancel:
			// 取消对话框
			if (null != regionDialog && regionDialog.isShowing()) {
				regionDialog.dismiss();
			}
			if (null != nameDialog && nameDialog.isShowing()) {
				nameDialog.dismiss();
			}
			if (null != addressDialog && addressDialog.isShowing()) {
				addressDialog.dismiss();
			}
			if (null != phoneDialog && phoneDialog.isShowing()) {
				phoneDialog.dismiss();
			}
			if (null != mailDialog && mailDialog.isShowing()) {
				mailDialog.dismiss();
			}
			break;
		case R.id.name_layout:
			// 弹出输入姓名对话框
			showNameDialog();
			break;
		case R.id.sex_layout:
			// 弹出性别对话框
			showSexDialog();
			break;
		case R.id.city_layout:
			// 弹出城市选择器
			showRegionDialog();
			break;
		case R.id.address_layout:
			// 弹出地址对话框
			showAddressDialog();
			break;
		case R.id.phone_layout:
			// 弹出电话输入对话框
			showPhoneDialog();
			break;
		case R.id.mail_layout:
			// 弹出邮箱对话框
			showMailDialog();
			break;
		case R.id.btn_commit:
			// 判断是否填写信息完整，提交入驻申请
			submitApplication();
			break;
		case R.id.btn_done:
			// 完成对话框
			if (null != regionDialog && regionDialog.isShowing()) {
				// getValue returns the wheels' current selections. They are joined with one space,
				// for example "A B", and submitApplication later splits that text on the space.
				String province = provinceWheel.getValue();
				String city = cityWheel.getValue();

				Map<String, Object> data = new HashMap<String, Object>();
				data.put("province", province);
				data.put("city", city);

				// 把得到的选择结果设置到控件显示
				cityText.setText(province + " " + city);

				regionDialog.dismiss();
			}
			if (null != nameDialog && nameDialog.isShowing()) {
				nameText.setText(nameEdit.getText().toString());
				// Clearing the field after copying means the dialog opens empty next time rather
				// than showing the previous entry. The row keeps the copied text.
				nameEdit.setText("");
				nameDialog.dismiss();
			}
			if (null != addressDialog && addressDialog.isShowing()) {
				addressText.setText(addressEdit.getText().toString());
				addressEdit.setText("");
				addressDialog.dismiss();
			}
			if (null != phoneDialog && phoneDialog.isShowing()) {
				phoneText.setText(phoneEdit.getText().toString());
				phoneEdit.setText("");
				phoneDialog.dismiss();
			}
			if (null != mailDialog && mailDialog.isShowing()) {
				mailText.setText(mailEdit.getText().toString());
				mailEdit.setText("");
				mailDialog.dismiss();
			}
			break;
		}
	}

	/**
	 * 判断是否填写信息完整，提交入驻申请
	 */
	private void submitApplication() {
		// Validation reads the row TextViews, not the dialogs. It returns at the first empty
		// field, checking in the order name, sex, city, address, phone, mail, so only one toast
		// appears per tap.
		String name = nameText.getText().toString();
		if (null == name || name.trim().equals("")) {
			UiUtils.showToast(CounselorEnterActivity.this, "姓名不能为空！");
			return;
		}
		// Starts as male. 男 keeps male, 女 gives female, and any other non-empty text also stays
		// male.
		String gender = "male";
		String sex = sexText.getText().toString();
		if(null != sex && !sex.trim().equals("")) {
			if("男".equalsIgnoreCase(sex)) {
				gender = "male";
			} else if("女".equalsIgnoreCase(sex)) {
				gender = "female";
			}
		} else {
			UiUtils.showToast(CounselorEnterActivity.this, "请选择性别！");
			return;
		}
		
		String province = null;
		String city = null;
		String cityStr = cityText.getText().toString();
		if(null != cityStr && !cityStr.trim().equals("")) {
			// Province and city are set only when splitting on a space gives exactly two parts. "A
			// B" gives province A and city B. "A B C" gives three parts, so both stay null, and
			// the request still goes out.
			if(cityStr.split(" ").length == 2) {
				province = cityStr.split(" ")[0];
				city = cityStr.split(" ")[1];
			}
		} else {
			UiUtils.showToast(CounselorEnterActivity.this, "请选择城市！");
			return;
		}
		
		String asr = null;
		String address = addressText.getText().toString();
		if(null != address && !address.trim().equals("")) {
			asr = address;
		} else {
			UiUtils.showToast(CounselorEnterActivity.this, "请填写面对面咨询地址！");
			return;
		}
		
		String phone = null;
		String tel = phoneText.getText().toString();
		if(null != tel && !tel.trim().equals("")) {
			phone = tel;
		} else {
			UiUtils.showToast(CounselorEnterActivity.this, "请填写联系电话！");
			return;
		}
		
		String email = null;
		String mail = mailText.getText().toString();
		if(null != mail && !mail.trim().equals("")) {
			email = mail;
		} else {
			UiUtils.showToast(CounselorEnterActivity.this, "请填写邮箱地址！");
			return;
		}
		
		
		// The token is passed exactly as AppHelper.getToken returns it. Unlike the booking
		// screens, this method makes no login check before the call.
		String token = AppHelper.getToken();
		ApiClient.applyTeacher(name, gender, province, city, asr, phone, email, token, 
				new CounselorEnterSubmitResponseHandler(this));
	}

}
