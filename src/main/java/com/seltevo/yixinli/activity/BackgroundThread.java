package com.seltevo.yixinli.activity;

import com.seltevo.yixinli.MyApplication;

/**
 * Start-up work of the older main screen kept off the main thread: connects to the IM server.
 */
class BackgroundThread extends Thread {

    final MainActivity activity;

    BackgroundThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyApplication.getInstance().connectIMServer();
    }
}
