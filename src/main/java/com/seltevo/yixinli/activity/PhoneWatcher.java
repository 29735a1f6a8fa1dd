package com.seltevo.yixinli.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.seltevo.yixinli.R;

/**
 * Puts the phone hint back to its normal colour once the field is edited; validation turns it red
 * while the field is empty.
 */
class PhoneWatcher implements TextWatcher {

    final AppointmentFormActivity activity;

    PhoneWatcher(AppointmentFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.phoneInput.setHintTextColor(activity.getResources().getColor(R.color.font_color_1_new));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
