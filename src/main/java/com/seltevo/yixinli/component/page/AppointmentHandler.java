/*
 * Runs on the handler's thread: message 204 calls loadDatas(true) and message 205 calls
 * loadDatas(false), but both are skipped while management has no user.
 */
package com.seltevo.yixinli.component.page;

import android.os.Handler;
import android.os.Message;

class AppointmentHandler extends Handler {

	final PageAppointmentManagement management;
	
	AppointmentHandler(PageAppointmentManagement management) {
		this.management = management;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 204:
			if (management.user != null) {
				management.loadDatas(true);
			}
			break;
		case 205:
			if (management.user != null) {
				management.loadDatas(false);
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
