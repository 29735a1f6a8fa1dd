// Stand-in for the Umeng Push SDK's PushAgent: one per application, keeps the enabled flag, the aliases by type, the no-disturb hours and the app's message and notification-click handlers (which a message is handed to); nothing goes over the network.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.b.do_;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class PushAgent {

    private static final Map<Context, PushAgent> agents = new WeakHashMap<Context, PushAgent>();

    private boolean enabled;
    private final Map<String, Set<String>> aliases = new HashMap<String, Set<String>>();
    private int[] noDisturbMode;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        PushAgent agent = agents.get(app);
        if (agent == null) {
            agent = new PushAgent();
            agents.put(app, agent);
        }
        return agent;
    }

    public void enable() {
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The SDK reports launches to its server from here; with no server there is nothing to do. */
    public void onAppStart() {
    }

    public synchronized boolean addAlias(String alias, String type) throws do_.e {
        Set<String> ofType = aliases.get(type);
        if (ofType == null) {
            ofType = new HashSet<String>();
            aliases.put(type, ofType);
        }
        return ofType.add(alias);
    }

    public synchronized boolean removeAlias(String alias, String type) throws do_.e {
        Set<String> ofType = aliases.get(type);
        return ofType != null && ofType.remove(alias);
    }

    public synchronized Set<String> getAliases(String type) {
        Set<String> ofType = aliases.get(type);
        return ofType == null ? new HashSet<String>() : new HashSet<String>(ofType);
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        noDisturbMode = new int[] {startHour, startMinute, endHour, endMinute};
    }

    /** {startHour, startMinute, endHour, endMinute}, or null while never set. */
    public int[] getNoDisturbMode() {
        return noDisturbMode;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /** The handler custom messages are handed to, or null while never set. */
    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** The handler a tapped notification is handed to, or null while never set. */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
