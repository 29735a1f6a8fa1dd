/*
 * Turns messages posted to DarenListActivity into expert loads. Message 204 calls
 * loadExperts(true) and 203 calls loadExperts(false); any other value only reaches the base
 * Handler.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class DarenListHandler extends Handler {
    final DarenListActivity activity;

    DarenListHandler(DarenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 203:
                activity.loadExperts(false);
                break;
            case 204:
                activity.loadExperts(true);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
