/*
 * One query per device uid; the result goes to the implementation's view.
 */
package com.belvirex.biz_vas.flow_card;

/**
 * Queries the Telecom data card of a device.
 */
public interface QueryAliCardInfoPresenter {
    void queryAliCardInfo(String uid);
}
