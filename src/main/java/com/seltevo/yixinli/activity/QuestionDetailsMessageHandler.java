/*
 * Turns messages 203 and 204 into answer loads for the current question, passing false and true
 * respectively to activity.loadAnswers.
 */
package com.seltevo.yixinli.activity;

import android.os.Handler;
import android.os.Message;

class QuestionDetailsMessageHandler extends Handler {

    final QuestionDetailsActivity activity;

    QuestionDetailsMessageHandler(final QuestionDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Until QuestionDetailsResponseHandler has set activity.question, both messages are
        // dropped and super.handleMessage is skipped.
        if (activity.question == null) {
            return;
        }
        switch (msg.what) {
            case 203:
                activity.loadAnswers(activity.question.id, false);
                break;
            case 204:
                activity.loadAnswers(activity.question.id, true);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
