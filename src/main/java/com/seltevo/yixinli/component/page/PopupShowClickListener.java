/*
 * Opens PageExpert's city dialog as a side panel, but only when the dialog exists and is not
 * already showing.
 */
package com.seltevo.yixinli.component.page;

import android.view.View;
import android.view.Window;

import com.seltevo.util.UiUtils;
import com.seltevo.yixinli.R;

class PopupShowClickListener implements View.OnClickListener {

    final PageExpert expert;

    PopupShowClickListener(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void onClick(View v) {
        if (this.expert.cityDialog != null && !this.expert.cityDialog.isShowing()) {
            this.expert.cityDialog.show();
            // The window is configured after show(). Gravity 3 is Gravity.LEFT, so the panel sits
            // at the left edge, which fits the from-left animation.
            Window window = this.expert.cityDialog.getWindow();
            window.setWindowAnimations(R.style.dialog_from_left_anim);
            UiUtils.setWindowSize(window, -2, -1);
            window.setGravity(3);
        }
    }
}
