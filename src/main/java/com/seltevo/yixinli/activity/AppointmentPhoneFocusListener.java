/*
 * Passes the form activity and the event name "event_appoint_form_phone_click" to f.onEvent each
 * time its view gains focus; losing focus does nothing.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

class AppointmentPhoneFocusListener implements View.OnFocusChangeListener {
    final AppointmentFormActivity activity;

    AppointmentPhoneFocusListener(AppointmentFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            com.umeng.a.f.onEvent(activity,
                    "event_appoint_form_phone_click");
        }
    }
}
