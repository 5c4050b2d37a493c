/*
 * Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor (the Flutter engine is not
 * served): the engine's messenger for platform channels; no Dart code runs.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }
}
