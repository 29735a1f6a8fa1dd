/*
 * Thin static wrappers over Log.d, with a fixed app tag or one the caller passes.
 */
package com.seltevo.yixinli.app.utils;

import android.util.Log;

/**
 * Debug logging to logcat.
 */
public class Logger {
    private static final String TAG = "yixinli";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
