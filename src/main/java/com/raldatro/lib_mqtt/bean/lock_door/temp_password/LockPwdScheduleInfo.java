/*
 * Mutable schedule bean with setters, unlike the reply events. It can be filled by the app, and
 * because it is Serializable it can be put into an Android Bundle. Unset fields keep their
 * defaults: 0 for the dates and null for the times and week.
 */
package com.raldatro.lib_mqtt.bean.lock_door.temp_password;

import java.io.Serializable;

/**
 * When a temporary password is valid. effective_date and expiration_date are in seconds; a
 * visitor password also gives a daily window (start_time and stop_time, "HH:mm") and week days.
 */
public class LockPwdScheduleInfo implements Serializable {

    /**
     * Seconds, not milliseconds: divide System.currentTimeMillis() by 1000 before storing it here.
     */
    private long effective_date;

    /**
     * Also in seconds. Nothing here checks that it comes after effective_date.
     */
    private long expiration_date;

    private String start_time;

    private String stop_time;

    /**
     * Left null until set. setWeek stores the caller's array, not a copy.
     */
    private int[] week;

    public long getEffective_date() {
        return effective_date;
    }

    public void setEffective_date(long effective_date) {
        this.effective_date = effective_date;
    }

    public long getExpiration_date() {
        return expiration_date;
    }

    public void setExpiration_date(long expiration_date) {
        this.expiration_date = expiration_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public int[] getWeek() {
        return week;
    }

    public void setWeek(int[] week) {
        this.week = week;
    }
}
