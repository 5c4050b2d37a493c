/*
 * Stand-in for AnyThink (TopOn) com.anythink.core.api.ATAdStatusInfo (not served): whether a
 * placement has an ad ready.
 */
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final boolean isLoading;
    private final boolean isReady;

    public ATAdStatusInfo(boolean isLoading, boolean isReady) {
        this.isLoading = isLoading;
        this.isReady = isReady;
    }

    public boolean isReady() {
        return isReady;
    }
}
