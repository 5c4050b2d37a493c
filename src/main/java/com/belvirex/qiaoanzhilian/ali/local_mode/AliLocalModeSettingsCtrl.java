/*
 * Sends settings to a camera reached on the local network as JSON posts to its CGI paths, one
 * request at a time on a single worker thread. The setters share set(), which posts one property
 * and, for report = true, calls report(). report() reads the camera's whole settings back and
 * passes the one value to ChannelManager.dispatch, so listeners get the same message as for a
 * platform change. getSdCapacity reads the same settings and turns them into an
 * SdCapacityResponseEvent. All calls return at once, and failures are only logged.
 */
package com.belvirex.qiaoanzhilian.ali.local_mode;

import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.constant.DeviceConstant;
import com.raldatro.lib_mqtt.bean.sdcard_capacity.SdCapacityResponseEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Settings of the camera the phone reaches directly (local mode, on the LAN or its hotspot),
 * without the Aliyun platform: CGI requests to the camera's local HTTP at
 * DeviceConstant.DEVICE_SERVER_DOMAIN (the setting belvirex.camera points it elsewhere).
 * setOtherSetttings / setRecordSettings take the device properties to change as JSON and answer
 * {"result":"success"}; getOtherSetttings answers {"result":"success","uid":..,<properties>}.
 * Changed properties are reported, read back from the camera, on ChannelManager's
 * "/thing/properties" topic as the platform reports them; the SD card capacity comes as an
 * SdCapacityResponseEvent on EventBus.
 */
public class AliLocalModeSettingsCtrl {

    private static final String TAG = "AliLocalModeSettingsCtrl";

    /** ptzControl directions: STOP ends a move. */
    public static final int STOP = 0;
    /**
     * Same numbers as ActionTypeEnum's codes. ptzControl sends the value unchanged as
     * PTZActionControl.
     */
    public static final int PTZ_UP = 1;
    public static final int PTZ_DOWN = 2;
    public static final int PTZ_LEFT = 3;
    public static final int PTZ_RIGHT = 4;

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Double-checked locking. The volatile field lets other threads see the instance only once it
     * is fully built.
     */
    private static volatile AliLocalModeSettingsCtrl instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * One thread, so requests reach the camera in the order they were queued. It is a daemon
     * thread, so it does not keep the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ali-local-cgi");
        t.setDaemon(true);
        return t;
    });

    public static AliLocalModeSettingsCtrl getInstance() {
        if (instance == null) {
            synchronized (AliLocalModeSettingsCtrl.class) {
                if (instance == null) {
                    instance = new AliLocalModeSettingsCtrl();
                }
            }
        }
        return instance;
    }

    private AliLocalModeSettingsCtrl() {
    }

    /** Whether the device's detection settings can be sent to it over CGI: it must be reached locally. */
    public boolean humanDetectCGI(NewDeviceInfo deviceInfo) {
        return deviceInfo != null && deviceInfo.isLocalMode();
    }

    /**
     * Not read back or reported, since a move is an action rather than a stored setting.
     */
    public void ptzControl(int direction) {
        set(DeviceConstant.DEVICE_SET_OTHER_SETTTINGS, "PTZActionControl", direction, false);
    }

    /** The phone's time, in seconds since 1970. */
    public void setDeviceTime(int seconds) {
        set(DeviceConstant.DEVICE_SET_OTHER_SETTTINGS, "DeviceTime", seconds, false);
    }

    public void setLightMode(int lightMode) {
        set(DeviceConstant.DEVICE_SET_OTHER_SETTTINGS, "LightModeSwitch", lightMode, true);
    }

    public void setMoveDetectionSwitch(int sensitivity) {
        set(DeviceConstant.DEVICE_SET_OTHER_SETTTINGS, "MotionDetectSensitivity", sensitivity, true);
    }

    /**
     * Sends the same property, PersonDetectSensitivity, as setHumanSensitivity.
     */
    public void setHumanDetectionSwitch(int sensitivity) {
        set(DeviceConstant.DEVICE_SET_OTHER_SETTTINGS, "PersonDetectSensitivity", sensitivity, true);
    }

    public void setHumanSensitivity(int sensitivity) {
        set(DeviceConstant.DEVICE_SET_OTHER_SETTTINGS, "PersonDetectSensitivity", sensitivity, true);
    }

    public void setCarDetectionSwitch(int sensitivity) {
        set(DeviceConstant.DEVICE_SET_OTHER_SETTTINGS, "VehicleDetectSensitivity", sensitivity, true);
    }

    public void setSoundDetectionSwitch(int sensitivity) {
        set(DeviceConstant.DEVICE_SET_OTHER_SETTTINGS, "VoiceDetectionSensitivity", sensitivity, true);
    }

    /** The detection area as a bit mask of the grid cells. */
    public void setHumanoidDetectionArea(int area) {
        set(DeviceConstant.DEVICE_SET_OTHER_SETTTINGS, "PersonDetectArea", area, true);
    }

    /** Quality of the SD card recording (0/1/2). */
    public void setRcordClarity(int clarity) {
        set(DeviceConstant.SET_RECORD_SETTINGS, "StorageRecordSelect", clarity, true);
    }

    /** Reads the SD card state and posts it as an SdCapacityResponseEvent. */
    public void getSdCapacity() {
        executor.execute(() -> {
            try {
                // An empty body asks the camera for all its settings; report() uses the same
                // request.
                JSONObject settings = post(DeviceConstant.DEVICE_SET_GET_SETTTINGS, new JSONObject());
                if (!"success".equals(settings.optString("result"))) {
                    LogUtil.e(TAG, "getSdCapacity: " + settings);
                    return;
                }
                // The map is built with the event's JSON field names, then round-tripped through
                // Gson so the fields fill SdCapacityResponseEvent. status 0 is set whenever the
                // camera answered success.
                Map<String, Object> event = new HashMap<>();
                event.put("status", 0);
                // An empty string when the camera leaves sdcard_status out; a missing
                // StorageTotalCapacity becomes 0.
                event.put("sdcard_status", settings.has("sdcard_status") ? settings.optString("sdcard_status") : "");
                event.put("sdcard_total", settings.optInt("StorageTotalCapacity", 0));
                Gson gson = new Gson();
                EventBus.getDefault().post(gson.fromJson(gson.toJson(event), SdCapacityResponseEvent.class));
            } catch (IOException | JSONException e) {
                LogUtil.e(TAG, "getSdCapacity: " + e);
            }
        });
    }

    /**
     * Queued on the worker, so the caller never blocks. A reply other than {"result":"success"}
     * ends here without a report.
     */
    private void set(String cgi, String name, int value, boolean report) {
        executor.execute(() -> {
            try {
                JSONObject body = new JSONObject();
                body.put(name, value);
                JSONObject reply = post(cgi, body);
                if (!"success".equals(reply.optString("result"))) {
                    LogUtil.e(TAG, cgi + " " + name + ": " + reply);
                    return;
                }
                if (report) {
                    report(name);
                }
            } catch (IOException | JSONException e) {
                // Catches network errors and replies that are not JSON; both are logged and then
                // dropped.
                LogUtil.e(TAG, cgi + " " + name + ": " + e);
            }
        });
    }

    /** Reads the property back from the camera and reports it as the platform would. */
    private void report(String name) throws IOException, JSONException {
        // A second request made after the write succeeded, so the reported value is the one the
        // camera now holds, not the one that was sent.
        JSONObject settings = post(DeviceConstant.DEVICE_SET_GET_SETTTINGS, new JSONObject());
        if (!settings.has(name)) {
            return;
        }
        JSONObject property = new JSONObject();
        property.put("value", settings.get(name));
        property.put("time", System.currentTimeMillis());
        JSONObject items = new JSONObject();
        items.put(name, property);
        JSONObject msg = new JSONObject();
        // The camera's uid is used as the iotId, so listeners match it the way they match platform
        // messages.
        msg.put("iotId", settings.optString("uid"));
        msg.put("items", items);
        // Listeners get it only if ChannelManager.init has already subscribed this topic;
        // otherwise dispatch drops it.
        ChannelManager.getInstance().dispatch(ChannelManager.TOPIC_PROPERTIES, msg.toString());
    }

    private JSONObject post(String cgi, JSONObject body) throws IOException, JSONException {
        // The system property belvirex.camera, when set and non-empty, replaces the default host;
        // the CGI path is appended directly to it.
        String host = System.getProperty("belvirex.camera");
        if (TextUtils.isEmpty(host)) {
            host = DeviceConstant.DEVICE_SERVER_DOMAIN;
        }
        Request request = new Request.Builder()
                .url(host + cgi)
                .post(RequestBody.create(JSON_TYPE, body.toString()))
                .build();
        try (Response response = client.newCall(request).execute()) {
            // The HTTP status is not checked, so any body is parsed. A missing or empty body gives
            // "", which the JSONObject constructor rejects with a JSONException.
            String text = response.body() == null ? "" : response.body().string();
            return new JSONObject(text);
        }
    }
}
