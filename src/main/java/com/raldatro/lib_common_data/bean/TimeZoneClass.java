/*
 * Pairs a zone name with its offset text, both fixed at construction because there are no setters.
 * Neither value is checked, so a null or mismatched pair is kept as given.
 */
package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * A time zone choice: its name (zone id, e.g. "Asia/Shanghai") and the offset text devices use
 * ("GMT+08:00").
 */
public class TimeZoneClass implements Serializable {

    private String name;
    private String time;

    public TimeZoneClass(String name, String time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
