/*
 * Publishes an algorithm package delete command over MQTT. The builder's value() takes all five
 * package fields at once. execute() and getSendCmdData() each copy cmd, cmd_type, session_id and
 * those fields into a new IntelligentDeleteBean and serialize it to JSON; execute() publishes the
 * result instead of returning it.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentDeleteBean;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

/**
 * 删除算法包消息
 */
public class IntelligentDeleteCommands extends Executor {
    private int algorithm_version;              //算法版本
    private int algorithm_id;                   //算法包 ID
    private String buz_sn;                      //算法类型
    private String user_id;                     //用户 id
    /**
     * This is an int flag, passed through unchanged; it defaults to 0 when value() is never
     * called.
     */
    private int del_all;                        //是否删除全部算法

    private IntelligentDeleteCommands(Builder builder) {
        super(builder);
        this.algorithm_version = builder.algorithm_version;
        this.algorithm_id = builder.algorithm_id;
        this.buz_sn = builder.buz_sn;
        this.user_id = builder.user_id;
        this.del_all = builder.del_all;
    }

    @Override
    public void execute() {
        IntelligentDeleteBean bean = new IntelligentDeleteBean();
        bean.setCmd(cmd);
        bean.setCmd_type(cmd_type);
        // The session_id set through the base builder's sessionId() is sent here; it is 0 if it
        // was never set.
        bean.setSessionid(session_id);

        bean.setAlgorithm_version(algorithm_version);
        bean.setAlgorithm_id(algorithm_id);
        bean.setBuz_sn(buz_sn);
        bean.setUser_id(user_id);
        bean.setDel_all(del_all);
        MqttClient.getInstance().publish(ObjectToJson.javabeanToJson(bean), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        IntelligentDeleteBean bean = new IntelligentDeleteBean();
        bean.setCmd(cmd);
        bean.setCmd_type(cmd_type);
        bean.setSessionid(session_id);

        bean.setAlgorithm_version(algorithm_version);
        bean.setAlgorithm_id(algorithm_id);
        bean.setAlgorithm_id(algorithm_id);
        bean.setBuz_sn(buz_sn);
        bean.setUser_id(user_id);
        bean.setDel_all(del_all);
        return ObjectToJson.javabeanToJson(bean);
    }

    public static final class Builder extends Executor.Builder {

        private int algorithm_version;
        private int algorithm_id;
        private String buz_sn;
        private String user_id;
        private int del_all;

        /**
         * Setting any one field means passing all five; a string passed as null goes to the bean
         * as null.
         */
        public Builder value(int algorithm_version, int algorithm_id, String buz_sn, String user_id, int del_all) {
            this.algorithm_version = algorithm_version;
            this.algorithm_id = algorithm_id;
            this.buz_sn = buz_sn;
            this.user_id = user_id;
            this.del_all = del_all;
            return this;
        }

        @Override
        public IntelligentDeleteCommands build() {
            // This must run before the constructor so that topic, qos and retained are on the
            // builder to copy.
            super.build();
            return new IntelligentDeleteCommands(this);
        }

    }
}
