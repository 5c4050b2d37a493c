package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

/**
 * Result of a share operation on a device (see ShareDevicePresenter).
 */
public interface ShareDeviceView {

    /**
     * deviceId, shareId (the server's id of the share, may be empty), operation as asked ("3":
     * the user removed a device shared with them), nickname of the account it concerns, and the
     * number of accounts the device is now shared with.
     */
    void shareSuccess(String deviceId, String shareId, String operation, String nickname, int total);

    /** msg: the server's message; errorCode: its error code (E_000_003: token invalid). */
    void shareError(String msg, String errorCode);
}
