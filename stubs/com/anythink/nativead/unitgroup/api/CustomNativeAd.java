/*
 * Stand-in for AnyThink (TopOn) com.anythink.nativead.unitgroup.api.CustomNativeAd (not served):
 * the native ad object a custom adapter (the app's TradPlusNativeAd) hands to the SDK. Its notify*
 * calls reach the app's ATNativeEventListener / ATNativeDislikeListener through NativeAd.
 */
package com.anythink.nativead.unitgroup.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.List;

/**
 * Base of an adapter's native ad with far fewer members than the SDK's own class: the asset
 * setters only store their values, and getIconImageUrl is the one getter. Render hooks return
 * false or null or do nothing unless a subclass overrides them. The notify* calls go to the
 * EventSink that NativeAd sets and are dropped while none is set.
 */
public abstract class CustomNativeAd extends BaseAd {

    /** Where the SDK wants this ad's events; set by com.anythink.nativead.api.NativeAd. */
    public interface EventSink {
        void onImpression();

        void onClick();

        void onVideoStart();

        void onVideoEnd();

        void onDislike();
    }

    private EventSink eventSink;
    private String title;
    private String descriptionText;
    private String advertiserName;
    private String adChoiceIconUrl;
    private String adFrom;
    private String mainImageUrl;
    private List<String> imageUrlList;
    private String iconImageUrl;
    private String videoUrl;
    private ATAdAppInfo adAppInfo;

    public void setEventSink(EventSink eventSink) {
        this.eventSink = eventSink;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setAdvertiserName(String advertiserName) {
        this.advertiserName = advertiserName;
    }

    public final void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public final void setAdChoiceIconUrl(String adChoiceIconUrl) {
        this.adChoiceIconUrl = adChoiceIconUrl;
    }

    public final void setAdFrom(String adFrom) {
        this.adFrom = adFrom;
    }

    public final void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public final void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public final void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public final void setAdAppInfo(ATAdAppInfo adAppInfo) {
        this.adAppInfo = adAppInfo;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
    }

    public boolean isNativeExpress() {
        return false;
    }

    public ViewGroup getCustomAdContainer() {
        return null;
    }

    public View getAdMediaView(Object... object) {
        return null;
    }

    public void destroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public final void notifyAdImpression() {
        if (eventSink != null) eventSink.onImpression();
    }

    public final void notifyAdClicked() {
        if (eventSink != null) eventSink.onClick();
    }

    public final void notifyAdVideoStart() {
        if (eventSink != null) eventSink.onVideoStart();
    }

    public final void notifyAdVideoEnd() {
        if (eventSink != null) eventSink.onVideoEnd();
    }

    public final void notifyAdDislikeClick() {
        if (eventSink != null) eventSink.onDislike();
    }
}
