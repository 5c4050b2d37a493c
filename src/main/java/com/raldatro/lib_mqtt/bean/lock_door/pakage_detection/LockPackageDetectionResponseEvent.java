/*
 * Reply with the package-detection switch. Gson fills dl_package_det_switch by name, and it is 0
 * when absent.
 */
package com.raldatro.lib_mqtt.bean.lock_door.pakage_detection;

import com.raldatro.lib_mqtt.bean.BaseResponseEvent;

/**
 * Answer to LockPackageDetectionCommand (cmd 66575).
 */
public class LockPackageDetectionResponseEvent extends BaseResponseEvent {

    private int status;

    private int dl_package_det_switch;

    public int getStatus() {
        return status;
    }

    public int getDl_package_det_switch() {
        return dl_package_det_switch;
    }
}
