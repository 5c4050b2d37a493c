/*
 * Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (the Flutter engine is not
 * served): what platform channels are opened on. There is no Dart side; channels keep their
 * handlers themselves (see MethodChannel).
 */
package io.flutter.plugin.common;

/**
 * Has no send or setMessageHandler, unlike Flutter's interface.
 */
public interface BinaryMessenger {
}
