package com.belvirex.basic.arch.ext;

/**
 * Picks the platform wrapper for a screen and forwards the screen's lifecycle to it. The wrapper
 * is chosen in onCreate through initWrapper; a null wrapper (a device on no known platform) makes
 * every lifecycle step a no-op.
 */
public abstract class BasePlatformAdapter {

    protected BaseWrapper mWrapper;

    /**
     * Builds the wrapper for the current device; null when none fits.
     */
    protected abstract BaseWrapper initWrapper();

    public void onCreate() {
        mWrapper = initWrapper();
        if (mWrapper != null) {
            mWrapper.onCreate();
        }
    }

    public void onResume() {
        if (mWrapper != null) {
            mWrapper.onResume();
        }
    }

    public void onPause() {
        if (mWrapper != null) {
            mWrapper.onPause();
        }
    }

    public void onDestroy() {
        if (mWrapper != null) {
            mWrapper.onDestroy();
        }
    }
}
