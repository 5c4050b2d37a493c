/*
 * Part of the AnyThink (TopOn) stand-in (the SDK is not served): the mediation configuration the
 * real SDK fetches from its server. For each ad format it names the custom network adapter class
 * the SDK instantiates by reflection, the app id handed to it, and whether it bids client-side.
 * By default the app's own TradPlus adapters (com.ad.tradplus.adapter) serve every format but
 * banner, which AnyThink fills itself.
 */
package com.anythink.core.common;

import java.util.HashMap;
import java.util.Map;

public final class AdSourceConfig {

    public static final String SPLASH = "splash";
    public static final String INTERSTITIAL = "interstitial";
    public static final String REWARDED_VIDEO = "rewarded_video";
    public static final String NATIVE = "native";

    /** app_id handed to the adapters in their server extras. */
    public static final String NETWORK_APP_ID = "standin-tradplus-app";

    public static final class Entry {
        public final String adapterClassName;
        public final boolean c2sBidding;

        public Entry(String adapterClassName, boolean c2sBidding) {
            this.adapterClassName = adapterClassName;
            this.c2sBidding = c2sBidding;
        }
    }

    private static final Map<String, Entry> entries = new HashMap<>();

    static {
        reset();
    }

    private AdSourceConfig() {
    }

    /** Back to the default waterfall: the app's TradPlus adapters, bidding client-side. */
    public static synchronized void reset() {
        entries.clear();
        entries.put(SPLASH, new Entry("com.ad.tradplus.adapter.TradPlusSplashAdapter", true));
        entries.put(INTERSTITIAL, new Entry("com.ad.tradplus.adapter.TradPlusInterstitialAdapter", true));
        entries.put(REWARDED_VIDEO, new Entry("com.ad.tradplus.adapter.TradPlusRewardAdapter", true));
        entries.put(NATIVE, new Entry("com.ad.tradplus.adapter.TradPlusNativeAdapter", true));
    }

    /** Replaces the ad source of a format, as a changed server configuration would; null removes it. */
    public static synchronized void set(String format, Entry entry) {
        if (entry == null) {
            entries.remove(format);
        } else {
            entries.put(format, entry);
        }
    }

    public static synchronized Entry get(String format) {
        return entries.get(format);
    }
}
