/*
 * Holds five string values with plain getters and setters and no logic; because it is Serializable
 * and has only String fields, an instance can be serialized whole.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import java.io.Serializable;

public class SendGetNetWorkBean implements Serializable {
    private String result;
    private String networkstate;
    /**
     * Kept as an ordinary String, so it is written out with the rest of the object whenever the
     * instance is serialized.
     */
    private String password;
    private String mqttstatus;
    /**
     * Stored apart from networkstate; nothing here links the two, so each must be set and read on
     * its own.
     */
    private String eth0_networkstate;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getNetworkstate() {
        return networkstate;
    }

    public void setNetworkstate(String networkstate) {
        this.networkstate = networkstate;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMqttstatus() {
        return mqttstatus;
    }

    public void setMqttstatus(String mqttstatus) {
        this.mqttstatus = mqttstatus;
    }

    public String getEth0_networkstate() {
        return eth0_networkstate;
    }

    public void setEth0_networkstate(String eth0_networkstate) {
        this.eth0_networkstate = eth0_networkstate;
    }
}
