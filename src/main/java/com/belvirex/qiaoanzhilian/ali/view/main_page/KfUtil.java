/*
 * A lazily made singleton: getInstance builds it once under the class lock, and volatile on
 * sInstance makes the finished object visible to the first, unlocked check on other threads.
 * initChart logs the source and stops with a no-network toast when offline. Otherwise it marks the
 * helper ready and shows the unavailable toast; mReady affects nothing else.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Context;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.moor.imkf.utils.MoorUtils;

/**
 * Customer-service chat (7moor). The chat screens belong to the 7moor SDK, which this build does
 * not carry: opening a chat tells the user the service can't be reached.
 */
public class KfUtil {

    private static final String TAG = "KfUtil";
    private static volatile KfUtil sInstance;
    private boolean mReady;

    public static KfUtil getInstance() {
        if (sInstance == null) {
            synchronized (KfUtil.class) {
                if (sInstance == null) {
                    sInstance = new KfUtil();
                }
            }
        }
        return sInstance;
    }

    /** Prepares the chat (the SDK itself is set up by the application). */
    public void initKfHelper() {
        mReady = true;
    }

    /**
     * Opens the chat; source names the page the user came from (shown to the agent).
     */
    public void initChart(String source) {
        Context context = BasicApplication.getAppContext();
        LogUtil.i(TAG, "initChart from " + source);
        // The network is checked first, so without a connection the user sees the network message
        // rather than the unavailable one.
        if (!MoorUtils.isNetWorkConnected(context)) {
            ToastUtil.showShort(R.string.ykfsdk_notnetwork);
            return;
        }
        if (!mReady) {
            initKfHelper();
        }
        ToastUtil.showShort(R.string.customer_service_unavailable);
    }
}
