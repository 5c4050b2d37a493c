/*
 * Stand-in for AnyThink (TopOn) com.anythink.rewardvideo.api.ATRewardVideoAd (not served). Loads
 * through the configured custom adapter (com.anythink.core.common.AdSourceConfig); show hands the
 * ready ad to it, which plays a blank placeholder "video" and grants the reward at its end.
 * Callbacks on the main thread; the ATAdInfo carries the show's custom data. Showing with no ready
 * ad does nothing, as in the SDK.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.core.api.BaseAd;
import com.anythink.core.common.AdSourceConfig;
import com.anythink.core.common.AdSourceLoader;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;

public class ATRewardVideoAd {
    private final Context context;
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean loading;
    private CustomRewardVideoAdapter readyAdapter;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /**
     * The body is empty in this stub, so nothing is recorded for the placement or scenario, unlike
     * AnyThink, where this call reports that the user reached the ad scenario so that it counts in
     * the scenario statistics.
     */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return readyAdapter != null && readyAdapter.isAdReady();
    }

    public void load() {
        if (loading) {
            return;
        }
        if (isAdReady()) {
            AdSourceLoader.post(() -> {
                if (listener != null) listener.onRewardedVideoAdLoaded();
            });
            return;
        }
        loading = true;
        AdSourceLoader.load(context, AdSourceConfig.REWARDED_VIDEO, placementId, null, new AdSourceLoader.Callback() {
            @Override
            public void onLoaded(ATBaseAdAdapter adapter, BaseAd baseAd) {
                loading = false;
                if (!(adapter instanceof CustomRewardVideoAdapter)) {
                    onFailed(new AdError("4001", "No fill, not a rewarded video adapter", "", ""));
                    return;
                }
                readyAdapter = (CustomRewardVideoAdapter) adapter;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }

            @Override
            public void onFailed(AdError error) {
                loading = false;
                if (listener != null) {
                    listener.onRewardedVideoAdFailed(error);
                }
            }
        });
    }

    public void show(Activity activity, ATShowConfig showConfig) {
        final CustomRewardVideoAdapter adapter = readyAdapter;
        if (adapter == null || !adapter.isAdReady()) {
            return;
        }
        readyAdapter = null;
        final ATRewardVideoListener l = listener;
        final ATAdInfo info = new ATAdInfo(placementId, adapter.getNetworkName(), null,
                showConfig == null ? null : showConfig.getShowCustomExt());
        adapter.mImpressionListener = new CustomRewardedVideoEventListener() {
            @Override
            public void onRewardedVideoAdPlayStart() {
                AdSourceLoader.post(() -> {
                    if (l != null) l.onRewardedVideoAdPlayStart(info);
                });
            }

            @Override
            public void onRewardedVideoAdPlayEnd() {
                AdSourceLoader.post(() -> {
                    if (l != null) l.onRewardedVideoAdPlayEnd(info);
                });
            }

            @Override
            public void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg) {
                AdSourceLoader.post(() -> {
                    if (l != null) l.onRewardedVideoAdPlayFailed(new AdError("4006", "Video play error", errorCode, errorMsg), info);
                });
            }

            @Override
            public void onRewardedVideoAdClosed() {
                AdSourceLoader.post(() -> {
                    if (l != null) l.onRewardedVideoAdClosed(info);
                    adapter.destory();
                });
            }

            @Override
            public void onRewardedVideoAdPlayClicked() {
                AdSourceLoader.post(() -> {
                    if (l != null) l.onRewardedVideoAdPlayClicked(info);
                });
            }

            @Override
            public void onReward() {
                AdSourceLoader.post(() -> {
                    if (l != null) l.onReward(info);
                });
            }
        };
        adapter.show(activity);
    }
}
