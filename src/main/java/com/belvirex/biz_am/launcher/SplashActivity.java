/*
 * Decides what the launch screen shows before it sends the user on to login or the main screen.
 * onCreate refreshes the service URL, binds views, then branches by package and account. One
 * package family routes by token after a short delay, a first launch shows a three-page guide
 * pager, and later launches ask AdDisplayUtil whether to show an ad. That ad is either a locally
 * stored image or a third-party splash SDK. toNewLoginActivity sets mAdExit and clears mHandler so
 * late ad callbacks and queued delays are ignored, while canJumpImmediately and isJumpToSelfAdUrl
 * tie ad closes and clicks to onPause/onResume so the screen leaves once the user is back.
 */
package com.belvirex.biz_am.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ad.tradplus.TradPlusCustomController;
import com.ad.tradplus.TradPlusInitManager;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_am.R;
import com.belvirex.biz_am.getservice_url.GetServiceUrlImpl;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.router.Router;
import com.belvirex.common.util.AdHelper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * toNewLoginActivity is the IStartupView method here, and it is the shared exit that the ad, guide
 * and countdown paths all funnel into.
 */
public class SplashActivity extends BaseActivity implements IStartupView {

    private AdDisplayUtil adDisplayUtil;
    private ViewPager2 vpGuid;
    private Button ivStart;
    ImageView iv_backgound;
    TextView tx_time;
    FrameLayout fl_ad;
    RelativeLayout defaultViewLayout, rl_bottom_logo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome_belvirex;
    }

    private String TAG = "SplashActivity";
    CountDownTimer mTimer;
    private SplashAd mSplashAd;
    private int mWidth;
    private int mHeight;
    /**
     * Fallback wait for TopOn: if no ad has shown 10 000 ms after loadTopOn starts, the runnable
     * posted by handleTopOnTimeOut routes onward.
     */
    private int mTopOnAdsWaitTime = 10 * 1000;
    /**
     * Set only by toNewLoginActivity; the ad callbacks check it so they skip showing or navigating
     * once leaving has begun.
     */
    private boolean mAdExit = false; // 广告是否已经为退出状态
    /**
     * Handshake flag between onPause/onResume and an ad close: whichever of the two arrives second
     * performs the jump.
     */
    public boolean canJumpImmediately = false;
    /**
     * All delayed navigation is posted here, so a single removeCallbacksAndMessages(null) cancels
     * every pending loginDelay and the TopOn fallback at once.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private GetServiceUrlImpl getServiceUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to come before super.onCreate for the splash theme to apply to the window.
        setTheme(R.style.SplashTheme);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);

        getServiceUrl = new GetServiceUrlImpl(this);

        long getServiceUrlTime = System.currentTimeMillis();
        long expireTime = SharedPrefsManager.getLong("expireTime", 0);
        // Dropping the cached URL and its expiry makes the request below fetch a fresh service URL
        // on every launch.
        SharedPrefsManager.remove("serviceUrl");
        SharedPrefsManager.remove("expireTime");
        getServiceUrl.getServiceUrl("1");

        initView();


        if (CommonManager.isLenovoApp(this.getPackageName())) {
            lenovoApp();
        } else {
            // One fixed account phone number skips ads entirely and routes after 800 ms.
            if (AccountManager.getPhone().equals("19900000000")) {//二维码账号
                loginDelay(800);
            } else { //其他app
                otherApp();
            }
        }

    }

    /**
     * Without a stored token it goes straight to that package's login screen; with one it waits
     * 800 ms and opens the main screen, finishing either way.
     */
    private void lenovoApp() {
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            Router.toLenovoLoginActivity(this);
            finish();
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Router.toNewMainActivity(SplashActivity.this);
                    finish();
                }
            }, 800);
        }
    }

    private void otherApp() {
        // For these two package variants, TradPlus gets an OAID provider before any ad request is
        // made.
        if (CommonManager.isMiaoyanjingling(getPackageName()) || CommonManager.isNightJarSpeedApp(getPackageName())) {
            initTTap();
        }
        // firstOpen defaults to true, so a missing preference counts as a first launch; it is
        // written false only when the guide's start button is tapped.
        boolean isfirst = (Boolean) SharedPreferencesUtil.getInstance().getParam(this, "belvirex", "firstOpen", true);
        if (isfirst) { //引导页
            showGuidView();
        } else { //不是第一次安装，查询是否显示广告
            // The TopOn SDK version is sent with the query; a positive answer checks the
            // shake-user state and loads an ad, otherwise routing happens after 300 ms.
            adDisplayUtil.queryAdIsDisplay(ATSDK.getSDKVersionName(), new AdDisplayUtil.QueryAdIsDisplayListener() {
                @Override
                public void onQueryAdIsDisplayListener(Boolean isQueried, Boolean isDisplayed) {
                    if (isDisplayed) { //广告显示
                        getServiceUrl.isShakeUser();
                        loadAd();
                    } else {  //广告不显示
                        loginDelay(300);
                    }
                }
            }, true);
        }
    }


    private void showGuidView() {
        vpGuid = findViewById(R.id.vp_guide);
        ivStart = findViewById(R.id.iv_start);
        // Navigation is posted with zero delay, so it runs after this click handler returns and
        // the firstOpen write below completes first.
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginDelay(0);
                SharedPreferencesUtil.getInstance().setData(SplashActivity.this, "belvirex", "firstOpen", false);

            }
        });
        vpGuid.setVisibility(View.VISIBLE);
        // Fixed three-page adapter; onBindViewHolder loads one guide drawable per position 0, 1 or
        // 2 through Glide.
        vpGuid.setAdapter(new RecyclerView.Adapter() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intro, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ViewHolder holder1 = (ViewHolder) holder;
                switch (position) {
                    case 0:
                        Glide.with(holder1.imageView).load(R.drawable.guide_1).into(holder1.imageView);
                        break;
                    case 1:
                        Glide.with(holder1.imageView).load(R.drawable.guide_2).into(holder1.imageView);
                        break;
                    case 2:

                        Glide.with(holder1.imageView).load(R.drawable.guide_3).into(holder1.imageView);
                        break;
                }
            }

            @Override
            public int getItemCount() {
                return 3;
            }

            class ViewHolder extends RecyclerView.ViewHolder {
                ImageView imageView;

                ViewHolder(View itemView) {
                    super(itemView);
                    imageView = itemView.findViewById(R.id.iv);
                }
            }

        });

        // The start button appears only on the last page (index 2) and hides again if the user
        // swipes back.
        vpGuid.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 2) {
                    ivStart.setVisibility(View.VISIBLE);
                } else {
                    ivStart.setVisibility(View.GONE);
                }
            }
        });
    }


    private void loadAd() {
        LogUtil.i(TAG, "loadAd()" );
        // The supplier is stored as TOPON before the non-self-ad branch below reads it back to
        // pick an SDK.
        AccountManager.setAdSupplier("TOPON");
        if (AdHelper.isSelfAd()) {   //自有广告
            // Only the first stored URL is used; an empty list or a blank URL skips the ad and
            // routes after 800 ms.
            List<String> adImageUrlList = SharedPrefsManager.getDataList("ad_image_url_list", String.class);
            if (adImageUrlList.size() > 0) {
                String imageUrl = adImageUrlList.get(0);
                if (!TextUtils.isEmpty(imageUrl)) {
                    // After 500 ms the image layout is shown and the image loads; requestListener
                    // then starts the countdown on success or routes at once on failure.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSelfAdView();
                            Glide.with(SplashActivity.this)
                                    .load(imageUrl)
                                    .listener(requestListener)
                                    .into(iv_backgound);
                        }
                    }, 500);
                } else {
                    loginDelay(800);
                }

            } else {
                loginDelay(800);
            }
        } else {


            showOtherAdView();
            // The display is counted through AdDisplayUtil before the SDK request is made,
            // whichever SDK follows.
            adDisplayUtil.addAdCount();

            LogUtil.i(TAG, "getAdSupplier = " + AccountManager.getAdSupplier());
            if (AccountManager.getAdSupplier().equals("ADHUB")) { //adhub广告
                LogUtil.i(TAG,  "调用adhub");
                loadAhub();
            } else if(AccountManager.getAdSupplier().equals("TOPON")){//topon广告
                LogUtil.i(TAG, "调用topon" );
                loadTopOn();
            }
        }
    }

    /**
     * Self-ad layout: only the image view is visible; INVISIBLE keeps the other views' layout
     * space.
     */
    private void showSelfAdView() {
        iv_backgound.setVisibility(View.VISIBLE);
        defaultViewLayout.setVisibility(View.INVISIBLE);
        fl_ad.setVisibility(View.INVISIBLE);
        rl_bottom_logo.setVisibility(View.INVISIBLE);
    }

    /**
     * SDK-ad layout: the default background and the fl_ad container are visible, and the bottom
     * logo stays hidden until TopOn shows an ad.
     */
    private void showOtherAdView() {
        iv_backgound.setVisibility(View.INVISIBLE);
        defaultViewLayout.setVisibility(View.VISIBLE);
        fl_ad.setVisibility(View.VISIBLE);
        rl_bottom_logo.setVisibility(View.INVISIBLE);
    }

    //Topon 广告超时后跳转
    private void handleTopOnTimeOut() {
        // Clears everything queued, including loginDelay runnables, so only this fallback and the
        // SDK callbacks can navigate; onAdShow clears it again once an ad appears.
        mHandler.removeCallbacksAndMessages(null);//清除队列中所有回调
        mHandler.postDelayed(() -> {
            if (mAdExit) {
                LogUtil.d("xsh", " postDelayed handleTopOnTimeOut--> mAdExit is true ");
                return;
            } else {
                toNewLoginActivity();
            }
        }, mTopOnAdsWaitTime);
    }

    private void countDownTimer() {

        // Runs 4000 ms with a tick every 1000 ms; the label shows whole seconds by integer
        // division, e.g. 2600 ms left shows 2, and onFinish shows 0 and routes.
        mTimer = new CountDownTimer(4000, 1000) {
            public void onTick(long millisUntilFinished) {

                tx_time.setText(getString(R.string.skip) + " " + millisUntilFinished / 1000);
                tx_time.setVisibility(View.VISIBLE);
            }

            public void onFinish() {
                tx_time.setText(getString(R.string.skip) + " " + 0);
                tx_time.setVisibility(View.VISIBLE);
                loginDelay(0);
            }
        }.start();
    }

    //延迟跳登陆
    private void loginDelay(long delayMillis) {
        // The runnable is dropped if something clears mHandler first, e.g. toNewLoginActivity or
        // handleTopOnTimeOut.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toNewLoginActivity();
            }
        }, delayMillis);
    }

    private void initView() {
        defaultViewLayout = findViewById(R.id.default_view_layout);
        fl_ad = findViewById(R.id.fl_ad);
        iv_backgound = findViewById(R.id.iv_backgound);
        tx_time = findViewById(R.id.tx_time);
        rl_bottom_logo = findViewById(R.id.rl_bottom_logo);
        // If AdDisplayUtil reports a display error, the status bar is switched to its image style.
        adDisplayUtil = new AdDisplayUtil(this);
        adDisplayUtil.setOnAdDisplayError(new AdDialog.OnAdDisplayError() {
            @Override
            public void onAdDisplayError() {
                StatusBarUtil.setStatusBarImage(SplashActivity.this);
            }
        });

        iv_backgound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //自有广告，点击跳转指定网页
                if (AdHelper.isSelfAd()) {
                    toJumpSelfAdUrl();
                }
            }
        });

        tx_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip();
            }
        });
        // The image stays unclickable until Glide reports it ready, so taps on an empty view
        // cannot open the ad link.
        iv_backgound.setClickable(false);
    }

    private void loadAhub() {

        // The request is reported to the statistics helper and to Umeng before the ad object is
        // built.
        EventReportUtils.appSplashAdRequestEvent(this, CommonManager.sAdAppId, CommonManager.sAdId, CommonManager.sAdExtra);
        MobclickAgent.onEvent(this, "ADHUB_USE");

        initWidthHeight(this);

        // On load the ad is shown into fl_ad; on show all queued navigation is cleared; a load
        // failure routes at once; a close goes through jumpWhenCanClick.
        mSplashAd = new SplashAd(this, null, CommonManager.sAdId, new AdListener() {
            @Override
            public void onAdLoaded() {
                LogUtil.i(TAG, "onAdLoaded 广告加载成功");
                mSplashAd.show(fl_ad);
            }

            @Override
            public void onAdShown() {
                LogUtil.i(TAG, "onAdShown" + mAdExit);
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null); //移除广告的回调
                }
                if (!mAdExit) {
                    //广告加载成功，隐藏默认的广告背景
                    showAdUI();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                LogUtil.i(TAG, "onAdFailedToLoad" + i + mAdExit);
                if (!mAdExit) {
                    toNewLoginActivity();
                }
            }

            @Override
            public void onAdClosed() {
                //广告关闭，跳转下一页面
                LogUtil.i(TAG, "onAdClosed：" + mAdExit);
                if (!mAdExit) {
                    // Going through the handshake means a close that arrives while the app is in
                    // the background waits for onResume before routing.
                    jumpWhenCanClick();
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdTick(long l) {

            }
        }, 5000);
        // The request uses the portrait-normalised screen size from initWidthHeight.
        mSplashAd.loadAd(mWidth, mHeight);
    }

    private void initWidthHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(dm);
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        // Swaps so that width is always the shorter side, e.g. a 2400×1080 landscape reading
        // becomes 1080 wide and 2400 high.
        if(mWidth>mHeight){
            int temp = mHeight;
            mHeight = mWidth;
            mWidth = temp;
        }
        LogUtil.i("SplashActivity：" + mWidth + ",高:" + mHeight);
    }

    private void showAdUI() {
        if (fl_ad == null) {
            return;
        }
        fl_ad.setVisibility(View.VISIBLE);
        iv_backgound.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network toast appears only after the privacy agreement is stored and no usable
        // network is found.
        if (isAreePrivacyPolicy() && !isAvailable(this)) { //已经同意隐私政策，但网络不可用！
            ToastUtil.showShort(getResources().getString(R.string.please_check_network));
        }

        // For self ads the first resume only arms isJumpToSelfAdUrl; any later resume, such as
        // returning from the opened ad link, routes at once.
        if (AdHelper.isSelfAd()) {
            if (isJumpToSelfAdUrl) {
                loginDelay(0);
            } else {
                isJumpToSelfAdUrl = true;
            }
        }
        // Example: tapping an ad pauses the activity (flag false), the ad closes while the user is
        // away and sets it true, and this resume then jumps.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        // From the first resume on, the flag is true while in the foreground, so an ad close at
        // that point navigates immediately.
        canJumpImmediately = true;
    }

    public static boolean isAreePrivacyPolicy() {
        return SharedPrefsManager.getBoolean("is_read_agree_protocal", false);
    }


    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which isAvailable treats as
        // unavailable.
        return cm.getActiveNetworkInfo();
    }

    /**
     * 检测网络是否可用
     */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }

        // The Beizi ad is cancelled and the handler nulled; the null checks in the ad callbacks
        // and in toNewLoginActivity then skip it.
        if (mSplashAd != null) {
            mSplashAd.cancel(this);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //不能点击返回键和home键
        switch (keyCode) {
            // The back key is consumed, so the splash cannot be left by pressing back while an ad
            // or countdown runs.
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void toNewLoginActivity() {
        // mAdExit is set first so any callback arriving during or after this exit skips its own
        // navigation.
        mAdExit = true;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null); //移除广告的回调
        }
        if (mSplashAd != null) {
            mSplashAd.cancel(this);   //取消开屏广告
        }

        // Without a token the user goes to the package-specific login screen; with a token to the
        // main screen.
        if (TextUtils.isEmpty(AccountManager.getToken())) {
            if (CommonManager.isLenovoApp(getPackageName())) {
                Router.toLenovoLoginActivity(this);
            } else {
                Router.toLoginActivity(this);
            }
        } else {
            Router.toNewMainActivity(this);
        }
        finish();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // A countdown is restarted only if one had been created, i.e. after the self-ad image
        // loaded; onPause cancelled the old one, so a fresh 4-second count begins.
        if (mTimer != null) {
            countDownTimer();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        cancleTime();
        // Cleared so that an ad close arriving while the user is away defers the jump until
        // onResume.
        canJumpImmediately = false;
    }

    /**
     * The first of the two events only sets the flag; the second, whether an ad close or onResume,
     * performs the jump.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            toNewLoginActivity();
        } else {
            canJumpImmediately = true;
        }
    }

    /**
     * The timer is cancelled first so onFinish cannot fire a second navigation after this one.
     */
    private void skip() {
        cancleTime();
        loginDelay(0);
    }

    /**
     * Becomes true on the first self-ad resume or after an ad link opens; when true, the next
     * onResume routes onward.
     */
    boolean isJumpToSelfAdUrl = false;

    //自有广告，点击图片跳转指定网页
    private void toJumpSelfAdUrl() {
        String ad_url = SharedPrefsManager.getString("ad_url", "");

        if (TextUtils.isEmpty(ad_url)) {
            return;
        }
        try {
            if (ad_url.contains("com")) {
                String http = ad_url.substring(0, ad_url.indexOf("com"));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                if (http.contains("tmall")) {
                    //天猫
                    if (AppUtil.isInstallApp("com.taobao.taobao", this)) { //使用淘宝打开
                        toTaoBao(intent, ad_url);
                        return;
                    } else if (AppUtil.isInstallApp("com.tmall.wireless", this)) { //使用天猫打开
                        toTianMao(intent, ad_url);
                        return;
                    }
                } else if (http.contains("taobao")) {
                    //淘宝
                    if (AppUtil.isInstallApp("com.taobao.taobao", this)) { //使用淘宝打开
                        toTaoBao(intent, ad_url);
                        return;
                    }
                } else if (http.contains("jd")) {
                    //京东
                    if (AppUtil.isInstallApp("com.jingdong.app.mall", this)) { //使用京东打开
                        toJingDong(intent, ad_url);
                        return;
                    }
                }
            }

            // Fallback opens the URL with any handler; exceptions such as no handler or an
            // unparsable product link are caught below and leave the splash as it was.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ad_url));
            startActivity(intent);
            cancleTime();
            isJumpToSelfAdUrl = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toTaoBao(Intent intent, String ad_url) {
        intent.setData(Uri.parse(ad_url));
        // The URL is handed as data to an explicit detail activity inside the shopping app's
        // package.
        ComponentName componentName = new ComponentName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        cancleTime();
        isJumpToSelfAdUrl = true;
    }

    private void toTianMao(Intent intent, String ad_url) {
        // Builds that app's own URI scheme around the link's id query parameter, read with
        // CommonUtil.getUrlParam.
        intent.setData(Uri.parse("tmall://tmallclient/?{\"action\":\"item:id=" + CommonUtil.getUrlParam(ad_url, "id") + "\"}"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        cancleTime();
        isJumpToSelfAdUrl = true;
    }

    private void toJingDong(Intent intent, String ad_url) {
        // Example: ".../item/12345.html" is cut at ".html" and then after the last "/", giving
        // "12345"; without ".html", indexOf returns -1, substring throws, and toJumpSelfAdUrl
        // catches it.
        String skuId = ad_url.substring(0, ad_url.indexOf(".html"));
        skuId = skuId.substring(skuId.lastIndexOf("/") + 1, skuId.length());
        Uri uri = Uri.parse("openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22,%22des%22:%22productDetail%22,%22skuId%22:%22" + skuId + "%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D");
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        cancleTime();
        isJumpToSelfAdUrl = true;
    }

    /**
     * mTimer stays null until a self-ad image has loaded, so this is a no-op on the other paths.
     */
    private void cancleTime() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }


    /**
     * Returning false from both methods lets Glide put the drawable into iv_backgound itself.
     */
    RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // A failed image load routes at once, so a broken self-ad URL does not leave the user
            // on a blank screen.
            loginDelay(0);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // The image becomes tappable only now, and the 4-second skip countdown starts.
            iv_backgound.setClickable(true);
            countDownTimer();
            return false;
        }
    };


    /**
     * TradPlus reads the OAID through this controller, which returns AppUtil.getOaid().
     */
    private void initTTap() {
        TradPlusInitManager.getInstance().setTradPlusCustomController(new TradPlusCustomController() {
            @Override
            public String getOAID(Context context) {   //OAID_OUT
                return AppUtil.getOaid();
            }
        });
    }


    /*----------------Topon广告-------------------*/
    ATSplashAd atSplashAd;
    private void loadTopOn() {
        // The 10-second fallback is armed before the load starts, so a TopOn SDK that never calls
        // back still lets the user leave.
        handleTopOnTimeOut();
        ATSplashExListener atSplashExListener = new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // 开屏广告加载成功，超时时isTimeout为true
                LogUtil.e(TAG, "onAdLoaded--TopOn");
                // A load that completes after the timeout routes onward instead of showing the ad.
                if (!isTimeout) {
                    if (!mAdExit) {
                        rl_bottom_logo.setVisibility(View.VISIBLE);
                        atSplashAd.show(SplashActivity.this, fl_ad);//--显示
                    }
                } else if (!mAdExit) {
                    toNewLoginActivity();
                }
            }

            @Override
            public void onAdLoadTimeout() {
                //开屏广告加载超时
                LogUtil.e(TAG, "onAdLoadTimeout");
                if (!mAdExit) {
                    toNewLoginActivity();
                }

            }

            @Override
            public void onNoAdError(AdError adError) {
                //开屏广告拉取失败
                LogUtil.e(TAG, "onNoAdError");
                if (!mAdExit) {
                    toNewLoginActivity();
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
                // 开屏广告展示
                LogUtil.e(TAG, "onAdShow--TopOn");

                // The ad is visible, so the pending fallback is cancelled; from here the dismiss
                // callback leaves the screen.
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null); //移除广告的回调
                }

                if (!mAdExit) {
                    rl_bottom_logo.setVisibility(View.VISIBLE);
                    showAdUI();
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                //开屏广告关闭回调
                LogUtil.e(TAG, "onAdDismiss");
                // Unlike the Beizi close, dismissal routes directly without the canJumpImmediately
                // handshake.
                if (!mAdExit) {
                    toNewLoginActivity();
                }
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                // 开屏广告点击
                LogUtil.e(TAG, "onAdClick");
            }

            //Deep Link 回调返回是否成功跳转目标页面的结果状态
            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        };

        //按应用选择广告位
        String placementId = "";
        // The placement is chosen by package name; if no package matches, the empty string is
        // passed to the SDK.
        if (CommonManager.isRaldaTroApp(this.getPackageName())) {
            placementId = "YOUR_TOPON_PLACEMENT_ID_RALDATRO";
        } else if (CommonManager.isMiaoyanjingling(this.getPackageName())) {
            placementId = "YOUR_TOPON_PLACEMENT_ID_MIAOYANJINGLING";
        } else if (CommonManager.isCowelf(this.getPackageName())) {
            placementId = "YOUR_TOPON_PLACEMENT_ID_COWELF";
        } else if (CommonManager.isNightJarSpeedApp(this.getPackageName())) {
            placementId = "YOUR_TOPON_PLACEMENT_ID_NIGHTJAR";
        }
        // 5000 is passed as the SDK fetch timeout in milliseconds.
        atSplashAd = new ATSplashAd(this, placementId, atSplashExListener, 5000, "");

        initWidthHeight(this);
        // 设置广告宽高
        Map<String, Object> localMap = new HashMap<>();
        // The portrait-normalised screen size is passed as local extras to size the splash ad.
        localMap.put("key_width", mWidth);
        localMap.put("key_height", mHeight);
        atSplashAd.setLocalExtra(localMap);
        //开始加载广告
        atSplashAd.loadAd();
    }
}
