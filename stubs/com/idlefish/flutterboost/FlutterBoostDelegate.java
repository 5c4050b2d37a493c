/*
 * Stand-in for FlutterBoost's com.idlefish.flutterboost.FlutterBoostDelegate (not served): how the
 * app opens native pages and Flutter page containers.
 */
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
