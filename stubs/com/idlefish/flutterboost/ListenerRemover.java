/*
 * Stand-in for FlutterBoost's com.idlefish.flutterboost.ListenerRemover (not served).
 */
package com.idlefish.flutterboost;

public interface ListenerRemover {
    void remove();
}
