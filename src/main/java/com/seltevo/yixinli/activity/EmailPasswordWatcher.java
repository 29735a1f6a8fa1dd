/*
 * Toggles the clear button of the e-mail form's password field on every edit, keyed only on
 * whether the field is empty, never on what it holds.
 */
package com.seltevo.yixinli.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the e-mail form's password field while it holds text.
 */
class EmailPasswordWatcher implements TextWatcher {

    final LoginActivity activity;

    EmailPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing one character shows the button; clearing the field, by key or by the button
        // itself, gives length 0 and sets it GONE.
        activity.emailForm.btn_clear_email_password.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
