/*
 * Cancel button of the accept dialog: it dismisses the dialog cached on the router and opens the
 * appointment's details screen for the stored appointmentId.
 */
package com.seltevo.yixinli.appointment;

import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.activity.AppointmentDetailsActivity;

class AppointmentDetailsClickListener implements View.OnClickListener {
    final AppointmentActionCallback owner;

    AppointmentDetailsClickListener(AppointmentActionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (null != owner.presenter.acceptDialog) {
            owner.presenter.acceptDialog.dismiss();
        }

        // The launch is skipped when the current activity is already AppointmentDetailsActivity,
        // so no duplicate of the screen in front is opened.
        if (!(owner.activity instanceof AppointmentDetailsActivity)) {
            Intent intent = new Intent(owner.activity,
                    AppointmentDetailsActivity.class);
            intent.putExtra("appointmentId", owner.appointmentId);
            owner.activity.startActivity(intent);
        }

    }
}
