/*
 * Serializable, so it can be put in an Intent extra or a Bundle; it holds only the event picture
 * URL.
 */
package com.belvirex.biz.msg_list;

import java.io.Serializable;

/**
 * One alarm message of a cloud-platform (Aliyun) camera: its event picture.
 */
public class AliAlarmMessageInfo implements Serializable {
    private String eventPicUrl;

    public String getEventPicUrl() {
        return eventPicUrl;
    }

    public void setEventPicUrl(String eventPicUrl) {
        this.eventPicUrl = eventPicUrl;
    }
}
