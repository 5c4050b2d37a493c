/*
 * Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngine (the Flutter engine is not
 * served): its plugin registry and messenger; no Dart code runs.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        // Registers no plugins itself; Flutter's engine adds GeneratedPluginRegistrant's plugins
        // when it is created.
        plugins = new PluginRegistry(context.getApplicationContext(), this);
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
