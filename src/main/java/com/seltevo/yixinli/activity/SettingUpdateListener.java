/*
 * Reacts to the result of an update check on the settings screen. An available update, with or
 * without wifi, opens the update dialog, while no update or a timeout shows a short toast.
 */
package com.seltevo.yixinli.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.seltevo.util.UiUtils;

class SettingUpdateListener implements UmengUpdateListener {
    final SettingActivity settingActivity;

    SettingUpdateListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // Any other status matches no case and shows nothing.
        switch (updateStatus) {
            case 0: // has update
                UmengUpdateAgent.showUpdateDialog(settingActivity, updateInfo);
                break;
            case 1: // has no update
                UiUtils.showToast(settingActivity, "已经是最新版了");
                break;
            case 2: // none wifi
                UmengUpdateAgent.showUpdateDialog(settingActivity, updateInfo);
                break;
            case 3: // time out
                UiUtils.showToast(settingActivity, "网络超时");
                break;
        }

    }
}
