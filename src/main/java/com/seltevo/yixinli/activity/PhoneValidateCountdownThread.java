/*
 * Runs the countdown for the resend button in the background. Once a second it posts message 1006
 * to the activity's countdownHandler, carrying the remaining seconds in arg1 from 59 down to 0. It
 * stops early when canResend becomes true.
 */
package com.seltevo.yixinli.activity;

import android.os.Message;

/**
 * 更新重新获取文字状态线程.
 */
class PhoneValidateCountdownThread extends Thread {

    final PhoneValidateActivity activity;

    PhoneValidateCountdownThread(PhoneValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int total = 59;
        while (total >= 0 && !activity.canResend) {
            try {
                Message message = activity.countdownHandler.obtainMessage();
                message.what = 1006;
                message.arg1 = total;
                activity.countdownHandler.sendMessage(message);
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            total--;
        }
    }
}
