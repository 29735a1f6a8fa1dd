/*
 * Shows the outcome of a counselor booking. An int extra named resultCode picks the content: code
 * 0 shows the success image and texts, and any other value shows the failure ones, including the
 * default -1 when the activity gets no extras at all. Both text resources are parsed with
 * Html.fromHtml before display. The back button returns. The my-appointments button opens the
 * login screen when no token is held, and the order list otherwise.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.AppHelper;

/**
 * @ClassName: CounselorAppointmentResultActivity.java
 */
public class CounselorAppointmentResultActivity extends BaseActivity
		implements View.OnClickListener {

	private View backButton = null;
	
	private TextView titleText = null;
	
    private ImageView resultImage = null;
    
    private TextView resultText = null;
    
    private TextView resultTips = null;
    
    private View myAppointmentsButton = null;
    
    // 预约结果码
    private int resultCode = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_counselor_appointment_result);
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt returns 0 when the key is absent. So a launch that carries other
			// extras but no resultCode is shown as a success, while a launch with no extras keeps
			// -1 and shows failure.
			resultCode = bundle.getInt("resultCode");
		}
		
		// Must run after resultCode is read, because initViews chooses between the success and
		// failure content from it.
		initViews();
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews(){
		backButton = findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("预约结果");
		resultImage = (ImageView) findViewById(R.id.result_image);
		resultText = (TextView) findViewById(R.id.result);
		resultTips = (TextView) findViewById(R.id.result_tips);
		myAppointmentsButton = findViewById(R.id.btn_my_appointments);
		
		// 如果成功显示成功信息，失败显示失败信息
		if (resultCode == 0) {
			resultImage.setImageResource(R.drawable.counselor_appointment_result_ok);
			String s = getString(R.string.counselor_appointment_result_1);
			Spanned text = Html.fromHtml(s);
			resultText.setText(text);
			
			s = getString(R.string.counselor_appointment_result_tips);
			text = Html.fromHtml(s);
			resultTips.setText(text);
		} else {
			resultImage.setImageResource(R.drawable.counselor_appointment_result_fail);
			String s = getString(R.string.counselor_appointment_result_2);
			Spanned text = Html.fromHtml(s);
			resultText.setText(text);
			
			s = getString(R.string.counselor_appointment_result_tips_2);
	        text = Html.fromHtml(s);
	        resultTips.setText(text);
		}
		
		
		// 添加事件监听
		backButton.setOnClickListener(this);
		myAppointmentsButton.setOnClickListener(this);
	}
	

	/**
     * 点击事件监听。
     */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		switch (id) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_my_appointments:
			/** 友盟统计 */
			com.umeng.a.f.onEvent(this, "event_mine_appointment");
			
			// The token is checked on every click. A missing token sends the user to log in
			// instead, and the order list is not opened from here afterwards, since no result is
			// awaited.
			if (AppHelper.getToken() == null) {
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			} else {
				intent.setClass(this, MyOrderListActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

}
