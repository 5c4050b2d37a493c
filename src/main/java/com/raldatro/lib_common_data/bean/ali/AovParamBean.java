/*
 * Serializable holder of three int settings, read and written through plain getters and setters
 * with no range checks or unit conversion. Each value starts at 0 until it is set.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/**
 * Description: aov参数
 */
public class AovParamBean implements Serializable {

    private int event_record_max_time;  // 事件最长录制时间
    private int event_record_interval;  // 事件录制间隔时间
    private int aov_interval;           // aov间隔时间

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

    public int getAov_interval() {
        return aov_interval;
    }

    public void setAov_interval(int aov_interval) {
        this.aov_interval = aov_interval;
    }

    @Override
    public String toString() {
        // Prints all three values unquoted. A fresh instance gives
        // AovParamBean{event_record_max_time=0, event_record_interval=0, aov_interval=0}.
        return "AovParamBean{" +
                "event_record_max_time=" + event_record_max_time +
                ", event_record_interval=" + event_record_interval +
                ", aov_interval=" + aov_interval +
                '}';
    }
}
