/*
 * Stand-in for the AnyThink (TopOn) ad SDK entry point, com.anythink.core.api.ATSDK, which is not
 * served. Keeps the init values; ads load through the custom network adapters named in
 * com.anythink.core.common.AdSourceConfig. No network.
 */
package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ATSDK {

    private static volatile String appId;
    private static volatile boolean networkLogDebug;
    private static final Map<String, Object> customMap = new HashMap<>();

    public static String getSDKVersionName() {
        return "UA_6.2.95";
    }

    public static void setNetworkLogDebug(boolean debug) {
        // The flag is stored only, whereas the SDK prints its network logs when it is on.
        networkLogDebug = debug;
    }

    /** Reports this device's identifiers for test-device registration, on the main thread. */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        if (callback == null) {
            return;
        }
        String androidId = android.provider.Settings.Secure.getString(
                context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        String info = "{\"android_id\":\"" + (androidId == null ? "" : androidId) + "\"}";
        com.anythink.core.common.AdSourceLoader.post(() -> callback.deviceInfo(info));
    }

    public static void init(Context context, String appId, String appKey) {
        // Only the app id is kept, while the SDK itself would start up with these credentials.
        ATSDK.appId = appId;
    }

    public static void initCustomMap(Map<String, Object> map) {
        synchronized (customMap) {
            customMap.clear();
            if (map != null) {
                customMap.putAll(map);
            }
        }
    }
}
