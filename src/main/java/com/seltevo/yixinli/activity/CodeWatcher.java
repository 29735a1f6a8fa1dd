package com.seltevo.yixinli.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.seltevo.yixinli.R;

/**
 * Puts the validation code hint back to its normal colour once the field is edited.
 */
class CodeWatcher implements TextWatcher {

    final AppointmentFormActivity activity;

    CodeWatcher(AppointmentFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.validateCodeInput.setHintTextColor(activity.getResources().getColor(R.color.font_color_1_new));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
