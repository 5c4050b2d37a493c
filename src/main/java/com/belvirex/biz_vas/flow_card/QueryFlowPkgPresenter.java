/*
 * Entry point for the data package query; the shown implementation reports results to a
 * QueryFlowPkgView.
 */
package com.belvirex.biz_vas.flow_card;

/**
 * Queries the data left on a device's card (uid, card ICCID).
 */
public interface QueryFlowPkgPresenter {
    void queryFlowPkg(String uid, String iccid);

    /**
     * Tries up to times times before reporting a failure.
     */
    void queryFlowPkg(String uid, String iccid, int times);
}
