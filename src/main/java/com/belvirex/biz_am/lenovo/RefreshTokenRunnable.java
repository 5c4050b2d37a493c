/*
 * Self-rescheduling check on the given Handler. The caller must post the first run; after that it
 * reposts itself every 30 minutes for as long as LenovoSdkHelper.isLogin sees a token.
 */
package com.belvirex.biz_am.lenovo;

import android.content.Context;
import android.os.Handler;

import com.belvirex.basic.log.LogUtil;

/**
 * Keeps the Lenovo-build session checked while the main page lives: each run looks at the
 * session and, while it holds, runs again after REFRESH_INTERVAL. Once the session is gone it
 * stops; the sign-out itself is reported through LenovoSdkHelper.logoutListener.
 */
public class RefreshTokenRunnable implements Runnable {

    private static final String TAG = "RefreshTokenRunnable";
    /** 30 minutes. */
    public static final long REFRESH_INTERVAL = 30 * 60 * 1000L;

    private final Context mContext;
    private final Handler mHandler;

    public RefreshTokenRunnable(Context context, Handler handler) {
        // Keeps the application context, so no activity context is held for the runnable's
        // lifetime.
        mContext = context.getApplicationContext();
        mHandler = handler;
    }

    @Override
    public void run() {
        if (!LenovoSdkHelper.isLogin(mContext)) {
            LogUtil.i(TAG, "no Lenovo session, refresh stops");
            // Returning without a repost ends the chain; starting again needs a fresh post from
            // outside.
            return;
        }
        // The same instance is reposted, so mHandler.removeCallbacks with this object stops the
        // chain early.
        mHandler.postDelayed(this, REFRESH_INTERVAL);
    }
}
