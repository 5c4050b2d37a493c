/*
 * Holds the reply to a time-period video on/off command. It has the same cmd, cmd_type,
 * video_on_off_switch and video_on_off_schedule fields as TimePeriodShutDownParam, plus from_type,
 * from_id and status. Unlike that request class it has no sessionid field. It implements
 * ResponseEvent and has no behaviour beyond its getters and setters.
 */
package com.raldatro.lib_mqtt.bean.camera_switch;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.event.ResponseEvent;

public class TimePeriodShutdownResponseEvent implements ResponseEvent {

    private String from_type;

    private String from_id;

    private String cmd_type;

    private int cmd;

    private int video_on_off_switch;

    private ScheduleBean video_on_off_schedule;

    /**
     * Stays 0 unless setStatus is called, so a reply that never sets it can't be told apart from
     * one whose status really is 0.
     */
    private int status;

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getVideo_on_off_switch() {
        return video_on_off_switch;
    }

    public void setVideo_on_off_switch(int video_on_off_switch) {
        this.video_on_off_switch = video_on_off_switch;
    }

    public ScheduleBean getVideo_on_off_schedule() {
        return video_on_off_schedule;
    }

    public void setVideo_on_off_schedule(ScheduleBean video_on_off_schedule) {
        this.video_on_off_schedule = video_on_off_schedule;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
