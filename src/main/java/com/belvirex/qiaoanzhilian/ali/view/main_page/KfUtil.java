package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.belvirex.basic.app.BasicApplication;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.moor.imkf.utils.MoorUtils;

/**
 * Online customer service (7moor). initKfHelper readies it once the Mine page opens; initChart
 * opens a chat whose first message names where the user came from. The chat screens are the
 * 7moor SDK's, which this build does not hold: without a network the user is told so, otherwise
 * that the service cannot be reached.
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

    public void initKfHelper() {
        mReady = true;
    }

    /** source: what the chat is about ("离线帮助", a package name, ...). */
    public void initChart(String source) {
        LogUtil.i(TAG, "customer service asked from " + source + ", ready " + mReady);
        if (!MoorUtils.isNetWorkConnected(BasicApplication.getAppContext())) {
            ToastUtil.showShort(R.string.ykfsdk_notnetwork);
            return;
        }
        ToastUtil.showShort(R.string.customer_service_unavailable);
    }
}
