// Stand-in for the Umeng Analytics SDK's MobclickAgent: records events and page sessions in memory; nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** One recorded event (its id and attributes) or page session (the page class and its "duration" in ms). */
    public static final class Record {
        public final String name;
        public final Map<String, String> attributes;

        Record(String name, Map<String, String> attributes) {
            this.name = name;
            this.attributes = attributes;
        }
    }

    private static final List<Record> events = new ArrayList<Record>();
    private static final List<Record> pageSessions = new ArrayList<Record>();
    private static final Map<String, Long> resumedAt = new HashMap<String, Long>();

    /**
     * The public MobclickAgent has no such reader and uploads events to Umeng's servers; this stub
     * returns its live in-memory list, so later events show up in it.
     */
    public static List<Record> getEvents() {
        return events;
    }

    public static List<Record> getPageSessions() {
        return pageSessions;
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, new HashMap<String, String>());
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        events.add(new Record(eventId, new HashMap<String, String>(attributes)));
    }

    public static void onResume(Context context) {
        resumedAt.put(context.getClass().getName(), System.currentTimeMillis());
    }

    public static void onPause(Context context) {
        String page = context.getClass().getName();
        Long start = resumedAt.remove(page);
        if (start != null) {
            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put("duration", String.valueOf(System.currentTimeMillis() - start));
            pageSessions.add(new Record(page, attributes));
        }
    }
}
