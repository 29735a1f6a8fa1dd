package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class MyLogListHandler extends Handler {
    final MyLogListActivity activity;

    MyLogListHandler(MyLogListActivity activity) {
        this.activity = activity;
    }

    @Override  
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 203: // load more
                if(activity.currentUser != null)
                    activity.loadArticles(false, activity.currentUser.id);
                break;
            case 204: // refresh
                if(activity.currentUser != null)
                    activity.loadArticles(true, activity.currentUser.id);
                break;
        }

        super.handleMessage(msg);
    }
}
