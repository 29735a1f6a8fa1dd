/*
 * Keeps the clear button of the phone form's password field in step with its text: it is visible
 * while the field holds at least one character and hidden once the field is empty.
 */
package com.seltevo.yixinli.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the phone form's password field while it holds text.
 */
class PhonePasswordWatcher implements TextWatcher {

    final LoginActivity activity;

    PhonePasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is checked after each change, so clearing the field hides the button right
        // away.
        activity.phoneForm.btn_clear_phone_password.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
