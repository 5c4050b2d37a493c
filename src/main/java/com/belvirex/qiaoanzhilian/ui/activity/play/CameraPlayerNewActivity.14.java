package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.lang.ref.WeakReference;

/**
 * Live player screen. P2P callbacks reach it as Handler messages and are dispatched in P2PHandler.
 */
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    private String authKey;
    private ActivityCameraPlayerNewBinding binding;
    private String deviceModel;
    boolean fourCameraFullScreen;
    boolean fourSelected;
    int fourSinglePos;
    NewConfirmOrCancelDialog increaseDialog;
    private boolean isSetQualityStatus;
    private DelayHandler mDelayHandler;
    private P2PCommander mP2PCommander;
    public Handler mP2PHandler;
    private SoundOperateHelper mSoundOperateHelper;
    protected StatusManager mStatusManager;
    protected UERefresher mUERefresher;
    FourCameraBean singleFourCameraBean;
    private int curQuality;
    public boolean isLocalMonitor;
    public int mTmpDefinition;
    private boolean isOnTouchCall;
    private Boolean isTalkSimplex;
    private int mMonitorPortInitHeight;
    String capacity;
    private float mBitRate;
    /**
     * Filled from bytes 12-15 of the 805306418 reply, and set to 100 when 66337 arrives.
     */
    private int declineLevel;
    private int jooanipcQuality;
    /**
     * Once set from a device reply, it is at least 1.
     */
    private int onlineDevicesCount;
    private boolean hasDropAndRetry;
    private int retryCount;
    protected WeakReferenceHandler mLocalHandler;
    /**
     * Stays 0 until the first decode records mMonitorPortInitHeight, then is non-zero.
     */
    private int getmSoftMonitorHeight;
    private boolean needCutFlow;
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener;


    /**
     * Routes P2P callbacks by msg.what. avChannel, data and ret are read from the message bundle
     * before the switch.
     */
    private class P2PHandler extends Handler {

        private final WeakReference<CameraPlayerNewActivity> activityWeakReference;

        public P2PHandler(CameraPlayerNewActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the activity reference is cleared are ignored.
            if (activityWeakReference.get() == null) return;
            CameraPlayerNewActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            // Messages that carry no ret read it as -1.
            int ret = bundle.getInt("ret", -1);
            // Every message kind, including disconnects and offline reports, is discarded while
            // another activity is in front.
            if (!AppUtil.isTopActivity(CameraPlayerNewActivity.this)) {
                return;
            }
            switch (msg.what) {
                case 5:
                    LogUtil.e("CameraPlayerNewActivity", "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                // Cases 4 and 6 share this handling. Nothing happens while a four-window cell is
                // selected, and a reconnect is only attempted when authKey is non-empty.
                case 4:
                    if (fourSelected) {
                        return;
                    }
                    mCamera.TK_isSessionConnected();
                    if(!TextUtils.isEmpty(authKey)) {
                        reconnect();
                    }
                    break;
                case 1:
                    LogUtil.e("CameraPlayerNewActivity", "yj, CONNECTION_STATE_CONNECTING，P2P连接中...");
                    break;
                case 3:
                    LogUtil.e("CameraPlayerNewActivity", "yj, CONNECTION_STATE_DISCONNECTED，P2P连接断开了");
                    break;
                case 2:
                    LogUtil.i("CameraPlayerNewActivity", "P2P连接上了-> ");
                    startShow();
                    // 查询监控通道的QVGA状态
                    mCamera.commandGetQVGAWithChannel(0);

                    if (mDeviceInfo.getPtzCoverState() == 1) {
                        privacyHide(mDeviceInfo.getPtzCoverState());
                    }
                    break;
                case 96:
                    boolean listenRet = bundle.getBoolean("listenRet", false);
                    activityWeakReference.get().audioVolumeCallback(listenRet);
                    break;
                case 97:
                    handleSpeakingCallback(ret);
                    break;
                case 6:
                    LogUtil.e("CameraPlayerNewActivity", "超时 :data = " + msg.what);
                    if (fourSelected) {
                        return;
                    }
                    mCamera.TK_isSessionConnected();
                    if(!TextUtils.isEmpty(authKey)) {
                        reconnect();
                    }
                    break;
                // Reconnects without the authKey check used by cases 4 and 6.
                case -92:
                    activity.reconnect();
                    break;
                // A device still in the bind flow reconnects before the four-window check.
                // Otherwise, a selected four-window view leaves the current state alone. Only then
                // is playback stopped and the offline UI shown.
                case -90:
                    LogUtil.e("CameraPlayerNewActivity", "设备离线 :data = " + msg.what);
                    if (activity.isBindDevice) {
                        activity.reconnect();
                        return;
                    }
                    if (activity.fourSelected) {
                        return;
                    }
                    activity.stopPlayAndDisconnect();
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();
                    break;
                // Log output marks this as the decode-success callback. retryCount is reset before
                // the null check, so it is cleared even when mDeviceInfo is null.
                case 101:
                    retryCount = 0;
                    if (mDeviceInfo == null) {
                        return;
                    }
                    // The first-live record is uploaded once per isFirstLiveVideo cycle.
                    if (isFirstLiveVideo) {
                        isFirstLiveVideo = false;
                        uploadRecord(mDeviceInfo.getUId(), "1");
                    }
                    initAudioFormat();
                    mCamera.commandGetVideoModeReq(0);
                    mCamera.commandGetAudioOutFormatWithChannel(0);
                    mP2PCommander.getVolume();
                    mP2PCommander.getFlip();
                    removeLivingCountDown();
                    removeTryConnect();
                    mUERefresher.showPlayerContent();
                    setPlayerLoadingShow(false);
                    activity.setLiveStatus(true);
                    hideSleepStateUI();
                    mP2PCommander.getTimeZone(mDeviceInfo);
                    mP2PCommander.getZoom();
                    LogUtil.e("CameraPlayerNewActivity", "解码成功回调");
                    // The preference defaults to true, so overexposure is only queried after the
                    // first-live-view flag has been set to false.
                    if (!(boolean) SharedPreferencesUtil.getInstance().getParam(CameraPlayerNewActivity.this, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", true)) {
                        mP2PCommander.getOverexposure();
                    }
                    if (mDeviceInfo.isLocalMode()) {
                        mP2PCommander.syncPhoneTime();
                    }
                    LogUtil.d("CameraPlayerNewActivity", "isBindDevice = " + activity.isBindDevice);
                    // After the first decode, later -90 reports no longer take the reconnect path.
                    activity.isBindDevice = false;
                    mSoundOperateHelper.startSoundToPhone();
                    // The monitor height is captured on the first decode only. Later decodes keep
                    // that initial height.
                    if (getmSoftMonitorHeight == 0) {
                        mMonitorPortInitHeight = binding.softMonitor.getHeight(); //获得软解解码画面矩形的高度
                        getmSoftMonitorHeight++;
                    }
                    LogUtil.e("CameraPlayerNewActivity", "isOnTouchCall:" + isOnTouchCall);
                    if (activity.mP2PHandler != null) {
                        // After 1000 ms isOnTouchCall is read again, so a touch call ended in the
                        // meantime does not start intercom.
                        activity.mP2PHandler.postDelayed(() -> {
                            if (isOnTouchCall) {
                                isTalkSimplex = false;
                                initIntercomUI();
                                changeSoundVolume(false);
                                voiceIntercom(false);
                            }
                        }, 1000);
                    }

                    // Power is fetched over MQTT when capacity and authKey are set outside local
                    // monitoring. Otherwise it is fetched only for A7B battery devices.
                    if (!TextUtils.isEmpty(capacity)
                            && !TextUtils.isEmpty(authKey)
                            && !isLocalMonitor) {
                        getMqttPower();
                    } else {
                        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
                            getMqttPower();
                        }
                    }
                    if (DeviceConfig.is4GDevice(mDeviceInfo)) {
                        mP2PCommander.getOperatorsAndSignals();
                    }
                    if (DeviceConfig.isB1E(mDeviceInfo)) {
                        //P2P命令获取清晰度参数
                        LogUtil.d("livehelloCodec", "level->" + SharedPrefsManager.getInt("decline-level", -1) + "declineLevel->" + declineLevel);
                        // The drop-frame listener is registered before getQuality, so the quality
                        // reply is observed with it in place.
                        mCamera.TK_setOnDecodeListener(dropFrameListener);
                        getQuality();
                    }
                    activity.showPtzCalibrateDialog();//云台校准
                    break;
                case 99:
                    long speed = bundle.getLong("bitRate");
                    String averaged = BitRateCounter.getInstance().averaging(speed);
                    if (!TextUtils.isEmpty(averaged)) {
                        try {
                            // An averaged string that fails to parse leaves mBitRate at its
                            // previous value.
                            mBitRate = Float.parseFloat(averaged);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Only channel 0 bit rates are averaged and logged.
                case 130:
                    if (avChannel == 0) {
                        long bitRate = bundle.getLong("bitRate");
                        String averagedRate = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(averagedRate)) {
                            LogUtil.d("livehelloCodec", "当前设备码率：" + averagedRate + "KB/S");
                        }
                    }
                    break;
                case 805306378:
                    LogUtil.e("CameraPlayerNewActivity", "设置音量回调");
                    setDeviceVolume(data);
                    break;
                case 805306380:
                    getDeviceVolume(data);
                    break;
                case 811:
                    handleAudioOutputStream(data);
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 66073:
                    // The session id is the first four bytes read as a little-endian int.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 66331:
                case 66333:
                    LogUtil.e("CameraPlayerNewActivity", "回放回调");
                    break;
                // Parsed only when the leading little-endian status int is 0 and the payload has
                // at least 20 bytes. Bytes 8-11 go to jooanipcQuality, 12-15 to declineLevel and
                // 16-19 to the online device count.
                case 805306418:
                    if (P2PPacket.byteArrayToInt_Little(data, 0) == 0 && data.length >= 20) {
                        byte[] you = new byte[4];
                        byte[] lee = new byte[4];
                        byte[] you_lee = new byte[4];
                        // 最底下 12~15
                        System.arraycopy(data, 12, you, 0, 4);
                        // 第二底 8~11
                        System.arraycopy(data, 8, lee, 0, 4);
                        // 在线设备数目 16~19
                        System.arraycopy(data, 16, you_lee, 0, 4);
                        int lowest = P2PPacket.byteArrayToInt_Little(you, 0);
                        int lowlow = P2PPacket.byteArrayToInt_Little(lee, 0);
                        int quality_value = P2PPacket.byteArrayToInt_Little(you_lee, 0);

                        // This log runs before the assignment below, so it prints the previous
                        // jooanipcQuality.
                        LogUtil.d("livehelloCodec", "固件之前的清晰度参数:" + lowlow + "---low---" + lowest + "-----lowlow?,是否需要降低:" + jooanipcQuality + ", 在线设备数量：" + quality_value);
                        jooanipcQuality = lowlow;
                        declineLevel = lowest;
                        // A reported count of 0 or a negative count is stored as 1.
                        onlineDevicesCount = Math.max(quality_value, 1);// 至少按1台计

                        LogUtil.d("onlineDevicesCount", "在线设备数量：" + onlineDevicesCount);

                        // Values below 2 return here, leaving isSetQualityStatus and the dialog
                        // untouched.
                        if (jooanipcQuality < 2) {
                            LogUtil.e("livehelloCodec", "清晰度高清, 该版本先不需要处理, 此时level = " + declineLevel);
                            return;
                        }
                        if (isSetQualityStatus) {//若是当前画质设置有需要
                            // Levels above 10 are shifted down by 10 before being sent, e.g. 13
                            // becomes 3. Lower levels post 520 to mLocalHandler instead.
                            if (declineLevel > 10) {
                                declineLevel = declineLevel - 10;
                                needDeclineBps(0, jooanipcQuality, declineLevel);
                            } else {
                                // While increaseDialog is showing, no further 520 is posted, so
                                // repeated reports cannot stack requests.
                                if (increaseDialog != null && increaseDialog.isShowing()) {
                                    return;
                                }
                                mLocalHandler.sendEmptyMessage(520);
                            }
                        }
                    }
                    break;
                case 262291:
                    // Byte 0 is passed to crossFade as a signed byte.
                    byte exposure_value = data[0];
                    LogUtil.i("过曝提示回调:" + data.length + "  exposure_value:" + exposure_value);
                    crossFade(exposure_value);
                    break;
                case 120:
                    receiveSnapshotCommand();
                    break;
                case 66339:
                    // Byte 4 is signed, so values above 127 arrive negative in curQuality.
                    byte quality = data[4];
                    curQuality = quality;
                    updateQualityUi(quality);
                    break;
                case 66353:
                    try {
                        // Payloads shorter than 16 bytes throw inside the try. The exception is
                        // caught, and deviceModel keeps its previous value.
                        byte[] modelData = new byte[16];
                        System.arraycopy(data, 0, modelData, 0, modelData.length);
                        deviceModel = MainUtil.getString(modelData);
                        LogUtil.i("设备信息：设备型号：" + deviceModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 805306425:
                    LogUtil.e("CameraPlayerNewActivity", "获取卡运营商和信号强度回调");
                    getOperatorsSignals(data);
                    break;
                // The status check only guards the log. The flags below are updated for every
                // reply.
                case 805306420:
                    if (P2PPacket.byteArrayToInt_Little(data, 0) == 0 && data.length >= 20) {
                        byte[] you = new byte[4];
                        byte[] lowlow = new byte[4];
                        // 最底下 12~15
                        System.arraycopy(data, 12, you, 0, 4);
                        // 第二底 8~11
                        System.arraycopy(data, 8, lowlow, 0, 4);
                        int lowest = P2PPacket.byteArrayToInt_Little(you, 0);
                        LogUtil.d("livehelloCodec", "固件当前的清晰度参数:" + P2PPacket.byteArrayToInt_Little(lowlow, 0) + "---固件当前码率档:---" + lowest + "-----low----------low----------?,是否需要降低:" + jooanipcQuality);
                    }

                    // needCutFlow is cleared only for B1E devices. For other models it stays set.
                    if (needCutFlow && DeviceConfig.isB1E(mDeviceInfo)) {
                        needCutFlow = false;
                        LogUtil.e("onlineDevicesCount", "需要断流");
                    }

                    if (isSetQualityStatus) {//若是当前画质设置有需要
                        isSetQualityStatus = false;
                    }
                    // Set on every reply to this command, whatever its status.
                    CameraPlayerNewActivity.this.hasDropAndRetry = true;
                    break;
                case -10001:
                    LogUtil.e("CameraPlayerNewActivity", "~~~~~~DEVICE_DISCONNECT");
                    stopPlayAndDisconnect();
                    break;
                // Cases 501 to 504 send one of a pair of PTZ commands and swap the pair when flip
                // is supported and active. Command 3 pairs with 6, and 1 with 2.
                case 501:
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    } else {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    }
                    break;
                case 502:
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    } else {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    }
                    break;
                case 503:
                    // The fake PTZ path returns before the flip check, so no P2P command is sent
                    // for 503 or 504 on those devices.
                    if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                        setFakePTZControl(503);
                        break;
                    }
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    } else {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    }
                    break;
                case 504:
                    if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                        setFakePTZControl(504);
                        break;
                    }
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    } else {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    }
                    break;
                case 69636:
                    // Zoom updates only while live and with a non-empty payload. A value the ruler
                    // rejects falls back to 1.
                    if (mStatusManager.getLivingStatus() && data != null && data.length > 0) {
                        if (DeviceConfig.supportZoom(mDeviceInfo)) {
                            try {
                                binding.zoomRuleView.setCurrentValue(data[0]);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                binding.zoomRuleView.setCurrentValue(1);
                            }
                        }
                    }
                    break;
                case 66419:
                    LogUtil.i("CameraPlayerNewActivity", "获取翻转回调:" + data.length);
                    // Flip replies are applied only in local mode. For models with opposite flip
                    // status, byte 4 == 0 means flipped, e.g. 0 sets flip 1.
                    if (mDeviceInfo.isLocalMode()) {
                        if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                            int isFlip = data[4] == 0 ? 1 : 0;
                            mDeviceInfo.setFlipMirror(isFlip);
                            // The monitors flip only when the device supports image flip and the
                            // stored flag is non-zero.
                            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && isFlip != 0);
                        } else {
                            int isFlip1 = data[4] == 0 ? 0 : 1;
                            mDeviceInfo.setFlipMirror(isFlip1);
                            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && isFlip1 != 0);
                        }
                    }
                    break;
                case 66337:
                    Log.v("CameraPlayerNewActivity", "设置回调清晰度：" + mTmpDefinition);
                    //设置回调清晰度
                    activityWeakReference.get().declineLevel = 100;
                    activityWeakReference.get().handleVideoDefinition(data);
                    break;
                // Accepts only 20- or 24-byte payloads. Only byte 0 is copied into the four-byte
                // direction buffer, so direct is always 0 to 255. Bytes 4 to 19 hold the current
                // and maximum horizontal and vertical calibration steps, all little-endian.
                case 69634:
                    if (data != null && (data.length == 24 || data.length == 20)) {
                        byte[] you = new byte[4];
                        byte[] lowlow = new byte[4];
                        byte[] you_lee = new byte[4];
                        byte[] you_let = new byte[4];
                        byte[] lee_let = new byte[4];
                        byte[] you_you = new byte[4];
                        System.arraycopy(data, 0, you, 0, 1);
                        // 水平校准当前值 4~7
                        System.arraycopy(data, 4, lowlow, 0, 4);
                        //垂直校准当前值 8~11
                        System.arraycopy(data, 8, you_lee, 0, 4);
                        //水平校准最大值 12~15
                        System.arraycopy(data, 12, you_let, 0, 4);
                        //垂直校准最大值 16~19
                        System.arraycopy(data, 16, lee_let, 0, 4);

                        // 如果数组长度是24，才有20~23位
                        if (data.length == 24) {
                            System.arraycopy(data, 20, you_you, 0, 4);
                        }
                        int x_steps = P2PPacket.byteArrayToInt_Little(lowlow, 0);
                        int y_steps = P2PPacket.byteArrayToInt_Little(you_lee, 0);
                        int x_max_steps = P2PPacket.byteArrayToInt_Little(you_let, 0);
                        int y_max_steps = P2PPacket.byteArrayToInt_Little(lee_let, 0);

                        int direct = P2PPacket.byteArrayToInt_Little(you, 0);
                        if (direct == 0) {
                            return;
                        }

                        // The reported direction is remapped by flip state. With flip off, 2→503,
                        // 3→502, 6→501 and 1→504. With flip on, 1→503, 6→502, 3→501 and 2→504. Any
                        // other value gives 0.
                        int flipStatus = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0 ? 1 : 0;
                        // 按上报方向和翻转状态换算出云台方向，未匹配时为0
                        int rotateDirect = 0;
                        if (direct == 2 && flipStatus == 0) {
                            rotateDirect = 503;
                        } else if (direct == 1 && flipStatus != 0) {
                            rotateDirect = 503;
                        } else if (direct == 6 && flipStatus != 0) {
                            rotateDirect = 502;
                        } else if (direct == 3 && flipStatus == 0) {
                            rotateDirect = 502;
                        } else if (direct == 6 && flipStatus == 0) {
                            rotateDirect = 501;
                        } else if (direct == 3 && flipStatus != 0) {
                            rotateDirect = 501;
                        }

                        if (direct == 1 && flipStatus == 0) {
                            rotateDirect = 504;
                        }
                        if (direct == 2 && flipStatus != 0) {
                            rotateDirect = 504;
                        }

                        PtzRotationInfoEvent mEvent = new PtzRotationInfoEvent();
                        mEvent.setDirect(rotateDirect);
                        mEvent.setX_cur_step(x_steps);
                        mEvent.setY_cur_step(y_steps);
                        mEvent.setX_max_steps(x_max_steps);
                        mEvent.setY_max_steps(y_max_steps);

                        // ptzDirect is set before the four-window branch, so it is updated even
                        // when that branch returns early without calling onResponse.
                        activity.ptzDirect = rotateDirect;
                        String jsonResult = new Gson().toJson(mEvent);
                        LogUtil.d("CameraPlayerNewActivity", jsonResult);

                        if (fourSelected) {//四分屏，选中单个窗口
                            if (singleFourCameraBean == null) {
                                return;
                            }
                            boolean isSupportPtz = isSupportPtzRotation(singleFourCameraBean.newDeviceInfo);
                            setSupportPtzState(isSupportPtz);
                            if (isSupportPtz) {
                                if (fourCameraFullScreen) {//全屏
                                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                                    // Clearing every pending mDelayHandler message restarts the
                                    // 3000 ms timer on each report. The position view therefore
                                    // stays up until reports stop for 3 s.
                                    mDelayHandler.removeCallbacksAndMessages(null);
                                    mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                                } else {//非全屏
                                    singleFourCameraBean.showPtz = true;
                                    fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                                    mDelayHandler.removeCallbacksAndMessages(null);
                                    mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                                }
                            }
                        } else {
                            boolean isSupportPtz = isSupportPtzRotation();
                            setSupportPtzState(isSupportPtz);
                            if (isSupportPtz) {
                                binding.ptzPositionView.setVisibility(View.VISIBLE);
                                mDelayHandler.removeCallbacksAndMessages(null);
                                mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                            }
                        }

                        onResponse(mEvent);
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
