/*
 * Two int levels with plain getters and setters. Both read 0 until set, and nothing here checks or
 * limits their range.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

/**
 * Value of the Aliyun property CameraSpeakerPickupVolume: microphone (ai) and speaker (ao) volume.
 */
public class CameraSpeakerPickupVolumeBean {
    private int ai_volume;
    private int ao_volume;

    public int getAi_volume() {
        return ai_volume;
    }

    public void setAi_volume(int ai_volume) {
        this.ai_volume = ai_volume;
    }

    public int getAo_volume() {
        return ao_volume;
    }

    public void setAo_volume(int ao_volume) {
        this.ao_volume = ao_volume;
    }
}
