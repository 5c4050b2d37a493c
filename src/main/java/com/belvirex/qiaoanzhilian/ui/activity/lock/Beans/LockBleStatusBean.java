/*
 * Plain holder posted on EventBus: an int type telling receivers which event it is, plus the link
 * state flag.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.Beans;

/**
 * EventBus event of the lock's BLE link: type LockConstant.BLE_STATUS and whether the link is up.
 */
public class LockBleStatusBean {
    private int type;
    private boolean bleStatus;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isBleStatus() {
        return bleStatus;
    }

    public void setBleStatus(boolean bleStatus) {
        this.bleStatus = bleStatus;
    }
}
