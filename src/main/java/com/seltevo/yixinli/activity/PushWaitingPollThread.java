/*
 * Ticks PushWaitingActivity every 1.5 seconds by posting message 101 to its handler, sleeping
 * before each post. It repeats while count is below progress or isFinished is false, and ends only
 * once both conditions are met.
 */
package com.seltevo.yixinli.activity;

import android.os.Message;

/**
 * 轮询线程.
 */
class PushWaitingPollThread extends Thread {
    final PushWaitingActivity activity;

    PushWaitingPollThread(PushWaitingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.count < activity.progress || !activity.isFinished) {
            try {
                sleep(1500);
                Message m = activity.handler.obtainMessage(101);
                activity.handler.sendMessage(m);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
