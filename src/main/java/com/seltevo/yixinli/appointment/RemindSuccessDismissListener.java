/*
 * OK button of the reminder-success dialog: it dismisses the router's cached remindDialog, which
 * stays on the router and is shown again on the next successful reminder.
 */
package com.seltevo.yixinli.appointment;

import android.view.View;

class RemindSuccessDismissListener implements View.OnClickListener {
    final AppointmentActionCallback owner;

    RemindSuccessDismissListener(AppointmentActionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (null != owner.presenter.remindDialog) {
            owner.presenter.remindDialog.dismiss();
        }
    }
}
