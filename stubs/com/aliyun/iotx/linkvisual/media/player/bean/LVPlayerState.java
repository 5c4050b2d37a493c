/*
 * Stand-in for the Aliyun LinkVisual media SDK's player state (com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState), which is not served.
 * getValue(): 1 idle, 2 buffering (preparing), 3 ready (playing), 4 ended.
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVPlayerState {
    STATE_IDLE(1), STATE_BUFFERING(2), STATE_READY(3), STATE_ENDED(4);

    private final int value;

    LVPlayerState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
