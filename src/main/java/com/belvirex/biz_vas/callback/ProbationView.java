/*
 * Callbacks for binding a package: success with the bound device, another server result code, no
 * answer, or an expired token.
 */
package com.belvirex.biz_vas.callback;

/**
 * Result of binding a cloud package to a device (deviceId of the device bound).
 */
public interface ProbationView {
    /**
     * The server answered with another result code.
     */
    void onBindResultOther(String result);

    void onBindSuccess(String deviceId);

    void onBindFailed();

    /**
     * Split out from onBindResultOther so an expired login gets its own handling.
     */
    void onTokenError();
}
