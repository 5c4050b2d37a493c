/*
 * Publishes a lock wake-up command as JSON over MQTT, carrying only cmd and cmd_type; execute()
 * sends exactly the string that getSendCmdData() returns.
 */
package com.raldatro.lib_mqtt.bean.lock_door.wake_up;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

public class LockWakeUpCommand extends Executor {

    protected LockWakeUpCommand(Builder builder) {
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
        public LockWakeUpCommand build() {
            // This call fills topic, qos and retained on this builder before the constructor
            // copies them; the Executor it returns is discarded.
            super.build();
            return new LockWakeUpCommand(this);
        }

    }
}
