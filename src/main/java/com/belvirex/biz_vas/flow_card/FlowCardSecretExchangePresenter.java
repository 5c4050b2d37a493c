/*
 * Takes the device and the subscription to bind.
 */
package com.belvirex.biz_vas.flow_card;

/**
 * Uses a package obtained with a card key on a device.
 */
public interface FlowCardSecretExchangePresenter {
    void useFlowCardPkg(String deviceId, String subscribeId);
}
