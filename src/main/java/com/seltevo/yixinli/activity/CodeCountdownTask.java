/*
 * Counts down from 119 to 0 on a background thread, posting one message with what 1006 and the
 * remaining seconds in arg1 to the login screen's handler each second; the loop stops early once
 * the activity's canGetPassword flag is true.
 */
package com.seltevo.yixinli.activity;

import android.os.Message;

class CodeCountdownTask implements Runnable {

    final LoginActivity activity;

    CodeCountdownTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 119; i >= 0; i--) {
            // The flag is checked before every tick, so setting it ends the loop within about one
            // second.
            if (activity.canGetPassword) break;
            try {
                final Message message = activity.handler.obtainMessage();
                message.what = 1006;
                message.arg1 = i;
                activity.handler.sendMessage(message);
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
