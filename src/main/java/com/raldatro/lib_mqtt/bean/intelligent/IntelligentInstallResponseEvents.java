/*
 * Status-only reply. Progress during installation arrives separately as
 * IntelligentProgressResponseEvents under cmd 131076.
 */
package com.raldatro.lib_mqtt.bean.intelligent;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Algorithm package install result (cmd 66565): 100 installing, 101-106 failed, 300 done.
 */
public class IntelligentInstallResponseEvents extends BaseResponseEvent {

    private int status;

    public int getStatus() {
        return status;
    }
}
