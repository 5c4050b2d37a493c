/*
 * Part of the TradPlus stand-in (the SDK is not served): the mediation configuration the real
 * SDK fetches from its server, and the load through it. For each ad format it names the custom
 * adapter class the SDK creates by reflection (by default the app's com.ad.ubix adapters), bids
 * client-side when configured, then loads, and reports once on the main thread. No network.
 */
package com.tradplus.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPError;

import java.util.HashMap;
import java.util.Map;

public final class TPAdSourceLoader {

    public static final String SPLASH = "splash";
    public static final String INTERSTITIAL = "interstitial";
    public static final String REWARD = "reward";
    public static final String NATIVE = "native";

    /** app_id handed to the adapters in their params. */
    public static final String NETWORK_APP_ID = "standin-ubix-app";
    /** Price (yuan) reported for ads loaded without a bid. */
    public static final String FLOOR_ECPM_CNY = "1.0";

    public static final class Entry {
        public final String adapterClassName;
        public final boolean c2sBidding;

        public Entry(String adapterClassName, boolean c2sBidding) {
            this.adapterClassName = adapterClassName;
            this.c2sBidding = c2sBidding;
        }
    }

    public interface Callback {
        void onLoaded(TPBaseAdapter adapter, TPBaseAd baseAd, TPAdInfo info);

        void onFailed(TPAdError error);
    }

    private static final Map<String, Entry> entries = new HashMap<>();

    static {
        reset();
    }

    private TPAdSourceLoader() {
    }

    /** Back to the default: the app's UBiX adapters, bidding client-side. */
    public static synchronized void reset() {
        entries.clear();
        entries.put(SPLASH, new Entry("com.ad.ubix.adapter.UBiXSplashAdapter", true));
        entries.put(INTERSTITIAL, new Entry("com.ad.ubix.adapter.UBiXInterstitialAdapter", true));
        entries.put(REWARD, new Entry("com.ad.ubix.adapter.UBiXRewardAdapter", true));
        entries.put(NATIVE, new Entry("com.ad.ubix.adapter.UBiXNativeAdapter", true));
    }

    /** Replaces the ad source of a format, as a changed server configuration would; null removes it. */
    public static synchronized void set(String format, Entry entry) {
        if (entry == null) {
            entries.remove(format);
        } else {
            entries.put(format, entry);
        }
    }

    private static synchronized Entry get(String format) {
        return entries.get(format);
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void load(Context context, String format, String adUnitId, Map<String, Object> customParams, Callback callback) {
        final boolean[] done = new boolean[1];
        final Callback once = new Callback() {
            @Override
            public void onLoaded(TPBaseAdapter adapter, TPBaseAd baseAd, TPAdInfo info) {
                post(() -> {
                    if (!done[0]) {
                        done[0] = true;
                        callback.onLoaded(adapter, baseAd, info);
                    }
                });
            }

            @Override
            public void onFailed(TPAdError error) {
                post(() -> {
                    if (!done[0]) {
                        done[0] = true;
                        callback.onFailed(error);
                    }
                });
            }
        };
        if (TextUtils.isEmpty(adUnitId)) {
            once.onFailed(new TPAdError(1, "adUnitId is empty"));
            return;
        }
        Entry entry = get(format);
        if (entry == null) {
            once.onFailed(new TPAdError(12, "no ad source for " + format));
            return;
        }
        final TPBaseAdapter adapter;
        try {
            adapter = (TPBaseAdapter) Class.forName(entry.adapterClassName).newInstance();
        } catch (Throwable e) {
            once.onFailed(new TPAdError(12, "adapter " + entry.adapterClassName + " can't be created: " + e));
            return;
        }
        final Map<String, String> tpParams = new HashMap<>();
        tpParams.put("app_id", NETWORK_APP_ID);
        tpParams.put("slot_id", adUnitId);
        final Map<String, Object> userParams = customParams == null ? new HashMap<>() : new HashMap<>(customParams);
        final String[] ecpm = {FLOOR_ECPM_CNY};
        adapter.mLoadAdapterListener = new TPLoadAdapterListener() {
            @Override
            public void loadAdapterLoaded(TPBaseAd tpBaseAd) {
                once.onLoaded(adapter, tpBaseAd, new TPAdInfo(adUnitId, adapter.getNetworkName(), ecpm[0]));
            }

            @Override
            public void loadAdapterLoadFailed(TPError error) {
                once.onFailed(toAdError(error));
            }
        };
        post(() -> {
            try {
                if (entry.c2sBidding) {
                    adapter.getC2SBidding(context, userParams, tpParams, new TPBaseAdapter.OnC2STokenListener() {
                        @Override
                        public void onC2SBiddingResult(Map<String, Object> result) {
                            Object price = result == null ? null : result.get("ecpm");
                            if (price != null) {
                                ecpm[0] = String.valueOf(price);
                            }
                            post(() -> adapter.loadCustomAd(context, userParams, tpParams));
                        }

                        @Override
                        public void onC2SBiddingFailed(String code, String msg) {
                            once.onFailed(toAdError(new TPError(code, msg)));
                        }
                    });
                } else {
                    adapter.loadCustomAd(context, userParams, tpParams);
                }
            } catch (RuntimeException e) {
                once.onFailed(new TPAdError(7, "adapter failed: " + e));
            }
        });
    }

    private static TPAdError toAdError(TPError error) {
        int code;
        try {
            code = Integer.parseInt(error == null ? "" : error.getErrorCode());
        } catch (NumberFormatException e) {
            code = 7;
        }
        return new TPAdError(code, error == null ? "" : error.getErrorMsg());
    }
}
