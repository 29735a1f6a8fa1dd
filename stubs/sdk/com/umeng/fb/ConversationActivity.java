// Stand-in for the Umeng Feedback SDK's ConversationActivity: shows the default feedback conversation (ConversationView).
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;

public class ConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ConversationView(this, null));
    }
}
