/*
 * Callback set a wheel control invokes: one method per pressed direction, plus one on release and
 * one for the centre press.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

/**
 * Directions pressed on a PTZ steering wheel: up (upperTurn), down (lowerTurn), left, right; upTurn when
 * the finger lifts (stop), MTurn for the centre button.
 */
public interface WheelTouch {

    void upperTurn();

    void lowerTurn();

    void leftTurn();

    void rightTurn();

    void upTurn();

    void MTurn();
}
