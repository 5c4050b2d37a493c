/*
 * Plain holder posted on EventBus whose only content is the type that receivers check before
 * acting.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.Beans;

/**
 * EventBus event fired by the keep-alive timer; type LockConstant.WAKE_UP_TYPE asks the dashboard
 * to send the next keep-alive.
 */
public class LockWakeUpRepeatBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
