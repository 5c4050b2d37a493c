/*
 * A serializable holder for a single play_url string, which stays null until filled and has no
 * setter.
 */
package com.belvirex.biz_vas.bean;

import java.io.Serializable;

/**
 * Play address of the video of one more lens of a multi-lens camera.
 */
public class EventGunVideoIndexInfo implements Serializable {
    private String play_url;

    public String getPlay_url() {
        return play_url;
    }
}
