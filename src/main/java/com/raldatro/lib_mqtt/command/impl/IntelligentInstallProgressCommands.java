/*
 * Publishes an install progress command that reuses IntelligentInstallBean with only cmd, cmd_type
 * and session_id set. execute() and getSendCmdData() build the same bean, and execute() publishes
 * its JSON.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentInstallBean;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

public class IntelligentInstallProgressCommands extends Executor {
    private IntelligentInstallProgressCommands(Builder builder) {
        super(builder);
    }

    @Override
    public void execute() {
        IntelligentInstallBean bean = new IntelligentInstallBean();
        bean.setCmd(cmd);
        bean.setCmd_type(cmd_type);
        bean.setSessionid(session_id);
        MqttClient.getInstance().publish(ObjectToJson.javabeanToJson(bean), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        IntelligentInstallBean bean = new IntelligentInstallBean();
        bean.setCmd(cmd);
        bean.setCmd_type(cmd_type);
        bean.setSessionid(session_id);
        return ObjectToJson.javabeanToJson(bean);
    }

    public static final class Builder extends Executor.Builder {



        /**
         * Takes no values and returns the builder unchanged, so it can sit anywhere in a chain.
         */
        public Builder value() {

            return this;
        }

        @Override
        public IntelligentInstallProgressCommands build() {
            // Sets the topic and delivery settings on the builder before the constructor copies
            // them.
            super.build();
            return new IntelligentInstallProgressCommands(this);
        }

    }
}
