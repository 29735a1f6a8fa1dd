/*
 * Closes the cancel dialog held on UrlRouter and does nothing else; a null dialog is skipped.
 */
package com.seltevo.yixinli.appointment;

import android.view.View;

class DismissCancelDialogListener implements View.OnClickListener {
    final UrlRouter presenter;

    DismissCancelDialogListener(UrlRouter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (null != presenter.cancelDialog) {
            presenter.cancelDialog.dismiss();
        }
    }
}
