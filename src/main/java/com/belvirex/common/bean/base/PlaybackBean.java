/*
 * Uses the same time model as AlarmRecordTimeBean but has no date, so whoever holds the list must
 * know which day it is for.
 */
package com.belvirex.common.bean.base;

import java.io.Serializable;

/**
 * One SD-card recording of a day: start and end in seconds since that day's midnight (device time).
 */
public class PlaybackBean implements Serializable {

    /**
     * startTime 0 and endTime 900 cover 00:00 to 00:15 of that day.
     */
    public long startTime;
    public long endTime;
    /** Recording type as the device lists it (0 continuous, else the event that started it). */
    public int type;

    public PlaybackBean() {
    }

    public PlaybackBean(long startTime, long endTime, int type) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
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
}
