package com.belvirex.p2p.view.listener;

/**
 * Pinch-zoom gestures on a SoftMonitor, for a zoom ruler that follows the fingers.
 */
public abstract class MonitorScaleListener {

    /** The pinch moved; currentDegree is the zoom factor reached (1 = no zoom). */
    public void onActionMove(float currentDegree) {
    }

    /** A second finger went down: a pinch starts. */
    public void onActionPointerDown() {
    }

    /** The pinch ended. */
    public void onActionPointerUp() {
    }
}
