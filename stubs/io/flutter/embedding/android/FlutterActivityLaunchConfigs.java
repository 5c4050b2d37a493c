/*
 * Stand-in for Flutter's io.flutter.embedding.android.FlutterActivityLaunchConfigs (the Flutter
 * engine is not served): the container's background mode and the Intent extra names a Flutter
 * container activity is started with.
 */
package io.flutter.embedding.android;

public class FlutterActivityLaunchConfigs {

    public enum BackgroundMode {
        opaque, transparent
    }

    public static final String EXTRA_BACKGROUND_MODE = "background_mode";
    public static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    public static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";
    /** FlutterBoost's extras: the Flutter page (route) name, its arguments and the container id. */
    public static final String EXTRA_URL = "url";
    /**
     * Like EXTRA_URL and EXTRA_UNIQUE_ID, this is not a member of Flutter's class, which defines
     * none of these three.
     */
    public static final String EXTRA_URL_PARAM = "url_param";
    public static final String EXTRA_UNIQUE_ID = "unique_id";
}
