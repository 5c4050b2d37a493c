/*
 * Stand-in for AnyThink (TopOn) com.anythink.splashad.api.ATSplashAdExtraInfo (not served): how a
 * splash ad was dismissed.
 */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    private final int dismissType;

    public ATSplashAdExtraInfo(int dismissType) {
        this.dismissType = dismissType;
    }

    public int getDismissType() {
        return dismissType;
    }
}
