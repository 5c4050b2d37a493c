package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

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
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.lang.ref.WeakReference;

public class GunBallCameraPlayerNewActivity extends PlayerBaseNewActivity implements CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private Handler mP2PHandler;
    private ActivityGunBallCameraPlayerNewBinding binding;  
    private P2PCommander mP2PCommander;
    private UERefresher mUERefresher;
    private int declineLevel;
    private boolean isOnTouchCall;
    private SoundOperateHelper mSoundOperateHelper;
    private Boolean isTalkSimplex;
    private int curQuality;
    String capacity;
    private boolean isLocalMonitor;
    private String authKey;
    FourCameraBean singleFourCameraBean;
    int fourSinglePos;
    private int retryCount;
    private DelayHandler mDelayHandler;
    private int mTmpDefinition;
    private float mBitRate;
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener;

    public Runnable gunTimeOutRunnable;
    protected WeakReferenceHandler mLocalHandler;
    private Runnable wipersTimeout;

    // Dispatches P2P camera messages to the matching UI or device action
    private static class P2PHandler extends Handler {
        /**
         * Weak reference so queued messages don't keep a finished activity alive. Messages
         * arriving after it is collected are dropped.
         */
        private final WeakReference<GunBallCameraPlayerNewActivity> activityWeakReference;

        P2PHandler(GunBallCameraPlayerNewActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallCameraPlayerNewActivity activity  = activityWeakReference.get();
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            // Defaults to -1 when the bundle has no "ret".
            int ret = bundle.getInt("ret", -1);
            // Defaults to false when the bundle has no "listenRet".
            Boolean onTouchTalk =  bundle.getBoolean("listenRet", false);
            // Command type for joystick moves. Models whose multiple-motors type is 2 use the
            // second value.
            int type = 69633;
            if (activity.binding.getMultipleMotorsType() == 2) {  //判断是否是双控机型
                type = 805306423;
            }
            // True only when both multiple-motor type values are 2. isDouble carries this as 1 or
            // 0 into every joystick command.
            boolean multipleMotorsDoubleSport = activity.binding.getMultipleMotorsType() == 2 &&
                    activity.binding.getMultipleMotorsDoubleType() != 1 &&
                    activity.binding.getMultipleMotorsDoubleType() == 2;
            int isDouble = multipleMotorsDoubleSport ? 1 : 0;

            switch (msg.what) {
                case 3:  // P2P连接断开
                    LogUtil.e("GunBallNewActivity", "P2P连接断开了");
                    break;
                case 4:  //超时或未知连接 重连
                case 6:
                    LogUtil.e("GunBallNewActivity", "超时或未知连接 :data = " + msg.what);
                    // Four-picture mode returns without reconnecting. Otherwise reconnect happens
                    // only when authKey is non-empty.
                    if (activity.binding.getFourSelected())
                        return;
                    if (!TextUtils.isEmpty(activity.authKey)) {
                        activity.reconnect();
                    }
                    break;
                case 5:  // 密码错误
                    LogUtil.e("GunBallNewActivity", "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case 2:  // 连接成功
                    activity.handleConnected(avChannel);
                    break;
                case 1:  // 正在连接
                    LogUtil.i("GunBallNewActivity", "P2P连接中...");
                    break;
                case 99: //计算码率
                    long bitRateSum = bundle.getLong("bitRate");
                    String bitRate = BitRateCounter.getInstance().averaging(bitRateSum);
                    if(!TextUtils.isEmpty(bitRate)){
                        // If parsing fails, mBitRate keeps its previous value.
                        try{
                            activity.mBitRate = Float.parseFloat(bitRate);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                    break;
                case 130:  // 显示码率
                    // Only channel 0 updates the displayed rate, and the portrait and landscape
                    // labels are always set together.
                    if (avChannel == 0) {
                        long bitRateSum0 = bundle.getLong("bitRate");
                        String bitRate0 = BitRateCounter.getInstance().averaging(bitRateSum0);
                        if(!TextUtils.isEmpty(bitRate0)){
                            activity.binding.setShowBitRate(true);
                            activity.binding.txBitRate.setText(bitRate0 + "KB/S");
                            activity.binding.txBitRateLand.setText(bitRate0 + "KB/S");
                        }
                    }
                    break;
                case 120: //抓拍
                    activity.receiveSnapshotCommand();
                    break;
                case 66331: //响应回放
                case 66333:
                    LogUtil.i("GunBallNewActivity", "回放回调");
                    break;
                case 66073: //会话ID
                    // The session ID is the little-endian int in data bytes 0 to 3, so data must
                    // hold at least four bytes.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 66337: //设置清晰度回调
                    LogUtil.i("GunBallNewActivity", "设置回调清晰度：" + activity.mTmpDefinition);
                    // declineLevel is reset to 100 whenever the set-definition reply arrives,
                    // before its payload is handled.
                    activity.declineLevel = 100;
                    activity.handleVideoDefinition(data);
                    break;
                case 66339: //清晰度回调
                    // Quality is byte 4 of the reply, so a null or shorter payload throws here.
                    byte quality = data[4];
                    activity.curQuality = quality;
                    activity.updateQualityUi(quality);
                    break;
                case 66419: //获取翻转回调
                    LogUtil.i("GunBallNewActivity", "获取翻转回调:" + data.length);
                    if (activity.mDeviceInfo.isLocalMode()) {
                        // Any nonzero byte 4 counts as flipped. This is only applied in local
                        // mode; otherwise the reply is only logged.
                        int flipMirror = data[4] == 0 ? 0 : 1;
                        activity.mDeviceInfo.setFlipMirror(flipMirror);
                        activity.setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) && flipMirror != 0);
                    }
                    break;
                case 101:  //解码成功回调
                    LogUtil.i("GunBallNewActivity", "解码成功回调");
                    // Reset on every decode success, before the null check, so a missing device
                    // still clears the retry count.
                    activity.retryCount = 0;
                    if (activity.mDeviceInfo == null)
                        return;
                    // The record upload happens once, on the first decoded video; the cleared flag
                    // stops repeats on later decode callbacks.
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        activity.uploadRecord(activity.mDeviceInfo.getUId(), "1");
                    }
                    activity.initAudioFormat();
                    activity.mCamera.commandGetAudioOutFormatWithChannel(activity.firstCreateChannel);
                    activity.mCamera.commandGetQVGAWithChannel(activity.firstCreateChannel);
                    activity.mP2PCommander.getVolume();
                    activity.mP2PCommander.getFlip();
                    activity.mP2PCommander.getOverexposure();
                    if (activity.mDeviceInfo.isLocalMode())
                        activity.mP2PCommander.syncPhoneTime();
                    activity.removeLivingCountDown();
                    activity.removeTryConnect();
                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    activity.delayUnattendedDialog();
                    LogUtil.d("GunBallNewActivity", "isBindDevice = " + activity.isBindDevice);
                    activity.isBindDevice = false;
                    activity.mSoundOperateHelper.startSoundToPhone();
                    if (activity.mP2PHandler != null) {
                        // After 1000 ms, isOnTouchCall is read when the runnable runs, not when it
                        // was posted. A change within that second decides whether intercom
                        // restarts.
                        activity.mP2PHandler.postDelayed(() -> {
                            LogUtil.e("GunBallNewActivity", "解码-activity.isOnTouchCall：" + activity.isOnTouchCall);
                            if (activity.isOnTouchCall) {
                                activity.isTalkSimplex = false;
                                activity.initIntercomUI();
                                activity.changeSoundVolume(false);
                                activity.voiceIntercom(false);
                            }
                        }, 1000);
                    }
                    activity.showLinkageView();
                    activity.startAVFilter();
                    // B15 only: the drop-frame listener is attached, and a 2000 decode delay is
                    // set on both channels 0 and 1.
                    if (DeviceConfig.isB15(activity.mDeviceInfo)) {
                        activity.mCamera.TK_setOnDecodeListener(activity.dropFrameListener);
                        activity.getQuality();
                        activity.mCamera.TK_setDecodeDelayTime(0, 2000, 0);
                        activity.mCamera.TK_setDecodeDelayTime(1, 2000, 0);
                    }
                    activity.mP2PCommander.getSDCardState(); //查询SD卡信息
                    //有capacity字段和authKey且未连接局域网时才调接口
                    if (!TextUtils.isEmpty(activity.capacity) && !TextUtils.isEmpty(activity.authKey) && !activity.isLocalMonitor) {
                        activity.getMqttPower();
                    }
                    if (DeviceConfig.is4GDevice(activity.mDeviceInfo)) { //4G设备查询运营商和信号
                        activity.mP2PCommander.getOperatorsAndSignals();
                    }
                    activity.showPtzCalibrateDialog();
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
                case 805306431:
                    Log.d("CLS", "设备p2p建联日志响应：seq_no:$seq_no");
                    break;
                case 69634: //云台转动信息上报
                    // The rotation report is 20 or 24 little-endian bytes. Byte 0 is the
                    // direction, then x current, y current, x max and y max steps are 4-byte ints
                    // at offsets 4, 8, 12 and 16. Only the 24-byte form carries the extra int at
                    // offset 20. Null data and any other length are ignored.
                    if (data != null && (data.length == 24 || data.length == 20)) {
                        byte[] direction = new byte[4];
                        byte[] x_cur_step = new byte[4];
                        byte[] y_cur_step = new byte[4];
                        byte[] x_max_steps = new byte[4];
                        byte[] y_max_steps = new byte[4];
                        byte[] isSetup = new byte[4];

                        // Only byte 0 is copied, so the upper three bytes of the buffer stay zero
                        // and bytes 1 to 3 of the report never affect the direction.
                        System.arraycopy(data, 0, direction, 0, 1);
                        System.arraycopy(data, 4, x_cur_step, 0, 4);
                        System.arraycopy(data, 8, y_cur_step, 0, 4);
                        System.arraycopy(data, 12, x_max_steps, 0, 4);
                        System.arraycopy(data, 16, y_max_steps, 0, 4);
                        if (data.length == 24) {
                            System.arraycopy(data, 20, isSetup, 0, 4);
                        }

                        int x_step = P2PPacket.byteArrayToInt_Little(x_cur_step, 0);
                        int y_step = P2PPacket.byteArrayToInt_Little(y_cur_step, 0);
                        int x_step_max = P2PPacket.byteArrayToInt_Little(x_max_steps, 0);
                        int y_step_max = P2PPacket.byteArrayToInt_Little(y_max_steps, 0);
                        int p2p_direction = P2PPacket.byteArrayToInt_Little(direction, 0);

                        // Direction 0 ends handling here, so there is no event, no overlay and no
                        // onResponse call.
                        if (p2p_direction == 0)
                            return;

                        // Devices that don't support image flip count as unflipped whatever
                        // flipMirror holds. The outgoing joystick commands below apply the same
                        // rule.
                        boolean needFlip = !DeviceConfig.notSupportImageFlip(activity.mDeviceInfo)
                                && activity.mDeviceInfo.getFlipMirror() != 0;

                        // 501 左, 502 右, 503 上, 504 下
                        int resultDirection = 0;
                        if (p2p_direction == 3 && needFlip) {
                            resultDirection = 501;
                        }
                        if (p2p_direction == 6 && !needFlip) {
                            resultDirection = 501;
                        }

                        if (p2p_direction == 3 && !needFlip) {
                            resultDirection = 502;
                        }
                        if (p2p_direction == 6 && needFlip) {
                            resultDirection = 502;
                        }

                        if (p2p_direction == 1 && needFlip) {
                            resultDirection = 503;
                        }
                        if (p2p_direction == 2 && !needFlip) {
                            resultDirection = 503;
                        }

                        if (p2p_direction == 1 && !needFlip) {
                            resultDirection = 504;
                        }
                        if (p2p_direction == 2 && needFlip) {
                            resultDirection = 504;
                        }

                        PtzRotationInfoEvent event = new PtzRotationInfoEvent();

                        event.setDirect(resultDirection);
                        event.setX_cur_step(x_step);
                        event.setY_cur_step(y_step);
                        event.setX_max_steps(x_step_max);
                        event.setY_max_steps(y_step_max);
                        activity.ptzDirect = resultDirection;

                        LogUtil.d("GunBallNewActivity", new Gson().toJson(event));

                        if (activity.binding.getFourSelected()) {
                            // In four-picture mode with no selected camera, the report is dropped
                            // before onResponse.
                            if (activity.singleFourCameraBean == null) return;
                            boolean isSupport = activity.isSupportPtzRotation(activity.singleFourCameraBean.newDeviceInfo);
                            activity.setSupportPtzState(isSupport);
                            if (isSupport) {
                                if (activity.binding.getFourCameraFullScreen()) {
                                    activity.binding.ptzPositionView.setVisibility(View.VISIBLE);
                                    // Clears every pending message on mDelayHandler, so each new
                                    // report restarts the 3000 ms countdown instead of stacking
                                    // several.
                                    activity.mDelayHandler.removeCallbacksAndMessages(null);
                                    activity.mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                                } else {
                                    // Outside full screen the overlay lives in the grid item, so
                                    // only that position is rebound, with the "ptzView" payload
                                    // for a partial update.
                                    activity.singleFourCameraBean.showPtz = true;
                                    activity.fourAdapter.notifyItemChanged(activity.fourSinglePos, "ptzView");
                                    activity.mDelayHandler.removeCallbacksAndMessages(null);
                                    activity.mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                                }
                            }
                        } else {
                            boolean isSupport = activity.isSupportPtzRotation();
                            activity.setSupportPtzState(isSupport);

                            if (isSupport) {
                                activity.binding.ptzPositionView.setVisibility(View.VISIBLE);
                                activity.mDelayHandler.removeCallbacksAndMessages(null);
                                activity.mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                            }
                        }

                        activity.onResponse(event);
                    }
                    break;
                case 32797:
                    LogUtil.e("GunBallNewActivity", "设置智能联动回调");
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 4628:
                    activity.binding.zoomTv.setVisibility(View.GONE);
                    break;
                case 97:
                    activity.handleSpeakingCallback(ret);
                    break;
                case 96:
                    activity.audioVolumeCallback(onTouchTalk);
                    break;
                case 502:  //右
                    LogUtil.i("GunBallNewActivity", "方向盘---右");
                    byte[] data_R;
                    // A flipped image reverses the axis: right sends motor direction 3 normally
                    // and 6 when flipped. Keep these four cases in step with the mapping of
                    // incoming rotation reports.
                    if (DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) || activity.mDeviceInfo.getFlipMirror() == 0) {
                        data_R = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(3, 1, isDouble);
                    } else {
                        data_R = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(6, 1, isDouble);
                    }
                    activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, type, data_R);
                    break;
                case 501:   //左
                    LogUtil.d("GunBallNewActivity", "云台方向盘---左");
                    byte[] data_L;
                    if (DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) || activity.mDeviceInfo.getFlipMirror() == 0) {
                        data_L = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(6, 1, isDouble);
                    } else {
                        data_L = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(3, 1, isDouble);
                    }
                    activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, type, data_L);
                    break;
                case 503:   //上
                    LogUtil.i("GunBallNewActivity", "方向盘---上");
                    byte[] data_U;
                    if (DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) || activity.mDeviceInfo.getFlipMirror() == 0) {
                        data_U = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(2, 1, isDouble);
                    } else {
                        data_U = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(1, 1, isDouble);
                    }
                    activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, type, data_U);
                    break;
                case 504:   //下
                    LogUtil.i("GunBallNewActivity", "方向盘---下");
                    byte[] data_D;
                    if (DeviceConfig.notSupportImageFlip(activity.mDeviceInfo) || activity.mDeviceInfo.getFlipMirror() == 0) {
                        data_D = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(1, 1, isDouble);
                    } else {
                        data_D = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(2, 1, isDouble);
                    }
                    activity.mCamera.TK_sendIOCtrlToChannel(activity.firstCreateChannel, type, data_D);
                    break;
                case 811:  //音频输出流
                    LogUtil.i("GunBallNewActivity", "811获取音频输出流");
                    activity.handleAudioOutputStream(data);
                    break;
                case 805306382:         //三目设备进入页面获取变焦回调
                    LogUtil.i("GunBallNewActivity", "进入页面获取三目变焦回调：" + " data = " + new Gson().toJson(data));
                    // Maps zoom level 1..10 to seek bar progress 0..100 using integer division.
                    // Level 1 gives 0, level 5 gives 400/9 = 44, and level 10 gives 100. data[0]
                    // is a signed byte, and data must not be empty.
                    int progress = (data[0] - 1) * 10 * 10 / 9;
                    activity.binding.setZoomNum(data[0]);
                    activity.binding.setZoomResponse(true);
                    activity.binding.setIsShowZoom(true);
                    LogUtil.i("GunBallNewActivity", "progress： " + progress);
                    activity.binding.zoomSeekBar.setProgress(progress);
                    activity.binding.zoomSeekBarLand.setProgress(progress);
                    break;
                case 805306384:  //三目设备设置变焦回调
                    LogUtil.i("GunBallNewActivity", "获取设置三目变焦回调" + " data = " + new Gson().toJson(data));
                    break;
                case 805306380:  //获取设备音量回调
                    activity.getDeviceVolume(data);
                    break;
                case 805306418: //获取视频质量回调
                    LogUtil.i("GunBallNewActivity", "获取视频质量回调");
                    activity.getVideoQualityResp(data);
                    break;
                case 805306420:  //设置视频指令回调
                    LogUtil.i("GunBallNewActivity", "设置视频指令回调");
                    activity.setVideoQualityResp(data);
                    break;
                case 805306378:
                    LogUtil.i("GunBallNewActivity", "设置音量回调");
                    activity.setDeviceVolume(data);
                    break;
                case 805306422: //雨刷完成
                    ToastUtil.showToast(activity.getString(R.string.wipers_done_tips));
                    // The done reply cancels the wiper timeout, so it cannot fire after the wipe
                    // has finished.
                    activity.mLocalHandler.removeCallbacks(activity.wipersTimeout);
                    break;
                case 66353://SD卡信息回调
                    LogUtil.i("GunBallNewActivity", "获取设备SDCard信息回调");
                    activity.handleSDCardCallback(data);
                    break;
                case 262291:
                    byte exposureValue = data[0];
                    LogUtil.i("GunBallNewActivity", "过曝提示回调:  exposure_value:" + exposureValue);
                    activity.crossFade(exposureValue);
                    break;
                case 805306425://获取卡运营商和信号回调
                    LogUtil.e("GunBallNewActivity", "获取卡运营商和信号回调");
                    activity.getOperatorsSignals(data);
                    break;
                case -10001:  //设备断开
                    LogUtil.e("GunBallNewActivity", "~~~~~~DEVICE_DISCONNECT");
                    activity.setOffline();
                    break;
                case -92:  //startShow超时 重连
                    LogUtil.e("GunBallNewActivity", "startShow超时 :data = " + msg.what);
                    activity.reconnect();
                    break;
                case -90:  //设备失去连接
                    LogUtil.e("GunBallNewActivity", "设备离线 :data = " + msg.what);
                    // While binding, a lost connection triggers reconnect instead of the offline
                    // state. Four-picture mode ignores the loss entirely.
                    if (activity.isBindDevice) {
                        activity.reconnect();
                        return;
                    }
                    if (activity.binding.getFourSelected()) {
                        LogUtil.e("GunBallNewActivity", "四画面不处理离线");
                        return;
                    }
                    activity.setOffline();
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();
                    break;
                case 262292: //设备休眠状态通知
                    byte sleepOpen = data[0];
                    LogUtil.e("GunBallNewActivity", "p2p通知设备状态  休眠：" + sleepOpen);
                    // Only value 0 calls setSleep; any other value is logged and ignored.
                    if (sleepOpen == 0) {
                        activity.setSleep();
                    }
                    break;
            }
        }
    }
}
