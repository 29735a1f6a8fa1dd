/*
 * Closes the router's deniedDialog, the same dialog DeniedAppointmentClickListener dismisses; does
 * nothing when it is null.
 */
package com.seltevo.yixinli.appointment;

import android.view.View;

class DismissConfirmDialogListener implements View.OnClickListener {
    final UrlRouter presenter;

    DismissConfirmDialogListener(UrlRouter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (null != presenter.deniedDialog) {
            presenter.deniedDialog.dismiss();
        }
    }
}
