/*
 * Carries the values of a time-period video on/off request: command code and type, a session id,
 * the switch value and a ScheduleBean. All fields are plain properties; ints start at 0 and the
 * String and schedule start as null.
 */
package com.raldatro.lib_mqtt.bean.camera_switch;

import com.raldatro.lib_common_data.bean.ScheduleBean;

public class TimePeriodShutDownParam {

    private int cmd;

    private String cmd_type;

    private int sessionid;// 和响应的id一致

    private int video_on_off_switch;

    /**
     * The setter stores the reference it is given, not a copy, so later changes to that
     * ScheduleBean show through this object.
     */
    private ScheduleBean video_on_off_schedule;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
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

    public int getSessionid() {
        return sessionid;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }
}
