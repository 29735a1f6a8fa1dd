/*
 * When Back is pressed and this activity is the task's root, it opens MainNewActivity before
 * finishing. Otherwise it goes back normally.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;

import com.umeng.fb.ConversationActivity;

public class MyUmengConversationActivity extends ConversationActivity {
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainNewActivity.class));
            this.finish();
        } else {
            super.onBackPressed();
        }
    }
}
