/*
 * Records the analytics event "event_appoint_form_age_click" through MobclickAgent each time the
 * age field of the appointment form gains focus; losing focus records nothing.
 */
package com.seltevo.yixinli.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 预约表单年龄焦点变化监听器
 */
class AppointmentFormAgeFocusListener implements View.OnFocusChangeListener {
    final AppointmentFormActivity activity;

    AppointmentFormAgeFocusListener(AppointmentFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            MobclickAgent.onEvent(activity, "event_appoint_form_age_click");
        }
    }
}
