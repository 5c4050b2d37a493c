/*
 * Stand-in for Flutter's io.flutter.plugin.common.EventChannel (the Flutter engine is not served):
 * keeps the stream handler; with no Dart side nothing listens.
 */
package io.flutter.plugin.common;

public final class EventChannel {

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private StreamHandler handler;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        this.handler = handler;
    }
}
