/*
 * Posts work to one shared main-looper Handler, so tasks run on the main thread in post order;
 * even a call made on the main thread waits for a later loop turn.
 */
package com.seltevo.yixinli.app.utils.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Running code on the main thread.
 */
public class ThreadUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable task) {
        handler.post(task);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
