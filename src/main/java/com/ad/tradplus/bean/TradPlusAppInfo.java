/*
 * Presents the download-app details of a TradPlus native ad through AnyThink's ATAdAppInfo
 * interface. Each getter reads the wrapped TPNativeAdView at the time of the call. Package name
 * and the download counts have no source here and return empty strings.
 */
package com.ad.tradplus.bean;

import com.anythink.core.api.ATAdAppInfo;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

public class TradPlusAppInfo extends ATAdAppInfo {

    /**
     * Not null-checked, so every getter that reads it needs a non-null view from the constructor.
     */
    private final TPNativeAdView nativeAd;

    public TradPlusAppInfo(TPNativeAdView nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public String getPublisher() {
        return nativeAd.getAdSource();
    }

    @Override
    public String getAppVersion() {
        return nativeAd.getVersionName();
    }

    @Override
    public String getAppPrivacyUrl() {
        return nativeAd.getPrivacyAgreement();
    }

    @Override
    public String getAppPermissonUrl() {
        return nativeAd.getPermissionsUrl();
    }

    @Override
    public long getAppSize() {
        return nativeAd.getPackageSizeBytes();
    }

    @Override
    public String getAppName() {
        return nativeAd.getAppName();
    }

    @Override
    public String getAppPackageName() {
        return "";
    }

    @Override
    public String getDownloadCount() {
        return "";
    }

    public String getAppDownloadCount() {
        return "";
    }
}
