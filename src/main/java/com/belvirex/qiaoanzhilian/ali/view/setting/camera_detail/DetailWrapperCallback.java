/*
 * An implementer gets these four calls and decides how each one redraws the detail screen; this
 * interface sets no order among them.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.camera_detail;

/**
 * Updates a platform wrapper reports to the device detail views: the firmware version and state,
 * the network the device is on, and upgrade progress.
 */
public interface DetailWrapperCallback {

    void updateFirmwareInfo(String version);

    void updateFirmwareStatus();

    void updateNetworkInfo(String ssid, String info);

    void upgradeProgress();
}
