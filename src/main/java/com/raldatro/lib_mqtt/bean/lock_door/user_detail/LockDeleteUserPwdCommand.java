/*
 * Builds and publishes a command that deletes passwords of a lock user. Builder gathers the id
 * count, id array, user id and buz_type on top of the inherited fields. build passes them to the
 * constructor, and execute publishes the JSON from getSendCmdData through the MqttClient
 * singleton.
 */
package com.raldatro.lib_mqtt.bean.lock_door.user_detail;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

public class LockDeleteUserPwdCommand extends Executor {
    /**
     * Sent exactly as set; nothing derives it from pwd_ids.length. For pwd_ids {3, 7}, the caller
     * also supplies 2 here.
     */
    private int pwd_num; // pwd_ids 数量
    /**
     * Keeps the caller's array reference rather than a copy, so edits to that array before execute
     * show up in the payload.
     */
    private int pwd_ids[]; // 被删除的密码编号
    private long lock_user_id;
    private int buz_type;

    protected LockDeleteUserPwdCommand(Builder builder) {
        super(builder);
        this.pwd_num = builder.pwd_num;
        this.pwd_ids = builder.pwd_ids;
        this.lock_user_id = builder.lock_user_id;
        this.buz_type = builder.buz_type;
    }

    public static final class Builder extends Executor.Builder {
        private int pwd_num;
        private int[] pwd_ids;
        private long lock_user_id;
        private int buz_type;

        public Builder pwd_num(int pwd_num) {
            this.pwd_num = pwd_num;
            return this;
        }

        /**
         * Stores the reference as given; a null array is kept and later put into the map as null.
         */
        public Builder pwd_ids(int[] pwd_ids) {
            this.pwd_ids = pwd_ids;
            return this;
        }

        public Builder lock_user_id(long lock_user_id) {
            this.lock_user_id = lock_user_id;
            return this;
        }

        public Builder buz_type(int buz_type) {
            this.buz_type = buz_type;
            return this;
        }

        @Override
        public LockDeleteUserPwdCommand build() {
            super.build();
            return new LockDeleteUserPwdCommand(this);
        }
    }

    @Override
    public void execute() {
        // QoS is fixed at 0 here; the inherited qos field set on the builder is not used.
        MqttClient.getInstance().publish(getSendCmdData(), topic, 0, retained);
    }

    @Override
    public String getSendCmdData() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("cmd", cmd);
        objectMap.put("cmd_type", cmd_type);
        objectMap.put("pwd_num", pwd_num);
        objectMap.put("pwd_ids", pwd_ids);
        objectMap.put("lock_user_id", lock_user_id);
        objectMap.put("buz_type", buz_type);
        String cmdData = ObjectToJson.javabeanToJson(objectMap);
        return cmdData;
    }

}
