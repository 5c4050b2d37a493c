/*
 * Response of the video-device query. The header fields come from NewBaseHeader, and data holds
 * the device list or null when none is sent, which VideoCallActivity checks.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.video_call;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.io.Serializable;
import java.util.List;

/**
 * /v5/am/queryUserVideoDevice: the user's devices that have the video-call service.
 */
public class VideoDeviceResponse extends NewBaseHeader {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One device: the id stored on the screen's call buttons and the name shown for it.
     */
    public static class DataBean implements Serializable {
        private String deviceId;
        private String deviceName;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }
    }
}
