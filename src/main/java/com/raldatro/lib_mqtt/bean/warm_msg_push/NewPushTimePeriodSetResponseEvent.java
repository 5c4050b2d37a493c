/*
 * Holds the reply status, the push switch and the ScheduleBean under newmsg_push_schedule, the
 * same key getPushPlanTimePeriod sends; the ints default to 0 and the schedule to null until
 * filled.
 */
package com.raldatro.lib_mqtt.bean.warm_msg_push;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to getPushPlanTimePeriod (cmd 66454) with the switch and the multi-period schedule.
 */
public class NewPushTimePeriodSetResponseEvent extends BaseResponseEvent {

    private int status;

    private int msgpush_enable;

    private ScheduleBean newmsg_push_schedule;

    public int getStatus() {
        return status;
    }

    public int getMsgpush_enable() {
        return msgpush_enable;
    }

    public ScheduleBean getNewmsg_push_schedule() {
        return newmsg_push_schedule;
    }
}
