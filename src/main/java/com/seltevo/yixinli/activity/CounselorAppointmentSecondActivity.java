/*
 * Second step of booking a counselor. It takes a BookingForm passed in under the key request, adds
 * the phone number and SMS code to that same form as the user types, and then posts the form. Text
 * watchers copy each field into the form on every change, so isInputValid and submitAppointment
 * read the form rather than the views. The SMS button is enabled only for a number
 * UiUtils.validatePhone accepts. Sending starts a countdown thread and an SMS request, and both of
 * their handlers receive this activity. Submitting hands every form field to
 * ApiClient.postCounselorAppointment with a submit handler.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.text.core.util.StringHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.model.BookingForm;
import com.seltevo.yixinli.api.ApiClient;
import com.seltevo.util.UiUtils;

/**
 * 约见咨询师-填写个人信息
 * 
 */
public class CounselorAppointmentSecondActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 成员常量
	 */
	private final int requestCode = 1006;

	/**
	 * 返回按钮
	 */
	private View backButton = null;

	/**
	 * 标题
	 */
	private TextView titleText = null;

	/**
	 * 手机号
	 */
	private EditText phoneEdit = null;

	/**
	 * 验证码
	 */
	private EditText validCodeEdit = null;

	/**
	 * 获取验证码
	 */
	TextView smsButton = null;

	/**
	 * 完成按钮
	 */
	View nextButton = null;

	/**
	 * 请求
	 */
	BookingForm request = new BookingForm();

	// 验证码按钮是否可用
	boolean smsEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_counselor_appointment_second);

		// 接收传值
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Replaces the empty default form with the one handed over by the launching screen.
			// Fields set there, such as name, age and content, travel on to submission unchanged.
			request = (BookingForm) bundle.getSerializable("request");
		}

		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews(){
		backButton = findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("预约咨询师 （2/2）");

		phoneEdit = (EditText) findViewById(R.id.appointment_phone);
		validCodeEdit = (EditText) findViewById(R.id.appointment_yanzheng);

		smsButton = (TextView) findViewById(R.id.btn_appointment_sms);
		nextButton = findViewById(R.id.btn_next);

		// 监听点击事件
		backButton.setOnClickListener(this);
		smsButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		// 验证码输入监听
		validCodeEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Keeps the form's code equal to the field after every keystroke, so a later
				// submit sees the latest text. Passing false means no toast appears while typing.
				request.validcode = validCodeEdit.getText().toString();
				isInputValid(false);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// 手机号输入监听
		phoneEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Writes the phone into the form before validation, so the form is never a
				// keystroke behind the field.
				request.phone = phoneEdit.getText().toString();
				isInputValid(false);

				// 获取验证码按钮文字
				if (smsEnabled
						|| (!smsEnabled && !smsButton.getText().toString()
								.equalsIgnoreCase("获取验证码"))) {
					// Reached when no countdown runs, or when one runs but the label is no longer
					// 获取验证码. A valid number re-enables the button and an invalid one disables it;
					// both reset the label. For example, editing the number while the label reads
					// 重新获取（59） resets the label and makes the button clickable again, but
					// smsEnabled stays false.
					boolean b = UiUtils.validatePhone(phoneEdit.getText()
							.toString());
					if (b) {
						smsButton.setEnabled(true);
						smsButton.setClickable(true);
						smsButton.setText("获取验证码");
					} else {
						smsButton.setEnabled(false);
						smsButton.setClickable(false);
						smsButton.setText("获取验证码");
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	Handler countdownHandler = new CounselorAppointmentSecondCountdownHandler(this);

	/**
	 * 发送短信验证码
	 */
	private void sendSms2() {

		String phone = phoneEdit.getText().toString();

		// Only an empty or all-whitespace number is rejected here; the format is not rechecked at
		// this point.
		if ("".equals(phone.trim())) {
			UiUtils.showToast(this, "电话号码不能为空。");

		} else {
			// 将发送验证码按钮至为不可用，倒数60秒
			smsButton.setEnabled(false);
			smsButton.setClickable(false);
			smsButton.setText("重新获取（59）");
			// false marks a running countdown. The phone watcher reads this flag to decide whether
			// it may change the button.
			smsEnabled = false;

			String token = AppHelper.getToken();
			if (token != null) {
				// The countdown thread starts before the SMS request is sent, and only when a
				// token exists. Without a token, the button, its label and the flag are restored
				// at once.
				new CounselorAppointmentSecondCountdownThread(this).start();
				ApiClient.sendAppointSms(token, phone,
						new CounselorAppointmentSecondSmsHandler(this));
				
			} else {
				UiUtils.showToast(this, "请先登录。");
				
				smsEnabled = true;
				smsButton.setEnabled(true);
				smsButton.setClickable(true);
				smsButton.setText(getResources().getString(R.string.get_sms));
			}
		}
	}

	/**
	 * 提交修改的信息
	 */
	private void submitAppointment() {

		// 判断输入
		boolean isValid = isInputValid(true);
		// isInputValid(true) toasts the first missing field, checking phone before code, so
		// nothing is posted until both are non-empty.
		if (isValid) {
			// 提交
			ApiClient.postCounselorAppointment(request.token, request.to_user_id, request.name, 
					request.age, request.gender, request.way_type, request.content, request.phone, 
					request.validcode, request.marital, request.zx_num, 
					new CounselorAppointmentSecondSubmitHandler(this));
		}
	}

	/**
	 * 检查输入框的输入内容是否合法
	 * 
	 * @param isToast
	 *            是否需要提示
	 */
	final boolean isInputValid(boolean isToast) {
		// Stops at the first gap, so at most one toast is shown. A null form yields false with no
		// toast. Only emptiness is tested here, not the phone format or the code's length.
		boolean isValid = false;// 是否合法
		if (null != request) {
			if (StringHelper.isEmpty(request.phone)) { // 检查手机号
				if (isToast) {
					UiUtils.showToast(this, "请输入电话号码。");
				}

			} else if (StringHelper.isEmpty(request.validcode)) { // 检查验证码
				if (isToast) {
					UiUtils.showToast(this, "请输入验证码。");
				}

			} else {
				isValid = true;// 输入内容合法
			}
		}
		return isValid;
	}

	/**
	 * 点击事件监听
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		switch (id) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_next:
			// 提交数据到服务器
			submitAppointment();
			break;
		case R.id.btn_appointment_sms:
			// 发送短信验证码
			sendSms2();
			break;
		default:
			break;
		}
	}
}
