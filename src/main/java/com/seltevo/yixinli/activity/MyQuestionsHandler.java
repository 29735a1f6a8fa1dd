/*
 * Runs list loads for MyQuestionsActivity on its handler's thread. Codes 203 and 204 load
 * questions, and 205 and 206 load answers. The higher code of each pair passes refresh true and
 * the lower passes false. Each case needs a logged-in currentUser, whose id is passed on; with
 * none the message is dropped, and unknown codes are ignored.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 列表下拉、上拉 消息处理.
 */
class MyQuestionsHandler extends Handler {
    final MyQuestionsActivity activity;

    MyQuestionsHandler(MyQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 203:
                if (activity.currentUser != null) {
                    activity.loadQuestions(false, activity.currentUser.id);
                }
                break;
            case 204:
                if (activity.currentUser != null) {
                    activity.loadQuestions(true, activity.currentUser.id);
                }
                break;
            case 205:
                if (activity.currentUser != null) {
                    activity.loadAnswers(false, activity.currentUser.id);
                }
                break;
            case 206:
                if (activity.currentUser != null) {
                    activity.loadAnswers(true, activity.currentUser.id);
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
