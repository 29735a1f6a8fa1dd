/*
 * Runs broadcast-list loads on the handler's looper thread. Message 203 calls loadFm(false) and
 * 204 calls loadFm(true), the codes FmListRefreshListener sends for load-more and refresh. Any
 * other code does nothing here.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class FmListMessageHandler extends Handler {
    final FmListActivity activity;

    FmListMessageHandler(FmListActivity fmListActivity) {
        activity = fmListActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 203:
            activity.loadFm(false);
            break;
        case 204:
            activity.loadFm(true);
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
