/*
 * Stand-in for the Aliyun thing-model SDK's settings (com.aliyun.alink.linksdk.tmp.TmpSdk), which is not
 * served. The options are only kept.
 */
package com.aliyun.alink.linksdk.tmp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TmpSdk {

    private static final Map<String, String> CONFIG = new ConcurrentHashMap<>();

    public static void setTmpAbilityConfigMap(String key, String value) {
        if (key != null && value != null) {
            CONFIG.put(key, value);
        }
    }
}
