/*
 * Shows a full-screen splash ad in a dialog, loaded from one of two ad SDKs chosen by
 * AccountManager.getAdSupplier. The constructor calls init, which sets up the window and starts
 * loading at once; showDialog only makes the dialog visible, and the SDK's load callback renders
 * the ad into fl_ad. A successful load sets isPopSplashAd to true. Load failure, timeout and close
 * clear it, dismiss the dialog and notify the OnAdDisplayError listener.
 */
package com.belvirex.biz_am.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.R;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;

import java.util.HashMap;
import java.util.Map;

public class AdDialog extends Dialog {

    private FrameLayout fl_ad;
    private String TAG = "AdDialog";
    private int mWidth, mHeight;
    private boolean mAdExit;
    private SplashAd mSplashAd;
    private ATSplashAd atSplashAd;

    /**
     * Host activity, used for inflation, placement lookup by package name, and as the activity the
     * TopOn ad is shown in.
     */
    private Activity context;

    public AdDialog(Activity context) {
        super(context, R.style.BaseDialog);
        this.context = context;

        init();
    }

    /**
     * Runs from the constructor, so the window is full-screen and match-parent before loading
     * begins; the ad can therefore load before showDialog is called.
     */
    private void init(){
        mAdExit = false;
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_ad_layout, null);
        setContentView(inflate);
        fl_ad = findViewById(R.id.fl_ad);

        Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;

        wl.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(wl);

        loadAd();
    }

    /**
     * Notified after every path that dismisses the dialog; a listener set after such a callback
     * has already fired is not told.
     */
    private OnAdDisplayError onAdDisplayError;

    public interface OnAdDisplayError{
        void onAdDisplayError();
    }

    public void setOnAdDisplayError(OnAdDisplayError onAdDisplayError) {
        this.onAdDisplayError = onAdDisplayError;
    }

    private void resetStatusBar(){
        if (null != onAdDisplayError)
            onAdDisplayError.onAdDisplayError();
    }

    /**
     * The isShowing check keeps a repeated call from showing the dialog a second time.
     */
    public void showDialog(){
        if (!isShowing()) {
            this.show();
        }
    }

    /**
     * The supplier must be non-null, since equals is called on it, and it is compared exactly. Any
     * other value loads nothing, so no callback fires, the dialog is not dismissed here and the
     * listener is not notified.
     */
    private void loadAd() {
        if (AccountManager.getAdSupplier().equals("ADHUB")) {
            LogUtil.e(TAG, "调用adhub");
            loadAhub();
        } else if (AccountManager.getAdSupplier().equals("TOPON")) {
            LogUtil.e(TAG, "调用topon");
            loadTopOn();
        }
    }

    private void loadTopOn() {
        ATSplashExListener atSplashExListener = new ATSplashExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
            }
            @Override
            public void onAdLoaded(boolean b) {
                LogUtil.e(TAG, "onAdLoaded");
                // b值为true代表当前广告源已经加载超时，此时不展示
                if (!b) {
                    // The flag is set before show, so isPopSplashAd reads true as soon as
                    // rendering starts.
                    setPopSplashAd(true);
                    atSplashAd.show(context, fl_ad);

                }
            }

            @Override
            public void onAdLoadTimeout() {
                LogUtil.e(TAG, "onAdLoadTimeout");
                // Timeout, no-fill and dismiss all end the same way: clear the flag, close the
                // dialog, then notify the listener.
                setPopSplashAd(false);
                dismiss();
                resetStatusBar();
            }

            @Override
            public void onNoAdError(AdError adError) {
                //广告失败回调
                LogUtil.e(TAG, "onNoAdError");
                setPopSplashAd(false);
                 dismiss();
                resetStatusBar();
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                //广告展现
                LogUtil.e(TAG, "onAdShow");

            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                //广告点击
                LogUtil.e(TAG, "onAdClick");
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                LogUtil.e(TAG, "onAdDismiss");
                setPopSplashAd(false);
                dismiss();
                resetStatusBar();
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        };

        // The placement id follows the package name; when no check matches, the id stays empty and
        // is passed on as it is.
        String id = "";
        if (CommonManager.isRaldaTroApp(context.getPackageName())) {
            id = "TOPON_PLACEMENT_ID_1";
        } else if (CommonManager.isMiaoyanjingling(context.getPackageName())) {
            id = "TOPON_PLACEMENT_ID_2";
        } else if (CommonManager.isCowelf(context.getPackageName())) {
            id = "TOPON_PLACEMENT_ID_3";
        } else if (CommonManager.isNightJarSpeedApp(context.getPackageName())) {
            id = "TOPON_PLACEMENT_ID_4";
        }

        // 5000 is the fetch timeout in milliseconds handed to the SDK.
        atSplashAd = new ATSplashAd(context, id, atSplashExListener, 5000, "");

        // The size must be computed before the extras are filled, because the extras read mWidth
        // and mHeight.
        initWidthHeight(context);

        Map<String, Object> extra = new HashMap<>();
        //此处的尺寸单位是像素px
        extra.put("key_width", mWidth);
        extra.put("key_height", mHeight);
        atSplashAd.setLocalExtra(extra);
        atSplashAd.loadAd();
    }

    private void loadAhub(){
        initWidthHeight(context);
        // 初始化开屏广告，并设置包括广告容器在内的参数
        mSplashAd = new SplashAd(context, null, CommonManager.sAdId, new AdListener() {
            @Override
            public void onAdLoaded() {
                LogUtil.i(TAG, "onAdLoaded" + " 广告加载成功");

                // Unlike the TopOn path, there is no timeout flag to check here; a loaded ad is
                // shown into fl_ad unconditionally.
                setPopSplashAd(true);
                mSplashAd.show(fl_ad);//显示开屏广告

            }

            @Override
            public void onAdShown() {
                LogUtil.i(TAG, "onAdShown" + mAdExit);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                LogUtil.i(TAG, "onAdFailedToLoad" + i + mAdExit);
                setPopSplashAd(false);
                dismiss();
                resetStatusBar();
            }

            @Override
            public void onAdClosed() {
                LogUtil.i(TAG, "onAdClosed：" + mAdExit);
                setPopSplashAd(false);
                dismiss();
                resetStatusBar();
            }

            @Override
            public void onAdTick(long l) {

            }
        }, 5000L/*这里单位为毫秒*/);

        // Loading follows initWidthHeight above, because the pixel size is passed in here.
        mSplashAd.loadAd(mWidth, mHeight);
    }

    /**
     * Swaps the two values when the display reports landscape, so width is always the shorter
     * side. For example, 2340x1080 becomes width 1080 and height 2340, while a portrait 1080x2340
     * is left unchanged.
     */
    private void initWidthHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        if (mWidth > mHeight) {
            mHeight = mWidth;
            mWidth = dm.heightPixels;
        }
        LogUtil.i("SplashActivity：" + mWidth + ",高:" + mHeight);
    }

    /**
     * True from a successful load-and-show until any ending callback clears it.
     */
    public boolean isPopSplashAd() {
        return isPopSplashAd;
    }

    /**
     * 方法描述：
     * 是否弹出开屏广告
     */
    public void setPopSplashAd(boolean popSplashAd) {
        isPopSplashAd = popSplashAd;
    }
    /**
     * Public as well as exposed through the accessors; it starts false and changes only in the ad
     * callbacks.
     */
    public boolean isPopSplashAd = false;
}
