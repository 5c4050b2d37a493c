/*
 * One success method and one failure method, which carries both a code and a message.
 */
package com.belvirex.biz_vas.flow_card;

/**
 * Result of using a card-key (redeemed) package on a device.
 */
public interface FlowCardSecretPkgUseView {
    void flowCardSecretPkgUseSuccess();

    void flowCardSecretPkgUseFail(String errorCode, String msg);
}
