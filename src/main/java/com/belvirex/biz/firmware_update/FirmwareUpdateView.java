/*
 * Callback surface a screen implements to receive FirmwarePresenterImpl's check results. The
 * dialog and lifecycle hooks are default no-ops, so an implementer must write only the result
 * methods.
 */
package com.belvirex.biz.firmware_update;

import com.belvirex.common.bean.FirmwareUpdateResponse;

/**
 * Results of the firmware checks of FirmwarePresenterImpl.
 */
public interface FirmwareUpdateView {
    /**
     * Upgrade tasks of the device list (getFirmwareV2Data).
     */
    void onGetFirmwareSuccess(FirmwareUpdateResponse response);

    /**
     * Failure counterpart of onGetFirmwareSuccess for the device-list request.
     */
    void onGetFirmwareFailed();

    /**
     * Network or server failure of the single-device check.
     */
    void onInternetFailed();

    /**
     * One upgrade task for the checked device (onGetFirmwareData).
     */
    void onFirmSuccess(FirmwareUpdateResponse response);

    /**
     * Several upgrade tasks.
     */
    void onFirmSuccessMore(FirmwareUpdateResponse response);

    /**
     * The device runs the newest firmware.
     */
    void onNoFirmware();

    /**
     * The upgrade has started: show its progress.
     */
    default void openProgressDialog() {
    }

    /**
     * Default no-op, like onStart and onStop below; each screen overrides only the hooks it uses.
     */
    default void showWaitingDialog(String message, boolean isCancel) {
    }

    default void onStart() {
    }

    default void onStop() {
    }
}
