/*
 * Turns the list's refresh message (what 204) and load-more message (what 203) into
 * MyAnswerListActivity.loadAnswers calls, passing true for 204 and false for 203, together with
 * the current user's id.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class MyAnswerListHandler extends Handler{

    final MyAnswerListActivity activity;

    MyAnswerListHandler(MyAnswerListActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 204: {
                // When there is no user, both messages are ignored.
                if (activity.user != null) {
                    //加载问答列表
                    activity.loadAnswers(true, activity.user.id);
                }
                break;
            }
            case 203: {
                if (activity.user != null) {
                    activity.loadAnswers(false, activity.user.id);
                }
                break;
            }
        }
        super.handleMessage(msg);
    }


}
