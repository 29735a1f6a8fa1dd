// Stand-in for the Umeng Feedback SDK's FeedbackAgent: keeps the feedback switches and opens the local conversation screen; there is no feedback server to sync with or send user info to.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {

    final Context context;
    boolean audioFeedback;
    boolean feedbackPush;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    /** The conversation lives only on this device, so there is nothing to fetch. */
    public void sync() {
    }

    public void openAudioFeedback() {
        audioFeedback = true;
    }

    public void openFeedbackPush() {
        feedbackPush = true;
    }

    public void closeFeedbackPush() {
        feedbackPush = false;
    }

    /** Nothing is sent: there is no feedback server. */
    public boolean updateUserInfo() {
        return false;
    }

    public void startFeedbackActivity() {
        context.startActivity(new Intent(context, ConversationActivity.class));
    }
}
