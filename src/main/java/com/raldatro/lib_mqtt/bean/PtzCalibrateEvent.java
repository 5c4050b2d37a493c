/*
 * Bound by Gson. A reply without ptz_is_calibrate leaves 0, which reads as still running.
 */
package com.raldatro.lib_mqtt.bean;

/**
 * Answer to startPtzCalibrate: ptz_is_calibrate 1 calibrated, 0 still running, other values failed.
 */
public class PtzCalibrateEvent extends BaseResponseEvent {

    private int ptz_is_calibrate;

    public int getPtz_is_calibrate() {
        return ptz_is_calibrate;
    }
}
