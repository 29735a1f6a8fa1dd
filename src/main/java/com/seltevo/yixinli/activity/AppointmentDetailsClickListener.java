/*
 * Click handler for the appointment details screen: it logs an event for the current user, then
 * opens WebviewActivity on the customer service page with platform and app version parameters
 * appended.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.appointment.AppointmentEvents;
import com.seltevo.yixinli.model.User;
import com.seltevo.yixinli.url.UrlConstants;

/**
 * 记录点击事件并打开网页
 */
class AppointmentDetailsClickListener implements View.OnClickListener {
	
	final AppointmentDetailsActivity activity;
	
	AppointmentDetailsClickListener(AppointmentDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
		//当前用户
		User user = AppHelper.getUser();

		// The event is logged before the page opens and uses user.id directly, so a logged-in user
		// is expected here.
		AppointmentEvents.appointDetailsHome(activity, user.id);
		
		Intent intent = new Intent(activity, WebviewActivity.class);
		// The parameters are concatenated straight onto the constant with no separator added, so
		// the constant must already end with one; WebviewActivity reads the result from the "url"
		// extra.
		intent.putExtra("url", UrlConstants.customerServicePageUrl + "_platform=android&_version=" + MyApplication.versionName);
		activity.startActivity(intent);
	}
	
}
