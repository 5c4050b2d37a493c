/*
 * Holds the two super power-saving timing values as a plain serializable bean, reached through
 * DeviceSettingResponse properties, with setters so a caller can change either one.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/**
 * Super power-saving mode: longest event recording and the gap between events, in seconds.
 */
public class SuperSaveParamBean implements Serializable {

    /**
     * Seconds, held as an int. It is 0 when the reply leaves it out or nothing has set it.
     */
    private int event_record_max_time;
    /**
     * Seconds as well, and 0 when it is unset.
     */
    private int event_record_interval;

    public int getEvent_record_max_time() {
        return event_record_max_time;
    }

    public void setEvent_record_max_time(int event_record_max_time) {
        this.event_record_max_time = event_record_max_time;
    }

    public int getEvent_record_interval() {
        return event_record_interval;
    }

    public void setEvent_record_interval(int event_record_interval) {
        this.event_record_interval = event_record_interval;
    }
}
