/*
 * Waits three seconds on its own thread, then posts message 200 so AskQuestionHandler hides the
 * tips. An interrupt skips the message.
 */
package com.seltevo.yixinli.activity;

class DelayedMessageThread extends Thread {
    final AskQuestionActivity activity;
    DelayedMessageThread(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            sleep(3000);
            activity.handler.sendEmptyMessage(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
