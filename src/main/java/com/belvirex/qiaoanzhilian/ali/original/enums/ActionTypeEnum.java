/*
 * Lens move directions, each with a fixed number.
 */
package com.belvirex.qiaoanzhilian.ali.original.enums;

/**
 * ActionType of the PTZActionControl service, and the "control" the camera reports back: the
 * direction it moved, 0 when it did not move.
 */
public enum ActionTypeEnum {
    STOP(0),
    UP(1),
    DOWN(2),
    LEFT(3),
    RIGHT(4);

    /**
     * The number sent as ActionType. It matches AliLocalModeSettingsCtrl's PTZ constants.
     */
    private final int code;

    ActionTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
