/*
 * Loads system messages for MySystemMessageListActivity: message 203 asks for the next page with
 * refresh false, and 204 reloads with refresh true. Other codes are ignored.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.model.User;

/**
 * 列表下拉、上拉 消息处理.
 */
class MySystemMessageHandler extends Handler {

    final MySystemMessageListActivity activity;

    MySystemMessageHandler(MySystemMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The user is fetched from AppHelper on each message; when it is null, both codes are
        // skipped and nothing loads.
        User currentUser = AppHelper.getUser();

        switch (msg.what) {
            case 203:
                if (currentUser != null) {
                    activity.loadMessages(false);
                }
                break;
            case 204:
                if (currentUser != null) {
                    activity.loadMessages(true);
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
