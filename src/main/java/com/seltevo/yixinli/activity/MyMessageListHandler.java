package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.model.User;

class MyMessageListHandler extends Handler {
    final MyMessageListActivity activity;

    MyMessageListHandler(MyMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        User user = AppHelper.getUser();
        switch(msg.what) {
        case 203: // load more
            if(user != null)
                activity.loadMessages(false);
            break;
        case 204: // refresh
            if(user != null)
                activity.loadMessages(true);
            break;
        }

        super.handleMessage(msg);
    }
}
