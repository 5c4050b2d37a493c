/*
 * Stand-in for AnyThink (TopOn) com.anythink.core.api.DeviceInfoCallback (not served).
 */
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String deviceInfo);
}
