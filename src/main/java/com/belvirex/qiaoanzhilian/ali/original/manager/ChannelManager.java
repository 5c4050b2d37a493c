/*
 * Fans messages from the platform out to registered listeners, keyed by topic. init records the
 * app key and subscribes the properties and events topics. dispatch passes a message on only for a
 * subscribed topic, calling every listener in registration order on the caller's thread. Producers
 * such as SettingsCtrl and AliLocalModeSettingsCtrl push their read-back reports through dispatch,
 * so listeners see them like platform messages.
 */
package com.belvirex.qiaoanzhilian.ali.original.manager;

import android.content.Context;

import com.belvirex.basic.log.LogUtil;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The mobile message channel of the Aliyun IoT platform: device property reports arrive on
 * "/thing/properties" ({"iotId":..,"items":{name:{"value":..,"time":..}}}) and device events on
 * "/thing/events" ({"iotId":..,"identifier":..,"value":{..}}). Messages are handed to every
 * registered listener on the thread that delivers them, so listeners post UI work themselves.
 * Nothing is delivered before init has subscribed the two topics.
 */
public class ChannelManager {

    private static final String TAG = "ChannelManager";

    public static final String TOPIC_PROPERTIES = "/thing/properties";
    public static final String TOPIC_EVENTS = "/thing/events";

    private static volatile ChannelManager instance;

    /**
     * Copy-on-write: dispatch loops over a snapshot, so a listener may register or unregister,
     * even itself, inside onCommand without a ConcurrentModificationException.
     */
    private final List<IMobileMsgListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Empty until init, so dispatch drops everything before then.
     */
    private final Set<String> topics = new CopyOnWriteArraySet<>();
    private volatile String appKey;

    public interface IMobileMsgListener {
        void onCommand(String topic, String msg);
    }

    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    private ChannelManager() {
    }

    /** Opens the channel for this app key and subscribes the property and event topics. */
    public void init(Context context, String appKey) {
        // Calling init again replaces the key. The set ignores the topics it already holds.
        this.appKey = appKey;
        topics.add(TOPIC_PROPERTIES);
        topics.add(TOPIC_EVENTS);
        LogUtil.i(TAG, "channel open, appKey = " + appKey + ", topics = " + topics);
    }

    public void registerListener(IMobileMsgListener listener) {
        // Null is ignored. Duplicates are found by equals, so the same listener object is
        // registered once and hears each message once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterListener(IMobileMsgListener listener) {
        listeners.remove(listener);
    }

    /** A message from the platform on a topic; dropped when that topic is not subscribed. */
    public void dispatch(String topic, String msg) {
        if (!topics.contains(topic)) {
            LogUtil.d(TAG, "not subscribed, dropped: " + topic);
            return;
        }
        // A listener that throws stops the loop, and later listeners miss that message.
        for (IMobileMsgListener listener : listeners) {
            listener.onCommand(topic, msg);
        }
    }
}
