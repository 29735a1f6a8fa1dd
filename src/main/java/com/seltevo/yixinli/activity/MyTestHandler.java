/*
 * Turns messages 203 and 204 into loadTests calls on MyTestListActivity, with refresh false for
 * the next page and true for a reload, plus the current user's id. Without a currentUser, or for
 * other codes, nothing loads.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 列表下拉、上拉 消息处理.
 */
class MyTestHandler extends Handler {
    final MyTestListActivity activity;

    MyTestHandler(MyTestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 203:
                if (activity.currentUser != null) {
                    activity.loadTests(false, activity.currentUser.id);
                }
                break;
            case 204:
                if (activity.currentUser != null) {
                    activity.loadTests(true, activity.currentUser.id);
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
