package com.seltevo.yixinli.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcasts for the older main screen. A posted question brings up the questions tab; the
 * other actions it is registered for need nothing from the screen itself.
 */
class MainReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MainReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.seltevo.yixinli.POST_QUESTION".equals(intent.getAction())) {
            activity.selectTab(1);
        }
    }
}
