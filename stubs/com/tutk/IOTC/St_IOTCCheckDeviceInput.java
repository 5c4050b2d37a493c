/*
 * Stand-in for the TUTK P2P SDK's online-check input struct (com.tutk.IOTC.St_IOTCCheckDeviceInput),
 * which is not served.
 */
package com.tutk.IOTC;

public class St_IOTCCheckDeviceInput {

    public int authenticationType;
    public String authKey;

    public St_IOTCCheckDeviceInput(int authenticationType, String authKey) {
        this.authenticationType = authenticationType;
        this.authKey = authKey;
    }
}
