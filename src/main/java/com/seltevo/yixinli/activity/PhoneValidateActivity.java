/*
 * Collects a phone number, requests an SMS code for it, and returns the number to the calling
 * activity. Tapping the validate button rejects a blank number, then locks the button with a
 * 59-second label. When a login token exists, it starts a countdown thread and asks appService to
 * send the SMS through an SmsCodeResponseHandler; without a token it restores the button. The
 * complete button returns whatever the phone field holds.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;

public class PhoneValidateActivity extends BaseActivity implements OnClickListener {

	/*电话号码*/
	private EditText phoneInput = null;
	
	/*短信验证码*/
	private EditText codeInput = null;
	
	/*获取短信验证码*/
	TextView validateButton = null;
	
	/*完成按钮*/
	private View completeButton = null;
	
	/*发送验证短信*/
	boolean canResend;
	
	/*页面返回编码*/
	private final int requestCode = 1006;
	
	/*短信发送倒计时，重新发送*/
	Handler countdownHandler = new PhoneValidateHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_validate);
		
		//初始化界面按钮
		initViews();
	}
	
	private void initViews()
	{
		//获取电话号码
		phoneInput = (EditText)findViewById(R.id.phone_num);
		//获取验证码输入框
		codeInput = (EditText)findViewById(R.id.validate_code);
		//获取发送验证码按钮
		validateButton = (TextView)findViewById(R.id.btn_validate);
		//获取完成按钮
		completeButton = findViewById(R.id.btn_complete);
		
		validateButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_validate:
				requestSmsCode();
				break;
			case R.id.btn_complete:
				//设置返回值，并返回前一个页面
				Intent intent = new Intent();
				// The text is returned under the extra key "phoneNo" with RESULT_OK, and the
				// activity then closes.
				intent.putExtra("phoneNo", phoneInput.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
				break;
			default:
				break;
		}
	}
	
	/*申请短信验证码*/
	private void requestSmsCode()
	{
		String phone = phoneInput.getText().toString();
		// Because of trim, a number made only of spaces counts as empty; the untrimmed text is
		// what gets sent.
		if("".equals(phone.trim()))
		{
			UiUtils.showToast(this, "电话号码不能为空。");
		}
		else {
			//设置发送验证短信按钮为不可用状态，并设置重新发送倒记时
			validateButton.setEnabled(false);
			validateButton.setClickable(false);
			validateButton.setText("59s后重新获取");
			canResend = false;
			
			//取得访问服务器所需的token
			final String token = AppHelper.getToken();
			
			//发送验证短信请求
			if(token != null)
			{
				// The countdown thread starts before the SMS request, and both receive this
				// activity.
				new PhoneValidateCountdownThread(PhoneValidateActivity.this).start();
				appService.sendAppointSms(token, phone, new SmsCodeResponseHandler(PhoneValidateActivity.this));
			}
			else
			{
				UiUtils.showToast(this, "请先登录。");
				
				// With no token the lock is undone at once, so the user can retry after logging
				// in.
				canResend = true;
				validateButton.setEnabled(true);
				validateButton.setClickable(true);
				validateButton.setText(getResources().getString(R.string.get_sms));
			}
		}
	}
}
