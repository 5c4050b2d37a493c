/*
 * Stand-in for FlutterBoost's container activity, com.idlefish.flutterboost.containers.FlutterBoostActivity
 * (not served). There is no Flutter engine to draw the page: the activity shows an empty view and
 * keeps the page name, arguments and container id from its Intent (CachedEngineIntentBuilder).
 */
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

public class FlutterBoostActivity extends Activity {
    private String uniqueId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uniqueId = getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_UNIQUE_ID);
        if (uniqueId == null) {
            uniqueId = UUID.randomUUID().toString();
        }
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        onUpdateSystemUiOverlays();
    }

    /** Called when the container comes to the front, to apply its system bar settings. */
    protected void onUpdateSystemUiOverlays() {
        updateSystemUiOverlays();
    }

    /**
     * Does nothing in this stub, where Flutter's activity reapplies the system bar style the
     * Flutter page last set.
     */
    public void updateSystemUiOverlays() {
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private FlutterActivityLaunchConfigs.BackgroundMode backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque;
        private boolean destroyEngineWithActivity;
        private String url;
        private Map<String, Object> urlParams;
        private String uniqueId;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode mode) {
            this.backgroundMode = mode;
            return this;
        }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroy) {
            this.destroyEngineWithActivity = destroy;
            return this;
        }

        public CachedEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            this.urlParams = params;
            return this;
        }

        public CachedEngineIntentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID, "flutter_boost_default_engine");
            intent.putExtra(FlutterActivityLaunchConfigs.EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, destroyEngineWithActivity);
            intent.putExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE, backgroundMode.name());
            intent.putExtra(FlutterActivityLaunchConfigs.EXTRA_URL, url);
            intent.putExtra(FlutterActivityLaunchConfigs.EXTRA_URL_PARAM,
                    (Serializable) (urlParams == null ? new HashMap<String, Object>() : new HashMap<>(urlParams)));
            if (uniqueId != null) {
                intent.putExtra(FlutterActivityLaunchConfigs.EXTRA_UNIQUE_ID, uniqueId);
            }
            return intent;
        }
    }
}
