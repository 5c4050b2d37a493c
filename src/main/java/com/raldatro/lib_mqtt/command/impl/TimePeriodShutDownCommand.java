/*
 * Publishes a timed video on/off command over MQTT. The builder holds the switch value and a
 * ScheduleBean. execute() and getSendCmdData() each copy these, with cmd, cmd_type and session_id,
 * into a new TimePeriodShutDownParam and serialize it to JSON, and execute() sends it on the topic
 * set by the base build().
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.camera_switch.TimePeriodShutDownParam;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

public class TimePeriodShutDownCommand extends Executor {

    private int video_on_off_switch;//视频开关
    /**
     * The schedule is held by reference, so edits the caller makes to the same ScheduleBean before
     * sending show up in the JSON.
     */
    private ScheduleBean video_on_off_schedule;//周期约束

    private TimePeriodShutDownCommand(Builder builder) {
        super(builder);
        this.video_on_off_switch = builder.video_on_off_switch;
        this.video_on_off_schedule = builder.video_on_off_schedule;
    }

    @Override
    public void execute() {
        TimePeriodShutDownParam timePeriodShutDownParam = new TimePeriodShutDownParam();
        timePeriodShutDownParam.setCmd(cmd);
        timePeriodShutDownParam.setCmd_type(cmd_type);
        timePeriodShutDownParam.setSessionid(session_id);

        timePeriodShutDownParam.setVideo_on_off_switch(video_on_off_switch);
        timePeriodShutDownParam.setVideo_on_off_schedule(video_on_off_schedule);
        MqttClient.getInstance().publish(ObjectToJson.javabeanToJson(timePeriodShutDownParam), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        TimePeriodShutDownParam timePeriodShutDownParam = new TimePeriodShutDownParam();
        timePeriodShutDownParam.setCmd(cmd);
        timePeriodShutDownParam.setCmd_type(cmd_type);
        timePeriodShutDownParam.setSessionid(session_id);

        timePeriodShutDownParam.setVideo_on_off_switch(video_on_off_switch);
        timePeriodShutDownParam.setVideo_on_off_schedule(video_on_off_schedule);
        return ObjectToJson.javabeanToJson(timePeriodShutDownParam);
    }

    public static final class Builder extends Executor.Builder {

        /**
         * The switch defaults to 0, and the schedule to null, when their setters are not called.
         */
        private int video_on_off_switch;//视频开关
        private ScheduleBean video_on_off_schedule;//周期约束

        /**
         * These setters return this subclass type, so they chain with each other but must come
         * before cmd(), cmdType() and sessionId().
         */
        public Builder video_on_off_switch(int video_on_off_switch) {
            this.video_on_off_switch = video_on_off_switch;
            return this;
        }

        public Builder video_on_off_schedule(ScheduleBean video_on_off_schedule) {
            this.video_on_off_schedule = video_on_off_schedule;
            return this;
        }

        @Override
        public TimePeriodShutDownCommand build() {
            // This is needed before construction so that topic, qos and retained are copied from
            // the builder.
            super.build();
            return new TimePeriodShutDownCommand(this);
        }

    }
}
