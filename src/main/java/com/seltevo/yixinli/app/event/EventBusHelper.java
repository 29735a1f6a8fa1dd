/*
 * Wraps EventBus's default instance in static register, unregister and post calls. register checks
 * isRegistered first, so a second registration of the same subscriber is skipped instead of making
 * EventBus throw.
 */
package com.seltevo.yixinli.app.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's EventBus, the default one. Registering an object twice is ignored.
 */
public class EventBusHelper {
    private static final EventBusHelper instance = new EventBusHelper();

    public static EventBusHelper getInstance() {
        return instance;
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
