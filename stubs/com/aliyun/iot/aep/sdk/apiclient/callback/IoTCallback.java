/*
 * Stand-in for the Aliyun IoT API client's callback (com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback),
 * which is not served. Called on the client's background thread.
 */
package com.aliyun.iot.aep.sdk.apiclient.callback;

import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

public interface IoTCallback {

    void onFailure(IoTRequest request, Exception e);

    void onResponse(IoTRequest request, IoTResponse response);
}
