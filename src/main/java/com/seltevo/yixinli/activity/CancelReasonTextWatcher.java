/*
 * Refreshes the reason screen's character counter on every edit by writing the field's current
 * length as text.
 */
package com.seltevo.yixinli.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the length counter under the reason input.
 */
class CancelReasonTextWatcher implements TextWatcher {

    final CancelReasonActivity activity;

    CancelReasonTextWatcher(CancelReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the whole field text after the change, so this is the total length, not the edit
        // size: pasting 5 characters into 10 shows 15.
        activity.textCount.setText(s.length() + "");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
