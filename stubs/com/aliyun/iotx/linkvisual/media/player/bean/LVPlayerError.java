/*
 * Stand-in for the Aliyun LinkVisual media SDK's player error (com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError),
 * which is not served. Codes the stand-in players report: 1001 unknown iotId, 1002 device offline, 1003 no
 * SD card, 1004 no recording at the asked time, 1005 no data source set.
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public class LVPlayerError {

    public static final int SOURCE_NOT_FOUND = 1001;
    public static final int DEVICE_OFFLINE = 1002;
    public static final int NO_SD_CARD = 1003;
    public static final int NO_RECORD = 1004;
    public static final int NO_SOURCE = 1005;

    private final int code;
    private final String message;

    public LVPlayerError(int code, String message) {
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
