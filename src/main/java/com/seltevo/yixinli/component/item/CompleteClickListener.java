/*
 * OK button of the completion dialog: it dismisses the dialog, logs the event for the user
 * captured when the dialog was built, and posts a "complete" status change.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;

import com.seltevo.yixinli.appointment.AppointmentEvents;
import com.seltevo.yixinli.model.User;

class CompleteClickListener implements View.OnClickListener {
	final AppointmentManagerItem item;
	final User user;
	CompleteClickListener(AppointmentManagerItem item, User user){
		this.item = item;
		this.user = user;
	}
	@Override
	public void onClick(View v) {
		if(item.completeDialog != null){
			item.completeDialog.dismiss();
		}
		
		AppointmentEvents.appointManagerComplete(item.getContext(), user.id);
		// item.appointment is read at click time, not when the dialog was built, so a rebound row
		// completes its current order.
		item.updateAppointmentStatus2("complete", item.appointment.id, item.appointment.phone);
	}
}
