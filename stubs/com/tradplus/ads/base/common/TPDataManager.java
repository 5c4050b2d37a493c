/*
 * Stand-in for TradPlus com.tradplus.ads.base.common.TPDataManager (not served): SDK-wide settings.
 */
package com.tradplus.ads.base.common;

public class TPDataManager {
    private static final TPDataManager instance = new TPDataManager();
    private volatile boolean debugMode;

    public static TPDataManager getInstance() {
        return instance;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
