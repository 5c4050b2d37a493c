/*
 * Publishes a device upgrade progress command whose JSON holds only cmd and cmd_type. It goes
 * through the shared MQTT client on the topic set by the base build(), with qos 1 and retained
 * false.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

/** 设备升级进度 **/
public class DeviceUpgradeProgressCommand extends Executor {

    protected DeviceUpgradeProgressCommand(Builder builder) {
        super(builder);
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", cmd);
        map.put("cmd_type", cmd_type);
        return ObjectToJson.javabeanToJson(map);
    }

    public static final class Builder extends Executor.Builder {

        @Override
        public DeviceUpgradeProgressCommand build() {
            // This runs first so the constructor finds the topic and delivery settings on this
            // builder.
            super.build();
            return new DeviceUpgradeProgressCommand(this);
        }

    }
}
