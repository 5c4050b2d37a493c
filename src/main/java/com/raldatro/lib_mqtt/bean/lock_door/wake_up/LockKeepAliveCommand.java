/*
 * Publishes a lock keep-alive command as JSON over MQTT. The builder collects the duration along
 * with the shared cmd and cmd_type, build() fills in the topic and delivery settings, and
 * execute() sends the three-key map that getSendCmdData() produces through the shared client.
 */
package com.raldatro.lib_mqtt.bean.lock_door.wake_up;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

public class LockKeepAliveCommand extends Executor {
    private int lock_keepalive_duration;

    protected LockKeepAliveCommand(Builder builder) {
        super(builder);
        this.lock_keepalive_duration = builder.lock_keepalive_duration;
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
        // The duration stays 0 when the builder setter was never called.
        map.put("lock_keepalive_duration", lock_keepalive_duration);
        return ObjectToJson.javabeanToJson(map);
    }

    public static final class Builder extends Executor.Builder {

        private int lock_keepalive_duration;

        @Override
        public LockKeepAliveCommand build() {
            // This call sets topic, qos and retained on this builder, and the constructor then
            // copies them.
            super.build();
            return new LockKeepAliveCommand(this);
        }

        public Builder lock_keepalive_duration(int lock_keepalive_duration) {
            this.lock_keepalive_duration = lock_keepalive_duration;
            return this;
        }

    }
}
