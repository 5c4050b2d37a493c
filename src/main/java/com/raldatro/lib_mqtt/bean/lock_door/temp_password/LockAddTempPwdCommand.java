/*
 * Builds and publishes a command that adds a temporary password. Builder collects the password
 * type, text, schedule and business number on top of the inherited cmd, cmd_type, topic and
 * retained fields. build passes them to the constructor, and execute publishes the JSON from
 * getSendCmdData through the MqttClient singleton.
 */
package com.raldatro.lib_mqtt.bean.lock_door.temp_password;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

public class LockAddTempPwdCommand extends Executor {

    private int pwd_type; //  临时密码类型
    private String passwd; //  密码的内容
    /**
     * Put into the map as the object itself, leaving its conversion to ObjectToJson. A schedule
     * never set is put in as null.
     */
    private LockPwdScheduleInfo pwd_schedule; // 时间段
    private String buz_sn; //  密码编号

    protected LockAddTempPwdCommand(Builder builder) {
        super(builder);
        this.pwd_type = builder.pwd_type;
        this.passwd = builder.passwd;
        this.pwd_schedule = builder.pwd_schedule;
        this.buz_sn = builder.buz_sn;
    }

    public static final class Builder extends Executor.Builder {
        private int pwd_type;
        private String passwd;
        private LockPwdScheduleInfo pwd_schedule;
        private String buz_sn;

        public Builder pwd_type(int pwd_type) {
            this.pwd_type = pwd_type;
            return this;
        }

        public Builder passwd(String passwd) {
            this.passwd = passwd;
            return this;
        }

        public Builder pwd_schedule(LockPwdScheduleInfo pwd_schedule) {
            this.pwd_schedule = pwd_schedule;
            return this;
        }

        public Builder buz_sn(String buz_sn) {
            this.buz_sn = buz_sn;
            return this;
        }

        @Override
        public LockAddTempPwdCommand build() {
            super.build();
            return new LockAddTempPwdCommand(this);
        }
    }

    @Override
    public void execute() {
        // Passes QoS 0 directly instead of the inherited qos field, so a qos set on the builder
        // does not change this publish.
        MqttClient.getInstance().publish(getSendCmdData(), topic, 0, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("cmd", cmd);
        objectMap.put("cmd_type", cmd_type);
        // Unset pwd_type goes out as 0, and unset passwd or buz_sn go in as null map values;
        // nothing here rejects them.
        objectMap.put("pwd_type", pwd_type);
        objectMap.put("passwd", passwd);
        objectMap.put("pwd_schedule", pwd_schedule);
        objectMap.put("buz_sn", buz_sn);
        String cmdData = ObjectToJson.javabeanToJson(objectMap);
        return cmdData;
    }
}
