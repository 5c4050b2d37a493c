/*
 * Stand-in for the Aliyun IoT API client's response (com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse),
 * which is not served. code and data are the stand-in server's reply fields; data is an org.json
 * JSONObject / JSONArray, a String, a Number, a Boolean or null.
 */
package com.aliyun.iot.aep.sdk.apiclient.callback;

public class IoTResponse {

    private final int code;
    private final Object data;
    private final String message;

    public IoTResponse(int code, Object data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
