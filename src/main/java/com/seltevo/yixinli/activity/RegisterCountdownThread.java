/*
 * Counts down on its own thread, posting one message with what 1006 to registerHandler each
 * second.
 */
package com.seltevo.yixinli.activity;

import android.os.Message;

class RegisterCountdownThread extends Thread {

    final RegisterActivity activity;

    RegisterCountdownThread(final RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sends arg1 values from 119 down to 0, 120 messages in all. It stops early once
        // smsCanResend is true, e.g. after RegisterSmsResponseHandler gets an error code.
        int count = 119;
        while (count >= 0 && !activity.smsCanResend) {
            try {
                Message msg = activity.registerHandler.obtainMessage();
                msg.what = 1006;
                msg.arg1 = (count--);
                activity.registerHandler.sendMessage(msg);
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
