package com.belvirex.basic.arch.ext;

/**
 * One platform's implementation behind a BasePlatformAdapter (TUTK/MQTT or Aliyun). The adapter
 * forwards the screen's lifecycle to it; each step does nothing unless the wrapper needs it.
 */
public abstract class BaseWrapper {

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
