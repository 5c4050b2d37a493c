/*
 * Pushes a map of property values to one device through the platform's /thing/properties/set. Only
 * after that call succeeds does it fetch the device's properties and send the changed ones to
 * ChannelManager's properties topic. Callers learn the outcome only by listening on that channel;
 * failures are only logged. Both requests are asynchronous and chained in their callbacks, so the
 * read-back always follows a successful set.
 */
package com.belvirex.qiaoanzhilian.ali.original.setting;

import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.original.utils.IoTApiHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sets device properties on the Aliyun IoT platform (/thing/properties/set). There is no direct
 * answer to the caller: once the platform has taken the values, the device's report of them
 * arrives on ChannelManager's "/thing/properties" topic, read back from the platform
 * (/thing/properties/get) for the properties that were set.
 */
public class SettingsCtrl {

    private static final String TAG = "SettingsCtrl";

    private static volatile SettingsCtrl instance;

    public static SettingsCtrl getInstance() {
        if (instance == null) {
            synchronized (SettingsCtrl.class) {
                if (instance == null) {
                    instance = new SettingsCtrl();
                }
            }
        }
        return instance;
    }

    private SettingsCtrl() {
    }

    public void updateSettings(String iotId, Map<String, Object> settings) {
        // A missing id or an empty map sends nothing, and so nothing is reported.
        if (TextUtils.isEmpty(iotId) || settings == null || settings.isEmpty()) {
            LogUtil.e(TAG, "updateSettings: no device or nothing to set");
            return;
        }
        // Keeps the caller's key order, so the read-back reports names in the order they were set.
        Map<String, Object> items = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : settings.entrySet()) {
            // Each value is converted through IoTApiHelper.toJsonValue before sending, and the
            // converted values are what reportProperties later gets.
            items.put(entry.getKey(), IoTApiHelper.toJsonValue(entry.getValue()));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        params.put("items", items);
        IoTApiHelper.send("/thing/properties/set", params, (sent, code, data, message) -> {
            // Both a send failure and a non-200 code skip the read-back.
            if (sent && code == IoTApiHelper.CODE_SUCCESS) {
                reportProperties(iotId, items);
            } else {
                LogUtil.e(TAG, "updateSettings " + iotId + " failed: " + code + " " + message);
            }
        });
    }

    /** Reads the properties just set back from the platform and reports them on the channel. */
    private void reportProperties(String iotId, Map<String, Object> items) {
        // No names are given, so all properties come back, and the loop below keeps only those
        // that were set.
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        IoTApiHelper.send("/thing/properties/get", params, (sent, code, data, message) -> {
            if (!sent || code != IoTApiHelper.CODE_SUCCESS || !(data instanceof JSONObject)) {
                LogUtil.e(TAG, "read back " + iotId + " failed: " + code + " " + message);
                return;
            }
            JSONObject properties = (JSONObject) data;
            try {
                JSONObject reported = new JSONObject();
                for (String name : items.keySet()) {
                    if (properties.has(name)) {
                        // The whole platform entry is copied, such as {"value":..,"time":..},
                        // which is the shape listeners expect on this topic.
                        reported.put(name, properties.get(name));
                    }
                }
                // Nothing is sent when none of the set names appear in the reply.
                if (reported.length() == 0) {
                    return;
                }
                JSONObject msg = new JSONObject();
                msg.put("iotId", iotId);
                msg.put("items", reported);
                ChannelManager.getInstance().dispatch(ChannelManager.TOPIC_PROPERTIES, msg.toString());
            } catch (JSONException e) {
                LogUtil.e(TAG, "read back " + iotId + ": " + e);
            }
        });
    }
}
