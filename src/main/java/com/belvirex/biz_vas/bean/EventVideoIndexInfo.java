/*
 * A serializable pair of read-only strings for the main video. Neither field has a setter or a
 * default, so both are null until filled.
 */
package com.belvirex.biz_vas.bean;

import java.io.Serializable;

/**
 * Play address (HLS) of a cloud video and its length in seconds (text, may have decimals).
 */
public class EventVideoIndexInfo implements Serializable {
    private String play_url;
    private String play_duration;

    public String getPlay_url() {
        return play_url;
    }

    public String getPlay_duration() {
        return play_duration;
    }
}
