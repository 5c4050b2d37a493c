/*
 * Carries the reply's status, the privacy mode as an int and the ScheduleBean the device applies;
 * the schedule is returned as held and stays null until filled, while the ints default to 0.
 */
package com.raldatro.lib_mqtt.bean.privacy_mask;

import com.raldatro.lib_common_data.bean.ScheduleBean;
import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to getPrivacyMaskSet with the privacy mode and schedule in force.
 */
public class PrivacyMaskSetResponseEvent extends BaseResponseEvent {

    private int status;

    private int ptz_hide_mode;

    private ScheduleBean ptz_hide_schedule;

    public int getStatus() {
        return status;
    }

    public int getPtz_hide_mode() {
        return ptz_hide_mode;
    }

    public ScheduleBean getPtz_hide_schedule() {
        return ptz_hide_schedule;
    }
}
