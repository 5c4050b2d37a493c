/*
 * Holds the four announcement values as plain text behind getters. Nothing here parses the times
 * or checks the state value; the caller interprets them.
 */
package com.belvirex.qiaoanzhilian.ui.activity.announcement;

import java.io.Serializable;

/**
 * The announcement file: state "open" shows the page show_url between start_time and end_time
 * ("yyyy-MM-dd HH:mm:ss", Beijing time).
 */
public class AnnouncementResponse implements Serializable {

    /**
     * Only a null state keeps a reply from the view; any other value, "open" or not, is passed
     * through.
     */
    private String state;
    private String start_time;
    private String end_time;
    private String show_url;

    public String getState() {
        return state;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getShow_url() {
        return show_url;
    }
}
