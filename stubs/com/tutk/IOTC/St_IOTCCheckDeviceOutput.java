/*
 * Stand-in for the TUTK P2P SDK's online-check output struct (com.tutk.IOTC.St_IOTCCheckDeviceOutput),
 * which is not served. Status: 0 online and awake, 1 asleep.
 */
package com.tutk.IOTC;

public class St_IOTCCheckDeviceOutput {

    public int Status;
}
