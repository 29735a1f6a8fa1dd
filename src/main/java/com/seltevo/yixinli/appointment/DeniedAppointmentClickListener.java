/*
 * Confirm handler for declining an appointment. It closes the router's deniedDialog, records the
 * details-denied event for the user, and opens CancelReasonActivity with the appointment id and
 * status. It starts the same screen with the same extras as CancelReasonClickListener; the two
 * differ only in the dialog they dismiss and in this event.
 */
package com.seltevo.yixinli.appointment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.activity.CancelReasonActivity;
import com.seltevo.yixinli.model.User;

class DeniedAppointmentClickListener implements View.OnClickListener {
    final UrlRouter presenter;
    final Activity activity;
    final User user;
    final String appointmentId;
    final String status;

    DeniedAppointmentClickListener(UrlRouter presenter, Activity activity, User user,
                                   String appointmentId, String status) {
        this.presenter = presenter;
        this.activity = activity;
        this.user = user;
        this.appointmentId = appointmentId;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        if (null != presenter.deniedDialog) {
            presenter.deniedDialog.dismiss();
        }
        // user.id is read here, so the user given to the constructor must not be null.
        AppointmentEvents.appointDetailsDenied(activity,
                user.id);
        Intent intent = new Intent(activity,
                CancelReasonActivity.class);
        intent.putExtra("appointmentId", appointmentId);
        intent.putExtra("status", status);
        activity.startActivity(intent);
    }
}
