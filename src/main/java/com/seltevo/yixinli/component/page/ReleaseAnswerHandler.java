/*
 * Runs answer loading for a PageReleaseAnswer on the handler's thread: message 204 reloads with
 * refresh true and 205 loads more with refresh false, both for the page's user id.
 */
package com.seltevo.yixinli.component.page;

import android.os.Handler;
import android.os.Message;

class ReleaseAnswerHandler extends Handler {
    final PageReleaseAnswer answerPage;

    ReleaseAnswerHandler(PageReleaseAnswer page) {
        answerPage = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 204:
                // With no user set, the message is dropped and no request is made.
                if (answerPage.user != null) {
                    answerPage.loadAnswers(true, answerPage.user.id);
                }
                break;
            case 205:
                if (answerPage.user != null) {
                    answerPage.loadAnswers(false, answerPage.user.id);
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
