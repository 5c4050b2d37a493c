/*
 * Implemented by the hosting activity; the settings view layer calls it to close the screen or to
 * open one of the sub-screens that the activity itself must start.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

/**
 * What the settings screen's view layer asks of the hosting activity: leaving, and opening the
 * sub-screens that need the activity to start them with a result.
 */
public interface SettingActivityCallback {

    void exitActivity();

    void onLightModel();

    void onLightControl();

    void autoFocus();

    void intercomSet();

    void privacyMask();

    void intelligentLinkage();
}
