/*
 * Opens the activity's sex dialog whenever the watched view gains focus; losing focus does
 * nothing.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

class RegisterFocusChangeListener implements View.OnFocusChangeListener {

    final RegisterActivity activity;

    RegisterFocusChangeListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.showSexDialog();
        }
    }
}
