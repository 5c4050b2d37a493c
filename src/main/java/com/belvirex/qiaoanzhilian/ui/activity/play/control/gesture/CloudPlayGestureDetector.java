/*
 * Splits vertical drags by the side where they start. On the left, brightness changes in
 * proportion to the screen height; on the right, distance builds up into whole volume steps.
 * Scrolls that are mostly horizontal, or that arrive while no callback is set, return false.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture;

import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener of the cloud players: a mostly vertical drag on the left half of the screen
 * changes brightness, on the right half the volume, reported to the {@link GestureCallback}.
 */
public class CloudPlayGestureDetector extends GestureDetector.SimpleOnGestureListener {

    /** Drag distance, in pixels, that makes one volume step. */
    private static final float VOLUME_STEP_PX = 40f;

    private GestureCallback callback;
    /**
     * Drag distance not yet turned into a volume step; onDown resets it at the start of each
     * touch.
     */
    private float volumeDrag;

    public void setGestureCallbackGunBall(GestureCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        volumeDrag = 0;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the previous y minus the current y, so an upward drag is positive; the
        // mostly-vertical test compares its size with that of distanceX.
        if (callback == null || e1 == null || Math.abs(distanceY) <= Math.abs(distanceX)) {
            return false;
        }
        // Uses the whole system display, not the size of the view that received the touch.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        if (e1.getX() < width / 2f) {
            // a drag over the whole screen height goes from darkest to brightest
            callback.setLightness(distanceY * 255f / Math.max(height, 1));
        } else {
            volumeDrag += distanceY;
            // For example, 95 px of upward drag gives 2 steps and keeps 15 px for the next scroll;
            // the cast truncates toward zero, so downward drags give negative steps the same way.
            int steps = (int) (volumeDrag / VOLUME_STEP_PX);
            if (steps != 0) {
                volumeDrag -= steps * VOLUME_STEP_PX;
                callback.setAudio(steps);
            }
        }
        return true;
    }
}
