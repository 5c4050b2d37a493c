/*
 * Wraps one UBiX native ad for the TradPlus native pipeline in one of two forms, chosen by the
 * constructor. A material NativeAd has its title, images, app details and media view copied into a
 * TPNativeAdView. A NativeExpressAd has its ready-made view placed in a FrameLayout for the host
 * to show. The caller sets isTemplate to match the form, which selects the object returned by
 * getNetworkObj and the type code. After the host lays out its views, registerClickAfterRender
 * attaches the SDK listeners, which forward clicks, exposures, closes and video events to
 * mShowListener, and clean destroys whichever SDK object is held.
 */
package com.ad.ubix.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;
import com.ubix.ssp.open.AdError;
import com.ubix.ssp.open.nativee.NativeAd;
import com.ubix.ssp.open.nativee.UBiXImage;
import com.ubix.ssp.open.nativee.UBiXNativeInteractionListener;
import com.ubix.ssp.open.nativee.UBiXNativeVideoListener;
import com.ubix.ssp.open.nativee.express.NativeExpressAd;
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressInteractionListener;
import com.ubix.ssp.open.nativee.express.UBiXNativeExpressVideoListener;

import java.util.ArrayList;
import java.util.List;

public final class UBiXNativeAd extends TPBaseAd {
    private static final String TAG = "UBiXNativeAd";

    /**
     * Created only by the express constructor, so getRenderView returns null for a material ad.
     */
    private FrameLayout templateContainer;

    private NativeAd nativeAd;
    private NativeExpressAd expressAd;
    private boolean isTemplate;

    /**
     * Built only for material ads; for express ads it stays null, which getTPNativeView returns
     * and getDownloadImgUrls skips.
     */
    private TPNativeAdView TPNativeAdView;
    private View expressAdView;

    /**
     * Material form: the fields are read from the SDK object once, here, and stored in the
     * TPNativeAdView.
     */
    public UBiXNativeAd(Context context,NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        initViewData(context,nativeAd);
    }

    public UBiXNativeAd(Context context,NativeExpressAd expressAd) {
        this.expressAd = expressAd;
        // The express view is added to a new FrameLayout, which getRenderView returns to the host
        // as the view to display.
        templateContainer = new FrameLayout(context);
        expressAdView = expressAd.getNativeExpressView();
        templateContainer.addView(expressAdView);
        // Video events for express ads are wired at construction, whereas material ads get their
        // video listener in registerClickAfterRender.
        this.expressAd.setNativeExpressVideoListener(new UBiXNativeExpressVideoListener() {
            @Override
            public void onVideoComplete() {
                if (mShowListener != null) {
                    mShowListener.onAdVideoEnd();
                }
            }

            @Override
            public void onVideoError(AdError errorCode) {
                if (mShowListener != null) {
                    // The SDK's numeric code is turned into a string because TPError takes string
                    // codes.
                    mShowListener.onAdVideoError(new TPError(errorCode.getErrorCode() + "", errorCode.getErrorMessage()));
                }
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoStart() {
                if (mShowListener != null) {
                    mShowListener.onAdVideoStart();
                }
            }

            @Override
            public void onVideoProgressUpdate(long currentPosition, long totalDuration) {

            }

            @Override
            public void onVideoResume() {
            }
        });
    }


    private void initViewData(Context context, NativeAd nativeAd) {
        TPNativeAdView = new TPNativeAdView();

        String iconUrl = nativeAd.getAppIcon();
        if(!TextUtils.isEmpty(iconUrl)){
            TPNativeAdView.setIconImageUrl(iconUrl);
        }

        String imgUrl = nativeAd.getImageUrl();
        List<UBiXImage> imageList = nativeAd.getImageList();

        // Each entry's URL goes into the picture list, and the first entry also becomes the main
        // image.
        if(imageList!=null && !imageList.isEmpty()){
            List<String> urlList = new ArrayList<>();

            for (UBiXImage image:imageList){
                urlList.add(image.getUrl());
            }

            TPNativeAdView.setMainImageUrl(imageList.get(0).getUrl());

            TPNativeAdView.setPicUrls(urlList);
        }

        // A non-empty single image URL replaces the main image taken from the list; e.g. list [a,
        // b] with image URL c gives main image c and pictures [a, b].
        if(!TextUtils.isEmpty(imgUrl)){
            TPNativeAdView.setMainImageUrl(imgUrl);
        }

        Drawable adLogo = nativeAd.getAdLogo();
        if(adLogo!=null){
            TPNativeAdView.setAdChoiceImage(adLogo);
        }

        String desc = nativeAd.getDesc();
        if(!TextUtils.isEmpty(desc)){
            TPNativeAdView.setSubTitle(desc);
        }

        String title = nativeAd.getTitle();
        if(!TextUtils.isEmpty(title)){
            TPNativeAdView.setTitle(title);
        }

        String adSource = nativeAd.getAdSource();
        if(!TextUtils.isEmpty(adSource)){
            TPNativeAdView.setAdSource(adSource);
        }

        boolean videoAd = nativeAd.isVideoAd();
        NativeAd.CustomizeVideo customizeVideo = nativeAd.getCustomizeVideo();
        // The media view is attached only when the SDK marks the ad as video and also supplies a
        // custom video object; a video ad without one gets no media view.
        if (videoAd && customizeVideo!=null) {

            TPNativeAdView.setMediaView(nativeAd.getMediaView());
        }

        String appName = nativeAd.getAppName();
        if(!TextUtils.isEmpty(appName)){
            TPNativeAdView.setAppName(appName);
        }

        String appPublisher = nativeAd.getAppPublisher();
        if(!TextUtils.isEmpty(appPublisher)){
            TPNativeAdView.setAuthorName(appPublisher);
        }

        long appDownloadSize = nativeAd.getAppDownloadSize();
        // Set even when it is zero, unlike the text fields above, which are skipped when empty.
        TPNativeAdView.setPackageSizeBytes(appDownloadSize);

        String appPrivacyLink = nativeAd.getAppPrivacyLink();
        if(!TextUtils.isEmpty(appPrivacyLink)){
            TPNativeAdView.setPrivacyAgreement(appPrivacyLink);
        }

        String appPermissionLink = nativeAd.getAppPermissionLink();
        if(!TextUtils.isEmpty(appPermissionLink)){
            TPNativeAdView.setPermissionsUrl(appPermissionLink);
        }
        String appVersion = nativeAd.getAppVersion();
        if(!TextUtils.isEmpty(appVersion)){
            TPNativeAdView.setVersionName(appVersion);
        }

    }

    /**
     * Left empty; click and exposure tracking for this network is attached in
     * registerClickAfterRender instead.
     */
    @Override
    public void registerClickView(ViewGroup viewGroup, ArrayList<View> arrayList) {
    }

    @Override
    public ArrayList<String> getDownloadImgUrls() {
        if (TPNativeAdView != null) {
            // The inherited list is cleared first, so repeated calls do not pile up entries. Order
            // is icon, main image, then all pictures. A main image taken from the list appears
            // twice, e.g. icon i, main a, pictures [a, b] give [i, a, a, b].
            downloadImgUrls.clear();
            if (!TextUtils.isEmpty(TPNativeAdView.getIconImageUrl())) {
                downloadImgUrls.add(TPNativeAdView.getIconImageUrl());
            }

            if (!TextUtils.isEmpty(TPNativeAdView.getMainImageUrl())) {
                downloadImgUrls.add(TPNativeAdView.getMainImageUrl());
            }

            if (TPNativeAdView.getPicUrls() != null) {
                List<String> imgUrls = TPNativeAdView.getPicUrls();
                if (!imgUrls.isEmpty()) {
                    downloadImgUrls.addAll(imgUrls);
                }
            }
        }
        // For express ads TPNativeAdView is null, so the inherited list is left untouched before
        // delegating.
        return super.getDownloadImgUrls();
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        return null;
    }

    /**
     * Must match the constructor used; setting it true on a material ad makes getNetworkObj return
     * the null expressAd.
     */
    public void setIsTemplate(boolean isTemplate) {
        this.isTemplate = isTemplate;
    }

    @Override
    public Object getNetworkObj() {
        return isTemplate ? expressAd : nativeAd;
    }

    @Override
    public List<View> getMediaViews() {
        return null;
    }

    @Override
    public void registerClickAfterRender(ViewGroup viewGroup, ArrayList<View> clickViews) {
        // A material ad takes precedence; after clean both fields are null and nothing is
        // registered.
        if (nativeAd != null) {
            nativeAd.registerViews(viewGroup, clickViews, null, new UBiXNativeInteractionListener() {
                @Override
                public void onAdClicked(View clickView) {
                    Log.i(TAG,"onAdClick: ");
                    // Clicks, exposures and closes go through the public notify methods, each of
                    // which checks mShowListener for null.
                    notifyAdClicked();
                }

                @Override
                public void onAdExposed() {
                    Log.i(TAG,"onAdExposed: ");
                    notifyAdShown();
                }

                @Override
                public void onAdExposeFailed(AdError adError) {
                    int errorCode = adError.getErrorCode();
                    String errorMsg = adError.getErrorMessage();
                    Log.d(TAG, "onAdExposeFailed:" + errorCode + "," + errorMsg);
                }

                @Override
                public void onAdClosed() {
                    Log.i(TAG,"onAdClosed: ");
                    notifyAdClosed();
                }
            });

            // Material video events are wired only here, so they are not forwarded until the host
            // calls registerClickAfterRender.
            nativeAd.setVideoListener(new UBiXNativeVideoListener() {

                @Override
                public void onVideoComplete() {
                    if (mShowListener != null) {
                        mShowListener.onAdVideoEnd();
                    }
                }

                @Override
                public void onVideoError(AdError errorCode) {
                    if (mShowListener != null) {
                        mShowListener.onAdVideoError(new TPError(errorCode.getErrorCode() + "", errorCode.getErrorMessage()));
                    }
                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoStart() {
                    if (mShowListener != null) {
                        mShowListener.onAdVideoStart();
                    }
                }

                @Override
                public void onVideoProgressUpdate(long currentPosition, long totalDuration) {

                }

                @Override
                public void onVideoResume() {

                }
            });
        } else if (expressAd != null) {
            // Express ads render themselves; both render callbacks are empty, so neither a render
            // failure nor a render success reaches the host.
            expressAd.renderExpressNativeAd(new UBiXNativeExpressInteractionListener() {
                @Override
                public void onAdClicked(View clickView) {
                    notifyAdClicked();
                }

                @Override
                public void onAdExposed() {
                    notifyAdShown();
                }

                @Override
                public void onAdExposeFailed(AdError adError) {
                    int errorCode = adError.getErrorCode();
                    String errorMsg = adError.getErrorMessage();
                    Log.d(TAG, "onAdExposeFailed:" + errorCode + "," + errorMsg);
                }

                @Override
                public void onAdClosed() {
                    notifyAdClosed();
                }

                @Override
                public void onAdRenderFailed(AdError adError) {

                }

                @Override
                public void onAdRenderSucceed(View view) {

                }
            });
        }
    }

    @Override
    public TPNativeAdView getTPNativeView() {
        return TPNativeAdView;
    }

    @Override
    public int getNativeAdType() {
        // 1: express (template) view, 0: material view
        return isTemplate ? 1 : 0;
    }

    @Override
    public View getRenderView() {
        return templateContainer;
    }

    @Override
    public void clean() {
        // Destroys and nulls both SDK objects; afterwards getNetworkObj returns null and
        // registerClickAfterRender does nothing.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    /**
     * Each notify method is public and does nothing when no show listener has been set.
     */
    public void notifyAdClosed() {
        if (mShowListener != null) {
            mShowListener.onAdClosed();
        }
    }

    public void notifyAdShown() {
        if (mShowListener != null) {
            mShowListener.onAdShown();
        }
    }

    public void notifyAdClicked() {
        if (mShowListener != null) {
            mShowListener.onAdClicked();
        }
    }
}
