/*
 * Stand-in for AnyThink (TopOn) com.anythink.splashad.unitgroup.api.CustomSplashEventListener (not
 * served): how a custom splash adapter reports show-time events to the SDK.
 */
package com.anythink.splashad.unitgroup.api;

public interface CustomSplashEventListener {
    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdDismiss();
}
