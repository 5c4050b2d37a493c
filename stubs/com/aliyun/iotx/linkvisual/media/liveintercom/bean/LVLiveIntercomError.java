/*
 * Stand-in for the Aliyun LinkVisual media SDK's talk error (com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError),
 * which is not served. Codes as LVPlayerError's (1001 unknown iotId, 1002 device offline).
 */
package com.aliyun.iotx.linkvisual.media.liveintercom.bean;

public class LVLiveIntercomError {

    private final int code;
    private final String message;

    public LVLiveIntercomError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
