/*
 * Base for MQTT commands made with a builder: the setters store cmd, cmd_type and session_id, and
 * build() adds the topic, qos 1 and retained false, which the constructor copies. Subclass
 * builders call super.build() to get those values, then construct their own type from the same
 * builder.
 */
package com.raldatro.lib_mqtt.command;

import com.raldatro.lib_mqtt.global.CameraStatus;
import com.raldatro.lib_mqtt.help.MqttHelp;

/**
 * 执行命令接口
 */
public abstract class Executor {

    protected int cmd;
    protected String cmd_type;
    protected int session_id;
    protected String topic; // 发布topic
    protected int qos; // 指定消息传送的qos
    protected boolean retained; // 是否指定残留消息

    public abstract void execute(); // 执行命令
    public abstract String getSendCmdData(); // 获取发送的json字符串

    protected Executor(Builder builder) {
        cmd = builder.cmd;
        cmd_type = builder.cmd_type;
        session_id = builder.session_id;
        topic = builder.topic;
        qos = builder.qos;
        retained = builder.retained;
    }

    /**
     * These setters return this base type, so in a chain a subclass's own setters must come before
     * cmd(), cmdType() or sessionId(), or the result must be cast.
     */
    public static class Builder {
        protected int cmd;
        protected String cmd_type;
        protected int session_id;
        protected String topic; // 发布topic
        protected int qos; // 指定消息传送的qos
        protected boolean retained; // 是否指定残留消息

        public Builder cmd(int cmd) {
            this.cmd = cmd;
            return this;
        }

        public Builder cmdType(String cmdType) {
            this.cmd_type = cmdType;
            return this;
        }
        public Builder sessionId(int session_id) {
            this.session_id = session_id;
            return this;
        }

        public Executor build() {
            // UID is read at build time, so it must be set before build() is called.
            topic = MqttHelp.publishTopic + CameraStatus.UID;
            qos = 1;
            retained = false;
            return new Executor(this) {
                @Override
                public void execute() {

                }

                @Override
                public String getSendCmdData() {
                    return null;
                }
            };
        }
    }
}
