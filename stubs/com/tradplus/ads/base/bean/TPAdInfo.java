/*
 * Stand-in for TradPlus com.tradplus.ads.base.bean.TPAdInfo (not served): what a loaded or shown
 * ad reports; ecpmcny is its price in yuan, as a number string.
 */
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String tpAdUnitId;
    public String adSourceName;
    public String ecpmcny;

    public TPAdInfo(String tpAdUnitId, String adSourceName, String ecpmcny) {
        this.tpAdUnitId = tpAdUnitId;
        this.adSourceName = adSourceName;
        this.ecpmcny = ecpmcny;
    }
}
