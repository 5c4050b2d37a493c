/*
 * Stand-in for FlutterBoost's com.idlefish.flutterboost.EventListener (not served): an event sent
 * from the Flutter side.
 */
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<String, Object> args);
}
