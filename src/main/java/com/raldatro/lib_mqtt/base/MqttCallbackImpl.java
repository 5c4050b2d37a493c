/*
 * Turns everything the Paho client reports into EventBus posts. Connection changes become
 * ConnectEvent, plus ReconnectCompleteEvent after an automatic reconnect. Each arriving payload is
 * parsed into a JsonObject, and its integer cmd is looked up in the static EVENTS table. Gson then
 * binds the JSON to the mapped class, and the result is posted. Subscribers match on the posted
 * class, so this table decides which screen hears each reply, and several cmds share one class
 * when their replies have the same shape. The instance holds no state of its own, and all posts
 * run on Paho's callback thread.
 */
package com.raldatro.lib_mqtt.base;

import com.belvirex.basic.log.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldatro.lib_mqtt.bean.FacesDeleteEvent;
import com.raldatro.lib_mqtt.bean.PtzCalibrateEvent;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.bean.SetFaceAuthEvent;
import com.raldatro.lib_mqtt.bean.alert_volume.AlertVolumeEvent;
import com.raldatro.lib_mqtt.bean.anti_flicker.AntiFlickerResponseEvent;
import com.raldatro.lib_mqtt.bean.camera_switch.TimePeriodShutdownResponseEvent;
import com.raldatro.lib_mqtt.bean.custom_switch.CustomSwitchSetResponseEvent;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.raldatro.lib_mqtt.bean.device_update_real_progress.DeviceUpgradeRealProgressResponseEvent;
import com.raldatro.lib_mqtt.bean.device_upgrade.DeviceUpgradeResponseEvent;
import com.raldatro.lib_mqtt.bean.electric_manager.ElectricManagerEvent;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvent;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.bean.g4.G4SigRspEvent;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentInstallResponseEvents;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentProgressResponseEvents;
import com.raldatro.lib_mqtt.bean.light.LightTimeResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.LockOutDoorRemindResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.child_detection.LockPushSwitchResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.det_settings.LockDetectionSettingsResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.device_info.LockDeviceInfoResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.doorbell.LockDellSettingsResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.mode_settings.LockRecordModeSettingsResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.night_setting.LockNightSettingsResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.pakage_detection.LockPackageDetectionResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.screen_settings.LockScreenSettingsResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.temp_password.LockAddTempPwdResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.user_detail.LockDeleteUserPwdResponseEvent;
import com.raldatro.lib_mqtt.bean.network_status.NetworkStatusResponseEvent;
import com.raldatro.lib_mqtt.bean.no_disturb.MsgPushResponseEvent;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskGetResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskSetResponseEvent;
import com.raldatro.lib_mqtt.bean.push_alarm_type.PushAlarmTypeEvent;
import com.raldatro.lib_mqtt.bean.quick_reply.QuickReplyEvent;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import com.raldatro.lib_mqtt.bean.server_push.ServerPushEvent;
import com.raldatro.lib_mqtt.bean.set_mifi.SetMiFiEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.raldatro.lib_mqtt.bean.warm_msg_push.NewPushTimePeriodSetResponseEvent;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.raldatro.lib_mqtt.event.ReconnectCompleteEvent;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Incoming side of the MQTT layer: every message on a subscribed topic is a device's JSON reply
 * or report. Its "cmd" picks the event class (EVENTS), and the parsed event is posted on the
 * default EventBus, where the screens wait for it. Connection changes are posted as ConnectEvent.
 */
public class MqttCallbackImpl implements MqttCallbackExtended {

    /**
     * Same tag as BaseMqttClient, so connection and message logs can be filtered together.
     */
    private static final String TAG = "mqtt_connect";

    /**
     * Gson instances are thread-safe, so one static instance serves every message whatever thread
     * delivers it.
     */
    private static final Gson GSON = new Gson();

    /** cmd of a reply → the event it is posted as. The requests are built in CommandFactory. */
    static final Map<Integer, Class<?>> EVENTS = new HashMap<>();

    static {
        // 门锁
        EVENTS.put(66566, StatusManagerEvent.class);            // wakeUpLockDoor
        // The static initializer fills this table before messageArrived can run. put on a cmd
        // already present replaces its class, so a duplicate key silently drops the earlier
        // mapping. Three cmds, 66566, 66568 and 66560, feed StatusManagerEvent, so its subscribers
        // check getCmd() when they care which one arrived.
        EVENTS.put(66568, StatusManagerEvent.class);            // keepAliveLockDoor
        EVENTS.put(66569, LockAddTempPwdResponseEvent.class);
        EVENTS.put(66570, LockDeleteUserPwdResponseEvent.class);
        EVENTS.put(66571, LockOutDoorRemindResponseEvent.class);
        EVENTS.put(66572, LockDellSettingsResponseEvent.class);
        EVENTS.put(66573, LockScreenSettingsResponseEvent.class);
        EVENTS.put(66574, LockPushSwitchResponseEvent.class);
        EVENTS.put(66575, LockPackageDetectionResponseEvent.class);
        EVENTS.put(66577, LockDeviceInfoResponseEvent.class);
        EVENTS.put(66578, LockRecordModeSettingsResponseEvent.class);
        EVENTS.put(66579, LockDetectionSettingsResponseEvent.class);
        EVENTS.put(66581, LockNightSettingsResponseEvent.class);
        // Order in this block does not matter, because lookup is by key only.
        EVENTS.put(66528, AlertVolumeEvent.class);
        EVENTS.put(66582, PushAlarmTypeEvent.class);
        // 电源、状态
        EVENTS.put(66433, ElectricManagerEvent.class);          // setPowerSavingMode, setAoVPowerSavingMode
        EVENTS.put(66434, DevicePowerResponseEvent.class);      // requestPower
        EVENTS.put(66560, StatusManagerEvent.class);            // getDeviceInfo, and the device's own state reports
        EVENTS.put(66493, NetworkStatusResponseEvent.class);    // the device's network type report
        // Server pushes come through the same callback and are told apart only by this cmd value.
        // A negative key works like any other.
        EVENTS.put(-1000, ServerPushEvent.class);               // server push: one-touch call
        // 播放页
        EVENTS.put(66480, GetPresetPositionResponseEvent.class);
        EVENTS.put(66481, GetPresetPositionResponseEvent.class);
        EVENTS.put(66482, PtzRotationInfoEvent.class);
        EVENTS.put(66483, PtzCalibrateEvent.class);
        EVENTS.put(66484, PrivacyMaskGetResponseEvent.class);
        EVENTS.put(66485, PrivacyMaskSetResponseEvent.class);
        EVENTS.put(66487, QuickReplyEvent.class);
        EVENTS.put(66472, CustomSwitchSetResponseEvent.class);
        EVENTS.put(66473, CustomSwitchSetResponseEvent.class);
        EVENTS.put(66721, ScreenFilppingEvent.class);
        EVENTS.put(66722, TimePeriodShutdownResponseEvent.class);
        EVENTS.put(66406, MsgPushResponseEvent.class);
        EVENTS.put(66454, NewPushTimePeriodSetResponseEvent.class);
        // 设置
        for (int cmd : new int[]{66338, 66374, 66419, 66436, 66437, 66479, 66537, 66538, 66541,
                88009, 88010, 66470, 66539, 88007, 88008, 66435,
                // device settings: flip, LED, buzzer, child lock, HDR, screen rotation, and the
                // commands of qiaoanzhilian.ali.view.setting.SettingCommands
                66352, 66390, 66488, 66489, 66491, 66492,
                66494, 66495, 66496, 66497, 66498, 66499, 66500, 66501, 66502, 66503, 66504}) {
            // All these cmds reply with the same status/value pair, so one class serves 33 of
            // them. A FifthCommandResponseEvents subscriber receives every one of these replies
            // and must filter on getCmd(), and on getFrom_id() for the device.
            EVENTS.put(cmd, FifthCommandResponseEvents.class);
        }
        EVENTS.put(66438, LightTimeResponseEvent.class);
        // Maps to the singular FifthCommandResponseEvent, which has no value field, unlike the
        // plural class in the loop above. The two are easy to confuse when adding cmds.
        EVENTS.put(66357, FifthCommandResponseEvent.class);     // getTimezoneCommand
        EVENTS.put(66557, AntiFlickerResponseEvent.class);
        // Four face and fire settings share SetFaceAuthEvent, and getCmd() distinguishes them.
        EVENTS.put(66562, SetFaceAuthEvent.class);              // setFaceRecognition
        EVENTS.put(66567, SetFaceAuthEvent.class);              // setFaceDetection
        EVENTS.put(66586, SetFaceAuthEvent.class);              // setFireDetect
        EVENTS.put(66564, SetFaceAuthEvent.class);              // setFaceAuth
        EVENTS.put(66563, FacesDeleteEvent.class);              // delFaceAuth
        EVENTS.put(66565, IntelligentInstallResponseEvents.class);
        // Progress of the same algorithm install whose result arrives as 66565.
        EVENTS.put(131076, IntelligentProgressResponseEvents.class);
        EVENTS.put(66448, G4SigRspEvent.class);
        // 66561 and 66576 share SetMiFiEvent.
        EVENTS.put(66561, SetMiFiEvent.class);
        EVENTS.put(66576, SetMiFiEvent.class);                  // setImCardSwitch
        EVENTS.put(66400, DeviceUpgradeResponseEvent.class);
        EVENTS.put(66585, DeviceUpgradeRealProgressResponseEvent.class);
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        LogUtil.i(TAG, "connected " + serverURI + " reconnect = " + reconnect);
        // Posted for both the first connect and every reconnect. Because delivery runs on Paho's
        // thread, subscribers that touch views need a main-thread mode.
        EventBus.getDefault().post(new ConnectEvent(true));
        if (reconnect) {
            // Posted only when reconnect is true, so a subscriber can react to reconnects alone,
            // for example to subscribe again after a clean session.
            EventBus.getDefault().post(new ReconnectCompleteEvent(true));
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        // Paho calls this only when an established connection drops. A failed first connect does
        // not arrive here.
        LogUtil.e(TAG, "connection lost: " + cause);
        EventBus.getDefault().post(new ConnectEvent(false));
    }

    /**
     * A reply without from_id is taken to come from the device its topic names (the last topic
     * segment). Messages that are not JSON objects with a known cmd are logged and dropped; an
     * exception here would make Paho close the connection.
     */
    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // Bytes that are not valid UTF-8 become replacement characters rather than throwing, so
        // such a payload fails later at parsing.
        String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
        LogUtil.i(TAG, "messageArrived topic = " + topic + ", msg = " + payload);
        try {
            // Malformed text throws JsonSyntaxException. Arrays or primitives make getAsJsonObject
            // throw IllegalStateException, and an empty payload parses to JSON null and fails the
            // same way. All of these are RuntimeExceptions caught below.
            JsonObject json = JsonParser.parseString(payload).getAsJsonObject();
            JsonElement cmd = json.get("cmd");
            // getAsInt accepts a number or numeric text, so both 66434 and "66434" map to
            // DevicePowerResponseEvent. "cmd":null gives JsonNull, whose getAsInt throws and is
            // caught. A missing cmd, or one such as 12345, leaves type null.
            Class<?> type = cmd == null ? null : EVENTS.get(cmd.getAsInt());
            if (type == null) {
                // Unknown cmds are dropped with no error log, only the arrival line above.
                return;
            }
            if (!json.has("from_id")) {
                // Example: topic "a/b/dev1" gives from_id "dev1". With no '/', lastIndexOf returns
                // -1 and the whole topic is used. A from_id already present is kept as is, even if
                // it is null.
                json.addProperty("from_id", topic.substring(topic.lastIndexOf('/') + 1));
            }
            // Gson binds by field name and ignores unknown keys. Absent ints stay 0, so a status
            // of 0 can also mean the device left it out. A field of the wrong JSON type throws
            // JsonSyntaxException, which is caught below.
            EventBus.getDefault().post(GSON.fromJson(json, type));
        } catch (RuntimeException e) {
            // EventBus normally handles a subscriber's own exception itself, so this log mostly
            // reports parse and binding failures.
            LogUtil.e(TAG, "unreadable message on " + topic + ": " + e);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
