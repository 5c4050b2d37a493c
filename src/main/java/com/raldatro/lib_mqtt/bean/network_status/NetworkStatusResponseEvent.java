/*
 * Report bean whose network_type stays a String, so compare it as text or parse it, e.g. "2" to 2.
 */
package com.raldatro.lib_mqtt.bean.network_status;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Network type a device reports, as a decimal string.
 */
public class NetworkStatusResponseEvent extends BaseResponseEvent {

    private int status;

    private String network_type;

    public int getStatus() {
        return status;
    }

    public String getNetwork_type() {
        return network_type;
    }
}
