package com.seltevo.yixinli.activity;

/**
 * Clears the tab re-tap count after 500 ms, so a reselect needs two taps within that time.
 */
class ReselectThread extends Thread {

    final MainActivity activity;

    ReselectThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            sleep(500);
            activity.reselectCount = 0;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
