/*
 * Groups SD events by hour: a title string and a list of events. Each event has a start and an end
 * in seconds of the day, a type code and a date string. All of these are public mutable fields,
 * which the event list adapter reads directly.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.event_list;

import java.util.ArrayList;
import java.util.List;

/**
 * One hour of the SD event list: its title ("HH:00") and the events that start in it.
 */
public class EventListInfo {

    public String title;
    /**
     * Starts empty and is filled by callers; the adapter lists these rows right after the title,
     * in list order.
     */
    public List<VideoContent> videoContents = new ArrayList<>();

    public EventListInfo(String title) {
        this.title = title;
    }

    /** One event: seconds of the day it starts and ends, its type and the day (yyyy-MM-dd). */
    public static class VideoContent {
        /**
         * Seconds since midnight: for example, 3725 is shown by the adapter as 01:02:05.
         */
        public long startTime;
        public long endTime;
        public int type;
        public String date;

        public VideoContent(long startTime, long endTime, int type, String date) {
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
}
