/*
 * Cancel button of the accept dialog: it dismisses the dialog and shows the order's details.
 */
package com.seltevo.yixinli.component.item;

import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.activity.AppointmentDetailsActivity;

class ShowDetailsListener implements View.OnClickListener {

		final AppointmentUpdateCallback back;
		ShowDetailsListener(AppointmentUpdateCallback back)
		{
			this.back = back;
		}
		@Override
		public void onClick(View v) {
			if(back.item.acceptDialog != null){
				back.item.acceptDialog.dismiss();
			}
			// When the details screen is already the host its web view is refreshed instead of
			// starting another copy of that activity; otherwise the screen is opened for this
			// appointmentId.
			if(back.item.getContext() instanceof AppointmentDetailsActivity)
			{
				((AppointmentDetailsActivity)back.item.getContext()).refreshWebview();
			} else {
				Intent intent = new Intent(back.item.getContext(), AppointmentDetailsActivity.class);
				intent.putExtra("appointmentId", back.appointmentId);
				back.item.getContext().startActivity(intent);
			}
		}
		
	}
