package com.seltevo.yixinli.app.event;

import android.app.Activity;

/**
 * The app is crashing while activity is in the foreground.
 */
public class CrashEvent {
    public final Activity activity;

    public CrashEvent(Activity activity) {
        this.activity = activity;
    }
}
