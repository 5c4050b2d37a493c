/*
 * Holds the cmd numbers and two builders that produce the lib_mqtt Executors
 * DeviceMqttSettingActivity.sendToDevice dispatches. A reply is matched to the pending command by
 * its cmd number alone. Both builders stamp cmdType "request" and the CameraStatus.SESSION_ID
 * current at build time.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.impl.CustomCommand;
import com.raldatro.lib_mqtt.command.impl.MqttIntValueCommand;
import com.raldatro.lib_mqtt.global.CameraStatus;

/**
 * MQTT commands of device settings that lib_mqtt's CommandFactory has no builder for. Each is a
 * request on the device's topic ({"cmd":N,"cmd_type":"request",...}); the device answers with the
 * same cmd and a status, which MqttCallbackImpl posts as FifthCommandResponseEvents. Build them
 * only after CameraStatus.UID names the device.
 */
public final class SettingCommands {

    /**
     * Sent as "cmd"; each number must differ from the others, because replies are matched by cmd
     * alone.
     */
    public static final int CLOUD_STORAGE_PAUSE = 66494;
    public static final int AUTO_FOCUS = 66495;
    public static final int YELLOW_LIGHT = 66496;
    public static final int LIGHTING_BRIGHTNESS = 66497;
    public static final int RECORD_MODE = 66498;
    public static final int VIDEO_MARK_RED = 66499;
    public static final int PIR = 66500;
    public static final int ALARM_SOUND = 66501;
    public static final int VIDEO_CALL = 66502;
    public static final int RECORD_SCHEDULE = 66503;
    public static final int SENSOR_LIST = 66504;
    /** Light schedule; the reply is LightTimeResponseEvent. */
    public static final int LIGHT_SCHEDULE = 66438;

    /**
     * Holds only constants and static builders, so it is never instantiated.
     */
    private SettingCommands() {
    }

    /** {cmd, value} */
    public static Executor intValue(int cmd, int value) {
        // The session id is read at each call, not cached.
        return new MqttIntValueCommand.Builder().value(value).cmd(cmd).cmdType("request")
                .sessionId(CameraStatus.SESSION_ID).build();
    }

    /** {cmd} plus the given key/value pairs; null values are left out. */
    public static Executor params(int cmd, Object... keyValues) {
        CustomCommand.Builder builder = new CustomCommand.Builder();
        // The test i + 1 < length drops a trailing unpaired key; params(1, "a", 2, "b") adds only
        // a=2. Keys must be Strings, or the cast throws ClassCastException.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value skips its pair, so an optional field is left out of the command rather
            // than sent as null.
            if (keyValues[i + 1] != null) {
                builder.addParam((String) keyValues[i], keyValues[i + 1]);
            }
        }
        return builder.cmd(cmd).cmdType("request").sessionId(CameraStatus.SESSION_ID).build();
    }
}
