/*
 * Builds and publishes one command that carries two auto-screen-brightness settings. Builder
 * collects both integers on top of the inherited command fields, and build hands them to the
 * protected constructor. execute publishes the JSON from getSendCmdData through the MqttClient
 * singleton, using the inherited topic, qos and retained values. LockScreenSettingsResponseEvent
 * in the same package has fields under the same two names.
 */
package com.raldatro.lib_mqtt.bean.lock_door.screen_settings;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

public class LockScreenSettingsCommand extends Executor {
    private int dl_lcd_auto_screen_bright;
    /**
     * Both settings are always put into the payload. One whose builder setter was never called
     * goes out as 0, since int fields default to 0.
     */
    private int dl_lcd_auto_screen_bright_duration;

    protected LockScreenSettingsCommand(Builder builder) {
        super(builder);
        this.dl_lcd_auto_screen_bright = builder.dl_lcd_auto_screen_bright;
        this.dl_lcd_auto_screen_bright_duration = builder.dl_lcd_auto_screen_bright_duration;
    }

    public static final class Builder extends Executor.Builder {
        private int dl_lcd_auto_screen_bright;
        private int dl_lcd_auto_screen_bright_duration;

        public Builder dl_lcd_auto_screen_bright(int dl_lcd_auto_screen_bright) {
            this.dl_lcd_auto_screen_bright = dl_lcd_auto_screen_bright;
            return this;
        }

        public Builder dl_lcd_auto_screen_bright_duration(int dl_lcd_auto_screen_bright_duration) {
            this.dl_lcd_auto_screen_bright_duration = dl_lcd_auto_screen_bright_duration;
            return this;
        }

        @Override
        public LockScreenSettingsCommand build() {
            // The base builder's step runs before the constructor copies this builder's values, so
            // it applies to every command built here.
            super.build();
            return new LockScreenSettingsCommand(this);
        }
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        // A fresh map is built on each call. The fields have no setters after construction, so
        // repeated calls produce the same content.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("cmd", cmd);
        objectMap.put("cmd_type", cmd_type);
        objectMap.put("dl_lcd_auto_screen_bright", dl_lcd_auto_screen_bright);
        objectMap.put("dl_lcd_auto_screen_bright_duration", dl_lcd_auto_screen_bright_duration);
        String cmdData = ObjectToJson.javabeanToJson(objectMap);
        return cmdData;
    }
}
