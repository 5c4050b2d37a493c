/*
 * Holds the reply status, the card status text and the total capacity; sdcard_status stays null
 * when not filled, while sdcard_total reads 0, which cannot be told apart from a reported total of
 * 0.
 */
package com.raldatro.lib_mqtt.bean.sdcard_capacity;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * SD card report: sdcard_status when the device sends one, else only the total capacity.
 */
public class SdCapacityResponseEvent extends BaseResponseEvent {

    private int status;

    private String sdcard_status;

    private int sdcard_total;

    public int getStatus() {
        return status;
    }

    public String getSdcard_status() {
        return sdcard_status;
    }

    public int getSdcard_total() {
        return sdcard_total;
    }
}
