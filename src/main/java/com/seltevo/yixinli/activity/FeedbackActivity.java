/*
 * Reuses the Umeng feedback ConversationActivity and changes only Back handling, so the user lands
 * in MainNewActivity when this screen started its own task.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;

import com.umeng.fb.ConversationActivity;

/**
 * 反馈Activity.
 */
public class FeedbackActivity extends ConversationActivity {
    @Override
    public void onBackPressed() {
        // 作为任务根Activity时，返回跳转到主界面
        boolean rootTask = isTaskRoot();
        if (rootTask) {
            startActivity(new Intent(FeedbackActivity.this, MainNewActivity.class));
            this.finish();
        } else {
            super.onBackPressed();
        }
    }
}
