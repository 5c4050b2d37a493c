/*
 * Carries a timed-reboot setting as plain fields with getters and setters;
 * LocalModeDeviceProperties holds one as fixed_time_reboot_setting. The times stay strings exactly
 * as set, with no parsing or range checks.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Timed reboot: on (switch_enable 1) or off, the days (1-7), the period and the reboot time.
 */
public class FixedTimeRebootBean implements Serializable {

    /**
     * Null until set. getWeek returns this same list, not a copy, so editing the list edits the
     * bean.
     */
    private List<Integer> week;
    private String start_time;
    private String stop_time;
    /**
     * An int rather than a boolean: 0 by default, which reads as off.
     */
    private int switch_enable;
    private String fixed_reboot_time;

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

    public int getSwitch_enable() {
        return switch_enable;
    }

    public void setSwitch_enable(int switch_enable) {
        this.switch_enable = switch_enable;
    }

    public String getFixed_reboot_time() {
        return fixed_reboot_time;
    }

    public void setFixed_reboot_time(String fixed_reboot_time) {
        this.fixed_reboot_time = fixed_reboot_time;
    }
}
