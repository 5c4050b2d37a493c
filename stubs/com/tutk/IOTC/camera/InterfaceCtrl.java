/*
 * Stand-in for the TUTK P2P SDK's camera listener interfaces (com.tutk.IOTC.camera.InterfaceCtrl), which
 * are not served. The stand-in com.tutk.IOTC.Camera calls these on its own background thread, as the real
 * SDK does; the app hands them on to Handlers.
 */
package com.tutk.IOTC.camera;

import android.graphics.Bitmap;

import com.tutk.IOTC.Camera;

public class InterfaceCtrl {

    /** Everything a camera reports to its registered listeners. */
    public interface IRegisterIOTCListener {

        /** A decoded video frame of a shown channel (a renderer draws it). */
        void receiveFrameData(Camera camera, int avChannel, Bitmap bitmap);

        /** Stream statistics of a shown channel, about once a second; bitRate in kbit/s. */
        void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm,
                              int frameCount, int incompleteFrameCount);

        /**
         * Session state: 1 connecting, 2 connected, 3 disconnected, 4 unknown device, 5 wrong password,
         * 6 timeout, 8 connect failed, -90 device offline, -92 device asleep.
         */
        void receiveSessionInfo(Camera camera, int resultCode);

        /** Channel state, same codes as the session. */
        void receiveChannelInfo(Camera camera, int avChannel, int resultCode);

        /** Reply to an IOCTRL request (type = reply type) or a message the device sends on its own. */
        void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data);

        /** Result of TK_startSoundToPhone (device audio to the phone). */
        void retStartListen(Camera camera, int avChannel, Boolean success);

        /** Result of TK_startSoundToDevice (talk): the send index, negative on failure. */
        void retStartSpeak(Camera camera, int avChannel, int ret);
    }

    /** Empty implementation, to override what is needed. */
    public static class SimpleIRegisterIOTCListener implements IRegisterIOTCListener {

        @Override
        public void receiveFrameData(Camera camera, int avChannel, Bitmap bitmap) {
        }

        @Override
        public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm,
                                     int frameCount, int incompleteFrameCount) {
        }

        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
        }

        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
        }

        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
        }

        @Override
        public void retStartListen(Camera camera, int avChannel, Boolean success) {
        }

        @Override
        public void retStartSpeak(Camera camera, int avChannel, int ret) {
        }
    }

    /** Renderer readiness (a video view calls it once its channel shows a picture). */
    public static class SimpleMonitorListener {

        public void monitorIsReady(int avChannel, boolean isReady) {
        }
    }

    /**
     * Per decoded frame, set with Camera.TK_setOnDecodeListener. The stand-in passes: channel, width,
     * height, timestamp, then (dropped, keyFrame, iFrameOnly, statsUpdate) flags.
     */
    public static class SimpleOnDecodeListener {

        public void onDecodeResult(Camera camera, int avChannel, int width, int height, long timestamp,
                                   boolean dropped, boolean keyFrame, boolean iFrameOnly, boolean statsUpdate) {
        }
    }

    /** Raw frame-info header of each received frame (set with Camera.TK_registerFrameInfoListener). */
    public interface IRegisterFrameInfoListener {

        void frameDataInfo(int avChannel, byte[] frameInfo);
    }
}
