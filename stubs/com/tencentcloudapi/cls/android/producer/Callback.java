/*
 * Stand-in for the Tencent Cloud CLS send callback, com.tencentcloudapi.cls.android.producer.Callback
 * (not served).
 */
package com.tencentcloudapi.cls.android.producer;

public interface Callback {
    void onCompletion(Result result);
}
