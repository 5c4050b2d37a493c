/*
 * Adds the activation progress code to the common NewBaseHeader fields; the code stays a String,
 * so it is compared as text, not parsed.
 */
package com.belvirex.biz_dm.bean;

import com.raldatro.lib_common_data.bean.NewBaseHeader;

/**
 * Server reply on a device being activated: progress "0" not configured yet, "1" connecting,
 * "2" online.
 */
public class DeviceAccessProgress extends NewBaseHeader {
    private String progress;

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
