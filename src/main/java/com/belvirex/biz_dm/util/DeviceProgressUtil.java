/*
 * All fields are static, so every add-device screen in the process reads and writes one shared
 * state. resetOnlineCheckStatus clears it before a new attempt, handleErrorCallback records the
 * latest progress, and handleSuccessCallback turns that progress into the online flag.
 */
package com.belvirex.biz_dm.util;

import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.constant.AddDeviceConstant;

/**
 * Online state of the device being added, shared by the add-device screens. Progress "2" from the
 * server means online. When the device was already in the list (mEnableVerify false), its old
 * state may still be reported, so "online" counts only after mOnlineCheckTime such replies.
 */
public class DeviceProgressUtil {
    public static String mOnlineProgress = "";
    public static boolean mDeviceOnline = false;
    public static boolean mEnableVerify = true;
    public static int mOnlineCheckTime = AddDeviceConstant.mApConnectMaxOnlineCheckTime;
    public static int mWaitForOnlineCheckTime = 0;

    public static void resetOnlineCheckStatus() {
        mOnlineProgress = "";
        mDeviceOnline = false;
        mWaitForOnlineCheckTime = 0;
    }

    public static void handleSuccessCallback() {
        // With verification on, a recorded "2" is enough. With it off, mWaitForOnlineCheckTime
        // must have reached mOnlineCheckTime; at 0 against a positive limit the flag stays false.
        // This method only ever sets the flag, never clears it.
        if ("2".equals(mOnlineProgress) && (mEnableVerify || mWaitForOnlineCheckTime >= mOnlineCheckTime)) {
            mDeviceOnline = true;
        }
    }

    public static void handleErrorCallback(DeviceAccessProgress progress) {
        mDeviceOnline = false;
        // A null progress or a null value records "", which never counts as online.
        mOnlineProgress = progress == null || progress.getProgress() == null ? "" : progress.getProgress();
        // The counter restarts so a device reported again after this must wait the full count.
        mWaitForOnlineCheckTime = 0;
    }
}
