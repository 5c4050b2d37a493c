/*
 * Stand-in for the Baidu content feed view, com.baidu.mobads.sdk.api.CpuAdView (not served).
 * requestData shows a blank placeholder feed and reports one content and one ad impression; an
 * empty app sid fails with loadDataError. A tap reports a content click. Callbacks on the main
 * thread. No network.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

public class CpuAdView extends FrameLayout {

    public interface CpuAdViewInternalStatusListener {
        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> contentStatusMap);

        void loadDataError(String errorMessage);
    }

    private final String appsid;
    private final CpuAdViewInternalStatusListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The channel and request parameters are ignored here, so every channel gives the same
     * placeholder; the library's feed uses the channel to choose its content and the parameters
     * for font size, dark mode and user id.
     */
    public CpuAdView(Context context, String appsid, int channel, CPUWebAdRequestParam param, CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appsid = appsid;
        this.listener = listener;
    }

    public void requestData() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(appsid)) {
                listener.loadDataError("appsid is empty");
                return;
            }
            View placeholder = new View(getContext());
            placeholder.setBackgroundColor(Color.LTGRAY);
            placeholder.setOnClickListener(v -> listener.onContentClick());
            removeAllViews();
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onContentImpression("1");
            listener.onAdImpression("1");
        });
    }
}
