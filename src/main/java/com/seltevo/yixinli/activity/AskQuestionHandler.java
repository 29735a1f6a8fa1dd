/*
 * Hides the ask tips from a posted message. Message 200, sent by DelayedMessageThread after three
 * seconds, starts hideAnimation on askTips; other codes are ignored.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class AskQuestionHandler extends Handler {
    final AskQuestionActivity activity;
    AskQuestionHandler(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 200:
                activity.askTips.startAnimation(activity.hideAnimation);
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
