/*
 * Closes PageExpert's city dialog on click, and does nothing when the dialog is missing or already
 * closed.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;

class SecondPopupDismissClickListener implements View.OnClickListener {

    final PageExpert expert;

    SecondPopupDismissClickListener(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void onClick(View v) {
        if (this.expert.cityDialog != null && this.expert.cityDialog.isShowing()) {
            this.expert.cityDialog.dismiss();
        }
    }
}
