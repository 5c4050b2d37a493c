package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.lang.ref.WeakReference;

/**
 * Player screen for a multi-lens device. It also receives flow-package and card-info query results
 * through the two view interfaces.
 */
public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private Handler mP2PHandler;
    /**
     * Last quality byte reported by the device in the 66339 callback.
     */
    private int curQuality = 0;
    private int mTmpDefinition;
    private boolean isLocalMonitor;
    private Boolean isTalkSimplex;


    String capacity;
    private String authKey;
    private boolean isOnTouchCall;
    private boolean zoomClick;

    /**
     * Reset to 0 on every successful decode.
     */
    private int retryCount;
    public Runnable gunTimeOutRunnable;
    private int declineLevel;
    private float mBitRate;

    private P2PCommander mP2PCommander;
    protected WeakReferenceHandler mLocalHandler;
    private Runnable wipersTimeout;
    private UERefresher mUERefresher;
    FourCameraBean singleFourCameraBean;
    int fourSinglePos;

    private DelayHandler mDelayHandler;

    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener;
    protected SoundOperateHelper mSoundOperateHelper;

    // Dispatches P2P connection, stream and device command callbacks to the activity.
    private static class P2PHandler extends Handler {
        /**
         * A weak reference lets the activity be collected while messages are still queued. Every
         * message is dropped once it is gone.
         */
        private final WeakReference<GunBallCameraPlayerNewThreeActivity> activityWeakReference;

        public P2PHandler(GunBallCameraPlayerNewThreeActivity videoPlayerActivity) {
            this.activityWeakReference = new WeakReference<>(videoPlayerActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallCameraPlayerNewThreeActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            // A missing "avChannel" reads as 0, and a missing "ret" reads as -1. "data" may be
            // null, and most cases below index into it without checking.
            int channelId = bundle.getInt("avChannel");
            byte[] dataBytes = bundle.getByteArray("data");
            int onResult = bundle.getInt("ret", -1);
            Boolean listenRet = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                case 4628:
                    activity.binding.zoomTv.setVisibility(View.GONE);
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                //连接中
                case 1:
                    LogUtil.i("GunBallNewThreeActivity", "P2P连接中...");
                    break;
                //连接上了
                case 2:
                    activity.handleConnected(channelId);
                    // The phone time is synced only when channel 0 connects in local mode, so it
                    // happens once per connection and not once per channel.
                    if (channelId == 0 && activity.mDeviceInfo.isLocalMode()) {
                        activity.mP2PCommander.syncPhoneTime();
                    }
                    break;
                //断开连接
                case 3:
                    LogUtil.e("GunBallNewThreeActivity", "P2P连接断开了");
                    break;
                case 5:
                    LogUtil.e("GunBallNewThreeActivity", "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                //超时
                case 6:
                    LogUtil.e("GunBallNewThreeActivity", "超时 :data = " + msg.what);
                // Case 6 has no break, so a timeout logs and then runs the same reconnect path as
                // case 4.
                case 4:
                    // While the four-camera view is selected, no reconnect is attempted from here.
                    if (activity.binding.getFourSelected()) {
                        return;
                    }
                    activity.mCamera.TK_isSessionConnected();
                    // A reconnect needs an auth key. Without one, the lost session is left as it
                    // is.
                    if (!TextUtils.isEmpty(activity.authKey)) {
                        activity.reconnect();
                    }
                    break;
                case -10001:
                    LogUtil.e("GunBallNewThreeActivity", "~~~~~~DEVICE_DISCONNECT");
                    activity.setOffline();
                    break;
                case -90:
                    LogUtil.e("GunBallNewThreeActivity", "设备离线 :data = " + msg.what);
                    // While isBindDevice is still true, going offline triggers a reconnect instead
                    // of the offline UI. The first successful decode clears the flag, so later
                    // offline reports take the else branch.
                    if (activity.isBindDevice) {
                        activity.reconnect();
                    } else {
                        // When this content is shown, the pending gun timeout is cancelled so it
                        // cannot fire after the stream has arrived.
                        if (activity.binding.getFourSelected()) {
                            return;
                        }
                        activity.setOffline();
                        activity.removeLivingCountDown();
                        activity.setOfflineUI();
                    }
                    break;
                case -92:
                    activity.reconnect();
                    break;
                case 101:
                    LogUtil.i("GunBallNewThreeActivity", "解码成功回调");
                    if (activity.mDeviceInfo == null) {
                        return;
                    }
                    // The live-view record is uploaded once per activity, on the first decoded
                    // frame only.
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        activity.uploadRecord(activity.mDeviceInfo.getUId(), "1");
                    }
                    activity.retryCount = 0;
                    activity.initAudioFormat();
                    activity.retryCount = 0;
                    activity.mCamera.commandGetAudioOutFormatWithChannel(activity.firstCreateChannel);
                    activity.mCamera.commandGetQVGAWithChannel(activity.firstCreateChannel);
                    activity.mP2PCommander.getVolume();
                    activity.mP2PCommander.getFlip();
                    activity.mP2PCommander.getOverexposure();
                    activity.removeLivingCountDown();
                    activity.removeTryConnect();
                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    LogUtil.d("GunBallNewThreeActivity", "isBindDevice = " + activity.isBindDevice);
                    // This is cleared only after the first decoded frame, which ends the
                    // reconnect-on-offline behaviour of case -90.
                    activity.isBindDevice = false;
                    if (activity.mP2PHandler != null) {
                        // After one second, this checks whether the screen was opened to start a
                        // call, and if so it opens the intercom.
                        activity.mP2PHandler.postDelayed(() -> {
                            LogUtil.e("GunBallNewThreeActivity", "解码-activity.isOnTouchCall：" + activity.isOnTouchCall);
                            if (activity.isOnTouchCall) {
                                activity.isTalkSimplex = false;
                                activity.initIntercomUI();
                                activity.changeSoundVolume(false);
                                activity.voiceIntercom(false);
                            }
                        }, 1000);
                    }

                    activity.startAVFilter();

                    activity.mP2PCommander.getSDCardState();
                    activity.mSoundOperateHelper.startSoundToPhone();

                    if (!TextUtils.isEmpty(activity.capacity) && !TextUtils.isEmpty(activity.authKey) && !activity.isLocalMonitor) {
                        activity.getMqttPower();
                    }
                    if (DeviceConfig.is4GDevice(activity.mDeviceInfo)) {
                        activity.mP2PCommander.getOperatorsAndSignals();
                    }
                    activity.showPtzCalibrateDialog();
                    // B15: drop-frame listener and decode delay on both channels
                    if (DeviceConfig.isB15(activity.mDeviceInfo)) {
                        // The listener and the 2000 decode delay are applied to channels 0 and 1
                        // only, and only on B15 devices.
                        activity.mCamera.TK_setOnDecodeListener(activity.dropFrameListener);
                        activity.getQuality();
                        activity.mCamera.TK_setDecodeDelayTime(0, 2000, 0);
                        activity.mCamera.TK_setDecodeDelayTime(1, 2000, 0);
                    }
                    break;
                case 128:
                    activity.mUERefresher.showPlayerContent(0);
                    activity.setPlayerLoadingShow(false);
                    activity.singleMonitorAnalysisSuccess();
                    break;
                case 129:
                    activity.mUERefresher.showPlayerContent(1);
                    activity.setPlayerLoadingShow(false);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;

                case 131:
                    activity.mUERefresher.showPlayerContent(2);
                    activity.setPlayerLoadingShow(false);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;

                case 130:
                    // Only channel 0 drives the bit rate label, and the averaged value is shown
                    // with a KB/S suffix.
                    if (channelId == 0) {
                        long bitRate = bundle.getLong("bitRate");
                        String bitRateInfo = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(bitRateInfo)) {
                            activity.binding.setShowBitRate(true);
                            activity.binding.txBitRate.setText(bitRateInfo + "KB/S");
                            activity.binding.txBitRateLand.setText(bitRateInfo + "KB/S");
                        }
                    }
                    break;

                case 97:
                    // When the bundle has no "ret" value, onResult is -1.
                    activity.handleSpeakingCallback(onResult);
                    break;

                case 66331:
                case 66333:
                    LogUtil.i("GunBallNewThreeActivity", "回放回调");
                    break;
                case 66337:
                    LogUtil.i("GunBallNewThreeActivity", "设置回调清晰度：" + activity.mTmpDefinition);
                    // declineLevel is reset to 100 before the new definition is applied.
                    activityWeakReference.get().declineLevel = 100;
                    activityWeakReference.get().handleVideoDefinition(dataBytes);
                    break;
                case 66339: {
                    // The quality byte is at offset 4, so the payload must hold at least 5 bytes.
                    byte quality = dataBytes[4];
                    activity.curQuality = quality;
                    activity.updateQualityUi(quality);
                    break;
                }
                //设置设备的声音指令回调
                case 805306378:
                    LogUtil.i("GunBallNewThreeActivity", "设置音量回调");
                    activity.setDeviceVolume(dataBytes);
                    break;
                //获取设备的声音指令回调
                case 805306380:
                    activity.getDeviceVolume(dataBytes);
                    break;
                case 262291: {
                    byte exposure = dataBytes[0];
                    LogUtil.i("GunBallNewThreeActivity", "过曝提示回调:  exposure_value:" + (int) exposure);
                    // The overexposure hint is shown only when none of the three lens overexposure
                    // flags is already set.
                    if (!activity.binding.getBallOverexposure()
                            && !activity.binding.getGun1Overexposure()
                            && !activity.binding.getGun2Overexposure()) {
                        activity.crossFade(exposure);
                    }
                    break;
                }
                case 262292:
                    int status = dataBytes[0];
                    LogUtil.e("GunBallNewThreeActivity", "p2p通知设备状态  休眠：" + status);
                    // Only status 0 means sleep. Other values are just logged.
                    if (status == 0) {
                        //休眠
                        activity.setSleep();
                    }
                    break;
                case 66073:
                    // The session id is a little-endian int taken from bytes 0 to 3.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(dataBytes, 0);
                    break;
                case 66419:
                    LogUtil.i("GunBallNewThreeActivity", "获取翻转回调:" + dataBytes.length);
                    // Flip state is taken from byte 4 only in local mode. Any non-zero value is
                    // stored as 1.
                    if (activity.mDeviceInfo.isLocalMode()) {
                        int flipMirror = dataBytes[4] != 0 ? 1 : 0;
                        activity.mDeviceInfo.setFlipMirror(flipMirror);
                        activity.setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && flipMirror != 0);
                    }
                    break;
                case 69634:
                    // Only 20- and 24-byte reports are accepted. The layout is: direction at byte
                    // 0, then little-endian ints at offsets 4, 8, 12 and 16 for the current x,
                    // current y, max x and max y steps. Any other length is ignored.
                    if (dataBytes != null && (dataBytes.length == 24 || dataBytes.length == 20)) {
                        byte[] chType = new byte[4];
                        byte[] x_cur_step_bytes = new byte[4];
                        byte[] y_cur_step_bytes = new byte[4];
                        byte[] x_max_steps_bytes = new byte[4];
                        byte[] y_max_steps_bytes = new byte[4];
                        byte[] back_reserveb = new byte[4];
                        System.arraycopy(dataBytes, 0, chType, 0, 1);
                        System.arraycopy(dataBytes, 4, x_cur_step_bytes, 0, 4);
                        System.arraycopy(dataBytes, 8, y_cur_step_bytes, 0, 4);
                        System.arraycopy(dataBytes, 12, x_max_steps_bytes, 0, 4);
                        System.arraycopy(dataBytes, 16, y_max_steps_bytes, 0, 4);
                        if (dataBytes.length == 24)
                            System.arraycopy(dataBytes, 20, back_reserveb, 0, 4);
                        int x_cur_step = P2PPacket.byteArrayToInt_Little(x_cur_step_bytes, 0);
                        int y_cur_step = P2PPacket.byteArrayToInt_Little(y_cur_step_bytes, 0);
                        int x_max_steps = P2PPacket.byteArrayToInt_Little(x_max_steps_bytes, 0);
                        int y_max_steps = P2PPacket.byteArrayToInt_Little(y_max_steps_bytes, 0);
                        // The direction code sits in the first byte only, so it is read as 0 to
                        // 255. Zero means no movement, and the packet is dropped before any event
                        // or UI update.
                        if (P2PPacket.byteArrayToInt_Little(chType, 0) == 0) return;
                        int direct = P2PPacket.byteArrayToInt_Little(chType, 0);
                        boolean isFlip = !DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0;
                        int fitPtzDirect = 0;
                        // The device code is mapped to the on-screen direction: 501 left, 502
                        // right, 503 up, 504 down. A flipped image swaps each pair. For example,
                        // code 3 unflipped gives 502, but flipped gives 501. Any code other than
                        // 1, 2, 3 or 6 leaves 0, and the event is still sent.
                        if (direct == 3 && isFlip) fitPtzDirect = 501;
                        if (direct == 6 && !isFlip) fitPtzDirect = 501;  //左
                        if (direct == 3 && !isFlip) fitPtzDirect = 502;
                        if (direct == 6 && isFlip) fitPtzDirect = 502; //右
                        if (direct == 1 && isFlip) fitPtzDirect = 503;
                        if (direct == 2 && !isFlip) fitPtzDirect = 503; //上
                        if (direct == 1 && !isFlip) fitPtzDirect = 504;
                        if (direct == 2 && isFlip) fitPtzDirect = 504; //下
                        PtzRotationInfoEvent event = new PtzRotationInfoEvent();
                        event.setDirect(fitPtzDirect);
                        event.setX_cur_step(x_cur_step);
                        event.setY_cur_step(y_cur_step);
                        event.setX_max_steps(x_max_steps);
                        event.setY_max_steps(y_max_steps);
                        activity.ptzDirect = fitPtzDirect;
                        LogUtil.d("GunBallNewThreeActivity", new Gson().toJson(event));
                        if (activity.binding.getFourSelected()) {
                            // With no selected camera in four-camera mode, the handler returns
                            // here, and onResponse is not called.
                            if (activity.singleFourCameraBean == null) return;
                            boolean show = activity.isSupportPtzRotation(activity.singleFourCameraBean.newDeviceInfo);
                            activity.setSupportPtzState(show);
                            if (show) {
                                if (activity.binding.getFourCameraFullScreen()) {
                                    activity.ptzDirect = fitPtzDirect;
                                    activity.binding.ptzPositionView.setVisibility(View.VISIBLE);
                                    // Clearing pending messages restarts the 3000 ms hide timer,
                                    // so repeated reports keep the position view visible until
                                    // they stop.
                                    activity.mDelayHandler.removeCallbacksAndMessages(null);
                                    activity.mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                                } else {
                                    activity.ptzDirect = fitPtzDirect;
                                    activity.singleFourCameraBean.showPtz = true;
                                    // In grid mode only the selected item is redrawn, using the
                                    // "ptzView" payload, instead of the shared full-screen view.
                                    activity.fourAdapter.notifyItemChanged(activity.fourSinglePos, "ptzView");
                                    activity.mDelayHandler.removeCallbacksAndMessages(null);
                                    activity.mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                                }
                            }
                        } else {
                            boolean show = activity.isSupportPtzRotation();
                            activity.setSupportPtzState(show);
                            if (show) {
                                activity.ptzDirect = fitPtzDirect;
                                activity.binding.ptzPositionView.setVisibility(View.VISIBLE);
                                activity.mDelayHandler.removeCallbacksAndMessages(null);
                                activity.mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                            }
                        }
                        // The event is delivered even when the PTZ position view is not supported
                        // or shown.
                        activity.onResponse(event);
                    }
                    break;
                //云台命令
                case 501:
                    LogUtil.i("GunBallNewThreeActivity", "方向盘---左");
                    // This is the inverse of the mapping used for the 69634 report. With the image
                    // flipped, left sends code 3, otherwise 6. Change both places together, or the
                    // position arrow and the real motion will disagree.
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    }
                    break;
                case 502:
                    LogUtil.i("GunBallNewThreeActivity", "方向盘---右");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    }
                    break;
                case 503:
                    LogUtil.i("GunBallNewThreeActivity", "方向盘---上");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    }
                    break;
                case 504:
                    LogUtil.i("GunBallNewThreeActivity", "方向盘---下");
                    if (!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && activity.mDeviceInfo.getFlipMirror() != 0) {
                        activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    } else {
                        activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    }
                    break;
                case 99:
                    long bitrate = bundle.getLong("bitRate");
                    String speed = BitRateCounter.getInstance().averaging(bitrate);
                    if (!TextUtils.isEmpty(speed)) {
                        try {
                            // If the text is not a number, mBitRate keeps its previous value.
                            activity.mBitRate = Float.parseFloat(speed);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 805306418:
                    LogUtil.i("GunBallNewThreeActivity", "获取视频质量回调");
                    activity.getVideoQualityResp(dataBytes);
                    break;
                case 66353:
                    LogUtil.i("GunBallNewThreeActivity", "获取设备SDCard信息回调");
                    activity.handleSDCardCallback(dataBytes);
                    break;
                case 811:
                    LogUtil.i("GunBallNewThreeActivity", "811获取音频输出流");
                    activity.handleAudioOutputStream(dataBytes);
                    break;
                case 805306422:
                    ToastUtil.showToast(activity.getString(R.string.wipers_done_tips));
                    // Once the wipers report done, the wipers timeout is cancelled so it cannot
                    // fire afterwards.
                    activity.mLocalHandler.removeCallbacks(activity.wipersTimeout);
                    break;
                case 96:
                    // A missing "listenRet" arrives here as false.
                    activity.audioVolumeCallback(listenRet);
                    break;
                case 805306382://进入页面获取
                    LogUtil.i("GunBallNewThreeActivity", "进入页面获取三目变焦回调：" + " data = " + new Gson().toJson(dataBytes));
                    byte numB = dataBytes[0];
                    // This maps the zoom step to seek bar progress as (n - 1) * 100 / 9 with
                    // integer division. For example, 1 gives 0, 5 gives 400 / 9 = 44, and 10 gives
                    // 100.
                    int realNum = (numB - 1) * 10 * 10 / 9;
                    activity.binding.setZoomNum(numB);
                    LogUtil.e("变焦条", "setZoomResponse： true");
                    activity.binding.setZoomResponse(true);
                    LogUtil.e("GunBallNewThreeActivity", "getIsShowZoom： " + activity.binding.getIsShowZoom());
                    // The zoom bar is shown automatically only if the user has not already used
                    // the zoom control.
                    if (!activity.zoomClick) {
                        activity.binding.setIsShowZoom(true);
                    }
                    LogUtil.i("GunBallNewThreeActivity", "progress： " + realNum);
                    activity.binding.zoomSeekBar.setProgress(realNum);
                    activity.binding.zoomSeekBarLand.setProgress(realNum);
                    break;
                case 805306384: //get
                    LogUtil.i("GunBallNewThreeActivity", "获取设置三目变焦回调 data = " + new Gson().toJson(dataBytes));
                    break;
                case 805306420://set
                    LogUtil.i("GunBallNewThreeActivity", "设置视频指令回调");
                    activity.setVideoQualityResp(dataBytes);
                    break;
                case 805306425:
                    Log.e("GunBallNewThreeActivity", "获取卡运营商和信号强度回调");
                    activity.getOperatorsSignals(dataBytes);
                    break;
                case 805306431:
                    Log.d("GunBallNewThreeActivity", "发seq_no消息，响应");
                    break;
                default:
                    break;
            }

        }

    }

}
