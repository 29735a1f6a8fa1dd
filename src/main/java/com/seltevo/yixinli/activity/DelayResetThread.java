/*
 * Waits three seconds on its own thread, then sets the main screen's backPressCount2 back to 0; an
 * interrupt during the wait skips the reset.
 */
package com.seltevo.yixinli.activity;

class DelayResetThread extends Thread {

    final MainNewActivity activity;

    DelayResetThread(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            sleep(3000);
            activity.backPressCount2 = 0;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
