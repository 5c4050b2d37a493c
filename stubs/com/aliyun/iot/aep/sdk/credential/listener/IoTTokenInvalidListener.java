/*
 * Stand-in for the Aliyun IoT SDK's token-invalid listener
 * (com.aliyun.iot.aep.sdk.credential.listener.IoTTokenInvalidListener), which is not served.
 */
package com.aliyun.iot.aep.sdk.credential.listener;

public interface IoTTokenInvalidListener {

    void onIoTTokenInvalid();
}
