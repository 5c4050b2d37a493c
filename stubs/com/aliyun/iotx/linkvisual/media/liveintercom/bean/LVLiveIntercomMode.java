/*
 * Stand-in for the Aliyun LinkVisual media SDK's talk mode (com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode),
 * which is not served: push-to-talk (SingleTalk) or both ways at once (DoubleTalk).
 */
package com.aliyun.iotx.linkvisual.media.liveintercom.bean;

public enum LVLiveIntercomMode {
    SingleTalk, DoubleTalk
}
