/*
 * Declares the refresh hooks that a settings screen implements, each receiving one setting's new
 * value as an int or boolean, or receiving nothing.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

public interface SettingWrapperCallback {

    void updatePersonTrackSwitchUI(int result);
    void updateCloudStorage(boolean show);
    void updateImageFlipUI(boolean selected);
    void updateLightSwitch(int result);

    void updateRelaySwitchUI();
    void updateHdrMode(int mode);
    void updateAutoTrack(int result);
    void updateLcdRotation(int result);
    void updateChildMode(int result);
}
