package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.AppUtil;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.raldatro.lib_mqtt.global.CameraStatus;
import java.lang.ref.WeakReference;

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2, IBannerView {
    private ActivityS3CardPlaybackBinding binding;

    private SoundOperateHelper mSoundOperateHelper;
    protected UERefresher mUERefresher;
    public Handler mP2PHandler;
    public int mTmpDefinition;//当前所选清晰度【1高清；2标清；3超清】
    private int curQuality;
    public int mSelectedChannel = 0;
    private PlayerStatus.VideoType mVideoType;
    private P2PCommander mP2PCommander;

    private int mPlaybackState;
    private int saveQuality;
    private int declineLevel;
    protected WeakReferenceHandler mLocalHandler;
    private int jooanipcQuality;
    private boolean hasDropAndRetry;

    private boolean hasSendDeclineQuality;

    // Routes P2P callbacks to the activity
    private class P2PHandler extends Handler {
        private final WeakReference<S3CardPlaybackActivity> activityWeakReference;

        public P2PHandler(S3CardPlaybackActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity is held weakly so queued messages don't keep a finished activity alive;
            // once it is gone, messages are ignored.
            if (activityWeakReference.get() == null) return;
            S3CardPlaybackActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            // Every message is dropped while this activity is not the top activity, including
            // offline, session and timezone callbacks, so none of their state changes happen in
            // the background.
            if (!AppUtil.isTopActivity(S3CardPlaybackActivity.this)) {
                return;
            }

            switch (msg.what) {
                case 1:
                    LogUtil.i("S3CardPlaybackActivity", "P2P连接中...");
                    break;
                case 2:
                    LogUtil.i("S3CardPlaybackActivity", "P2P连接上了-> ");
                    if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
                        // On devices sharing one channel for live and playback, a new connection
                        // always restarts in live mode.
                        mPlaybackState = 0;
                        mVideoType = PlayerStatus.VideoType.LIVING;
                        activity.mLocalHandler.sendEmptyMessage(517);
                    }
                    break;
                case 3:
                    LogUtil.e("S3CardPlaybackActivity", "yj, CONNECTION_STATE_DISCONNECTED，P2P连接断开了");
                    break;
                case 5:
                    LogUtil.e("S3CardPlaybackActivity", "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                case 6:
                    LogUtil.e("S3CardPlaybackActivity", "超时 :data = " + msg.what);
                    break;
                case -90:
                case 4:
                case 8:
                    LogUtil.e("S3CardPlaybackActivity", "设备离线 :data = " + msg.what);
                    // Resets to live mode before disconnecting, so the next connection starts as
                    // live rather than playback.
                    mPlaybackState = 0;
                    mVideoType = PlayerStatus.VideoType.LIVING;
                    activity.stopPlayAndDisconnect();
                    activity.setOfflineUI();
                    break;
                case 66073:
                    // Reads the first four payload bytes as a little-endian int into a global, so
                    // the payload must hold at least 4 bytes.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 101:
                    // Without device info the message is dropped and none of the setup below runs.
                    if (activity.mDeviceInfo == null) return;
                    // The flag limits the "2" record upload to the first decoded live video.
                    if (activity.isFirstLiveVideo) {
                        activity.isFirstLiveVideo = false;
                        activity.uploadRecord(activity.mDeviceInfo.getUId(), "2");
                    }
                    activity.initAudioFormat();
                    activity.mCamera.commandGetVideoModeReq(0);
                    activity.mCamera.commandGetAudioOutFormatWithChannel(0);
                    activity.mCamera.commandGetQVGAWithChannel(0);
                    activity.removeLivingCountDown();
                    activity.mUERefresher.showPlayerContent();
                    mP2PCommander.getTimeZone(mDeviceInfo);
                    activity.setLiveStatus(true);
                    activity.hideSleepStateUI();
                    activity.binding.timeRuleViewPort.setScaling(false);
                    LogUtil.e("S3CardPlaybackActivity", "解码成功回调");
                    LogUtil.e("S3CardPlaybackActivity", "IsOpenSound = " + activity.binding.getIsOpenSound());
                    activity.showMediaController();
                    //回放中且声音未开启时，先关闭声音
                    boolean isNoise = false;
                    // In playback with sound off, the volume is lowered first and the stream
                    // starts flagged as noise, so playback audio is not heard.
                    if (mVideoType == PlayerStatus.VideoType.PLAYBACK && !activity.binding.getIsOpenSound() && activity.mP2PHandler != null) {
                        changeSoundVolume(false);
                        isNoise = true;
                    }
                    activity.mSoundOperateHelper.startSoundToPhone(mSelectedChannel, isNoise);
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 5025:
                    activity.handleDeviceTimezone(data);
                    break;
                case 5043:
                    activity.handleNewDeviceTimezone(data);
                    break;
                /* 开始获取录播视频事件列表*/
                case 66329:
                    LogUtil.e("S3CardPlaybackActivity", "mP2PHandler, 获取到录像事件列表--66329");
                    activity.handleVideoEventList(data);
                    break;
                case 66331:
                case 66333:
                    LogUtil.e("S3CardPlaybackActivity", "回放回调");
                    handlePlaybackCallback(data);
                    break;
                //设置分辨率回调
                case 66337:
                    Log.v("S3CardPlaybackActivity", "设置回调清晰度：" + activity.mTmpDefinition);
                    saveQuality = activity.mTmpDefinition;
                    // Maps the chosen definition to jooanipcQuality: 3 gives 2, 1 gives 1, 2 gives
                    // 0. Any other value leaves the label and jooanipcQuality as they were, while
                    // saveQuality still takes it.
                    if (activity.mTmpDefinition == 3) {
                        binding.tvQuality.setText(getString(R.string.super_clear));
                        jooanipcQuality = 2;
                        // Only super clear clears this flag, so the quality can be lowered again
                        // after the user picks it.
                        hasSendDeclineQuality = false;
                    }
                    if (activity.mTmpDefinition == 1) {
                        binding.tvQuality.setText(getString(R.string.hd));
                        jooanipcQuality = 1;
                    }
                    if (activity.mTmpDefinition == 2) {
                        binding.tvQuality.setText(getString(R.string.sd));
                        jooanipcQuality = 0;
                    }
                    break;
                case 66339:
                    // Byte at index 4 is signed, so values above 127 arrive negative, and the
                    // payload needs at least 5 bytes.
                    activity.curQuality = data[4];
                    break;
                case 66353:
                    LogUtil.e("S3CardPlaybackActivity", "获取设备SDCard信息回调");
                    handleSDCardCallback(data);
                    break;
                case 327697:
                    LogUtil.e("S3CardPlaybackActivity", "单独一个标红事件--回放移动侦测时间回调");
                    activity.handleAlarmRecord(data);
                    break;
                case 805306420:
                    LogUtil.d("cardhelloCodec", "lowlowlow降低:" + jooanipcQuality);
                    // Persists the current decline level before marking the retry, so it is kept
                    // for later sessions.
                    SharedPrefsManager.putInt("decline-level", declineLevel);
                    hasDropAndRetry = true;
                    break;
                /* 侦测报警*/
                case 805306374:
                    LogUtil.e("S3CardPlaybackActivity", "mP2PHandler, 0x30000006 获取侦测事件录像回调");
                    activity.handleDetectEvents(data);
                    break;

                /* 获取音量大小 */
                case 805306380:
                    // The signed byte is widened, so volumes above 127 log as negative.
                    LogUtil.e("S3CardPlaybackActivity", "获取音量大小回调:" + (int) data[0]);
                    break;

                case 96: //监听回调
                    // Defaults to false when the key is absent.
                    Boolean ret = bundle.getBoolean("listenRet", false);
                    activityWeakReference.get().audioVolumeCallback(ret);
                    break;

                case 97: //对讲回调
                    // -1 is passed on when no result code was sent.
                    int speakRet = bundle.getInt("ret", -1);
                    activity.handleSpeakingCallback(speakRet);
                    break;

                case 95:
                    LogUtil.i("S3CardPlaybackActivity", "发送出图指令");
                    startShow();
                    // With privacy hide on, posting 101 runs the decode-success setup and shows
                    // the controls without waiting for a decoded frame.
                    if (isOpenHidePrivacy()) {
                        mP2PHandler.sendEmptyMessage(101);
                        binding.setIsPrivacyHide(true);
                    }
                    break;
                case 811:
                    activity.handleAudioOutputStream(data);
                    break;
            }
        }
    }

}
