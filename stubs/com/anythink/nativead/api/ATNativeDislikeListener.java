/*
 * Stand-in for AnyThink (TopOn) com.anythink.nativead.api.ATNativeDislikeListener (not served):
 * the native ad's close button callback.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity);
}
