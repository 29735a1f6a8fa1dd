/*
 * Both onEvent forms go straight to the matching MobclickAgent call. The attribute form first
 * copies the map into a map of strings.
 */
package com.seltevo.yixinli.app.sdk.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Event counting, handed on to Umeng's MobclickAgent; attribute values are sent as text. The
 * other names (track, trackEvent, onEventWithParams, ...) are the same two calls.
 */
public class Analytics {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * attributes must not be null, because its entries are read directly. An empty map sends the
     * event with no attributes.
     */
    public static void onEvent(Context context, String eventId, Map<String, ?> attributes) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, ?> entry : attributes.entrySet()) {
            // String.valueOf turns each value into text: an Integer 3 becomes "3", and a null
            // value becomes "null".
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        MobclickAgent.onEvent(context, eventId, values);
    }

    public static void onEventWithParams(Context context, String eventId, Map<String, ?> attributes) {
        onEvent(context, eventId, attributes);
    }

    public static void track(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void track(Context context, String eventId, Map<String, ?> attributes) {
        onEvent(context, eventId, attributes);
    }

    public static void trackEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackEventWithAttributes(Context context, String eventId, Map<String, ?> attributes) {
        onEvent(context, eventId, attributes);
    }
}
