/*
 * Handler bound to the main looper, so its messages and runnables run on the main thread,
 * whichever thread creates it.
 */
package com.seltevo.yixinli.app.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread.
 */
public class DelayedMessenger extends Handler {

    public DelayedMessenger() {
        super(Looper.getMainLooper());
    }

    public DelayedMessenger(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
