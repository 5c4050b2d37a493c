/*
 * Single callback reporting whether a local recording could start.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

/**
 * Told whether a local recording of a lens could start.
 */
public interface RecordListener {
    void recordResult(boolean result);
}
