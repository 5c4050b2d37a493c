/*
 * Stand-in for AnyThink (TopOn) com.anythink.nativead.api.NativeAd (not served): one loaded native
 * ad. Express ads render the adapter's media view (a blank placeholder) into the ATNativeAdView;
 * the adapter's impression / click / close events reach the app's listeners on the main thread.
 */
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.common.AdSourceLoader;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * Wraps one CustomNativeAd without any rendering engine of the SDK's own. renderAdContainer and
 * prepare only place the adapter's view, or the app's, into the given ATNativeAdView and hand the
 * click views to the ad. The ad's notify* events reach the app's listeners through a posted
 * EventSink, and nothing is passed on after destory().
 */
public class NativeAd {
    private final CustomNativeAd customNativeAd;
    private final ATAdInfo info;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeAdView adView;
    private boolean destroyed;

    public NativeAd(CustomNativeAd customNativeAd, String placementId, String networkName) {
        this.customNativeAd = customNativeAd;
        this.info = new ATAdInfo(placementId, networkName, null, null);
        customNativeAd.setEventSink(new CustomNativeAd.EventSink() {
            @Override
            public void onImpression() {
                AdSourceLoader.post(() -> {
                    if (!destroyed && eventListener != null) eventListener.onAdImpressed(adView, info);
                });
            }

            @Override
            public void onClick() {
                AdSourceLoader.post(() -> {
                    if (!destroyed && eventListener != null) eventListener.onAdClicked(adView, info);
                });
            }

            @Override
            public void onVideoStart() {
                AdSourceLoader.post(() -> {
                    if (!destroyed && eventListener != null) eventListener.onAdVideoStart(adView);
                });
            }

            @Override
            public void onVideoEnd() {
                AdSourceLoader.post(() -> {
                    if (!destroyed && eventListener != null) eventListener.onAdVideoEnd(adView);
                });
            }

            @Override
            public void onDislike() {
                AdSourceLoader.post(() -> {
                    if (!destroyed && dislikeListener != null) dislikeListener.onAdCloseButtonClick(adView, info);
                });
            }
        });
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public boolean isNativeExpress() {
        return customNativeAd.isNativeExpress();
    }

    /**
     * Express ads: the adapter's media view goes into its own container (if any) and that into
     * the given view. Self-rendered ads: the app's own view goes in.
     */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        if (view == null || destroyed) {
            return;
        }
        adView = view;
        View content;
        if (customNativeAd.isNativeExpress()) {
            content = customNativeAd.getAdMediaView(view, view.getWidth());
        } else {
            content = selfRenderView;
        }
        ViewGroup container = customNativeAd.getCustomAdContainer();
        if (content != null && container != null && content != container) {
            detach(content);
            container.removeAllViews();
            container.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            content = container;
        } else if (content == null) {
            content = container;
        }
        if (content != null) {
            detach(content);
            view.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        if (view == null || destroyed) {
            return;
        }
        adView = view;
        customNativeAd.prepare(view, prepareInfo == null ? new ATNativePrepareInfo() : prepareInfo);
    }

    public void destory() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        customNativeAd.destroy();
    }

    private static void detach(View v) {
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
