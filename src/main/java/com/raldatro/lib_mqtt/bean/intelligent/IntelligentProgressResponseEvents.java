/*
 * Gson binds ASProgress from the JSON key ASProgress, case included. For example, 75 means 75
 * percent installed.
 */
package com.raldatro.lib_mqtt.bean.intelligent;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Algorithm package install progress (cmd 131076); ASProgress is the percentage.
 */
public class IntelligentProgressResponseEvents extends BaseResponseEvent {

    private int status;

    private int ASProgress;

    public int getStatus() {
        return status;
    }

    public int getASProgress() {
        return ASProgress;
    }
}
