// Stand-in for the Umeng Feedback SDK's obfuscated a_2: FeedbackAgent under another name (c = sync, g = openAudioFeedback, i = openFeedbackPush).
package com.umeng.fb;

import android.content.Context;

public class a_2 extends FeedbackAgent {

    public a_2(Context context) {
        super(context);
    }

    public void c() {
        sync();
    }

    public void g() {
        openAudioFeedback();
    }

    public void i() {
        openFeedbackPush();
    }
}
