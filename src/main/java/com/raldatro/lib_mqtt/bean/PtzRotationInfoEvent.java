/*
 * Holds a pan-tilt rotation report from the device as six int values, on top of whatever
 * BaseResponseEvent supplies. It has only plain getters and setters with no checks, so each field
 * reads 0 until its setter is called.
 */
package com.raldatro.lib_mqtt.bean;

/**
 * 设备端上报当前状态
 */
public class PtzRotationInfoEvent extends BaseResponseEvent {

    private int status;

    private int direct;

    private int x_max_steps;

    private int y_max_steps;

    /**
     * The current step values are never compared with x_max_steps or y_max_steps here, so nothing
     * in this class keeps a current position inside its maximum.
     */
    private int x_cur_step;

    private int y_cur_step;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public int getX_max_steps() {
        return x_max_steps;
    }

    public void setX_max_steps(int x_max_steps) {
        this.x_max_steps = x_max_steps;
    }

    public int getY_max_steps() {
        return y_max_steps;
    }

    public void setY_max_steps(int y_max_steps) {
        this.y_max_steps = y_max_steps;
    }

    public int getX_cur_step() {
        return x_cur_step;
    }

    public void setX_cur_step(int x_cur_step) {
        this.x_cur_step = x_cur_step;
    }

    public int getY_cur_step() {
        return y_cur_step;
    }

    public void setY_cur_step(int y_cur_step) {
        this.y_cur_step = y_cur_step;
    }
}
