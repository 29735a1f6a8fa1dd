/*
 * Closes the evaluation flow by opening the appointment details, either from a button or on back.
 * The other button starts a new appointment form prefilled from this appointment. Both buttons
 * send the user to login when no token exists.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.AppHelper;

public class EvaluateCompleteActivity extends BaseActivity implements View.OnClickListener {

	private View viewEvaluatesButton = null;
	private View againButton = null;
	private String appointmentId = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_complete);
		
		Intent intent = getIntent();
		// This id is reused both for the details screen and as the source of a repeat booking.
		appointmentId = intent.getStringExtra("appointmentId");
		
		initViews();
	}
	
	private void initViews() {
		viewEvaluatesButton = findViewById(R.id.btn_view_evaluates);
		againButton = findViewById(R.id.btn_again);
		
		viewEvaluatesButton.setOnClickListener(this);
		againButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		
		Intent intent = new Intent();
		String token = AppHelper.getToken();
		switch (viewId) {
		case R.id.btn_view_evaluates:
			if (token != null) {
				// Details open first, and finish removes this screen so back from details does not
				// return here.
				openAppointmentDetails();
				finish();
			} else {
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.btn_again:
			if (token != null) {
				intent.setClass(this, AppointmentFormActivity.class);
				// isAutoImport with lastAppointmentId asks the form to prefill from this
				// appointment.
				intent.putExtra("isAutoImport", true);
				intent.putExtra("lastAppointmentId", appointmentId);
				startActivity(intent);
			} else {
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Details are started before the default back handling closes this screen, so leaving
		// always lands on the details.
		openAppointmentDetails();
		super.onBackPressed();
	}
	
	private void openAppointmentDetails() {
		Intent intent = new Intent(this, AppointmentDetailsActivity.class);
		intent.putExtra("appointmentId", appointmentId);
		startActivity(intent);
	}
	
	
	
}
