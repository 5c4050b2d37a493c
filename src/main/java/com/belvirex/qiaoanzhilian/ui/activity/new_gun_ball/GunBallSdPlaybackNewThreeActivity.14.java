package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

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
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdPlaybackNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.lang.ref.WeakReference;

public class GunBallSdPlaybackNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallSdPlaybackNewThreeBinding binding;

    private P2PCommander mP2PCommander;
    private SoundOperateHelper mSoundOperateHelper;
    private String authKey;
    private boolean mIsSDCardReady;
    private boolean mIsSDCardNotDetected;
    private Handler mP2PHandler;

    Runnable wakeRunnable;
    int progress;

    public Runnable gunTimeOutRunnable;

    private UERefresher mUERefresher;

    protected WeakReferenceHandler mLocalHandler;
    private PlayerStatus.VideoType mVideoType;
    private int mTmpDefinition;
    private int declineLevel;
    private int jooanipcQuality;
    private boolean hasDropAndRetry;
    private int curQuality;

    /**
     * Routes P2P messages (connection state, playback, sound, SD card and device events) to the activity.
     */
    private static class P2PHandler extends Handler {
        /**
         * Held weakly so queued P2P messages do not keep a finished activity alive; every message
         * must re-check the reference.
         */
        private final WeakReference<GunBallSdPlaybackNewThreeActivity> activityWeakReference;

        public P2PHandler(GunBallSdPlaybackNewThreeActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity is collected or destroyed are dropped, so no
            // handler below runs against a dead view.
            if (activityWeakReference.get() == null) {
                return;
            }
            GunBallSdPlaybackNewThreeActivity mPlayActivity = activityWeakReference.get();
            if (mPlayActivity.isDestroyed()) {
                LogUtil.e("GunBackNewThreeActivity", "回放activity已销毁");
                return;
            }
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            bundle.getInt("ret", -1);
            // Defaults to false when the sender put no "listenRet" key in the bundle.
            Boolean listenRet = bundle.getBoolean("listenRet", false);
            switch (msg.what) {
                case 95: //连接成功
                    LogUtil.e("GunBackNewThreeActivity", "TK_start() 连接成功了, avChannel = " + avChannel);
                    // Only channel 0 triggers message 517, the data fetch and today's date;
                    // handleConnected still runs for every channel.
                    if (avChannel == 0) {
                        mPlayActivity.mLocalHandler.sendEmptyMessage(517);
                        mPlayActivity.getP2pData();
                        //正在设置今天的日期
                        mPlayActivity.setToday();
                    }
                    mPlayActivity.handleConnected(avChannel);
                    break;
                case 96: // 音量回调
                    activityWeakReference.get().audioVolumeCallback(listenRet);
                    break;
                case 128:
                    mPlayActivity.mUERefresher.showPlayerContent(0);
                    mPlayActivity.singleMonitorAnalysisSuccess();
                    break;
                case 129:
                    mPlayActivity.mUERefresher.showPlayerContent(1);
                    mPlayActivity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    mPlayActivity.singleMonitorAnalysisSuccess();
                    // Content type 1 or 2 counts as a successful start, so the pending gun timeout
                    // is cancelled; type 0 leaves it scheduled.
                    mPlayActivity.mP2PHandler.removeCallbacks(mPlayActivity.gunTimeOutRunnable);
                    break;
                case 131:
                    mPlayActivity.mUERefresher.showPlayerContent(2);
                    mPlayActivity.binding.playBtnLayoutGun.setVisibility(View.GONE);
                    mPlayActivity.singleMonitorAnalysisSuccess();
                    mPlayActivity.mP2PHandler.removeCallbacks(mPlayActivity.gunTimeOutRunnable);
                    break;
                case -90: //设备离线
                    LogUtil.e("GunBackNewThreeActivity", "设备离线 :data = " + msg.what);
                    mPlayActivity.setOffline();
                    mPlayActivity.removeLivingCountDown();
                    if (mPlayActivity.mP2PHandler != null) {
                        // The offline UI is posted 100 ms after setOffline and is skipped entirely
                        // when the handler is null.
                        mPlayActivity.mP2PHandler.postDelayed(() -> mPlayActivity.setOfflineUI(), 100);
                    }
                    break;
                case 1: //设备状态 正在连接
                    LogUtil.i("GunBackNewThreeActivity", "P2P连接中...");
                    break;
                case 2: //设备状态 已在线
                    LogUtil.e("GunBackNewThreeActivity", "设置在线了..." + ",avChannel = " + avChannel);
                    break;
                case 3: //设备状态：P2P连接断开了
                    LogUtil.e("GunBackNewThreeActivity", "P2P连接断开了");
                    break;
                case 5: //密码错误
                    LogUtil.e("GunBackNewThreeActivity", "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case 6: //设备状态：超时
                    LogUtil.e("GunBackNewThreeActivity", "超时 :data = " + msg.what);
                    // fall through
                case 4:
                    LogUtil.e("GunBackNewThreeActivity", "未知连接 = " + msg.what);
                    // Offline is forced only for devices without an authKey or not owned by this
                    // user, and only in event-list mode outside live view.
                    if (TextUtils.isEmpty(mPlayActivity.authKey) || !mPlayActivity.mDeviceInfo.selfDevice()) {
                        if (mPlayActivity.binding.getIsEventListMode() && mPlayActivity.mVideoType != PlayerStatus.VideoType.LIVING) {
                            mPlayActivity.setOffline();
                        }
                    }
                    break;
                case 66339: //质量
                    // Requires data of at least 5 bytes. The byte is signed, so a raw 0xFF is
                    // stored as -1.
                    mPlayActivity.curQuality = data[4];
                    mPlayActivity.updateQualityUi(data[4]);
                    break;
                case 4627:
                    mPlayActivity.hideMediaController();
                    break;
                case 805306374: //0x30000006
                    LogUtil.i("GunBackNewThreeActivity", "mP2PHandler, 0x30000006 获取侦测事件录像回调, avChannel = " + avChannel);
                    // Event results are ignored until the SD card is detected and ready; return
                    // has the same effect as break here.
                    if (mPlayActivity.mIsSDCardNotDetected || !mPlayActivity.mIsSDCardReady) {
                        return;
                    }
                    mPlayActivity.handleDetectEvents(data);
                    mPlayActivity.binding.setReplayIsShow(false);
                    break;
                case 66329: //录像事件时间戳列表
                    LogUtil.i("GunBackNewThreeActivity", "获取到录像事件时间戳列表--66329");
                    if (mPlayActivity.mIsSDCardNotDetected || !mPlayActivity.mIsSDCardReady) {
                        return;
                    }
                    mPlayActivity.handleVideoEventList(data);
                    break;
                case 66331:
                case 66333: //回放回调
                    LogUtil.i("GunBackNewThreeActivity", "收到回放回调结果... avChannel = " + avChannel);
                    // Playback results on channels other than 0 are only logged.
                    if (avChannel == 0) {
                        mPlayActivity.handlePlaybackCallback(data);
                    }
                    break;
                case 66337: //设置清晰度回调
                    LogUtil.i("GunBackNewThreeActivity", "设置回调清晰度：" + mPlayActivity.mTmpDefinition);
                    activityWeakReference.get().handleVideoDefinition(data);
                    break;
                case 66353: //获取SD卡信息
                    LogUtil.i("GunBackNewThreeActivity", "获取设备SDCard信息回调");
                    mPlayActivity.handleSDCardCallback(data);
                    break;
                case 5025:
                    LogUtil.i("GunBackNewThreeActivity", "mP2PHandler, 5025 获取设备时区回调 ");
                    break;
                case 66073: //会话id
                    // The session id is the first four bytes of data read as a little-endian int.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 66419:
                    mPlayActivity.setDeviceOverturn(data);
                    break;
                case 262292: { // 通知app设备状态 休眠
                    byte codec = data[0];
                    LogUtil.e("GunBackNewThreeActivity", "p2p通知设备状态  休眠：" + (int) codec);
                    // Only codec 0 puts the view into sleep; other values are just logged.
                    if (codec == 0) {
                        mPlayActivity.setSleep();
                    }
                    break;
                }
                case 5043:
                    LogUtil.i("GunBackNewThreeActivity", "mP2PHandler, 5043 获取设备时区回调--新");
                    mPlayActivity.handleNewDeviceTimezone(data);
                    break;
                case 101: { // 显示播放控件
                    // Without device info none of the start-up steps below run.
                    if (mPlayActivity.mDeviceInfo == null) {
                        return;
                    }
                    // Cleared on first use so uploadRecord runs once for this flag's lifetime.
                    if (mPlayActivity.isFirstLiveVideo) {
                        mPlayActivity.isFirstLiveVideo = false;
                        mPlayActivity.uploadRecord(mPlayActivity.mDeviceInfo.getUId(), "2");
                    }
                    mPlayActivity.initAudioFormat();
                    mPlayActivity.mCamera.commandGetAudioOutFormatWithChannel(mPlayActivity.firstCreateChannel);
                    mPlayActivity.mCamera.commandGetQVGAWithChannel(mPlayActivity.firstCreateChannel);
                    mPlayActivity.mP2PCommander.getVolume();
                    mPlayActivity.showPlayUI(true);
                    mPlayActivity.binding.timeRuleViewPort.setScaling(false);
                    mPlayActivity.hideSleepStateUI();
                    mPlayActivity.isShowGuide();
                    LogUtil.e("GunBackNewThreeActivity", "解码成功回调");
                    // Decoding has succeeded, so the pending wake retry is cancelled.
                    mPlayActivity.mP2PHandler.removeCallbacks(mPlayActivity.wakeRunnable);
                    mPlayActivity.progress = 1;
                    boolean isOpenSound = false;
                    // Auto-opens sound only in playback when the user has not turned it on; the
                    // result tells startSoundToPhone whether this happened.
                    if (mPlayActivity.mVideoType == PlayerStatus.VideoType.PLAYBACK && !mPlayActivity.binding.getIsOpenSound() && mPlayActivity.mP2PHandler != null) {
                        // 回放时若没有点开过声音，自动设置为打开状态
                        mPlayActivity.changeSoundVolume(true);
                        isOpenSound = true;
                    }
                    mPlayActivity.mSoundOperateHelper.startSoundToPhone(0, isOpenSound);
                    break;
                }
                case 811://发送ipc音频格式数据
                    mPlayActivity.handleAudioOutputStream(data);
                    break;
                // 805306420 is 0x30000034. The current declineLevel is persisted under
                // "decline-level" and the drop is flagged in hasDropAndRetry.
                case 805306420:
                    LogUtil.d("cardhelloCodec", "lowlowlow降低:" + mPlayActivity.jooanipcQuality);
                    SharedPrefsManager.putInt("decline-level", mPlayActivity.declineLevel);
                    mPlayActivity.hasDropAndRetry = true;
                    break;
            }
        }
    }

}
