/*
 * Holds a cruise plan as plain fields with getters and setters; LocalModeDeviceProperties carries
 * one as cruise_setting. Nothing here checks the values: times stay text, the day list stays as
 * given, and the integers have no range.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;
import java.util.List;

/**
 * Pan/tilt cruise plan: on or off, the mode, the days (1-7) and period, and the intervals.
 */
public class CruiseSettingBean implements Serializable {

    /**
     * The ints default to 0, so an unfilled bean reads as cruise_switch 0 with mode 0 and both
     * intervals 0.
     */
    private int cruise_switch;
    private int cruise_model;
    /**
     * Null until set. getWeek hands back this same list, so adding days through it edits the bean.
     */
    private List<Integer> week;
    private String start_time;
    private String stop_time;
    /**
     * Two separate intervals kept side by side. The bean does not relate them or reject 0 or
     * negative values.
     */
    private int cruise_interval_second;
    private int stop_interval_second;

    public int getCruise_switch() {
        return cruise_switch;
    }

    public void setCruise_switch(int cruise_switch) {
        this.cruise_switch = cruise_switch;
    }

    public int getCruise_model() {
        return cruise_model;
    }

    public void setCruise_model(int cruise_model) {
        this.cruise_model = cruise_model;
    }

    public List<Integer> getWeek() {
        return week;
    }

    public void setWeek(List<Integer> week) {
        this.week = week;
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

    public int getCruise_interval_second() {
        return cruise_interval_second;
    }

    public void setCruise_interval_second(int cruise_interval_second) {
        this.cruise_interval_second = cruise_interval_second;
    }

    public int getStop_interval_second() {
        return stop_interval_second;
    }

    public void setStop_interval_second(int stop_interval_second) {
        this.stop_interval_second = stop_interval_second;
    }
}
