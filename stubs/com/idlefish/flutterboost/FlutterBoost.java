/*
 * Stand-in for FlutterBoost, com.idlefish.flutterboost.FlutterBoost (not served), the bridge
 * between native pages and Flutter pages. setup creates the (Dart-less) engine and hands it to
 * the app's callback, and tracks the activity in front. open asks the app's delegate to start a
 * Flutter container (pushFlutterRoute); close finishes the container with that id. With no Dart
 * side, tests play the Flutter pages' part: pushNativeRouteFromFlutter opens a native page through
 * the delegate (pushNativeRoute) and sendEventFromFlutter reaches the listeners added with
 * addEventListener. Events sent to Flutter are kept (eventsSentToFlutter).
 */
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private static final FlutterBoost instance = new FlutterBoost();

    private Application application;
    private FlutterBoostDelegate delegate;
    private FlutterEngine engine;
    private final List<Activity> activities = new ArrayList<>();
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private final List<Map.Entry<String, Map<String, Object>>> sentEvents = new ArrayList<>();
    private final Application.ActivityLifecycleCallbacks tracker = new Tracker();

    public static FlutterBoost instance() {
        return instance;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        if (this.application != null) {
            this.application.unregisterActivityLifecycleCallbacks(tracker);
        }
        this.application = application;
        this.delegate = delegate;
        activities.clear();
        listeners.clear();
        sentEvents.clear();
        application.registerActivityLifecycleCallbacks(tracker);
        engine = new FlutterEngine(application);
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    /** The activity in front (created or resumed last and not destroyed), or null. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void open(FlutterBoostRouteOptions options) {
        if (delegate != null && options != null) {
            delegate.pushFlutterRoute(options);
        }
    }

    public void close(String uniqueId) {
        for (Activity a : new ArrayList<>(activities)) {
            if (a instanceof FlutterBoostActivity && uniqueId != null
                    && uniqueId.equals(((FlutterBoostActivity) a).getUniqueId())) {
                a.finish();
            }
        }
    }

    public ListenerRemover addEventListener(String key, EventListener listener) {
        List<EventListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        list.add(listener);
        final List<EventListener> registered = list;
        return () -> registered.remove(listener);
    }

    /**
     * Only recorded for eventsSentToFlutter; with no channel to Dart, no Flutter page ever
     * receives it.
     */
    public void sendEventToFlutter(String key, Map<String, Object> args) {
        sentEvents.add(new AbstractMap.SimpleImmutableEntry<>(key, args));
    }

    /** A Flutter page opening a native page: goes to the delegate's pushNativeRoute. */
    public void pushNativeRouteFromFlutter(String pageName, Map<String, Object> arguments) {
        if (delegate != null) {
            delegate.pushNativeRoute(new FlutterBoostRouteOptions.Builder()
                    .pageName(pageName)
                    .arguments(arguments == null ? new HashMap<>() : arguments)
                    .build());
        }
    }

    /** A Flutter page sending an event: reaches the listeners of that key. */
    public void sendEventFromFlutter(String key, Map<String, Object> args) {
        List<EventListener> list = listeners.get(key);
        if (list != null) {
            for (EventListener l : new ArrayList<>(list)) {
                l.onEvent(key, args);
            }
        }
    }

    /** Events sent to Flutter since setup, oldest first: key and arguments. */
    public List<Map.Entry<String, Map<String, Object>>> eventsSentToFlutter() {
        return new ArrayList<>(sentEvents);
    }

    private final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
