package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.model.User;

class MyConversationListHandler extends Handler {
    final MyConversationListActivity activity;

    MyConversationListHandler(MyConversationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        User user = AppHelper.getUser();
        switch(msg.what) {
        case 203: // load more
            if(user != null)
                activity.loadConversations(false);
            break;
        case 204: // refresh
            if(user != null)
                activity.loadConversations(true);
            break;
        }

        super.handleMessage(msg);
    }
}
