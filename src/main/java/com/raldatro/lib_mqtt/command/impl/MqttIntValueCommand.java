/*
 * Single-int command: build copies the builder's value, getSendCmdData puts cmd, cmd_type and
 * value into a map and turns it into JSON, and execute publishes that text through the MqttClient
 * singleton with the topic, qos and retained flag inherited from Executor.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

/** 单值设置：cmd、cmd_type 加一个 int 的 value **/
public class MqttIntValueCommand extends Executor {

    private int value;

    protected MqttIntValueCommand(Builder builder) {
        super(builder);
        this.value = builder.value;
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        // HashMap keeps no key order, so the JSON keys may come out in any order.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", cmd);
        map.put("cmd_type", cmd_type);
        map.put("value", value);
        return ObjectToJson.javabeanToJson(map);
    }

    public static final class Builder extends Executor.Builder {

        /**
         * Defaults to 0, so a builder that never calls value() sends value 0.
         */
        private int value;

        public Builder value(int value) {
            this.value = value;
            return this;
        }

        @Override
        public MqttIntValueCommand build() {
            super.build();
            return new MqttIntValueCommand(this);
        }
    }
}
