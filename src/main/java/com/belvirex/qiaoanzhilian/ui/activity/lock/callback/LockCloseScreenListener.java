/*
 * Single callback carrying the chosen duration as an int.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.callback;

/**
 * A duration picked from a time list (screen-off delay, alarm time).
 */
public interface LockCloseScreenListener {
    void chooseTime(int time);
}
