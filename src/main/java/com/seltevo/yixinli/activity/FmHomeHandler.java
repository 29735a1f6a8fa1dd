/*
 * Runs the FM home load for both messages. Each of 203 and 204 reloads the ad list first, then
 * calls loadFmHomeList with false for 203 and true for 204.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class FmHomeHandler extends Handler {
    final FmHomeActivity activity;

    FmHomeHandler(FmHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 203:
                activity.loadAdList();
                activity.loadFmHomeList(false);
                break;
            case 204:
                activity.loadAdList();
                activity.loadFmHomeList(true);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
