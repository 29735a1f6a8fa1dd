package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.model.User;

class MyCommentMessageListHandler extends Handler {
    final MyCommentMessageListActivity activity;

    MyCommentMessageListHandler(MyCommentMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        User user = AppHelper.getUser();
        switch(msg.what) {
        case 203: // load more
            if(user != null)
                activity.loadComments(false);
            break;
        case 204: // refresh
            if(user != null)
                activity.loadComments(true);
            break;
        }

        super.handleMessage(msg);
    }
}
