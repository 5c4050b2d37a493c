package com.raldatro.lib_common_data.bean;

import java.io.Serializable;

/**
 * Firmware check result of a device (older P2P path): whether a newer firmware exists.
 */
public class FirmwareUpdateInfoBean implements Serializable {

    private boolean hasNew;

    public boolean isHasNew() {
        return hasNew;
    }
}
