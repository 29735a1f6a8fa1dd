package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class MyCollectionListHandler extends Handler {
    final MyCollectionListActivity activity;
    
    MyCollectionListHandler(MyCollectionListActivity activity) {
        this.activity = activity;
    }

    @Override  
    public void handleMessage(Message msg) {
        switch(msg.what) {
        case 203: // load more
            if(activity.user != null) {
            }
            break;
        case 204: // refresh
            if(activity.user != null) {
            }
            break;
        }
        
        super.handleMessage(msg);
    }
}
