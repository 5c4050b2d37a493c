/*
 * Stand-in for AnyThink (TopOn) com.anythink.banner.api.ATBannerView (not served). No custom
 * adapter serves banners, so the view fills itself: loadAd puts a blank placeholder view in and
 * reports loaded then shown; a tap on it reports a click. An empty placement id fails the load.
 * Callbacks on the main thread.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.AdSourceLoader;

import java.util.HashMap;
import java.util.Map;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;
    private String placementId;
    private Map<String, Object> localExtra = new HashMap<>();

    public ATBannerView(Context context) {
        super(context);
    }

    public ATBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ATBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra == null ? new HashMap<>() : new HashMap<>(localExtra);
    }

    public void loadAd() {
        final String pid = placementId;
        if (TextUtils.isEmpty(pid)) {
            AdSourceLoader.post(() -> {
                if (listener != null) listener.onBannerFailed(new AdError("3001", "placementId is empty", "", ""));
            });
            return;
        }
        AdSourceLoader.post(() -> {
            final ATAdInfo info = new ATAdInfo(pid, "standin", localExtra, null);
            View placeholder = new View(getContext());
            placeholder.setBackgroundColor(Color.LTGRAY);
            placeholder.setOnClickListener(v -> {
                if (listener != null) listener.onBannerClicked(info);
            });
            removeAllViews();
            Object w = localExtra.get("key_width");
            Object h = localExtra.get("key_height");
            addView(placeholder, new LayoutParams(
                    w instanceof Integer ? (Integer) w : LayoutParams.MATCH_PARENT,
                    h instanceof Integer ? (Integer) h : LayoutParams.WRAP_CONTENT));
            if (listener != null) {
                listener.onBannerLoaded();
                listener.onBannerShow(info);
            }
        });
    }
}
