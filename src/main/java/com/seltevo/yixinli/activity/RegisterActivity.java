/*
 * Runs the two-step sign-up screen. Step one takes a phone, a password and an SMS code; step two
 * takes an optional avatar, nickname and sex. initViews shows only step one and sends every
 * clickable view to the single onClick switch. Changes to the three step-one fields go to one
 * shared watcher object. The countdown thread, the handler field and the gender listener all
 * receive this activity. avatarPath is set in onActivityResult after an image is picked through
 * the system chooser, and submitProfile reads it later.
 */
package com.seltevo.yixinli.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevo.util.ImageFileUtils;
import com.seltevo.util.PhoneValidator;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	TextView titleText = null;
	private ImageView backButton = null;
	TextView skipText = null;

	EditText phoneEdit = null;
	EditText passwordEdit = null;
	EditText smsCodeEdit = null;
	TextView sendSmsButton = null;
	TextView nextButton = null;

	private EditText nicknameEdit = null;
	EditText sexEdit = null;
	private TextView completeButton = null;

	LinearLayout stepOneLayout = null;
	LinearLayout stepTwoLayout = null;

	private ImageView avatarImage = null;

	Dialog sexDialog = null;

	/**
	 * Set to false when a code is requested; nothing in this class sets it back to true.
	 */
	boolean smsCanResend = true;

	private final int requestCode = 1006;

	String tempText = null;
	/**
	 * Stays null until a picked image passes the checks in onActivityResult.
	 */
	private String avatarPath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		
		initViews();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_text);
		backButton = (ImageView) findViewById(R.id.btn_back);
		skipText = (TextView) findViewById(R.id.btn_skip);

		phoneEdit = (EditText) findViewById(R.id.register_phone);
		passwordEdit = (EditText) findViewById(R.id.register_password);
		smsCodeEdit = (EditText) findViewById(R.id.register_yanzheng);
		sendSmsButton = (TextView) findViewById(R.id.btn_register_sms);
		nextButton = (TextView) findViewById(R.id.btn_next);
		// Next starts disabled; inputWatcher, registered below on all three step-one fields,
		// receives this activity and can reach it.
		nextButton.setEnabled(false);

		nicknameEdit = (EditText) findViewById(R.id.register_nickname);
		sexEdit = (EditText) findViewById(R.id.register_sex);
		completeButton = (TextView) findViewById(R.id.btn_complete);

		stepOneLayout = (LinearLayout) findViewById(R.id.register_layout_one);
		stepTwoLayout = (LinearLayout) findViewById(R.id.register_layout_two);

		avatarImage = (ImageView) findViewById(R.id.user_avatar);

		// Skip belongs to step two, so it is hidden while step one is shown.
		skipText.setVisibility(View.GONE);
		stepOneLayout.setVisibility(View.VISIBLE);
		stepTwoLayout.setVisibility(View.GONE);

		titleText.setText("注册（1/2）");

		backButton.setOnClickListener(this);
		skipText.setOnClickListener(this);
		sendSmsButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		sexEdit.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		avatarImage.setOnClickListener(this);

		// The same watcher instance serves all three fields.
		phoneEdit.addTextChangedListener(inputWatcher);
		passwordEdit.addTextChangedListener(inputWatcher);
		smsCodeEdit.addTextChangedListener(inputWatcher);

		// The sex field reacts to focus as well as to the click registered above.
		sexEdit.setOnFocusChangeListener(new RegisterFocusChangeListener(this));
	}

	/**
	 * 注册步骤一提交
	 */
	private void submitStepOne() {
		// Runs before any check, so every tap reaches it, valid or not.
		com.umeng.a.f.onEvent(RegisterActivity.this, "event_register_next_click");

		// check phone
		String phone = phoneEdit.getText().toString();
		// The checks run in order phone, password, code; the first failure shows a toast and
		// returns, so no request is sent.
		if ("".equals(phone.trim())) {
			UiUtils.showToast(RegisterActivity.this, "电话号码不能为空。");
			return;
		}
		// Only the trimmed number is validated, but the request below gets the untrimmed phone and
		// password.
		if (!PhoneValidator.isMobileNO(phone.trim())) {
			UiUtils.showToast(RegisterActivity.this, "请输入正确的手机号码。");
			return;
		}

		// check password
		String password = passwordEdit.getText().toString();
		if ("".equals(password.trim())) {
			UiUtils.showToast(RegisterActivity.this, "密码不能为空。");
			return;
		}
		int passLen = password.trim().length();
		// Length is counted after trimming, so "  abc123  " has length 6 and passes.
		if (passLen < 6 || passLen > 20) { // 密码长度为6-20
			UiUtils.showToast(RegisterActivity.this, "密码长度为6-20位。");
			return;
		}

		// check sms token
		String smsToken = smsCodeEdit.getText().toString();
		// Only blankness is checked here; the server judges the code itself.
		if ("".equals(smsToken.trim())) {
			UiUtils.showToast(RegisterActivity.this, "验证码不能为空。");
			return;
		}

		// submit to server
		appService.register(phone, password, smsToken, new RegisterNextResponseHandler(this));
	}

	/**
	 * 获取短信验证码
	 */
	private void sendSmsCode() {
		String phone = phoneEdit.getText().toString();
		// Only blankness is checked here, not PhoneValidator, so any non-blank text triggers a
		// send.
		if ("".equals(phone.trim())) {
			UiUtils.showToast(RegisterActivity.this, "电话号码不能为空。");
			return;
		}
		// The button is disabled and shows the starting count 119 before the thread below begins.
		sendSmsButton.setEnabled(false);
		sendSmsButton.setClickable(false);
		sendSmsButton.setText("重新获取（119）");
		smsCanResend = false;
		// The thread starts before the network call, so the countdown runs whether or not sending
		// succeeds.
		new RegisterCountdownThread(this).start();

		appService.sendRegisterSms(phone, new RegisterSmsResponseHandler(this));
	}

	/**
	 * 倒计时Handler
	 */
	Handler registerHandler = new RegisterCountdownHandler(this);

	/**
	 * 第二步的用户选择性别
	 */
	final void showSexDialog() {
		// The dialog is built on first use and reused; later calls only reshow it if it is hidden.
		if (null == sexDialog) {
			View view = getLayoutInflater().inflate(R.layout.dialog_choose_sex, null);
			TextView maleText = (TextView) view.findViewById(R.id.male_tv);
			TextView femaleText = (TextView) view.findViewById(R.id.female_tv);

			maleText.setOnClickListener(sexChoiceListener);
			femaleText.setOnClickListener(sexChoiceListener);

			sexDialog = new Dialog(this, android.R.style.Theme_Holo_Dialog_NoActionBar);
			sexDialog.setContentView(view);
			sexDialog.show();
			// The window style is applied once, after the first show; reopened dialogs keep it.
			setWindowStyle(sexDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);

		} else {
			if (!sexDialog.isShowing()) {
				sexDialog.show();
			}
		}
	}

	/**
	 * One listener serves both the male and the female option.
	 */
	View.OnClickListener sexChoiceListener = new RegisterGenderClickListener(this);

	/**
	 * 注册第二步，提交头像、昵称、性别
	 */
	private void submitProfile() {

		String authToken = AppHelper.getToken();

		Map<String, Object> params = new HashMap<String, Object>();
		// Each value is added only when present, so the map can be empty and is still sent.
		if (null != avatarPath) {
			File file = new File(avatarPath);
			if (file.exists()) {
				// The upload carries the scaled image stream, not the path.
				ByteArrayOutputStream baos = ImageFileUtils.scaleImg(avatarPath);
				params.put("avatar", baos);
			}
		}

		String nickname = nicknameEdit.getText().toString();
		if (!"".equals(nickname.trim())) {
			params.put("nickname", nickname);
		}
		String genderStr = sexEdit.getText().toString();
		if (!"".equals(genderStr.trim())) {
			String gender = null;
			// Maps 男 to "male" and 女 to "female".
			if ("男".equalsIgnoreCase(genderStr)) {
				gender = "male";
			} else if ("女".equalsIgnoreCase(genderStr)) {
				gender = "female";
			}
			params.put("gender", gender);
		}

		appService.updateUserDetails(authToken, params, new RegisterStep2ResponseHandler(this));
	}

	/**
	 * 注册第二步的跳过按钮点击回调
	 */
	private void onSkipClicked() {
		com.umeng.a.f.onEvent(RegisterActivity.this, "event_register_step2_skip");
		returnToLogin();
	}

	/**
	 * 返回登录页面
	 */
	final void returnToLogin() {
		Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
		// The caller receives RESULT_OK with an intent aimed at LoginActivity; finish then closes
		// this screen.
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	/**
	 * 电话号码、密码或验证码的输入监听
	 */
	private TextWatcher inputWatcher = new RegisterTextWatcher(this);

	/**
	 * 点击事件回调
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			// On step two, Back behaves like Skip and returns RESULT_OK; on step one it is an
			// ordinary back press.
			if (stepTwoLayout.getVisibility() == View.VISIBLE) {
				returnToLogin();
			} else {
				onBackPressed();
			}
			break;
		case R.id.btn_skip:
			// 注册第二步的跳过按钮点击
			onSkipClicked();
			break;
		case R.id.btn_register_sms:
			sendSmsCode();
			break;
		case R.id.btn_next:
			submitStepOne();
			break;
		case R.id.user_avatar:
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// 1001 is the request code that onActivityResult matches.
			startActivityForResult(Intent.createChooser(intent, "请选择头像图片文件"), 1001);
			break;
		case R.id.register_sex:
			showSexDialog();
			break;
		case R.id.btn_complete:
			submitProfile();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results for request 1001 that carry data are handled; super is called in
		// every case.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1001 && null != data) {
				Uri uri = data.getData();
				if (uri == null) {
					UiUtils.showToast(RegisterActivity.this, "选择图片文件出错");
					return;
				}
				String imgPath = ImageFileUtils.getRealFilePath(RegisterActivity.this, uri);
				// The suffix test is case-sensitive and exact, so "a.Jpg" and "a.jpeg" are
				// rejected.
				if (imgPath != null && (imgPath.endsWith(".png") || imgPath.endsWith(".PNG") || imgPath.endsWith(".jpg") || imgPath.endsWith(".JPG"))) {
					// 选择图片文件正确的話，根据图片文件的路径在ImageView上显示，并保存该路径
					File file = new File(imgPath);
					if (file.exists()) {
						// The preview shows a scaled bitmap, while the original path is kept so
						// the upload scales from the file again.
						Bitmap bitmap = ImageFileUtils.scaleImage(imgPath);
						avatarImage.setImageBitmap(bitmap);
						this.avatarPath = imgPath;
					} else {
						UiUtils.showToast(RegisterActivity.this, "文件不存在");
					}
				} else {
					UiUtils.showToast(RegisterActivity.this, "请选择jpg或png的图片。");
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
