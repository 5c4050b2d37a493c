/*
 * Stand-in for the Aliyun LinkVisual media SDK's talk channel (com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom),
 * which is not served. start(iotId) opens the talk when the stand-in server knows the device and it is online
 * (onTalkReady, onRecorderStart), else onError (1001 unknown iotId, 1002 offline); stop() ends it
 * (onRecorderEnd). Main-thread callbacks; no sound is recorded.
 */
package com.aliyun.iotx.linkvisual.media.liveintercom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;

import java.util.Map;

import standin.server.StandInServer;

public class LVLiveIntercom {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final AudioParams audioParams;
    private ILVLiveIntercomListener listener;
    private LVLiveIntercomMode mode = LVLiveIntercomMode.DoubleTalk;
    private boolean talking;
    private boolean released;

    public LVLiveIntercom(Context context, AudioParams audioParams) {
        this.audioParams = audioParams;
    }

    public void setLiveIntercomListener(ILVLiveIntercomListener listener) {
        this.listener = listener;
    }

    /**
     * The mode is stored but never read in this stub, so both modes behave alike, unlike the SDK
     * intercom.
     */
    public void setLiveIntercomMode(LVLiveIntercomMode mode) {
        this.mode = mode;
    }

    public void start(String iotId) {
        if (released || talking) {
            return;
        }
        main.post(() -> {
            Map<String, Object> dev = StandInServer.device(iotId);
            LVLiveIntercomError error = null;
            if (dev == null) {
                error = new LVLiveIntercomError(1001, "unknown iotId " + iotId);
            } else {
                Object online = dev.get("online");
                if (online != null && !Boolean.TRUE.equals(online) && !"1".equals(String.valueOf(online))
                        && !"true".equalsIgnoreCase(String.valueOf(online))) {
                    error = new LVLiveIntercomError(1002, "device offline");
                }
            }
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onError(error);
                return;
            }
            talking = true;
            listener.onTalkReady();
            listener.onRecorderStart();
        });
    }

    public void stop() {
        if (!talking) {
            return;
        }
        talking = false;
        main.post(() -> {
            if (listener != null) {
                listener.onRecorderEnd();
            }
        });
    }

    public void release() {
        stop();
        released = true;
    }
}
