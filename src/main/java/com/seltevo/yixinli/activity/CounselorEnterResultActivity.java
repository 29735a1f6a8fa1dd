/*
 * Result page shown after a counselor application. It reuses the application form's title string,
 * its only interaction is the back button, and initData is empty.
 */
package com.seltevo.yixinli.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.seltevo.yixinli.R;

/**
 * 我要入驻结果Activity
 * 
 */
public class CounselorEnterResultActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 界面控件
	 */
	private View backButton = null;
	private TextView titleText = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_counselor_enter_result);
		
		initViews();
		initData();
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews(){
		backButton = findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(R.string.counselor_enter_title);
		
        // 添加事件监听
		backButton.setOnClickListener(this);
	}

	private void initData() {
		
	}

	/**
	 * 点击事件监听。
	 */
	@Override
	public void onClick(View v) {
		// Only btn_back is handled; clicks on any other view fall through without effect.
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		}
	}
}
