package com.belvirex.common.callback;

/**
 * Told when a device's cloud storage was opened or closed from the cloud device list.
 */
public interface OnCloudBindForDeviceList {

    void onSuccess(String deviceId, boolean isOpen);
}
