/*
 * Stand-in for the UBiX SSP self-rendered native ad, com.ubix.ssp.open.nativee.NativeAd (not
 * served): a blank placeholder with no title, images or video. registerViews makes the click
 * views report clicks and reports the ad exposed. Callbacks on the main thread.
 */
package com.ubix.ssp.open.nativee;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.ubix.ssp.open.manager.StandInAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves an ad with empty text fields, an empty image list, no logo, no media view and no video.
 * registerViews hooks a click callback onto each click view and posts onAdExposed to the main
 * thread at most once. destroy stops a pending exposure and later clicks, and the video and
 * download listeners are ignored.
 */
public class NativeAd {

    /** Video controls of a video ad; the placeholder ads have none. */
    public interface CustomizeVideo {
    }

    private final Handler handler = StandInAd.mainHandler();
    private final Context context;
    private boolean destroyed;
    private boolean exposed;

    public NativeAd(Context context) {
        this.context = context;
    }

    public long getPrice() {
        return StandInAd.PRICE_FEN;
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getAppIcon() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public List<UBiXImage> getImageList() {
        return new ArrayList<>();
    }

    public Drawable getAdLogo() {
        return null;
    }

    public String getAdSource() {
        return "";
    }

    public boolean isVideoAd() {
        return false;
    }

    public CustomizeVideo getCustomizeVideo() {
        return null;
    }

    public View getMediaView() {
        return null;
    }

    public String getAppName() {
        return "";
    }

    public String getAppPublisher() {
        return "";
    }

    public long getAppDownloadSize() {
        return 0;
    }

    public String getAppPrivacyLink() {
        return "";
    }

    public String getAppPermissionLink() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public void registerViews(ViewGroup container, List<View> clickViews, List<View> creativeViews, UBiXNativeInteractionListener listener) {
        if (destroyed || listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(clicked -> {
                    if (!destroyed) listener.onAdClicked(clicked);
                });
            }
        }
        handler.post(() -> {
            if (!destroyed && !exposed) {
                exposed = true;
                listener.onAdExposed();
            }
        });
    }

    public void setVideoListener(UBiXNativeVideoListener listener) {
    }

    public void setDownloadListener(Object listener) {
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
