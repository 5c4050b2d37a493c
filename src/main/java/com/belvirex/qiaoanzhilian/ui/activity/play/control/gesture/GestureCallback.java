package com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture;

/**
 * What a full-screen player does with a vertical drag: on the left half it changes the window
 * brightness, on the right half the media volume.
 */
public interface GestureCallback {

    /**
     * @param rate brightness step in 1/255 of full brightness, positive when dragging up
     */
    void setLightness(float rate);

    /**
     * @param rate media volume step, positive when dragging up
     */
    void setAudio(int rate);
}
