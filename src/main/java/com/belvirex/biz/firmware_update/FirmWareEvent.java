/*
 * Immutable carrier posted on EventBus that bundles the checked device, the P2PCamera given with
 * it, the result code and the firmware info, so a subscriber needs no further lookup.
 */
package com.belvirex.biz.firmware_update;

import com.belvirex.p2p.camera.P2PCamera;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * EventBus result of FirmwareUpdateUtil.checkNewFirmware: success 0 when the device may be used
 * as it is, otherwise the firmware it must be upgraded to (fwUpdateInfo).
 */
public class FirmWareEvent {
    private final NewDeviceInfo deviceInfo;
    private final P2PCamera mCamera;
    private final int success;
    private final FirmwareUpdateInfoBean fwUpdateInfo;

    /**
     * All four values are stored as given, without null checks.
     */
    public FirmWareEvent(NewDeviceInfo deviceInfo, P2PCamera camera, int success, FirmwareUpdateInfoBean fwUpdateInfo) {
        this.deviceInfo = deviceInfo;
        this.mCamera = camera;
        this.success = success;
        this.fwUpdateInfo = fwUpdateInfo;
    }

    public NewDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public P2PCamera getmCamera() {
        return mCamera;
    }

    public int getSuccess() {
        return success;
    }

    public FirmwareUpdateInfoBean getFwUpdateInfo() {
        return fwUpdateInfo;
    }
}
