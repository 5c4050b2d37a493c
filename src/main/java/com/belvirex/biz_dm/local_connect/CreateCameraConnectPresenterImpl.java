/*
 * Opens a P2P camera connection to a device reached through a Wi-Fi access point and reports the
 * outcome to a view. onCreateCameraConnect records the SSID and tears down any earlier camera. It
 * then creates a new camera through P2PManager, attaches the one shared status listener and calls
 * conApAndStart to bring up the session and channel 0. The listener turns session and channel
 * status codes into connectSuccess or connectFail on the view, and each call carries the stored
 * SSID. onUnRegisterConnect detaches the listener from the current camera and leaves the camera
 * connected.
 */
package com.belvirex.biz_dm.local_connect;

import android.os.SystemClock;
import android.util.Log;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.callback.CreateCameraConnectView;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

public class CreateCameraConnectPresenterImpl implements CreateCameraConnectPresenter {
    /**
     * Camera for the current attempt, replaced on each onCreateCameraConnect call; the listener
     * passes it to the view.
     */
    private P2PCamera mCamera;
    private CreateCameraConnectView createCameraConnectView;

    public CreateCameraConnectPresenterImpl(CreateCameraConnectView createCameraConnectView) {
        this.createCameraConnectView = createCameraConnectView;
    }


    /**
     * Set at the start of each connect attempt and echoed back in every success and failure
     * callback.
     */
    private String ssid;

    /**
     * A single listener instance is reused for every camera, so the unregister call before a new
     * camera is created removes exactly the object registered earlier.
     */
    private InterfaceCtrl.IRegisterIOTCListener iRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveSessionInfo(Camera camera, int resultCode) {
            super.receiveSessionInfo(camera, resultCode);

            LogUtil.e("leleTest", "CreateCameraConnectPresenterImpl receiveSessionInfo=" + resultCode);
            // Code 1 is ignored, code 2 can report success, and every other code is reported as a
            // failure with the raw code.
            switch (resultCode) {
                case 1:
                    break;
                //连接成功
                case 2:
                    LogUtil.e("leleTest", "CreateCameraConnectPresenterImpl receiveChannelInfo=" + camera.TK_isSessionConnected() + "--" + camera.TK_isChannelConnected(0));
                    // Success needs both the session and channel 0 up, so a code 2 that arrives
                    // while the other link is still down produces no callback; the later status
                    // report that finds both up fires it.
                    if (mCamera != null && camera.TK_isSessionConnected() && camera.TK_isChannelConnected(0)) {
                        createCameraConnectView.connectSuccess(mCamera, ssid);
                    }
                    break;
                default:
                    createCameraConnectView.connectFail(mCamera, resultCode, ssid);
                    break;
            }

        }

        // Handles channel status with the same code rules as session status, so success fires from
        // whichever report comes last.
        @Override
        public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
            super.receiveChannelInfo(camera, avChannel, resultCode);
            LogUtil.e("leleTest", "CreateCameraConnectPresenterImpl receiveChannelInfo=" + resultCode);
            switch (resultCode) {
                case 1:
                    break;
                //连接成功
                case 2:
                    LogUtil.e("leleTest", "CreateCameraConnectPresenterImpl receiveChannelInfo=" + camera.TK_isSessionConnected() + "--" + camera.TK_isChannelConnected(0));
                    if (mCamera != null && camera.TK_isSessionConnected() && camera.TK_isChannelConnected(0)) {
                        createCameraConnectView.connectSuccess(mCamera, ssid);
                    }
                    break;
                default:
                    createCameraConnectView.connectFail(mCamera, resultCode, ssid);
                    break;
            }


        }

    };


    @Override
    public void onCreateCameraConnect(String wifiName, String deviceID, String password) {
        LogUtil.e("leleTest", "CreateCameraConnectPresenterImpl onCreateCameraConnect wifiName=" + wifiName + "deviceID=" + deviceID);
        ssid = wifiName;
        // The old camera is detached and disconnected first so it stops feeding the shared
        // listener, which now reports against the new camera and SSID.
        if (mCamera != null && iRegisterIOTCListener != null) {
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
            mCamera.TK_stopShow();
            mCamera.TK_disconnect();
            Log.v("TAG", "断开connect");
        }
        // Only the device ID and password come from the caller; the other creation arguments are
        // fixed.
        mCamera = P2PManager.getInstance().createCamera(0, "5EF6", deviceID, "user", password);
        mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
        conApAndStart(mCamera, deviceID, password);
    }

    @Override
    public void onUnRegisterConnect() {
        if (mCamera != null) {
            LogUtil.e("leleTest", "onUnRegisterConnect----------");
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        }

    }

    /**
     * Does nothing when the session and channel 0 are both connected; otherwise it stops channel
     * 0, disconnects, blocks the calling thread for 500 ms, then reconnects and starts channel 0.
     */
    public static void conApAndStart(P2PCamera camera, String UTID, String password) {
        if (camera != null && (!camera.TK_isSessionConnected()
                || !camera.TK_isChannelConnected(0))) {
            camera.TK_stop(0);
            camera.TK_disconnect();
            //断开后稍等再重新连接
            SystemClock.sleep(500);

            Log.v("TAG", "ap直连判断session是否连接并start--1");
            // Connection results arrive asynchronously through whatever IOTC listener the camera
            // has registered.
            camera.TK_connect(UTID, "user", password);
            camera.TK_start(0);
        }

    }
}
