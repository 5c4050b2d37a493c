/*
 * Read-only holder whose snake_case field names match the JSON keys of the update answer.
 * AppUpdatePresenterImpl treats error_code "0" as success, and AppUpdateDialog treats
 * upgrade_remind_strength 1 as forced.
 */
package com.belvirex.biz.app_update;

import java.io.Serializable;

/**
 * Latest app version from the server. upgrade_remind_strength: 1 forced, 2 prompt, 3 silent;
 * normal_upgrade_remind_interval_type (for 2): 0 every time, 1 daily, 2 weekly, 3 once per
 * version. url is the APK download address.
 */
public class AppUpdateResponse implements Serializable {
    private String error_code;
    private String version_upgrade_to;
    /**
     * Left unset, the int fields stay 0, which matches none of the documented strength values.
     */
    private int upgrade_remind_strength;
    private int normal_upgrade_remind_interval_type;
    private String url;
    private String upgrade_desc;

    public String getError_code() {
        return error_code;
    }

    public String getVersion_upgrade_to() {
        return version_upgrade_to;
    }

    public int getUpgrade_remind_strength() {
        return upgrade_remind_strength;
    }

    public int getNormal_upgrade_remind_interval_type() {
        return normal_upgrade_remind_interval_type;
    }

    public String getUrl() {
        return url;
    }

    public String getUpgrade_desc() {
        return upgrade_desc;
    }
}
