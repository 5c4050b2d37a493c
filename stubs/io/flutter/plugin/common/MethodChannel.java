/*
 * Stand-in for Flutter's io.flutter.plugin.common.MethodChannel (the Flutter engine is not served).
 * There is no Dart side: setMethodCallHandler keeps the handler, and invokeFromFlutter delivers a
 * call to it on the main thread as Flutter would (tests use it to play the Flutter pages' part).
 * Calls from native to Flutter have nobody to answer them and are dropped.
 */
package io.flutter.plugin.common;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class MethodChannel {

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The channel registered last under each name, as one engine has one channel per name. */
    private static final Map<String, MethodChannel> channels = new HashMap<>();

    private final BinaryMessenger messenger;
    private final String name;
    private volatile MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
        synchronized (channels) {
            if (handler != null) {
                channels.put(name, this);
            } else if (channels.get(name) == this) {
                channels.remove(name);
            }
        }
    }

    /**
     * Only this overload exists; Flutter's invokeMethod that takes a Result callback is absent.
     */
    public void invokeMethod(String method, Object arguments) {
    }

    /**
     * A call from the Flutter side: runs the handler on the main thread (at once when already on
     * it). Without a handler the result gets notImplemented, as Flutter reports it.
     */
    public void invokeFromFlutter(String method, Object arguments, Result result) {
        final Result r = result != null ? result : new Result() {
            @Override
            public void success(Object o) {
            }

            @Override
            public void error(String c, String m, Object d) {
            }

            @Override
            public void notImplemented() {
            }
        };
        Runnable call = () -> {
            MethodCallHandler h = handler;
            if (h == null) {
                r.notImplemented();
            } else {
                // Arguments reach the handler as the same objects, not through a codec as in
                // Flutter, so unsupported types are not rejected. An exception from the handler is
                // not turned into an error result as Flutter does.
                h.onMethodCall(new MethodCall(method, arguments), r);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            new Handler(Looper.getMainLooper()).post(call);
        }
    }

    /** invokeFromFlutter on the channel registered under that name; false if there is none. */
    public static boolean invokeFromFlutter(String channelName, String method, Object arguments, Result result) {
        MethodChannel channel;
        synchronized (channels) {
            channel = channels.get(channelName);
        }
        if (channel == null) {
            return false;
        }
        channel.invokeFromFlutter(method, arguments, result);
        return true;
    }
}
