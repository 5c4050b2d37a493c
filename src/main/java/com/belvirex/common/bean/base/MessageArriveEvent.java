/*
 * Event holding a device identifier and a removal flag; the one-argument constructor leaves remove
 * false, while the two-argument constructor sets it explicitly.
 */
package com.belvirex.common.bean.base;

public class MessageArriveEvent {

    private String deviceUid;
    private boolean remove=false;

    public MessageArriveEvent(String deviceId) {
        deviceUid = deviceId;
    }

    public MessageArriveEvent(String deviceId, boolean isRemove) {
        remove = isRemove;
        deviceUid = deviceId;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public boolean isRemove() {
        return remove;
    }
}
