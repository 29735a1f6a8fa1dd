package com.seltevo.yixinli.app.dialog;

import android.content.Context;

import com.seltevo.yixinli.app.sdk.analytics.Analytics;

import java.util.HashMap;

/**
 * The name the old search screen uses for logging an analytics event through {@link Analytics}.
 */
public class DialogHelper {

    public static void showDialog(Context context, String eventId) {
        Analytics.onEvent(context, eventId);
    }

    public static void showDialog(Context context, String eventId, HashMap<String, Object> attributes) {
        Analytics.onEvent(context, eventId, attributes);
    }
}
