/*
 * Serializable holder of four string fields describing a device's flow card. Only charrier has a
 * setter, so the other three keep whatever value the object was built with, null by default.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import java.io.Serializable;

/**
 * The 4G flow card of a device: carrier, channel and the card and modem ids.
 */
public class FlowCardInfo implements Serializable {

    private String charrier;
    private String channel;
    private String iccid;
    private String imei;

    public String getCharrier() {
        return charrier;
    }

    public void setCharrier(String charrier) {
        this.charrier = charrier;
    }

    public String getChannel() {
        return channel;
    }

    public String getIccid() {
        return iccid;
    }

    public String getImei() {
        return imei;
    }
}
