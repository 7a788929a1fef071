package com.rs.dhb.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线：页面注册、注销和发送事件都经过默认的 EventBus。
 */
public class EventBusHelper {

    /** A screen may call this again on each start; it is registered once. */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Kept for subscribers that register later. */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
