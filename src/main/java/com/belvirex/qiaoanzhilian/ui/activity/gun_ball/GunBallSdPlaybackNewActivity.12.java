package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.lang.ref.WeakReference;

public class GunBallSdPlaybackNewActivity extends PlayerBaseNewActivity implements
        CameraListener2, View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    /**
     * Together with mIsSDCardNotDetected, this gates whether event and timestamp callbacks are
     * processed.
     */
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;

    protected WeakReferenceHandler mLocalHandler;
    private int retryCount;
    private String authKey;
    private P2PCommander mP2PCommander;
    private Handler mP2PHandler;
    private ActivityGunBallSdPlaybackNewBinding binding;
    public Runnable gunTimeOutRunnable;
    private SoundOperateHelper mSoundOperateHelper;
    private UERefresher mUERefresher;
    private PlayerStatus.VideoType mVideoType;

    /**
     * Receives P2P and playback callbacks and routes each message to the matching activity action.
     */
    private static class P2PHandler extends Handler {
        private static final String TAG = "GunBallBackNewActivity";
        private final WeakReference<GunBallSdPlaybackNewActivity> activityWeakReference;
        public P2PHandler(GunBallSdPlaybackNewActivity reference) {
            super();
            activityWeakReference = new WeakReference<GunBallSdPlaybackNewActivity>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only a weak reference is held, so a queued message never keeps a finished activity
            // alive. Messages that arrive after the activity is collected or destroyed are
            // dropped.
            if (activityWeakReference.get() == null) return;
            final GunBallSdPlaybackNewActivity activity = activityWeakReference.get();
            if(activity.isDestroyed()){
                LogUtil.e(TAG, "回放activity已销毁");
                return;
            }
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            bundle.getInt("ret", -1);
            Boolean listenRet = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                case 95: {
                    LogUtil.e(TAG, "TK_start() 连接成功了, avChannel = " + avChannel);
                    // Only channel 0 triggers message 517 and the data fetch, while
                    // handleConnected runs for every channel.
                    if (avChannel == 0) {
                        activity.mLocalHandler.sendEmptyMessage(517);
                        activity.getP2pData();
                    }
                    activity.handleConnected(avChannel);
                    break;
                }
                case 1:
                    LogUtil.i(TAG, "P2P连接中...");
                    break;
                // The timeout is logged here and then falls through into the same failure handling
                // as codes 4 and 8.
                case 6:
                    LogUtil.e(TAG, "超时 :data = " + msg.what);
                    // fall through to the connection failure handling
                case 4:
                case 8:
                    LogUtil.e(TAG, "连接失败 :data = " + msg.what);
                    // A failure changes the UI only when there is no auth key or the device is not
                    // the user's own. If the offline layout is already showing, nothing more is
                    // done. Otherwise it switches to offline only in event-list mode while not
                    // living, and in every other case it is only logged.
                    if(TextUtils.isEmpty(activity.authKey) || !activity.mDeviceInfo.selfDevice()) {
                        //离线界面已显示
                        if(activity.binding.linOffLine.getVisibility() == View.VISIBLE)
                            break;
                        if(activity.binding.getIsEventListMode() && activity.mVideoType != PlayerStatus.VideoType.LIVING) {
                            activity.setOffline();
                            break;
                        }
                    }
                    break;
                case 3:
                    LogUtil.e(TAG, "P2P连接断开了");
                    break;
                case 2:
                    LogUtil.e(TAG, "设置在线了...,avChannel = " + avChannel);
                    break;
                case 5:
                    LogUtil.e(TAG, "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case -90:
                    LogUtil.e(TAG, "设备离线 :data = " + msg.what);
                    activity.setOffline();
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();
                    break;
                case 805306374:
                    LogUtil.i(TAG, "mP2PHandler, 0x30000006 获取侦测事件录像回调, avChannel = " + avChannel);
                    // Event recordings are handled only while the SD card is both detected and
                    // ready. In any other state this callback is dropped and the replay view is
                    // left unchanged.
                    if (!activity.mIsSDCardNotDetected && activity.mIsSDCardReady) {
                        activity.handleDetectEvents(data);
                        activity.binding.setReplayIsShow(false);
                    }
                    break;
                case 66073:
                    // The session id comes from offset 0 of the payload and is stored in the
                    // global CameraStatus, so it is shared beyond this activity.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 66419:
                    activity.setDeviceOverturn(data);
                    break;
                case 66329: //获取事件录像时间戳列表回调
                    LogUtil.i(TAG, "获取到录像事件时间戳列表--66329");
                    // The event timestamp list is ignored unless the SD card is detected and
                    // ready, which is the same gate as the event recording callback.
                    if (activity.mIsSDCardNotDetected || !activity.mIsSDCardReady) {
                    } else {
                        activity.handleVideoEventList(data);
                    }
                    break;
                case 66353: //获取设备sdCard信息回调
                    LogUtil.i(TAG, "获取设备SDCard信息回调");
                    activity.handleSDCardCallback(data);
                    break;
                case 66331:
                case 66333:
                    LogUtil.i(TAG, "收到回放回调结果... avChannel = " + avChannel);
                    // Playback results on any channel other than 0 are ignored.
                    if (avChannel == 0) {
                        activity.handlePlaybackCallback(data);
                    }
                    break;
                case 66337:
                    LogUtil.i(TAG, "设置回调清晰度：" + activity.mTmpDefinition);
                    activityWeakReference.get().handleVideoDefinition(data);
                    break;
                case 66339: {
                    // The quality sits at offset 4, so the payload must hold at least five bytes
                    // or the array access throws.
                    byte quality = data[4];
                    activity.curQuality = quality;
                    activity.updateQualityUi(quality);
                    break;
                }
                case 101:
                    // Without device info, none of the first-frame setup below runs.
                    if (activity.mDeviceInfo == null) return;
                    //第一次解码成功回调
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        activity.uploadRecord(activity.mDeviceInfo.getUId(), "2");
                    }
                    activity.retryCount = 0;
                    activity.initAudioFormat();

                    activity.mCamera.commandGetAudioOutFormatWithChannel(activity.firstCreateChannel);
                    activity.mCamera.commandGetQVGAWithChannel(activity.firstCreateChannel);
                    activity.mP2PCommander.getVolume();
                    activity.showPlayUI(true);
                    activity.binding.timeRuleViewPort.setScaling(false);
                    activity.hideSleepStateUI();
                    LogUtil.e(TAG, "解码成功回调");
                    boolean needChangeVolume = false;
                    // In playback with sound switched off, the volume is changed first, and the
                    // flag tells startSoundToPhone that this happened.
                    if(activity.mVideoType == PlayerStatus.VideoType.PLAYBACK && !activity.binding.getIsOpenSound() && activity.mP2PHandler != null) {
                        activity.changeSoundVolume(false);
                        needChangeVolume = true;
                    }
                    activity.mSoundOperateHelper.startSoundToPhone(0, needChangeVolume);
                    break;
                case 129:
                    activity.mUERefresher.showPlayerContent(1);
                    activity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    activity.singleMonitorAnalysisSuccess();
                    // The timeout runnable is removed from mP2PHandler, the handler it must be
                    // queued on, once content is shown.
                    activity.mP2PHandler.removeCallbacks(activity.gunTimeOutRunnable);
                    break;
                case 128:
                    activity.mUERefresher.showPlayerContent(0);
                    activity.singleMonitorAnalysisSuccess();
                    break;
                case 96:
                    activityWeakReference.get().audioVolumeCallback(listenRet);
                    break;
                case 811:
                    activity.handleAudioOutputStream(data);
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 5025:
                    LogUtil.i(TAG, "mP2PHandler, 5025 获取设备时区回调 ");
                    break;
                case 5043:
                    LogUtil.i(TAG, "mP2PHandler, 5043 获取设备时区回调--新");
                    activity.handleNewDeviceTimezone(data);
                    break;
                case 262292:
                    LogUtil.e(TAG, "p2p通知设备状态  休眠：" + data[0]);
                    // Only a zero status byte puts the UI into sleep; any other value is just
                    // logged.
                    if (data[0] == (byte) 0) {
                        activity.setSleep();
                    }
                    break;
                case 805306420:
                    LogUtil.d("cardhelloCodec", "lowlowlow" + "降低:" + activity.jooanipcQuality);
                    // declineLevel is what gets persisted, while jooanipcQuality is only logged.
                    // The flag records that a drop and retry took place.
                    SharedPrefsManager.putInt("decline-level", activity.declineLevel);
                    activity.hasDropAndRetry = true;
                    break;
                default:
                    break;
            }

        }

    }

    private int curQuality, mTmpDefinition;

    private int declineLevel;
    private boolean hasDropAndRetry;

    private int jooanipcQuality;
}
