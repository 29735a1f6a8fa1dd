/*
 * Button handler for the router's cancel dialog: it closes the dialog and opens
 * CancelReasonActivity, passing the appointment id and status as extras named appointmentId and
 * status.
 */
package com.seltevo.yixinli.appointment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.seltevo.yixinli.activity.CancelReasonActivity;

class CancelReasonClickListener implements View.OnClickListener {
    final UrlRouter presenter;
    final Activity activity;
    final String appointmentId;
    final String status;

    CancelReasonClickListener(UrlRouter presenter, Activity activity, String appointmentId,
                              String status) {
        this.presenter = presenter;
        this.activity = activity;
        this.appointmentId = appointmentId;
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the new screen starts, so it is not left showing over the
        // activity when the user comes back.
        if (null != presenter.cancelDialog) {
            presenter.cancelDialog.dismiss();
        }

        Intent intent = new Intent(activity,
                CancelReasonActivity.class);
        intent.putExtra("appointmentId", appointmentId);
        intent.putExtra("status", status);
        activity.startActivity(intent);
    }

}
