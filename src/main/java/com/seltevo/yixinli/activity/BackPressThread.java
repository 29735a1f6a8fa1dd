package com.seltevo.yixinli.activity;

/**
 * Clears the back-press count after three seconds, so leaving takes two presses within that time.
 */
class BackPressThread extends Thread {

    final MainActivity activity;

    BackPressThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            sleep(3000);
            activity.backPressCount = 0;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
