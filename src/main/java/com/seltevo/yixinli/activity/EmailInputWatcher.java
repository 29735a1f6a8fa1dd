/*
 * Toggles the e-mail field's clear button on every edit: visible while any text remains, GONE,
 * taking no layout space, once the field is emptied.
 */
package com.seltevo.yixinli.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the e-mail field while it holds text.
 */
class EmailInputWatcher implements TextWatcher {

    final LoginActivity activity;

    EmailInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checked on each change, so deleting the last character gives length 0 and hides the
        // button at once.
        activity.emailForm.btn_clear_email.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
