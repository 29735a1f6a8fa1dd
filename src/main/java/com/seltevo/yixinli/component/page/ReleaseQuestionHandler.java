/*
 * Runs question loading for a PageReleaseQuestion on the handler's thread: message 204 reloads
 * with refresh true and 205 loads more with refresh false, each using the page's user id.
 */
package com.seltevo.yixinli.component.page;

import android.os.Handler;
import android.os.Message;

class ReleaseQuestionHandler extends Handler {
    final PageReleaseQuestion questionPage;
    ReleaseQuestionHandler(PageReleaseQuestion question){
        questionPage = question;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 204:
                // A null user means the message is ignored, so no request starts until a user is
                // set.
                if (questionPage.user != null) {
                    questionPage.loadQuestions(true, questionPage.user.id);
                }
                break;
            case 205:
                if (questionPage.user != null) {
                    questionPage.loadQuestions(false, questionPage.user.id);
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
