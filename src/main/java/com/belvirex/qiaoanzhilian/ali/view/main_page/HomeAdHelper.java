/*
 * Keeps one shared instance that runs the home screen's ads through the AnyThink SDK (a native
 * feed ad, a banner and an interstitial), plus a Baidu content feed view. initNativeAd must run
 * before showNativeAd. showNativeAd renders a ready ad into the given view; if none is ready, it
 * requests again and retries once a second, for up to ten checks in a row.
 * refreshBottomNativeAdByThreeMinuter repeats showNativeAd every three minutes until destroyAd or
 * cancelDownTimer stops it. initInterstitial must run before showInterstitial, onResume or onStop.
 * onStop flags a camera preview screen and preloads the interstitial, and the next onResume on top
 * shows it if the show flags allow.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.view.play.AliCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.gun_ball.AliGunBallCameraPlayerActivity;
import com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye.AliGunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GunBallCameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewFourActivity;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.GunBallCameraPlayerNewThreeActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.NewVideoCallPlayActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.DoorbellCloudPlayBackTransitionActivity;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 广告辅助类
 */
public class HomeAdHelper {

    private String TAG = "HomeAdHelper";
    private final String nativePlacementId = "YOUR_NATIVE_PLACEMENT_ID";
    public static String interstitialId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String interstitialId_jar = "YOUR_INTERSTITIAL_PLACEMENT_ID_JAR";
    private final String bannerPlacementId = "YOUR_BANNER_PLACEMENT_ID";
    private ATNativeAdView mATNativeAdView = null;
    ATNative atNative;
    private NativeAd mNativeAd;
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * native-ad retries run on that thread.
     */
    Handler handler = new Handler();
    /**
     * Counts consecutive showNativeAd checks that found no ready ad. A successful express render
     * resets it to 0.
     */
    int requestTime = 0;
    /**
     * Posted one second after a failed check. Below 10 it calls showNativeAd again, which may
     * fail, bump the count and repost this runnable. The first failure sets the count to 1, and at
     * the tenth it is 10, so this resets it and stops. That gives the first check plus nine
     * retries.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "广告失败次数，requestTime = " + requestTime);
            if (requestTime < 10) {
                showNativeAd(mATNativeAdView);
            }else {
                requestTime = 0;
            }
        }
    };
    /**
     * The instance is created the first time getInstance touches this holder class, not when
     * HomeAdHelper itself loads.
     */
    private static class SingletonHolder {
        private static final HomeAdHelper instance = new HomeAdHelper();
    }
    private HomeAdHelper() {
    }
    public static HomeAdHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Builds the native loader once and reuses it on later calls, then sets the ad size and starts
     * a request. Loading is asynchronous, so an immediate showNativeAd may find nothing ready and
     * fall into its retry path.
     */
    public void initNativeAd(Activity mContext){
        if(atNative == null) {
            atNative = new ATNative(mContext, nativePlacementId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    Log.i(TAG, "onNativeAdLoaded");
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                }
            });
        }

        // Width is the screen width from ComponentManager less 28dp of margin, with no padding,
        // and height is a quarter of that. On a 1080px screen at density 3, 28dp is 84px, which
        // gives 996 by 249.
        int screenWidth = ComponentManager.mWidth;
        screenWidth -= QMUIDisplayHelper.dp2px(mContext, 28);
        int padding = 0;
        int left = padding;
        int right = padding;
        int adWidth = screenWidth - (left + right);
        int adHeight = adWidth/4;

        Map<String, Object> localParams = new HashMap<>();
        localParams.put("key_width", adWidth);
        localParams.put("key_height", adHeight);

        localParams.put("tt_image_height", 0);

        localParams.put("gdtad_height", -2);

        atNative.setLocalExtra(localParams);
        atNative.makeAdRequest();
    }

    /**
     * 首页广告加载完毕
     *
     */
    public void showNativeAd(ATNativeAdView mATNativeAdView) {
        // The view is stored first so the retry runnable, the close callback and the three-minute
        // refresh all reuse it. A later call with another view replaces it for all of them.
        this.mATNativeAdView = mATNativeAdView;
        // Marks entry to this placement's ad scenario with an empty scenario id on every call,
        // whether or not an ad is ready.
        ATNative.entryAdScenario(nativePlacementId, "");
        if(atNative == null){
            Log.e(TAG, "atNative == null");
            return;
        }
        if(atNative.checkAdStatus().isReady()) {
            // Returns without counting a failure or scheduling a retry, so a null view ends the
            // retry chain.
            if (mATNativeAdView == null) {
                Log.e(TAG, "mATNativeAdView == null");
                return;
            }
            mATNativeAdView.setVisibility(View.VISIBLE);
            NativeAd nativeAd = atNative.getNativeAd();
            Log.i(TAG, "展示信息流广告");
            if (nativeAd != null) {
                if (mNativeAd != null) {
                    //The old ad is useless so it should be destroyed.
                    mNativeAd.destory();
                }
                mNativeAd = nativeAd;
                nativeAd.setNativeEventListener(new ATNativeEventListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdImpressed:\n" + entity.toString());
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdClicked:\n" + entity.toString());
                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView view) {
                        Log.i(TAG, "native ad onAdVideoStart");
                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView view) {
                        Log.i(TAG, "native ad onAdVideoEnd");
                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView view, int progress) {
                        Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                    }
                });

                // The close button hides whichever view is stored in the field when it is clicked,
                // not necessarily the parameter passed here.
                mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdCloseButtonClick");
                        HomeAdHelper.this.mATNativeAdView.setVisibility(View.GONE);
                    }
                });
                // Clears what the previous ad rendered into the container before the new ad
                // renders.
                mATNativeAdView.removeAllViews();

                ATNativePrepareExInfo natviePrepareExInfo = null;
                try {
                    natviePrepareExInfo = new ATNativePrepareExInfo();
                    Log.i(TAG, "native ad mNativeAd.isNativeExpress():" + mNativeAd.isNativeExpress());
                    // Only express ads are rendered. A render resets the failure count, so a later
                    // failing streak gets its full ten checks.
                    if (mNativeAd.isNativeExpress()) {
                        requestTime = 0;
                        mNativeAd.renderAdContainer(mATNativeAdView, null);
                    } else {
                        // There is no self-render view here: the next ad is asked for instead, and
                        // this one, never rendered, is not prepared.
                        showNativeAd(mATNativeAdView);
                        return;
                    }
                }catch (Exception e){e.printStackTrace();}

                // Reached after an express render, and also after any exception caught above,
                // because the catch only prints the stack trace.
                mNativeAd.prepare(mATNativeAdView, natviePrepareExInfo);
            }
        } else {
            Log.e(TAG, "atNative isReady error");
                // A not-ready check counts as one failure and starts a fresh request. The runnable
                // is then scheduled one second out, and removing pending callbacks first keeps
                // only one retry queued.
                requestTime++;
            atNative.makeAdRequest();
            if (handler != null) {
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1000);
            }
        }
    }

    /**
     * 页面销毁广告组件回调
     */
    public void destroyAd(){
        // Destroys the displayed native ad and stops both timers, which also ends the three-minute
        // refresh loop.
        if(mNativeAd!=null) {
            mNativeAd.destory();
        }
        cancelDownTimer();
        cancelDownTimer20();
    }


    /**
     * banner广告
     * @param mBannerView
     * @param mContext
     */
    public void initBannerAD(ATBannerView mBannerView, Activity mContext){
        // Only configures the banner: listener, placement and the same quarter-width sizing as
        // initNativeAd. Nothing loads until loadBannerAD runs.
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.d("helloTAG","加载");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.d("helloTAG","加载失败:code = "+adError.getCode()+",msg:"+adError.getDesc());
                Log.d("helloTAG","加载失败:platformCode = "+adError.getPlatformCode()+",msg:"+adError.getPlatformMSG());
                Log.d("helloTAG",adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {

            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                Log.d("helloTAG","加载成功");
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                Log.d("helloTAG",entity.getDismissType()+"点击了关闭-》"+entity.getAdNetworkType());
                // A user close hides the banner; loadBannerAD makes it visible again on the next
                // request.
                mBannerView.setVisibility(View.GONE);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Log.d("helloTAG","onBannerAutoRefreshed");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.d("helloTAG","onBannerAutoRefreshFail , adError " + adError.getCode());
            }
        });


        mBannerView.setPlacementId(bannerPlacementId);

        int screenWidth = ComponentManager.mWidth;
        screenWidth -=QMUIDisplayHelper.dp2px(mContext,28);
        int padding = 0;
        int left = padding;
        int right = padding;
        int adWidth = screenWidth - (left + right);
        int adHeight = adWidth/4;

        Map<String, Object> localParams = new HashMap<>();
        localParams.put("key_width", adWidth);
        localParams.put("key_height", adHeight);

        mBannerView.setLocalExtra(localParams);

    }

    /**
     * 请求横幅广告
     */
    public void loadBannerAD(ATBannerView mBannerView){
        // Visibility is restored before loading, so a banner hidden by its close button can show
        // again.
        mBannerView.setVisibility(View.VISIBLE);
        mBannerView.loadAd();
    }

    /**
     * Only makes the banner view visible; loading is left to loadBannerAD.
     */
    public void showBannerAD(ATBannerView mBannerView, QMUILinearLayout mBannerAdLayout){
        Log.i(TAG, "showBannerAD()");
        mBannerView.setVisibility(View.VISIBLE);
    }

    /**
     * The feed view most recently created by loadDiscoverAD; discoverRequestData refreshes this
     * one.
     */
    CpuAdView mCpuView;
    /**
     * 百度广告
     * @param mContext
     */
    public CpuAdView loadDiscoverAD(ConstraintLayout mAdContainerLayout, Activity mContext){
        // A new random user id of 16 hex characters per call: the 32 hex digits of a UUID without
        // dashes, cut to the first 16.
        String customUserId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        CpuLpFontSize tagSize = CpuLpFontSize.REGULAR;
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(tagSize)
                .setLpDarkMode(false)
                .setCustomUserId(customUserId)
                .build();
        // Built with the app sid and channel from the helpers below, and requests regular-size
        // text and light mode for landing pages.
        mCpuView = new CpuAdView(mContext, getAppsid(), getChannel(), requestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onAdClick() {
                Log.d("helloTAG", "onAdClick: ");
            }

            @Override
            public void onAdImpression(String impressionAdNums) {
                Log.d("helloTAG", "impressionAdNums =  " + impressionAdNums);
            }

            @Override
            public void onContentClick() {
                Log.d("helloTAG", "onContentClick: ");
            }

            @Override
            public void onContentImpression(String impressionContentNums) {
                Log.d("helloTAG", "impressionContentNums =  " + impressionContentNums);
            }

            @Override
            public void onExitLp() {
            }

            @Override
            public void onLpContentStatus(Map<String, Object> contentStatusMap) {
            }

            @Override
            public void loadDataError(String errorMessage) {
                Log.d("helloTAG", "loadDataError: " + errorMessage);
            }
        });

        // Each call adds a new view to the container and makes it the one discoverRequestData
        // refreshes.
        mAdContainerLayout.addView(mCpuView);
        mCpuView.requestData();
        return mCpuView;
    }

    /**
     * 手动刷新百度信息流
     */
    public void discoverRequestData(){
        // Does nothing until loadDiscoverAD has created a view.
        if(mCpuView!=null) {
            mCpuView.requestData();
        }
    }


    private String getAppsid(){
        return "YOUR_BAIDU_APP_SID";
    }
    private int getChannel(){
        return 1022;
    }
    private CountDownTimer countDownTimer;

    /**
     * 三分钟倒计时刷新
     */
    public void refreshBottomNativeAdByThreeMinuter(){
        // 3 × 60 × 1000 = 180000 ms, with one-second ticks that do no work.
        int millisInFuture = 3 * 60 * 1000;
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {

            @Override
            public void onTick(long onTick) {
            }

            @Override
            public void onFinish() {
                Log.i(TAG, "倒计时结束,刷新广告");
                // Shows the next native ad in the stored view, then restarts this same timer, so
                // refreshes repeat every three minutes. The null check skips the restart once
                // cancelDownTimer has cleared the field.
                showNativeAd(mATNativeAdView);
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancels and drops the refresh timer, so the next refreshBottomNativeAdByThreeMinuter call
     * builds a new one.
     */
    public void cancelDownTimer(){
        Log.i(TAG, "cancelDownTimer");
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    CountDownTimer countDownTimer20;
    /**
     * Cancels the 20-second gap timer but keeps the object, so the next interstitial close
     * restarts it instead of building a new one.
     */
    public void cancelDownTimer20(){
        Log.i(TAG, "cancelDownTimer");
        if(countDownTimer20!=null){
            countDownTimer20.cancel();
        }
    }

    /**
     * onStop sets this when a camera preview screen is current; onResume reads and clears it to
     * decide whether to show the interstitial.
     */
    private boolean hadGotoPreviewPage;
    public void setHadGotoPreviewPage(boolean hadGotoPreviewPage){
        this.hadGotoPreviewPage = hadGotoPreviewPage;
    }
    ATInterstitial mInterstitialAd;
    public void initInterstitial(Activity mContext){
        // The loader is built once with the placement for the current package. Every call then
        // reattaches the listener and loads again.
        if(mInterstitialAd == null) {
            if(mContext.getPackageName().equals(PlatformConstant.PKG_NAME_NIGHTJARSPEED)){
                    mInterstitialAd = new ATInterstitial(mContext, interstitialId_jar);
            }else {
                mInterstitialAd = new ATInterstitial(mContext, interstitialId);
            }
        }
        mInterstitialAd.setAdListener(atInterstitialListener);
        mInterstitialAd.load();
    }

    /**
     * Set once the SDK reports an interstitial shown; while it is true, showInterstitial does not
     * show.
     */
    public boolean interstitialIsShow;
    /**
     * False from an interstitial close until the 20-second gap timer finishes.
     */
    public boolean interstitialAllowShow = true;

    /**
     * Gap in milliseconds between an interstitial close and the next allowed show.
     */
    private int interstitialAdShowTime = 20000;
    /**
     * Requires initInterstitial first, since mInterstitialAd is used without a null check. A
     * not-ready ad triggers a load, but show is still called when both flags allow; what happens
     * with no ready ad is left to the SDK.
     */
    public void showInterstitial(Activity mContext){
        Log.i(TAG, "显示插屏广告");
        ATInterstitial.entryAdScenario(interstitialId,"");
        if(!mInterstitialAd.isAdReady()){
            Log.i(TAG, "插屏广告未准备");
            mInterstitialAd.load();
        }
        Log.i(TAG, "插屏广告是否显示过 ："+interstitialIsShow+
                " 插屏广告显示时间间隔是否满足条件：" +interstitialAllowShow);
        if(!interstitialIsShow && interstitialAllowShow){
            mInterstitialAd.show(mContext);
        }
    }

    /**
     * Builds and starts the gap timer. Only the first close comes here; later closes restart the
     * stored timer.
     */
    private void loadCountDownTimer20(){
        Log.d(TAG, "loadCountDownTimer20()");
        countDownTimer20 = new CountDownTimer(interstitialAdShowTime, 1000) {

            @Override
            public void onTick(long onTick) {
            }

            @Override
            public void onFinish() {
                interstitialAllowShow = true;
            }
        };
        countDownTimer20.start();
    }

    ATInterstitialListener atInterstitialListener = new ATInterstitialListener() {
        @Override
        public void onInterstitialAdLoaded() {

        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo entity) {
            Log.d(TAG, "onInterstitialAdClicked()");
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo entity) {
            Log.d(TAG, "onInterstitialAdShow()");
            interstitialIsShow = true;
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo entity) {
            Log.d(TAG, "onInterstitialAdClose()");
            // A close blocks further shows and starts the 20000 ms gap, so a close at t=0 allows a
            // show again at t=20s.
            interstitialAllowShow = false;
            if(countDownTimer20 != null){
                countDownTimer20.start();
            }else {
                loadCountDownTimer20();
            }
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo entity) {

        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo entity) {

        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
        }
    };

    public void onResume(Activity mContext) {
        // Shows the interstitial only when the activity is alive, on top and flagged by onStop.
        // The flag is cleared whenever the activity is on top, so one preview visit gives at most
        // one attempt.
        if (!mContext.isDestroyed()) {
            if (AppUtil.isTopActivity(mContext)) {
                Log.e(TAG, "hadGotoPreviewPage:" + hadGotoPreviewPage);
                if (hadGotoPreviewPage) {
                    showInterstitial(mContext);
                }
                hadGotoPreviewPage = false;
            }
        }
    }

    public void onStop(Activity mContext) {
        setBackNeedShowPage();
    }
    /**
     * Checks the activity ActivityManager reports as current when onStop runs against the listed
     * camera and playback screens. A match sets the flag and preloads the interstitial, so it has
     * time to load before onResume tries to show it.
     */
    private void setBackNeedShowPage(){
        Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
        Log.i(TAG, "currentActivity = " + currentActivity);
        if(currentActivity instanceof GunBallCameraPlayerNewThreeActivity ||
                currentActivity instanceof GunBallCameraPlayerNewActivity ||
                currentActivity instanceof GunBallCameraPlayerNewFourActivity ||
                currentActivity instanceof CameraPlayerNewActivity ||
                currentActivity instanceof DoorbellCloudPlayBackTransitionActivity ||
                currentActivity instanceof AliCameraPlayerActivity ||
                currentActivity instanceof AliGunBallCameraPlayerNewThreeActivity ||
                currentActivity instanceof AliGunBallCameraPlayerActivity ||
                currentActivity instanceof NewVideoCallPlayActivity) {
            hadGotoPreviewPage = true;
            mInterstitialAd.load();
        }
    }


}
