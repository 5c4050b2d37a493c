/*
 * Read-only pair of version strings. Comparing version with currentVersion is left to the caller,
 * and either may be null when absent.
 */
package com.raldatro.lib_common_data.bean.ali;

import java.io.Serializable;

/**
 * Aliyun /thing/ota/info/queryByUser data: the newest firmware version and the one the device runs.
 */
public class AliFirmwareBean implements Serializable {

    private String version;
    private String currentVersion;

    public String getVersion() {
        return version;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }
}
