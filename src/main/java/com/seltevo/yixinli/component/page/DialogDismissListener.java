/*
 * Refreshes PageExpert's filter button state each time a dialog this listener is attached to is
 * dismissed, however it was closed.
 */
package com.seltevo.yixinli.component.page;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final PageExpert expert;

    DialogDismissListener(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.expert.updateFilterButtonState();
    }
}
