/*
 * Publishes a power-saving mode command over MQTT. The builder takes the mode together with its
 * AOV and super-save parameter beans in one call. execute() and getSendCmdData() each copy cmd,
 * cmd_type, the mode and both beans into a new ElectricManagerEvent and serialize it to JSON, and
 * execute() then publishes it on the topic the builder set.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_common_data.bean.ali.AovParamBean;
import com.raldatro.lib_common_data.bean.ali.SuperSaveParamBean;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.electric_manager.ElectricManagerEvent;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

/** 电源开关控制 **/
public class AovElectricManagerCommand extends Executor {

    private int powerSavingMode;
    /**
     * These fields are package-private and hold the same bean objects the builder was given, by
     * reference.
     */
    AovParamBean aovParam;
    SuperSaveParamBean superSaveParam;

    private AovElectricManagerCommand(Builder builder) {
        super(builder);
        this.powerSavingMode = builder.powerSavingMode;
        this.aovParam = builder.aovParam;
        this.superSaveParam = builder.superSaveParam;
    }

    @Override
    public void execute() {
        ElectricManagerEvent event = new ElectricManagerEvent();
        event.setCmd(cmd);
        event.setCmd_type(cmd_type);
        event.setPower_saving_mode(powerSavingMode);
        event.setAov_param(aovParam);
        event.setSuper_save_param(superSaveParam);
        MqttClient.getInstance().publish(ObjectToJson.javabeanToJson(event), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        ElectricManagerEvent event = new ElectricManagerEvent();
        event.setCmd(cmd);
        event.setCmd_type(cmd_type);
        event.setPower_saving_mode(powerSavingMode);
        event.setAov_param(aovParam);
        event.setSuper_save_param(superSaveParam);
        return ObjectToJson.javabeanToJson(event);
    }

    public static final class Builder extends Executor.Builder {

        /**
         * The mode defaults to -1, and -1 is what gets sent when setPowerSavingMode is never
         * called; both beans then stay null.
         */
        private int powerSavingMode = -1;
        private AovParamBean aovParam;
        private SuperSaveParamBean superSaveParam;

        /**
         * All three values are replaced together, so a caller that changes only the mode must pass
         * the beans again.
         */
        public Builder setPowerSavingMode(int powerSavingMode, AovParamBean aovParam, SuperSaveParamBean superSaveParam) {
            this.powerSavingMode = powerSavingMode;
            this.aovParam = aovParam;
            this.superSaveParam = superSaveParam;
            return this;
        }

        @Override
        public AovElectricManagerCommand build() {
            super.build();
            return new AovElectricManagerCommand(this);
        }

    }
}
