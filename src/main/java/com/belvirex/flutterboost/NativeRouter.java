/*
 * Wraps FlutterBoost so native code can open Flutter pages by name, either through the
 * FlutterBoost router or as a FlutterBoostActivity started for a result. It also closes pages by
 * unique id and exchanges named events with Flutter. The only shared state is the static remover,
 * which ties unRegisterEventListener to the most recent registerEventListener call.
 */
package com.belvirex.flutterboost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.ListenerRemover;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.HashMap;
import java.util.Map;

public class NativeRouter {

    /**
     * Holds the remover from the latest registration only; each new registration overwrites it.
     */
    private static ListenerRemover remover;

    public static final String FLUTTER_HOME_PAGE = "home";
    public static final String FLUTTER_AI_CLOUD_PAGE = "ai_cloud";
    public static final String FLUTTER_AI_MESSAGE_PAGE = "ai_message";
    public static final String FLUTTER_FIRST_REBUILD_DEMO_PAGE = "firstRebuildDemo";
    
    public static void openFlutterPage(String pageName) {
        openFlutterPage(pageName, null);
    }

    public static void openFlutterPage(String pageName, Map<String, Object> arguments) {
        // A null argument map becomes an empty HashMap, so the one-argument overload never passes
        // null to FlutterBoost.
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions
                .Builder()
                .pageName(pageName)
                .arguments(arguments == null ? new HashMap<>() : arguments)
                .build();
        FlutterBoost.instance().open(options);
    }

    public static void openFlutterPageForResult(Context context,String pageName,int requestCode) {
        openFlutterPageForResult(context, pageName, null, requestCode);
    }

    public static void openFlutterPageForResult(Context context,String pageName, Map<String, Object> arguments, int requestCode) {
        // Runs the page on the cached engine with an opaque background, and keeps that engine
        // alive after the activity finishes.
        Intent intent = new FlutterBoostActivity
                .CachedEngineIntentBuilder(FlutterBoostActivity.class)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
                .destroyEngineWithActivity(false)
                .url(pageName)
                .urlParams(arguments == null ? new HashMap<>() : arguments)
                .build(context);
        // With a non-Activity context the built intent is dropped and nothing opens.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void closeFlutterPage(String uniqueId) {
        FlutterBoost.instance().close(uniqueId);
    }

    public static void registerEventListener(String event, EventListener eventListener) {
        remover =  FlutterBoost.instance().addEventListener(event, eventListener);
    }
    
    public static void unRegisterEventListener() {
        // The field is not cleared, so a repeat call invokes remove on the same remover again.
        if(remover != null) {
            remover.remove();
        }
    }

    public static void sendEventToFlutter(String event, Map<String, Object> arguments) {
        // Unlike the open methods, null arguments are passed through unchanged.
        FlutterBoost.instance().sendEventToFlutter(event, arguments);
    }

}
