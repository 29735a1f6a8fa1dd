/*
 * Click handler that closes the manager's completion dialog, reports the appointment-complete
 * event, then has the manager mark its current order complete.
 */
package com.seltevo.yixinli.component.item;

import android.view.View;

import com.seltevo.yixinli.appointment.AppointmentEvents;
import com.seltevo.yixinli.model.User;

class AppointCompleteListener implements View.OnClickListener {
	final User appointment;

	final ItemConfideManager manager;

	AppointCompleteListener (ItemConfideManager manager, User appointment) {
		this.manager = manager;
		this.appointment = appointment;
	}

	@Override
	public void onClick(View v) {
		if (null != manager.completeDialog) {
			manager.completeDialog.dismiss();
		}
		// The event is sent with the user's id, while markComplete below gets the manager's order
		// id; the two ids come from different objects.
		AppointmentEvents.appointManagerComplete(manager.getContext(), appointment.id);

		// 标记完成
		manager.markComplete(manager.order.id);
	}
}
