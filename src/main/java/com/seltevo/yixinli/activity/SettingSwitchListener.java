/*
 * Applies the do-not-disturb switch to the settings screen. Turning it on also logs an analytics
 * event and opens the time dialog, while turning it off only updates the setting.
 */
package com.seltevo.yixinli.activity;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.component.SwitchView;

class SettingSwitchListener implements SwitchView.OnCheckChangedListener {
    final SettingActivity settingActivity;

    SettingSwitchListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onCheckChanged(boolean isChecked) {
        settingActivity.setDoNotDisturbEnabled(isChecked);
        if(isChecked) {
            MobclickAgent.onEvent(settingActivity, "event_setting_open_distube");
            settingActivity.showTimeDialog();
        }
    }
}
