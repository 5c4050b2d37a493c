/*
 * Stand-in for Flutter's io.flutter.embedding.engine.plugins.PluginRegistry (the Flutter engine is
 * not served): adding a plugin attaches it to the engine, once per plugin class.
 */
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.LinkedHashMap;
import java.util.Map;

public class PluginRegistry {
    private final Context context;
    private final FlutterEngine engine;
    private final Map<Class<?>, FlutterPlugin> plugins = new LinkedHashMap<>();

    public PluginRegistry(Context context, FlutterEngine engine) {
        this.context = context;
        this.engine = engine;
    }

    public void add(FlutterPlugin plugin) {
        // Nothing here ever calls onDetachedFromEngine; Flutter calls it on remove or when the
        // engine is destroyed.
        if (plugin == null || plugins.containsKey(plugin.getClass())) {
            return;
        }
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, engine, engine.getDartExecutor().getBinaryMessenger()));
    }
}
