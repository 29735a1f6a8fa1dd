/*
 * Closes the router's completeDialog, the same dialog CompleteAppointmentClickListener dismisses
 * before updating status; a null dialog is skipped.
 */
package com.seltevo.yixinli.appointment;

import android.view.View;

class DismissPayDialogListener implements View.OnClickListener {
    final UrlRouter presenter;

    DismissPayDialogListener(UrlRouter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (null != presenter.completeDialog) {
            presenter.completeDialog.dismiss();
        }
    }
}
