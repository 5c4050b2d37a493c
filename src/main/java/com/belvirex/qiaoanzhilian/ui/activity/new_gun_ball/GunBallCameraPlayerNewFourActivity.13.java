package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.BitRateCounter;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.lang.ref.WeakReference;

/**
 * Live player for a multi-lens gun-ball camera. It handles P2P callbacks in both single-camera and
 * four-camera layouts.
 */
public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerNewFourBinding binding;

    /** 四目播放，该相机放大的位置 */
    int fourSinglePos;
    private UERefresher mUERefresher;
    FourCameraBean singleFourCameraBean;
    private int retryCount;
    private boolean isOnTouchCall, zoomClick;
    private Boolean isTalkSimplex;
    private int mTmpDefinition;
    private Handler mP2PHandler;
    protected SoundOperateHelper mSoundOperateHelper;
    private P2PCommander mP2PCommander;
    private int curQuality;
    private DelayHandler mDelayHandler;
    public Runnable gunTimeOutRunnable;


    /**
     * 处理P2P及设备回调的消息
     */
    private static class P2PHandler extends Handler {

        /**
         * 注意: 因为此handle位于static内部类中，所以需要使用弱引用调用外部类避免内存泄漏
         */
        private final WeakReference<GunBallCameraPlayerNewFourActivity> activityWeakReference;

        public P2PHandler(GunBallCameraPlayerNewFourActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        /**
         * This runs on the handler's looper thread. The bundle keys avChannel, data, ret,
         * listenRet and bitRate are read here for every message, whether or not the message uses
         * them.
         */
        @Override
        public void handleMessage(Message msg) {

            // Messages that arrive after the activity has been collected are dropped. Every branch
            // below dereferences activity fields.
            if (activityWeakReference.get() == null) {
                return;
            }

            GunBallCameraPlayerNewFourActivity mActivity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] videoData = bundle.getByteArray("data");
            // A missing "ret" reads as -1 and a missing "listenRet" as false, so callbacks without
            // those keys still get a defined value.
            int pResult = bundle.getInt("ret", -1);
            Boolean listenRet = bundle.getBoolean("listenRet", false);
            //判断是云台还是方向盘控制
            int position = 0;
            int channel = 69633;
            // When the multiple-motors type is 3, PTZ commands go to channel 805306423 instead of
            // 69633. This must agree with the position chosen below, which is also non-zero only
            // for type 3.
            if (mActivity.binding.getMultipleMotorsType() == 3) {
                channel = 805306423;
            }
            // Position is 0 unless the motors type is 3 and the double type is 2 (upper, 1) or 3
            // (lower, 2). Double type 1, or any other value, keeps 0.
            if (mActivity.binding.getMultipleMotorsType() == 3 &&
                    mActivity.binding.getMultipleMotorsDoubleType() != 1) {
                //多镜头双云台且支持双云台都转动
                if (mActivity.binding.getMultipleMotorsDoubleType() == 2) {
                    //上
                    position = 1;
                } else if (mActivity.binding.getMultipleMotorsDoubleType() == 3) {
                    //下
                    position = 2;
                }
            }
            // When arg1 is 1, the message comes from the on-screen direction pad. That pad never
            // targets a single gimbal of a dual-motor device, so the position computed above is
            // discarded.
            if (msg.arg1 == 1) {
                //方向控制不传支持多云台的
                position = 0;
            }
            switch (msg.what) {
                case 96:
                    mActivity.audioVolumeCallback(listenRet);
                    break;
                case 97:
                    mActivity.handleSpeakingCallback(pResult);
                    break;
                case 4627:
                    mActivity.hideMediaController();
                    break;
                case 4628:
                    mActivity.binding.zoomTv.setVisibility(View.GONE);
                    break;
                case 1:
                    LogUtil.i("GunBallNewFourActivity", "P2P连接中...");
                    break;
                case 2:
                    mActivity.handleConnected(avChannel);
                    // Phone time is synced once per connection of channel 0, and only in local
                    // mode.
                    if (avChannel == 0 && mActivity.mDeviceInfo.isLocalMode()) {
                        //通知设备本地时间
                        mActivity.mP2PCommander.syncPhoneTime();
                    }
                    break;
                case 3:
                    LogUtil.e("GunBallNewFourActivity", "P2P连接断开了");
                    break;
                case 5:
                    LogUtil.e("GunBallNewFourActivity", "dev, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case -90:
                    LogUtil.e("GunBallNewFourActivity", "设备离线 :data = " + msg.what);
                    // A device still being bound reconnects and returns before the offline state
                    // or UI is applied. In four-camera mode the offline UI is also skipped.
                    if (mActivity.isBindDevice) {
                        mActivity.reconnect();
                        return;
                    }
                    if (mActivity.binding.getFourSelected()) {
                        return;
                    }
                    mActivity.setOffline();
                    mActivity.removeLivingCountDown();
                    mActivity.setOfflineUI();
                    break;
                case 6:
                    LogUtil.e("GunBallNewFourActivity", "超时 :data = " + msg.what);
                    //错误回调处理
                    if (mActivity.binding.getFourSelected()) {
                        return;
                    }
                    mActivity.reconnect();
                    break;
                case 4:
                    //错误回调处理
                    if (mActivity.binding.getFourSelected()) {
                        return;
                    }
                    mActivity.reconnect();
                    break;
                case 101:
                    LogUtil.i("GunBallNewFourActivity", "解码成功回调");
                    if (mActivity.mDeviceInfo == null) {
                        return;
                    }
                    if (mActivity.isFirstLiveVideo) {
                        // The live record is uploaded only for the first decoded frame of this
                        // activity.
                        mActivity.isFirstLiveVideo = false;
                        mActivity.uploadRecord(mActivity.mDeviceInfo.getUId(), "1");
                    }
                    mActivity.retryCount = 0;
                    //获取设备音频格式
                    mActivity.initAudioFormat();
                    mActivity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    mActivity.mP2PCommander.getVolume();
                    mActivity.mP2PCommander.getFlip();
                    mActivity.mP2PCommander.getOverexposure();
                    mActivity.removeLivingCountDown();
                    mActivity.removeTryConnect();
                    mActivity.setLiveStatus(true);
                    mActivity.hideSleepStateUI();
                    mActivity.mSoundOperateHelper.startSoundToPhone();
                    LogUtil.d("GunBallNewFourActivity", "isBindDevice = " + mActivity.isBindDevice);
                    // Clearing isBindDevice makes a later offline code (-90) show the offline UI
                    // instead of reconnecting.
                    mActivity.isBindDevice = false;
                    if (mActivity.mP2PHandler != null) {
                        // isOnTouchCall is read when the delayed task runs, one second later, not
                        // when it is posted.
                        mActivity.mP2PHandler.postDelayed(() -> {
                            if (mActivity.isOnTouchCall) {
                                mActivity.isTalkSimplex = false;
                                mActivity.initIntercomUI();
                                mActivity.changeSoundVolume(false);
                                mActivity.voiceIntercom(false);
                            }
                        }, 1000L);
                    }
                    //开启音频过滤
                    mActivity.startAVFilter();
                    //获取sd卡状态
                    mActivity.mP2PCommander.getSDCardState();
                    mActivity.showPtzCalibrateDialog();
                    break;
                case 811:
                    LogUtil.i("GunBallNewFourActivity", "811获取音频输出流");
                    mActivity.handleAudioOutputStream(videoData);
                    break;
                case 32797:
                    LogUtil.e("GunBallNewFourActivity", "设置智能联动回调");
                    break;
                case 66073:
                    // The session id is the first four bytes of the payload, read little-endian.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(videoData, 0);
                    break;
                case 66331:
                case 66333:
                    LogUtil.i("GunBallNewFourActivity", "回放回调");
                    break;
                case 66337:
                    LogUtil.i("GunBallNewFourActivity", "设置回调清晰度：" + mActivity.mTmpDefinition);
                    mActivity.handleVideoDefinition(videoData);
                    break;
                case 66339:
                    // Quality is the byte at index 4, so the payload needs at least five bytes. A
                    // Java byte is signed, so values above 127 arrive negative.
                    mActivity.curQuality = videoData[4];
                    mActivity.updateQualityUi(mActivity.curQuality);
                    break;
                //获取sd卡信息
                case 66353:
                    LogUtil.i("GunBallNewFourActivity", "获取设备SDCard信息回调");
                    mActivity.handleSDCardCallback(videoData);
                    break;
                case 66419:
                    LogUtil.i("GunBallNewFourActivity", "获取翻转回调:" + videoData.length);
                    // Flip state from the device is only applied in local mode. Any non-zero byte
                    // counts as flipped.
                    if (mActivity.mDeviceInfo.isLocalMode()) {
                        int flipMirror = videoData[4] != 0 ? 1 : 0;
                        mActivity.mDeviceInfo.setFlipMirror(flipMirror);
                        // Display flip is turned on only when the device supports image flip and
                        // the flip flag is set.
                        mActivity.setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mActivity.mDeviceInfo)
                                && flipMirror != 0);
                    }
                    break;
                case 805306378:
                    LogUtil.i("GunBallNewFourActivity", "设置音量回调");
                    mActivity.setDeviceVolume(videoData);
                    break;
                case 805306380:
                    mActivity.getDeviceVolume(videoData);
                    break;
                case 805306382:
                    LogUtil.i("GunBallNewFourActivity", "进入页面获取三目变焦回调： data = " + new Gson().toJson(videoData));
                    // Integer maths from left to right, (v-1)*10*10/9, maps zoom level 1 to
                    // progress 0 and 10 to 100. For example, 5 gives 4*100/9 = 44. The seek bars
                    // get the converted value, while the binding keeps the raw level.
                    int zoomVal = (videoData[0] - 1) * 10 * 10 / 9;
                    mActivity.binding.setZoomNum(videoData[0]);
                    mActivity.binding.setZoomResponse(true);
                    LogUtil.e("GunBallNewFourActivity", "getIsShowZoom： " + mActivity.binding.getIsShowZoom());
                    // If zoom was triggered by a click, the zoom panel's visibility is left
                    // unchanged.
                    if (!mActivity.zoomClick) {
                        mActivity.binding.setIsShowZoom(true);
                    }
                    LogUtil.i("GunBallNewFourActivity", "progress： " + zoomVal);
                    mActivity.binding.zoomSeekBar.setProgress(zoomVal);
                    mActivity.binding.zoomSeekBarLand.setProgress(zoomVal);
                    break;
                case 805306384:
                    LogUtil.i("GunBallNewFourActivity", "获取设置三目变焦回调 data = " + new Gson().toJson(videoData));
                    break;
                case 128://视频监听解析出了画面
                    mActivity.mUERefresher.showPlayerContent(0);
                    mActivity.singleMonitorAnalysisSuccess();
                    break;
                case 129:
                    mActivity.mUERefresher.showPlayerContent(1);
                    mActivity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    mActivity.singleMonitorAnalysisSuccess();
                    // Only content types 1 and 2 cancel gunTimeOutRunnable. Type 0 leaves it
                    // pending.
                    mActivity.mP2PHandler.removeCallbacks(mActivity.gunTimeOutRunnable);
                    break;
                case 130:
                    //码率显示
                    if (avChannel == 0) {
                        long bitRate = bundle.getLong("bitRate");
                        String rate = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(rate)) {
                            mActivity.binding.setShowBitRate(true);
                            mActivity.binding.txBitRate.setText(rate + "KB/S");
                            mActivity.binding.txBitRateLand.setText(rate + "KB/S");
                        }
                    }
                    break;
                case 131:
                    mActivity.mUERefresher.showPlayerContent(2);
                    mActivity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    mActivity.singleMonitorAnalysisSuccess();
                    mActivity.mP2PHandler.removeCallbacks(mActivity.gunTimeOutRunnable);
                    break;
                //云台方向盘控制
                case 501: //左
                    LogUtil.d("GunBallNewFourActivity", "云台方向盘---左");
                    byte[] send;
                    // With flip supported and turned on, left sends code 3 instead of 6, so the
                    // camera moves the way the mirrored picture shows. The same swap applies to
                    // right (3/6) and to up and down (1/2).
                    if (!DeviceConfig.notSupportImageFlip(mActivity.mDeviceInfo)
                            && mActivity.mDeviceInfo.getFlipMirror() != 0) {
                        send = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(3, 1, position);
                    } else {
                        send = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(6, 1, position);
                    }
                    mActivity.mCamera.TK_sendIOCtrlToChannel(0, channel, send);
                    break;
                case 502: //右
                    LogUtil.i("GunBallNewFourActivity", "方向盘---右");
                    byte[] send1;
                    if (!DeviceConfig.notSupportImageFlip(mActivity.mDeviceInfo)
                            && mActivity.mDeviceInfo.getFlipMirror() != 0) {
                        send1 = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(6, 1, position);
                    } else {
                        send1 = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(3, 1, position);
                    }
                    mActivity.mCamera.TK_sendIOCtrlToChannel(0, channel, send1);
                    break;
                case 503:// 上
                    LogUtil.i("GunBallNewFourActivity", "方向盘---上");
                    byte[] send2;
                    if (!DeviceConfig.notSupportImageFlip(mActivity.mDeviceInfo)
                            && mActivity.mDeviceInfo.getFlipMirror() != 0) {
                        send2 = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(1, 1, position);
                    } else {
                        send2 = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(2, 1, position);
                    }
                    mActivity.mCamera.TK_sendIOCtrlToChannel(0, channel, send2);
                    break;
                case 504:// 下
                    LogUtil.i("GunBallNewFourActivity", "方向盘---下");
                    byte[] send3;
                    if (!DeviceConfig.notSupportImageFlip(mActivity.mDeviceInfo)
                            && mActivity.mDeviceInfo.getFlipMirror() != 0) {
                        send3 = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(2, 1, position);
                    } else {
                        send3 = AVIOCtrlDefine.SMsgAVIoctrlMultiPtzCmd.parseContent(1, 1, position);
                    }
                    mActivity.mCamera.TK_sendIOCtrlToChannel(0, channel, send3);
                    break;
                case 262291:
                    //过曝提示
                    byte exposureValue = videoData[0];
                    LogUtil.i("GunBallNewFourActivity", "过曝提示回调:  exposure_value:" + (int) exposureValue);
                    // The fade runs only when none of the ball, gun1 or gun2 overexposure flags is
                    // already set.
                    if (!mActivity.binding.getBallOverexposure()
                            && !mActivity.binding.getGun1Overexposure()
                            && !mActivity.binding.getGun2Overexposure()) {
                        mActivity.crossFade(exposureValue);
                    }
                    break;
                case 262292:
                    byte isSleep = videoData[0];
                    LogUtil.e("GunBallNewFourActivity", "p2p通知设备状态  休眠：" + (int) isSleep);
                    // setSleep is called only when this byte is 0. Any other value changes nothing
                    // here.
                    if (isSleep == 0) {
                        mActivity.setSleep();
                    }
                    break;
                //云台方向回调
                case 69634:
                    // Only 20-byte and 24-byte payloads are parsed. Null or other lengths fall
                    // through silently, and no event is raised.
                    if (videoData != null && (videoData.length == 24 || videoData.length == 20)) {
                        //响应码 4字节
                        byte[] resp_direction = new byte[4];
                        //X cell
                        byte[] x_cur_step = new byte[4];
                        //Y cell
                        byte[] y_cur_step = new byte[4];
                        //X cell
                        byte[] x_max_steps = new byte[4];
                        //Y cell
                        byte[] y_max_steps = new byte[4];

                        //预留字段
                        byte[] reserve = new byte[4];
                        // Only the first byte of the response code is copied, so the upper three
                        // bytes stay zero. The little-endian read then gives a direction between 0
                        // and 255.
                        System.arraycopy(videoData, 0, resp_direction, 0, 1);
                        System.arraycopy(videoData, 4, x_cur_step, 0, 4);
                        System.arraycopy(videoData, 8, y_cur_step, 0, 4);
                        System.arraycopy(videoData, 12, x_max_steps, 0, 4);
                        System.arraycopy(videoData, 16, y_max_steps, 0, 4);
                        if (videoData.length == 24) {
                            System.arraycopy(videoData, 20, reserve, 0, 4);
                        }

                        int curX = P2PPacket.byteArrayToInt_Little(x_cur_step, 0);
                        int curY = P2PPacket.byteArrayToInt_Little(y_cur_step, 0);
                        int maxX = P2PPacket.byteArrayToInt_Little(x_max_steps, 0);
                        int maxY = P2PPacket.byteArrayToInt_Little(y_max_steps, 0);
                        int direction = P2PPacket.byteArrayToInt_Little(resp_direction, 0);
                        // Direction 0 returns before any UI update or onResponse.
                        if (direction == 0){
                            return;
                        }
                        //设备方向映射为界面方向（501左 502右 503上 504下），画面翻转时左右、上下互换
                        boolean flipped = !DeviceConfig.notSupportImageFlip(mActivity.mDeviceInfo) && mActivity.mDeviceInfo.getFlipMirror() != 0;
                        int ptzDirection = 0;
                        if (direction == 3 && flipped) ptzDirection = 501;
                        if (direction == 6 && !flipped) ptzDirection = 501;
                        if (direction == 3 && !flipped) ptzDirection = 502;
                        if (direction == 6 && flipped) ptzDirection = 502;
                        if (direction == 1 && flipped) ptzDirection = 503;
                        if (direction == 2 && !flipped) ptzDirection = 503;
                        if (direction == 1 && !flipped) ptzDirection = 504;
                        if (direction == 2 && flipped) ptzDirection = 504;
                        //云台方向
                        PtzRotationInfoEvent ptzRotationInfoEvent = new PtzRotationInfoEvent();
                        ptzRotationInfoEvent.setDirect(ptzDirection);
                        ptzRotationInfoEvent.setX_cur_step(curX);
                        ptzRotationInfoEvent.setY_cur_step(curY);
                        ptzRotationInfoEvent.setX_max_steps(maxX);
                        ptzRotationInfoEvent.setY_max_steps(maxY);
                        // ptzDirect is set before the support check, so it changes even when PTZ
                        // rotation is not supported.
                        mActivity.ptzDirect = ptzDirection;
                        LogUtil.d("GunBallNewFourActivity", new Gson().toJson(ptzRotationInfoEvent));
                        //P2P 方向回调解析
                        boolean supportPtz;
                        if (mActivity.binding.getFourSelected()) {//四目播放
                            // In four-camera mode with no enlarged camera chosen, nothing is shown
                            // and onResponse is skipped.
                            if (mActivity.singleFourCameraBean == null) {
                                return;
                            }
                            supportPtz = mActivity.isSupportPtzRotation(mActivity.singleFourCameraBean.newDeviceInfo);
                            mActivity.setSupportPtzState(supportPtz);
                            if (supportPtz) {
                                if (mActivity.binding.getFourCameraFullScreen()) {//全屏播放
                                    mActivity.ptzDirect = ptzDirection;
                                    mActivity.binding.ptzPositionView.setVisibility(View.VISIBLE);
                                    // Clearing all pending messages before scheduling means each
                                    // new direction callback restarts the 3-second countdown
                                    // instead of stacking timers.
                                    mActivity.mDelayHandler.removeCallbacksAndMessages(null);
                                    mActivity.mDelayHandler.sendEmptyMessageDelayed(1, 3000L);
                                } else {
                                    mActivity.ptzDirect = ptzDirection;
                                    mActivity.singleFourCameraBean.showPtz = true;
                                    // The "ptzView" payload lets the adapter update only the PTZ
                                    // overlay of the enlarged tile, not rebind the whole item.
                                    mActivity.fourAdapter.notifyItemChanged(mActivity.fourSinglePos, "ptzView");
                                    mActivity.mDelayHandler.removeCallbacksAndMessages(null);
                                    mActivity.mDelayHandler.sendEmptyMessageDelayed(1, 3000L);
                                }
                            }
                        } else {//单目播放
                            supportPtz = mActivity.isSupportPtzRotation();
                            mActivity.setSupportPtzState(supportPtz);
                            if (supportPtz) {
                                mActivity.ptzDirect = ptzDirection;
                                mActivity.binding.ptzPositionView.setVisibility(View.VISIBLE);
                                mActivity.mDelayHandler.removeCallbacksAndMessages(null);
                                mActivity.mDelayHandler.sendEmptyMessageDelayed(1, 3000L);
                            }
                        }
                        mActivity.onResponse(ptzRotationInfoEvent);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
