/*
 * Turns list messages into comment loads for TestIntroductionActivity, always using the activity's
 * testId. Message 204 loads with refresh true, 203 with refresh false, and other codes are
 * ignored. TestIntroductionRefreshListener sends these two codes.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class TestIntroductionMessageHandler extends Handler {
    final TestIntroductionActivity activity;
    TestIntroductionMessageHandler(TestIntroductionActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 203://加载更多
                activity.loadComments(false, activity.testId);
                break;
            case 204://下拉刷新
                activity.loadComments(true, activity.testId);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
