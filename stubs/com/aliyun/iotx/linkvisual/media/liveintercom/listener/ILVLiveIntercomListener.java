/*
 * Stand-in for the Aliyun LinkVisual media SDK's talk listener
 * (com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener), which is not served.
 * Called on the main thread.
 */
package com.aliyun.iotx.linkvisual.media.liveintercom.listener;

import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;

public interface ILVLiveIntercomListener {

    void onTalkReady();

    void onRecorderStart();

    void onRecorderEnd();

    void onRecorderVolume(int volume);

    void onError(LVLiveIntercomError error);
}
