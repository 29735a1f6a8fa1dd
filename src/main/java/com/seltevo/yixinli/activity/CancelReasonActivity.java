/*
 * Collects a reason for changing an appointment's status. The "status" extra picks the layout:
 * "cancel" or "denied". The header's right button and the text watcher are separate classes
 * holding this activity. updateStatus sends the token, id, status and reason through YixinliApi to
 * a response handler that receives both this activity and the given activity.
 */
package com.seltevo.yixinli.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.component.HeaderWithBack;

public class CancelReasonActivity extends BaseActivity implements
		OnClickListener {
	private HeaderWithBack header = null;
	
	EditText reasonInput = null;
	TextView textCount = null;

	String appointmentId = null;
	String status = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		appointmentId = intent.getStringExtra("appointmentId");
		status = intent.getStringExtra("status");
		// Only these two values set a layout, and initViews then looks its views up in that
		// layout.
		if("cancel".equals(status)){
			setContentView(R.layout.activity_cancel_reason);
		}else if("denied".equals(status)){
			setContentView(R.layout.activity_denied_reason);
		}

		initViews();
	}

	private void initViews() {
		header = (HeaderWithBack) findViewById(R.id.header);
		reasonInput = (EditText) findViewById(R.id.reason);
		textCount = (TextView) findViewById(R.id.text_count);
		
		header.setBtnRightOnClickListener(new CancelReasonClickListener(this));
		reasonInput.addTextChangedListener(new CancelReasonTextWatcher(this));
	}

	/**
	 * Reads the token at call time. The activity argument is passed to the handler separately from
	 * this.
	 */
	final void updateStatus(Activity activity, String status, String reason, String appointmentId) {
		String token = AppHelper.getToken();
		YixinliApi.getInstance().updateAppointmentStatus(token, appointmentId, status, reason,  new CancelReasonResponseHandler(this, activity));
	}

	/**
	 * Click listener.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		Intent intent = new Intent();
		String token = AppHelper.getToken();
		switch (id) {
			
		}
	}
}
