/*
 * Confirm button for the completion dialog. It dismisses the router's completeDialog, logs the
 * details-complete analytics event for the user, and then asks UrlRouter to update the appointment
 * status with the three stored keys.
 */
package com.seltevo.yixinli.appointment;

import android.app.Activity;
import android.view.View;

import com.seltevo.yixinli.model.User;

class CompleteAppointmentClickListener implements View.OnClickListener {
    final UrlRouter presenter;
    final Activity activity;
    final User user;
    final String stateKey;
    final String sourceKey;
    final String contactKey;

    CompleteAppointmentClickListener(UrlRouter presenter, Activity activity, User user,
                                     String stateKey, String sourceKey, String contactKey) {
        this.presenter = presenter;
        this.activity = activity;
        this.user = user;
        this.stateKey = stateKey;
        this.sourceKey = sourceKey;
        this.contactKey = contactKey;
    }

    @Override
    public void onClick(View v) {
        if (null != presenter.completeDialog) {
            presenter.completeDialog.dismiss();
        }

        // The event is sent before the status request, so it is recorded even if that request
        // later fails.
        AppointmentEvents.appointDetailsComplete(activity,
                user.id);
        // The three keys are passed through unchanged, in the order state, source, contact.
        presenter.updateAppointStatus(activity,
                stateKey, sourceKey, contactKey);
    }
}
