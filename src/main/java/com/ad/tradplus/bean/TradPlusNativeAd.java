/*
 * Wraps a loaded TradPlus native ad as an AnyThink CustomNativeAd in one of two modes. In template
 * (express) mode the TradPlus render view becomes the media view. In self-rendered mode the
 * constructor copies text, image, video and app details from the TPNativeAdView into the base
 * class. getAdMediaView triggers a single showAd into an internal FrameLayout, and prepare
 * registers click views on that same container. Pause and resume go to TPBaseAd, while destroy
 * goes to the TPCustomNativeAd.
 */
package com.ad.tradplus.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

import java.util.ArrayList;
import java.util.List;

public class TradPlusNativeAd extends CustomNativeAd {
    private static final String TAG = "TradPlusNativeAd";

    private TPBaseAd tpBaseAd;
    /**
     * This one container is returned by getCustomAdContainer, receives showAd, and is registered
     * for clicks, so all three refer to the same view.
     */
    private FrameLayout containerLayout;
    private FrameLayout mediaContainer;
    private final Context context;

    private TPCustomNativeAd nativeAd;
    private TPNativeAdView nativeAdDetail;
    /**
     * Fixed at construction. In template mode nativeAdDetail stays null, so getIconImageUrl
     * returns null and no base fields are filled.
     */
    private final boolean isTemplate;



    /**
     * Makes showAd run at most once per instance, however often getAdMediaView is called.
     */
    private volatile boolean isAddShown;

    public TradPlusNativeAd(Context context, TPCustomNativeAd mrect, TPBaseAd tpBaseAd, boolean isTemplate) {
        this.context = context;
        this.isTemplate = isTemplate;
        this.tpBaseAd = tpBaseAd;
        containerLayout = new FrameLayout(context);
        mediaContainer = new FrameLayout(context);
        if (isTemplate) {
            nativeAd = mrect;
        } else {
            nativeAd = mrect;
            nativeAdDetail = mrect.getNativeAdView();
            initViewData();
        }
    }

    private void addShowListener() {
        if (isAddShown) {
            return;
        }
        isAddShown = true;
        nativeAd.showAd(containerLayout, -1, null);
    }

    private void initViewData() {

        // Each field is set only when it is non-empty, so the base class keeps its default for any
        // field that is missing.
        if (!TextUtils.isEmpty(nativeAdDetail.getTitle())) {
            setTitle(nativeAdDetail.getTitle());
        }

        if (!TextUtils.isEmpty(nativeAdDetail.getAdvertiserName())) {
            setAdvertiserName(nativeAdDetail.getAdvertiserName());
        }

        if (!TextUtils.isEmpty(nativeAdDetail.getSubTitle())) {
            setDescriptionText(nativeAdDetail.getSubTitle());
        }

        if (!TextUtils.isEmpty(nativeAdDetail.getAdChoiceUrl())) {
            setAdChoiceIconUrl(nativeAdDetail.getAdChoiceUrl());
        }
        if (!TextUtils.isEmpty(nativeAdDetail.getAdSource())) {
            setAdFrom(nativeAdDetail.getAdSource());
        }

        String imageUrl = nativeAdDetail.getMainImageUrl();
        List<String> imageUrls = nativeAdDetail.getPicUrls();
        // Fallback example: an empty main URL with picture URLs [a, b] uses a as the main image.
        // The full list, possibly null, is still passed to setImageUrlList.
        if (TextUtils.isEmpty(imageUrl) && imageUrls != null && !imageUrls.isEmpty()) {
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = imageUrls.get(0);
            }
        }

        setMainImageUrl(imageUrl);
        setImageUrlList(imageUrls);

        if (!TextUtils.isEmpty(nativeAdDetail.getIconImageUrl())) {
            setIconImageUrl(nativeAdDetail.getIconImageUrl());
        }

        if (!TextUtils.isEmpty(nativeAdDetail.getVideoUrl())) {
            setVideoUrl(nativeAdDetail.getVideoUrl());
        }

        setAdAppInfo(new TradPlusAppInfo(nativeAdDetail));
    }

    @Override
    public void prepare(View view, ATNativePrepareInfo nativePrepareInfo) {
        if (view == null) {
            return;
        }
        if (!isTemplate) {
            // Registration is queued on the view's UI thread message queue instead of running
            // inside prepare. Template ads skip it entirely.
            view.post(new Runnable() {
                @Override
                public void run() {
                    registerViewClick(containerLayout,nativePrepareInfo);
                }
            });
        }
    }

    private void registerViewClick(ViewGroup viewGroup, ATNativePrepareInfo nativePrepareInfo) {
        // getClickViewList is cast to ArrayList, so any other List type at runtime throws
        // ClassCastException. Both registration calls receive the same list and container.
        tpBaseAd.registerClickView(viewGroup, (ArrayList<View>) nativePrepareInfo.getClickViewList());
        tpBaseAd.registerClickAfterRender(viewGroup,(ArrayList<View>) nativePrepareInfo.getClickViewList());
    }

    @Override
    public boolean isNativeExpress() {
        return isTemplate;
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        return containerLayout;
    }

    @Override
    public String getIconImageUrl() {
        if(nativeAdDetail != null){
            return nativeAdDetail.getIconImageUrl();
        }
        return null;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.onDestroy();
            nativeAd = null;
        }
    }

    @Override
    public View getAdMediaView(Object... object) {
        // showAd is triggered before the view is returned, in both modes.
        addShowListener();
        if (isTemplate) {
            return nativeAd.getNativeAd().getRenderView();
        }
        // Any exception while looking up the media view gives null, the same result as having no
        // media view.
        try {
            if(nativeAd != null && nativeAd.getNativeAdView().getMediaView()!=null){
                return nativeAd.getNativeAdView().getMediaView();
            }
        }catch (Exception e){
            return null;
        }

        return null;
    }

    @Override
    public void onResume() {
        if(tpBaseAd != null){
            tpBaseAd.onResume();
        }
    }

    @Override
    public void onPause() {
        if(tpBaseAd != null){
            tpBaseAd.onPause();
        }
    }
}
