/*
 * Stand-in for the TUTK AV module (com.tutk.IOTC.AVAPIs), which is not served.
 * The stand-in camera keeps no audio buffer, so cleaning it always succeeds. The send streams a Camera opens
 * for talk are kept here by index; a video frame sent on one reaches that camera's device.
 */
package com.tutk.IOTC;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AVAPIs {

    static final int AV_ER_NoERROR = 0;
    static final int AV_ER_INVALID_ARG = -20000;
    static final int AV_ER_INVALID_SID = -20010;

    private static final AtomicInteger nextIndex = new AtomicInteger();
    private static final Map<Integer, Camera> sendStreams = new ConcurrentHashMap<>();

    public static int avClientCleanAudioBuf(int avIndex) {
        return avIndex < 0 ? -20000 : 0;
    }

    /**
     * Sends one frame (data[0..dataSize), with its frame info) on the send stream avIndex to its device:
     * 0 when sent, -20000 for bad arguments, -20010 when no stream of that index is open on a connected
     * session.
     */
    public static int avSendFrameData(int avIndex, byte[] data, int dataSize, byte[] frameInfo, int frameInfoSize) {
        if (data == null || dataSize <= 0 || dataSize > data.length || frameInfo == null || frameInfoSize < 4
                || frameInfoSize > frameInfo.length) {
            return AV_ER_INVALID_ARG;
        }
        Camera camera = sendStreams.get(avIndex);
        if (camera == null || !camera.TK_isSessionConnected()) {
            return AV_ER_INVALID_SID;
        }
        camera.device.receiveVideo(frameInfo, data, dataSize);
        return AV_ER_NoERROR;
    }

    static int openSendStream(Camera camera) {
        int avIndex = nextIndex.getAndIncrement();
        sendStreams.put(avIndex, camera);
        return avIndex;
    }

    static void closeSendStream(int avIndex) {
        sendStreams.remove(avIndex);
    }
}
