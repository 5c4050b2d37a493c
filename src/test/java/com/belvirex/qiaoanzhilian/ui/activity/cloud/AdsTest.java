/*
 * Robolectric tests for the app's ads: the splash ad, the ad dialog on return to the app, the home
 * feed, the Mine banner, the interstitial after a live view and the switch that turns ads off,
 * plus one direct test of the UBiX splash adapter's bidding. @Before starts a StandInServer from
 * seed.json with its ads block rewritten from blocked to unblocked and hot_start on, signs in, and
 * clears the first-open flag. @After stops the server and resets AdSourceConfig, so a source set
 * by one test is gone before the next. With the looper paused, timed ad behaviour advances only
 * through idle(seconds), and results that come later are polled with waitFor.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ad.ubix.UBiXInitManager;
import com.ad.ubix.adapter.UBiXSplashAdapter;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.common.AdSourceConfig;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.launcher.AdDialog;
import com.belvirex.biz_am.launcher.SplashActivity;
import com.belvirex.common.AccountManager;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.OtherSetActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.HomeAdHelper;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.open.TradPlusSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import standin.server.StandInServer;

/**
 * Ads through the AnyThink stand-in, the app's TradPlus adapters and its UBiX adapters: splash, ad on
 * return to the app, home feed, Mine banner, interstitial after a live view, the recommendation switch.
 * (The rewarded ad: CloudVideoListTest.) The feed, banner and interstitial are shown only by the
 * NightJar / Miaoyan builds; here HomeAdHelper is driven as their pages drive it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdsTest {
    private StandInServer server;

    @Before
    public void startServerWithAdsOn() throws Exception {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/standin/server/seed.json")), StandardCharsets.UTF_8);
        // The replace matches only when the seed text is exactly this, spacing included; the
        // assertFalse below stops setup if nothing changed, so no test runs with ads still
        // blocked.
        String adsOn = seed.replace("\"ads\": {\"blocked\": true, \"hot_start\": false", "\"ads\": {\"blocked\": false, \"hot_start\": true");
        assertFalse(seed.equals(adsOn));
        server = StandInServer.start(adsOn);
        AppTestSupport.signIn(server);
        // firstOpen is stored as false before any screen opens.
        SharedPreferencesUtil.getInstance().setData(RuntimeEnvironment.getApplication(), "belvirex", "firstOpen", false);
    }

    @After
    public void stopServer() {
        server.stop();
        AdSourceConfig.reset();
    }

    /**
     * Runs the main-looper tasks that fall due within the given number of seconds; for example,
     * idle(6) takes the clock past a five-second ad timer.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theSplashAdShowsThenTheMainPageOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup adFrame = splash.findViewById(R.id.fl_ad);

        // The ad view is added to fl_ad later, so the frame's children are polled.
        assertTrue(waitFor(() -> adFrame.getChildCount() > 0));
        assertTrue(AccountManager.getAdDisplay());
        // The placeholder ad stays five seconds, then closes.
        idle(6);
        // Once the six idle seconds have passed, the splash has started NewMainDeviceListActivity.
        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(nextStarted(splash)));
    }

    @Test
    public void aSplashAdWonInBiddingIsTheOneLoadedWhenTheHostLoadsAtOnce() throws Exception {
        // A phone with an OAID: once launched, the UBiX SDK counts as initialized and later loads go on at once.
        TradPlusSdk.setDevOAID(RuntimeEnvironment.getApplication(), "oaid-1");
        UBiXSplashAdapter adapter = new UBiXSplashAdapter();
        Map<String, String> tpParams = new HashMap<>();
        tpParams.put("app_id", "standin-ubix-app");
        tpParams.put("slot_id", "splash-1");
        // One-element arrays let the anonymous listeners count calls, because locals captured by
        // an inner class must be effectively final.
        int[] bids = {0};
        int[] loaded = {0};
        // The listener is assigned straight to the adapter's mLoadAdapterListener field, and
        // loadCustomAd reports loads to it.
        adapter.mLoadAdapterListener = new TPLoadAdapterListener() {
            @Override
            public void loadAdapterLoaded(TPBaseAd tpBaseAd) {
                loaded[0]++;
            }

            @Override
            public void loadAdapterLoadFailed(TPError error) {
            }
        };
        // The result callback calls loadCustomAd at once, so the load starts while getC2SBidding's
        // callback is still running; the test expects exactly one load and one bid.
        adapter.getC2SBidding(RuntimeEnvironment.getApplication(), new HashMap<>(), tpParams, new TPBaseAdapter.OnC2STokenListener() {
            @Override
            public void onC2SBiddingResult(Map<String, Object> result) {
                bids[0]++;
                // The host loads the winner right away, inside the bidding callback.
                adapter.loadCustomAd(RuntimeEnvironment.getApplication(), new HashMap<>(), tpParams);
            }

            @Override
            public void onC2SBiddingFailed(String code, String msg) {
            }
        });

        try {
            assertTrue(waitFor(() -> loaded[0] == 1));
            // An extra idle second lets any late second bid callback run before bids is checked
            // against 1.
            idle(1);
            assertEquals(1, bids[0]);
        } finally {
            // Clears the OAID and, through reflection, sets UBiXInitManager's static isInit back
            // to false, so later tests start with the SDK not initialized.
            TradPlusSdk.setDevOAID(RuntimeEnvironment.getApplication(), "");
            Field isInit = UBiXInitManager.class.getDeclaredField("isInit");
            isInit.setAccessible(true);
            isInit.setBoolean(null, false);
        }
    }

    @Test
    public void comingBackToTheAppShowsTheAdDialog() {
        // Both conditions are set before the return to the app: ads on and a device list that has
        // been loaded.
        AccountManager.setAdDisplay(true);
        // The main page has listed the account's devices.
        AccountManager.setDeviceList(true);
        // The first activity is paused and stopped to send the app to the background; building a
        // second activity brings the app back, and the AdDialog is expected at that point.
        ActivityController<OtherSetActivity> first = Robolectric.buildActivity(OtherSetActivity.class).setup();
        first.pause().stop();

        Robolectric.buildActivity(OtherSetActivity.class).setup();

        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdDialog && ShadowDialog.getLatestDialog().isShowing()));
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        // isPopSplashAd is polled until it is true; after six idle seconds the dialog is expected
        // to have closed.
        assertTrue(waitFor(dialog::isPopSplashAd));
        idle(6);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theHomeFeedAdFillsItsView() {
        OtherSetActivity host = Robolectric.buildActivity(OtherSetActivity.class).setup().get();
        // The feed view is created here and handed to showNativeAd. initNativeAd must run first on
        // the same HomeAdHelper singleton.
        ATNativeAdView feed = new ATNativeAdView(host);
        HomeAdHelper.getInstance().initNativeAd(host);

        HomeAdHelper.getInstance().showNativeAd(feed);

        assertTrue(waitFor(() -> feed.getChildCount() > 0));
        assertEquals(View.VISIBLE, feed.getVisibility());
    }

    /** A native ad source that fills with self-rendered ads only; counts the ads it gave and those prepared. */
    public static class SelfRenderedNativeSource extends CustomNativeAdapter {
        /**
         * The counters are static so the test can read them from the instance that AdSourceConfig
         * creates by class name; no test resets them.
         */
        static int loaded;
        static int prepared;

        @Override
        public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
            loaded++;
            // Reports a self-rendered ad at once; prepare only counts calls, so the test can tell
            // whether the ad was ever bound to a view.
            mLoadListener.onAdCacheLoaded(new CustomNativeAd() {
                @Override
                public void prepare(View view, ATNativePrepareInfo info) {
                    prepared++;
                }
            });
        }

        @Override
        public void destory() {
        }

        @Override
        public String getNetworkPlacementId() {
            return "";
        }

        @Override
        public String getNetworkSDKVersion() {
            return "";
        }

        @Override
        public String getNetworkName() {
            return "self-rendered";
        }
    }

    @Test
    public void aSelfRenderedFeedAdThatIsNotShownIsNotPrepared() {
        // Makes the native placement load from SelfRenderedNativeSource by class name;
        // AdSourceConfig.reset in @After removes this entry again.
        AdSourceConfig.set(AdSourceConfig.NATIVE, new AdSourceConfig.Entry(SelfRenderedNativeSource.class.getName(), false));
        OtherSetActivity host = Robolectric.buildActivity(OtherSetActivity.class).setup().get();
        HomeAdHelper.getInstance().initNativeAd(host);

        HomeAdHelper.getInstance().showNativeAd(new ATNativeAdView(host));

        // A second load means the first ad has been taken for the feed.
        assertTrue(waitFor(() -> SelfRenderedNativeSource.loaded >= 2));
        idle(1);
        // After one idle second, prepare must still not have run on the self-rendered ad.
        assertEquals(0, SelfRenderedNativeSource.prepared);
    }

    @Test
    public void theMineBannerLoads() {
        OtherSetActivity host = Robolectric.buildActivity(OtherSetActivity.class).setup().get();
        ATBannerView banner = new ATBannerView(host);
        // initBannerAD must run before loadBannerAD on the same banner view; the banner is then
        // expected to get children and become visible.
        HomeAdHelper.getInstance().initBannerAD(banner, host);

        HomeAdHelper.getInstance().loadBannerAD(banner);

        assertTrue(waitFor(() -> banner.getChildCount() > 0));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void anInterstitialFollowsALiveViewOncePerVisitToTheApp() {
        OtherSetActivity home = Robolectric.buildActivity(OtherSetActivity.class).setup().get();
        HomeAdHelper ads = HomeAdHelper.getInstance();
        // The singleton keeps interstitialIsShow across tests, so it is cleared before this one
        // starts.
        ads.interstitialIsShow = false;
        ads.initInterstitial(home);
        idle(1);

        // Back from a live view (a call's preview page marks it so).
        ads.setHadGotoPreviewPage(true);
        // With the preview flag set, onResume shows the interstitial; the six idle seconds let it
        // run out before shown records the dialog count.
        ads.onResume(home);
        assertTrue(waitFor(() -> ads.interstitialIsShow));
        idle(6);
        int shown = ShadowDialog.getShownDialogs().size();

        // Later, past the 20 s pause between interstitials, back from another live view: not again
        // before the app has been in the background.
        ads.initInterstitial(home);
        // Once the 20-second gap has passed, an unchanged dialog count can only come from the
        // once-per-visit rule.
        idle(21);
        ads.setHadGotoPreviewPage(true);
        ads.onResume(home);
        idle(1);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void turningRecommendationsOffStopsTheAds() {
        OtherSetActivity settings = Robolectric.buildActivity(OtherSetActivity.class).setup().get();

        // rl_close_ad turns recommendations off and tx_save commits the change. is_show_ad is read
        // with a default of true, so a missing key fails the assertion.
        AppTestSupport.click(settings.findViewById(R.id.rl_close_ad));
        AppTestSupport.click(settings.findViewById(R.id.tx_save));

        assertFalse(SharedPrefsManager.getBoolean("is_show_ad", true));
        // The account's ad flag changes later, so it is polled.
        assertTrue(waitFor(() -> !AccountManager.getAdDisplay()));
    }
}
