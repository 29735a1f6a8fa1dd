/*
 * Closes PageExpert's filter dialog on click; the null and isShowing checks mean a click with no
 * dialog, or with a closed one, does nothing.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {

    final PageExpert expert;

    PopupDismissClickListener(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void onClick(View v) {
        if (this.expert.filterDialog != null && this.expert.filterDialog.isShowing()) {
            this.expert.filterDialog.dismiss();
        }
    }
}
