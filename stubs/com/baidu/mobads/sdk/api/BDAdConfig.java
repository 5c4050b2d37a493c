/*
 * Stand-in for the Baidu ad SDK config, com.baidu.mobads.sdk.api.BDAdConfig (not served): keeps
 * the app sid and extra parameters; init does nothing else. No network.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class BDAdConfig {
    private static volatile String initedAppsid;

    private final String appsid;
    private final Map<String, String> extras;

    private BDAdConfig(String appsid, Map<String, String> extras) {
        this.appsid = appsid;
        this.extras = extras;
    }

    public void init() {
        initedAppsid = appsid;
    }

    public static class Builder {
        private String appsid;
        private final Map<String, String> extras = new HashMap<>();

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder putExtraParam(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid, new HashMap<>(extras));
        }
    }
}
