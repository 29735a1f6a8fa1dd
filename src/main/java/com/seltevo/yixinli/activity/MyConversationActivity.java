/*
 * Hosts a chat screen whose conversation fragment is declared in the layout, reads the other
 * party's id from that fragment's URI, and asks the API for that user's details through
 * MyConversationInfoHandler. An appointment button in the title bar sends guests to login and
 * stops teacher accounts with a toast. For other users it records an event and asks the API for
 * the user's last appointment through ConversationAppointmentHandler. That request goes out only
 * while counselor is non-null and has a teacher record.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.appointment.AppointmentEvents;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.User;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.UserInfo;

public class MyConversationActivity extends FragmentActivity implements
		OnClickListener {

	private View backButton = null;
	TextView titleText = null;
	View appointmentButton = null;

	private UserInfo userInfo = null;
	User counselor = null;
	public YixinliApi apiManager = YixinliApi.getInstance();

	/**
	 * Entrance tag passed to both appointment analytics events sent from this screen, the
	 * page-view event in onCreate and the make-appointment event in onClick.
	 */
	private final String entrance = "sms";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_conversation);

		// 从url中获取对方id
		ConversationFragment ToFragment = (ConversationFragment) getSupportFragmentManager()
				.findFragmentById(R.id.conversation);
		// The fragment is looked up by id right after setContentView, so the layout must declare
		// it; its URI carries the conversation's targetId query parameter.
		Uri uri = ToFragment.getUri();
		String userId = uri.getQueryParameter("targetId");

		bindViews();

		// Without a targetId in the URI, no user details are requested.
		if (userId != null) {
			loadUserDetails(userId);
		}
		
		AppointmentEvents.appointEntrancePvEvent(this, entrance);

	}

	private void loadUserDetails(String userId) {
		apiManager.getUserDetails(userId, null, new MyConversationInfoHandler(
				this));
	}

	private void bindViews() {
		backButton = findViewById(R.id.btn_back);
		titleText = (TextView) findViewById(R.id.title_text);
		appointmentButton = findViewById(R.id.btn_appointment);

		backButton.setOnClickListener(this);
		appointmentButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_appointment:
			 // A missing token is treated as not logged in, so the user is sent to LoginActivity
			 // instead of booking.
			 String token = AppHelper.getToken();
	         if (token == null) {
	             Intent intent = new Intent(this, LoginActivity.class);
	             startActivity(intent);
	         } else {
	        	 User user = AppHelper.getUser();
	        	 // An is_teacher value of 1 marks a teacher account, and teachers only get a
	        	 // toast. The user from AppHelper is dereferenced directly, so a stored token is
	        	 // taken to mean a stored user.
	        	 if(user.is_teacher != 1){
	        		 AppointmentEvents.makeAppointEvent(this, user.id, entrance);
	        		 checkLastAppointment();
	        	 }else{
	        		 UiUtils.showToast(MyConversationActivity.this, getString(R.string.not_support_teacher_appoint_tips));
	        	 }
	         }
			break;
		default:
			break;
		}
	}

	private void checkLastAppointment() {
		if (counselor != null) {
			User user = AppHelper.getUser();
			// Requires both the counselor's teacher record and a logged-in user; otherwise the
			// click ends after the analytics event already sent in onClick.
			if (counselor.teacher != null && user != null) {
				MobclickAgent.onEvent(this, "event_counselor_appointment");
				final String token = AppHelper.getToken();
				apiManager.getUserLastAppoint(user.id, token, new ConversationAppointmentHandler(this));
			}
		}
	}

}
