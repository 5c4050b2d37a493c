/*
 * Holds one living flag that one side sets and others read.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.control.status;

/**
 * Whether the player shows live video right now (set when the first frame is decoded, cleared when
 * the picture stops). Buttons that need a picture (snapshot, record, talk, PTZ) read it.
 */
public class StatusManager {

    /**
     * Marked volatile so that a write on one thread is seen by reads on any other thread without
     * locking.
     */
    private volatile boolean living;

    public boolean getLivingStatus() {
        return living;
    }

    public void setupLivingStatus(boolean living) {
        this.living = living;
    }
}
