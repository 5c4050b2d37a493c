/*
 * Static helpers for the P2PCamera objects that P2PManager keeps, plus checks on device info.
 * conAndStart and disconnect form a pair. The first connects the session when needed and starts
 * channel 0. The second unregisters the caller's listener, stops channel 0 and closes the session.
 */
package com.belvirex.qiaoanzhilian.ali;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.tutk.IOTC.camera.InterfaceCtrl;

/**
 * P2P session helpers for the device list: the camera object of a uid, connect-and-start of
 * channel 0 as "admin", disconnect, and whether a device was shared with the user.
 */
public class DeviceUtil {

    private static final String TAG = "DeviceUtil";

    /** The camera P2PManager keeps for uid, or null. */
    public static P2PCamera getCamera(String uid) {
        return P2PManager.getInstance().getCameraByUid(uid);
    }

    /**
     * Connects the session (when not yet connected) and starts channel 0. A null camera does
     * nothing.
     */
    public static void conAndStart(P2PCamera camera, String uid, String password) {
        if (camera == null) {
            LogUtil.e(TAG, "conAndStart: no camera for " + uid);
            return;
        }
        if (!camera.TK_isSessionConnected()) {
            // The session connects only when it is down, so repeated calls do not reconnect. The
            // region comes from AccountManager.
            camera.TK_connect(uid, "admin", password, "", AccountManager.getTutkRegion());
        }
        // Channel 0 is started on every call, even when the session was already connected.
        camera.TK_start(0);
    }

    /** Drops listener from the camera, stops channel 0 and closes the session. */
    public static void disconnect(P2PCamera camera, InterfaceCtrl.IRegisterIOTCListener listener) {
        if (camera == null) {
            return;
        }
        if (listener != null) {
            // The listener is removed before stop and disconnect, so it gets no callbacks during
            // teardown.
            camera.TK_unregisterIOTCListener(listener);
        }
        camera.TK_stop(0);
        camera.TK_disconnect();
    }

    /**
     * Shared with the user: not their own, with a sharing relation (family, friend, visitor,
     * administrator).
     */
    public static boolean sharedDevice(NewDeviceInfo deviceInfo) {
        // For example, a device that is not the user's own and has relation type 2 counts as
        // shared; types 0 and 1 do not.
        return deviceInfo != null && !deviceInfo.selfDevice() && deviceInfo.getRelationType() > 1;
    }

    /**
     * What PlayerStatus.devVersion holds for a device's reported firmware version: old firmware
     * reports its version as one packed number and is only reached through TUTK IOCTRL, so it is
     * kept as it is; a dotted version is firmware that takes MQTT commands ("mqtt").
     */
    public static String getDeviceVersion(String deviceVersion) {
        // The trim is used only for the checks, and the returned value keeps any spaces. For
        // example, null, "  " and "10203" come back unchanged, while "1.2.3" becomes "mqtt".
        if (deviceVersion == null || deviceVersion.trim().isEmpty() || deviceVersion.trim().matches("\\d+")) {
            return deviceVersion;
        }
        return FirmwareUtil.MQTT;
    }
}
