/*
 * Enables the next button only while the phone, password and SMS code fields all hold non-blank
 * text.
 */
package com.seltevo.yixinli.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterTextWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterTextWatcher(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All three fields are read on every change, so one watcher instance can serve whichever
        // field changed. For example, a password of only spaces trims to empty and disables the
        // button.
        String phone = activity.phoneEdit.getText().toString();
        String pwd = activity.passwordEdit.getText().toString();
        String vCode = activity.smsCodeEdit.getText().toString();
        if (!"".equals(phone.trim()) && !"".equals(pwd.trim())
                && !"".equals(vCode.trim())) {
            activity.nextButton.setEnabled(true);
        } else {
            activity.nextButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
