/*
 * Builds and sends a leave-home reminder command over MQTT. A Builder gathers the reminder switch,
 * URL, action and voice flag, and build() creates the command from it. execute() turns the command
 * into JSON and publishes it through the MqttClient singleton, using the topic, qos and retained
 * values held by Executor.
 */
package com.raldatro.lib_mqtt.bean.lock_door;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

/**
 * 离家提醒
 */
public class LockOutDoorRemindCommand extends Executor {

    /**
     * 离家提醒开关，1：on；0：off
     */
    private int dl_reminder_for_goout;

    /**
     * OSS链接
     */
    private String url;

    /**
     * Sent with no check on its value. It may be null if the builder never set it.
     */
    private String action;

    /**
     * 语音播报，1:有，2：无
     */
    private int dl_voice_id;

    protected LockOutDoorRemindCommand(Builder builder) {
        // The base fields (cmd, cmd_type, topic and the like) come from super(builder). The four
        // reminder fields are then copied one by one, so any new builder field also needs a line
        // here.
        super(builder);
        dl_reminder_for_goout = builder.dl_reminder_for_goout;
        url = builder.url;
        action = builder.action;
        dl_voice_id = builder.dl_voice_id;
    }

    @Override
    public void execute() {

        // Builds the JSON again on each call from the current field values. Every publish sends
        // the same payload unless those fields change.
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        // A HashMap gives no key order, so the JSON key order may differ from the order of these
        // put calls.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", cmd);
        params.put("cmd_type", cmd_type);
        params.put("dl_reminder_for_goout", dl_reminder_for_goout);
        params.put("url", url);
        params.put("action", action);
        params.put("dl_voice_id", dl_voice_id);

        return ObjectToJson.javabeanToJson(params);
    }

    public static final class Builder extends Executor.Builder {


        private int dl_reminder_for_goout;


        private String url;


        private String action;


        private int dl_voice_id;

        public Builder dl_reminder_for_goout(int dl_reminder_for_goout) {
            this.dl_reminder_for_goout = dl_reminder_for_goout;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder dl_voice_id(int dl_voice_id) {
            this.dl_voice_id = dl_voice_id;
            return this;
        }

        @Override
        public LockOutDoorRemindCommand build() {
            // super.build() runs first, but its return value is discarded. The returned object is
            // a new LockOutDoorRemindCommand made from this builder's fields.
            super.build();
            return new LockOutDoorRemindCommand(this);
        }

    }
}
