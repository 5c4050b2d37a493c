/*
 * The four-argument constructor fills every field, and only getters follow, so the values never
 * change afterwards. Being Serializable, it can travel in an Intent or Bundle.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import java.io.Serializable;

/**
 * Play information of one cloud recording: its address, event, start and length.
 */
public class CloudVideoInfoData implements Serializable {
    private String url;
    private String eventId;
    private long startTime;
    private long duration;

    /**
     * Leaves url and eventId null and both longs at 0, and nothing can fill them in later.
     */
    public CloudVideoInfoData() {
    }

    public CloudVideoInfoData(String url, String eventId, long startTime, long duration) {
        this.url = url;
        this.eventId = eventId;
        this.startTime = startTime;
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public String getEventId() {
        return eventId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }
}
