/*
 * Static helpers for the default EventBus. Each registration call checks isRegistered first, so
 * screens can call them from any lifecycle step without EventBus throwing on a double register.
 * Posting goes to the same default bus, so only subscribers registered through it receive the
 * beans.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus shortcuts for the lock screens; registering twice or unregistering an unknown
 * subscriber is a no-op.
 */
public class EventBusHelper {

    /**
     * EventBus throws when a subscriber is registered twice; the check avoids that.
     */
    public static void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * The check skips subscribers that were never registered.
     */
    public static void unRegisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Hands a parsed BLE reply of the lock to the enrolment screens.
     */
    public static void sendBleInfo(SendBleDeviceBean bean) {
        // Delivered to every subscriber of SendBleDeviceBean on the default bus, whichever thread
        // posts it.
        EventBus.getDefault().post(bean);
    }
}
