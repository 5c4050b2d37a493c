/*
 * Builds and publishes a command that carries one integer switch for package detection. A caller
 * sets the inherited command fields and the switch through Builder, calls build, then execute.
 * execute turns cmd, cmd_type and the switch into JSON through getSendCmdData and publishes it
 * through the MqttClient singleton, using the inherited topic, qos and retained values.
 */
package com.raldatro.lib_mqtt.bean.lock_door.pakage_detection;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

public class LockPackageDetectionCommand extends Executor {
    /**
     * Stays 0 when the builder setter is never called, and that 0 is then sent like any chosen
     * value.
     */
    private int dl_package_det_switch;

    protected LockPackageDetectionCommand(Builder builder) {
        super(builder);
        this.dl_package_det_switch = builder.dl_package_det_switch;
    }

    public static final class Builder extends Executor.Builder {
        private int dl_package_det_switch;

        public Builder dl_package_det_switch(int dl_package_det_switch) {
            this.dl_package_det_switch = dl_package_det_switch;
            return this;
        }
        @Override
        public LockPackageDetectionCommand build() {
            // The base builder's build step runs first and its return value is discarded; only the
            // new subclass instance is returned.
            super.build();
            return new LockPackageDetectionCommand(this);
        }
    }

    @Override
    public void execute() {
        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("cmd", cmd);
        objectMap.put("cmd_type", cmd_type);
        objectMap.put("dl_package_det_switch", dl_package_det_switch);
        String cmdData = ObjectToJson.javabeanToJson(objectMap);
        return cmdData;
    }
}
