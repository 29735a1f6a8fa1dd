package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class MyArticleListHandler extends Handler {
    final MyArticleListActivity activity;
    
    MyArticleListHandler(MyArticleListActivity activity) {
        this.activity = activity;
    }

    @Override  
    public void handleMessage(Message msg) {
        switch(msg.what) {
        case 203: // load more
            if(activity.user != null)
                activity.loadArticles(false, activity.user.id);
            break;
        case 204: // refresh
            if(activity.user != null)
                activity.loadArticles(true, activity.user.id);
            break;
        }
        
        super.handleMessage(msg);
    }
}
