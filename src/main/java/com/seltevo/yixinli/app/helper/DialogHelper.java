package com.seltevo.yixinli.app.helper;

import android.content.Context;

import com.seltevo.yixinli.app.sdk.analytics.Analytics;

/**
 * Despite its name an event logger: Analytics (onEvent) plus logEvent.
 */
public class DialogHelper extends Analytics {

    public static void logEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }
}
