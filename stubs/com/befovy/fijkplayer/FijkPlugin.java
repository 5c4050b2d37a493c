/*
 * Stand-in for com.befovy.fijkplayer.FijkPlugin (fijkplayer's Flutter plugin, native; not served). The app adds
 * it to the Flutter engine's plugins; with no player engine behind it, it only keeps the engine binding it
 * is attached with. Needs io.flutter.embedding.engine.plugins.FlutterPlugin (with FlutterPluginBinding).
 */
package com.befovy.fijkplayer;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FijkPlugin implements FlutterPlugin {
    private FlutterPlugin.FlutterPluginBinding binding;

    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        this.binding = binding;
    }

    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        this.binding = null;
    }
}
