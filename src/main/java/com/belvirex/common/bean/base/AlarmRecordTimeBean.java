/*
 * Plain holder with public fields and matching getters. The no-argument constructor leaves zeros
 * and null for later filling.
 */
package com.belvirex.common.bean.base;

import java.io.Serializable;

/**
 * One alarm / detection event on the SD card: start and end in seconds since that day's midnight,
 * the event type, and the day it belongs to (yyyy-MM-dd).
 */
public class AlarmRecordTimeBean implements Serializable {

    /**
     * The duration is endTime minus startTime: 3600 to 3660 is 01:00:00 to 01:01:00, 60 seconds.
     */
    public long startTime;
    public long endTime;
    public int type;
    public String date;

    public AlarmRecordTimeBean() {
    }

    public AlarmRecordTimeBean(long startTime, long endTime, int type, String date) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.date = date;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }

    public String getDate() {
        return date;
    }
}
