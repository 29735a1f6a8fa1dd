/*
 * Clears backPressCount 500 ms after it starts, so a second back press counts only inside that
 * window. An interrupt leaves the count as it is.
 */
package com.seltevo.yixinli.activity;

class DelayedResetThread extends Thread {
    final BaseActivity activity;
    DelayedResetThread(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            sleep(500);
            activity.backPressCount = 0;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
