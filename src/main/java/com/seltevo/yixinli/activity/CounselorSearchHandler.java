/*
 * Turns messages posted to the counselor search activity into list loads. Message 204 calls
 * loadCounselors(true) and 203 calls loadCounselors(false); any other value only reaches the base
 * Handler.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class CounselorSearchHandler extends Handler {
    final CounselorSearchActivity activity;

    CounselorSearchHandler(CounselorSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 203:
                activity.loadCounselors(false);
                break;
            case 204:
                activity.loadCounselors(true);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
