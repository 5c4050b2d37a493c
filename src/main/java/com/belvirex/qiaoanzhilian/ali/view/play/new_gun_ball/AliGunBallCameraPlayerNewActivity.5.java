package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.msg_list.TimeUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

/**
 * Gun-ball camera live player screen: intercom control, play-button and loading UI,
 * player state callbacks and starting live play.
 */
public class AliGunBallCameraPlayerNewActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private ActivityGunBallCameraPlayerAliNewBinding binding;
    long lastInterComStartErrorTime;
    private LVLivePlayer mLiveGun1Player;
    private LVLivePlayer mLiveBallPlayer;
    public OutOfTrafficView outOfTrafficView;
    private boolean mIsInterComing;
    private CameraConnectLogHelper mLivePlayerConnectLogHelper;
    private LVLiveIntercom mInterComV2;
    private boolean mIsLiveRecording;
    protected StatusManager mStatusManager;

    protected WeakReferenceHandler mLocalHandler;
    private TextView tvQuality2;
    WhistlingNoiseDialog whistlingNoiseDialog;
    SpeakDialog speakDialog;
    public PlayLoadingView mPlayerLoadingView;
    private Activity mActivity;
    private boolean mIpcStatus;
    private ILVLiveIntercomListener ilvLiveIntercomListener;
    Runnable ballRunn;
    Runnable gunRunn;
    Runnable runnable;
    Runnable stopRemoveRunnable;

    @Override
    public void initInterComV2() {
        AudioParams audioParams = AudioParams.AUDIOPARAM_MONO_8K_G711A;
        // The intercom is created only when there is no iotid list or the list holds more than one
        // id; with zero or one id, mInterComV2 keeps its old value and interCommStart does nothing
        // if that is null.
        if (mDeviceInfo.getAliIpcIotid() != null) {
            if (mDeviceInfo.getAliIpcIotid().size() > 1) {
                mInterComV2 = new LVLiveIntercom(BelvirexApplication.getAppContext(), audioParams);
            }
        } else {
            mInterComV2 = new LVLiveIntercom(BelvirexApplication.getAppContext(), audioParams);
        }

        if (mInterComV2 != null) {
            mInterComV2.setLiveIntercomListener(ilvLiveIntercomListener);
            // Half-duplex devices use SingleTalk and full-duplex devices use DoubleTalk; the mode
            // is set once, when the intercom is created.
            if (DeviceConfig.isTalkSimplex(mDeviceInfo)) {
                LogUtil.i("AliPlayerNewActivity", "单讲");
                mInterComV2.setLiveIntercomMode(LVLiveIntercomMode.SingleTalk);
            } else {
                LogUtil.i("AliPlayerNewActivity", "全双工对讲");
                mInterComV2.setLiveIntercomMode(LVLiveIntercomMode.DoubleTalk);
            }
        }
    }

    @Override
    public void updateInterComUI() {
        boolean bCameraTurnBeOff = DeviceConfig.supportVideoOnOff(mDeviceInfo) ? DeviceConfig.isCameraTurnedOff(mDeviceInfo) : false;
        if(binding.getIntercom()){
            LogUtil.i("AliPlayerNewActivity","isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
            }
        }else{
            if (isTalkSimplex) {
                // Disabled icons are used only in the idle state, while the camera is turned off.
                if(bCameraTurnBeOff){
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
                }else{
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                }
                
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
            } else {
                if(bCameraTurnBeOff){
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
                }else{
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);
            }
        }
    }

    @Override
    public void interComClick() {
        // Clicks are ignored for 8000 ms after lastInterComStartErrorTime, e.g. an error at
        // t=10,000 ms blocks clicks until t=18,000 ms.
        if (System.currentTimeMillis() - lastInterComStartErrorTime <= 8000) {
            return;
        }
        boolean isShowWhistlingDialogNow = SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true);
        // Full-duplex devices show the whistling-noise dialog first while the preference is still
        // true; the click ends there, so the user must tap again to start talking.
        if (!DeviceConfig.isTalkSimplex(mDeviceInfo) && isShowWhistlingDialogNow) {
            // 全双工
            showWhistlingNoiseDialog();
            return;
        }
        // 语音对讲需要麦克风权限
        if(hasRecordAudioPermission(getString(R.string.audio_permission_hint),getString(R.string.audio_permission_title),getString(R.string.audio_permission_content))){
            handleInterComClick();
        }
    }

    @Override
    public void handleInterComClick() {
        // This toggles only for full-duplex talk; isTalkSimplex is unboxed here, so it must be set
        // before any click reaches this method.
        if (CommonUiHelper.interruptOverClick() && !isTalkSimplex) {
            if (!mIsInterComing) {
                enableInterComBtn(false);
                interCommStart();
                binding.setIntercom(true);
                binding.setIsOpenSound(true);
            } else {
                enableInterComBtn(false);
                // Stopping also mutes the ball player and turns the sound flag off, so the two
                // stay in step.
                interCommStop();
                binding.setIntercom(false);
                setLiveMute(true);
                binding.setIsOpenSound(false);
                uploadRecord(mDeviceInfo.getUId(),"4");
            }
        }
    }

    private void showWhistlingNoiseDialog() {
        if (whistlingNoiseDialog != null && whistlingNoiseDialog.isShowing()) return;
        // The preference is cleared before showing, so the dialog appears at most once unless
        // something sets the flag back to true.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);
        whistlingNoiseDialog = new WhistlingNoiseDialog(mActivity);
        whistlingNoiseDialog.show();
    }

    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) return;
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    @Override
    public void setupPlayingUI() {
        setPlayerLoadingShow(false);
        mStatusManager.setupLivingStatus(true);
        binding.setLiveEnable(true);
        binding.playBtnLayout.setVisibility(View.GONE);
    }

    @Override
    public void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        binding.playBtnLayout.setVisibility(View.GONE);
        // Loading is shown first, then hidden again when the camera is turned off, so the shutdown
        // prompt is not covered.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            binding.setIsShutdown(true);
            setPlayerLoadingShow(false);
        }
    }

    @Override
    public void setupIdleUI() {
        setPlayerLoadingShow(false);
        // Live controls are disabled only when neither player is ready.
        if (!softMonitorPrepare && !softMonitorPrepare2) {
            binding.setLiveEnable(false);
        }
    }

    /**
     * 播放器准备就绪
     */
    @Override
    public void liveReadyUI() {
        // Either player becoming ready shows both texture views and starts with sound off.
        setupPlayingUI();
        binding.aliLiveTextureview.setVisibility(View.VISIBLE);
        binding.aliLiveGun1Textureview.setVisibility(View.VISIBLE);
        binding.setIsOpenSound(false);
    }
    /**
     * 设备下线等播放按钮
     * 0,ball 1,gun
     */
    private void setUpPlayBtnUi(int ballAndGun, boolean isPre) {
        LogUtil.i("AliPlayerNewActivity", "pauseNoUpDateUI = " + pauseNoUpDateUI);
        // While pauseNoUpDateUI is set, the play-button state is left as it is.
        if(pauseNoUpDateUI){
            return;
        }
        if(ballAndGun == 0){
            if(isPre){
                binding.imgBallBg.setVisibility(View.GONE);
                binding.playBtnLayout1.setVisibility(View.GONE);
                if (!softMonitorPrepare2 &&  gunRunn != null){
                    Log.e("AliPlayerNewActivity","更新播放器状态--显示枪--的load:");
                    // Once the ball is ready and the gun is not, gunRunn runs after 500 ms; the
                    // gun branch below does the same for ballRunn.
                    mLocalHandler.postDelayed(gunRunn,500);
                }
            }else{
                binding.imgBallBg.setVisibility(View.VISIBLE);
                binding.playBtnLayout1.setVisibility(View.VISIBLE);
            }

        }else{
            if(isPre){
                binding.imgGunBg.setVisibility(View.GONE);
                binding.playBtnLayout2.setVisibility(View.GONE);
                if (!softMonitorPrepare &&ballRunn != null){
                    Log.e("AliPlayerNewActivity","更新播放器状态--显示球--的load:");
                    mLocalHandler.postDelayed(ballRunn,500);
                }
            }else{
                binding.imgGunBg.setVisibility(View.VISIBLE);
                binding.playBtnLayout2.setVisibility(View.VISIBLE);
            }

        }
        Log.e("AliPlayerNewActivity","更新播放器状态--softMonitorPrepare:"+Boolean.toString(softMonitorPrepare)+"  softMonitorPrepare2:"+Boolean.toString(softMonitorPrepare2));
        // When both players are ready, pending loading runnables are cancelled so a late one
        // cannot show the loading view over live video.
        if(softMonitorPrepare && softMonitorPrepare2 ){
            if(ballRunn != null){
                mLocalHandler.removeCallbacks(ballRunn);
            }
            if(gunRunn != null){
                mLocalHandler.removeCallbacks(gunRunn);
            }
            setPlayerLoadingShow(false);
        }
        // The single large play button appears only when the device is online, has data left and
        // neither player is ready; otherwise the per-player buttons are used.
        if (mDeviceInfo.isDeviceOnline() && !DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            if(!softMonitorPrepare && !softMonitorPrepare2){
                binding.playBtnLayout1.setVisibility(View.GONE);
                binding.playBtnLayout2.setVisibility(View.GONE);
                binding.playBtnLayout.setVisibility(View.VISIBLE);
                binding.playBtnLayout.bringToFront();
            }else{
                binding.playBtnLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getVideoQualitySwitch(int definition) {
        Log.i("AliPlayerNewActivity", "definition = " + definition);
        switch (definition) {
            case 0:
                binding.tvQuality.setText(R.string.flow);
                tvQuality2.setText(getString(R.string.flow));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                break;
            case 1:
                binding.tvQuality.setText(R.string.hd);
                tvQuality2.setText(getString(R.string.hd));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                break;
            case 2:
                binding.tvQuality.setText(R.string.super_clear);
                tvQuality2.setText(getString(R.string.super_clear));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                break;
            // Any value outside 0 to 2 is shown as the flow (lowest) quality.
            default:
                binding.tvQuality.setText(R.string.flow);
                tvQuality2.setText(getString(R.string.flow));
                tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
                break;
        }
    }
    private void setDefinitionSwitchVisible(boolean visibility) {
        binding.tvQuality.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }
    /**
     * 监听枪机播放器状态
     */
    @Override
    public void onLivePlayStateChange(LVPlayerState state) {
        LogUtil.i("AliPlayerNewActivity", "枪机播放器状态：" + state+" ,softMonitorPrepare2 = "+softMonitorPrepare2);
        switch (state) {
            case STATE_READY:
                softMonitorPrepare2 = true;
                if (softMonitorPrepare2) {
                    liveReadyUI();
                }
                setUpPlayBtnUi(1,true);
                break;
            case STATE_ENDED:
                softMonitorPrepare2 = false;
                setupIdleUI();
                // When the gun player ends, the live UI goes idle, and an active recording goes
                // through aliLiveVideo.
                setUpPlayBtnUi(1,false);
                if (mIsLiveRecording) {
                    aliLiveVideo();
                }
                break;
        }
    }

    /**
     * 监听球机播放器状态
     */
    @Override
    public void onBallLivePlayStateChange(LVPlayerState state) {
        LogUtil.i("AliPlayerNewActivity", "球机播放器状态：" + state+" ,softMonitorPrepare = "+softMonitorPrepare);
        switch (state) {
            case STATE_READY:
                softMonitorPrepare = true;
                if (softMonitorPrepare) {
                    liveReadyUI();
                }
                setUpPlayBtnUi(0,true);
                break;
            case STATE_ENDED:
                softMonitorPrepare = false;
                // When the ball player ends, only its own play button is shown; setupIdleUI is not
                // called here.
                setUpPlayBtnUi(0,false);
                break;
        }
    }

    @Override
    public void onLiveTimeStamp(long timeStamp) {
        this.gun2time = timeStamp;
    }

    /**
     * 发送 changeMainBitmap 广播
     */
    public void updateMainBg() {

        Intent intent = new Intent("changeMainBitmap");
        mActivity.sendBroadcast(intent);
    }

    @Override
    public void onCloudPLayStateChange(LVPlayerState state) {
        switch (state) {
            case STATE_READY:
                NormalDialog.getInstance().dismissWaitingDialog();
                break;
            default:
                break;
        }
    }

    private boolean isPLaying;
    private Boolean isTalkSimplex;
    private Handler handler;
    public long gun2time;

    /**
     * 开始直播
     */
    @Override
    public void startLivePlay() {
        // The checks run in this order: network, 4G data, online state, privacy mask, camera off.
        // Each failing check shows its own prompt and stops before any player starts.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        // 4G流量卡用完
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            binding.setLiveEnable(false);
            binding.playBtnLayout.setVisibility(View.GONE);
            outOfTrafficView.setVisibility(View.VISIBLE);
            outOfTrafficView.bringToFront();
            return;
        }
        if (!mDeviceInfo.isDeviceOnline()) {
            setOfflineTime();
            binding.setLiveEnable(false);
            hideVideoControlBar();
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.linOffLine.setVisibility(View.VISIBLE);
            binding.linOffLine.bringToFront();
            return;
        }
        binding.linOffLine.setVisibility(View.GONE);
        if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            CameraStatus.UID = mDeviceInfo.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
        }
        // 1. 判断摄像头是否关闭
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            binding.setLiveEnable(false);
            binding.playBtnLayout.setVisibility(View.GONE);
            binding.setIsShutdown(true);
            binding.framePowerOnPrompt.bringToFront();
            return;
        }
        // 2. 正常播放直播流
        setupLoadingWidget();
        setDefinitionSwitchVisible( true);

        // mIpcStatus swaps the ids: false puts id 0 on the ball and id 1 on the gun, true reverses
        // them.
        if (mDeviceInfo.getAliIpcIotid()!=null &&mDeviceInfo.getAliIpcIotid().size()>1){
            if (!mIpcStatus) {
                mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
                mLiveGun1Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
            }else {
                mLiveBallPlayer.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(1), LVStreamType.LV_STREAM_TYPE_MAJOR);
                mLiveGun1Player.setLiveDataSource(mDeviceInfo.getAliIpcIotid().get(0), LVStreamType.LV_STREAM_TYPE_MAJOR);
            }
            LogUtil.e("AliPlayerNewActivity","播放器播放状态：  softMonitorPrepare:"+Boolean.toString(softMonitorPrepare)+"  softMonitorPrepare2:"+Boolean.toString(softMonitorPrepare2));

            // Only players that are not ready yet are restarted. The loading view moves to the
            // whole area when both restart, to the ball area (1) or the gun area (2) when one
            // restarts.
            if( !softMonitorPrepare && !softMonitorPrepare2 ){
                mLiveBallPlayer.start();
                mLiveGun1Player.start();
                removeLoading(0);
            }else if(!softMonitorPrepare){
                mLiveBallPlayer.start();
                binding.playBtnLayout1.setVisibility(View.GONE);
                removeLoading(1);
            }else if(!softMonitorPrepare2){
                mLiveGun1Player.start();
                binding.playBtnLayout2.setVisibility(View.GONE);
                removeLoading(2);
            }

            mLivePlayerConnectLogHelper.aliStart(mDeviceInfo.getUId());
            mStartLiveConnectTime = System.currentTimeMillis();
            showVideoControlBar();
        }
        // Removing the callback first stops repeated calls from queuing several copies of
        // runnable; it is reposted after 1000 ms even when the two-player branch is skipped.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    private void removeLoading(int type){

        // A View can have only one parent, so it is detached from all three containers before
        // being added again; a type other than 0 to 2 leaves it detached.
        if (mPlayerLoadingView != null){
            binding.liveMonitorLayout.removeView(mPlayerLoadingView);
            binding.configLive.removeView(mPlayerLoadingView);
            binding.configLiveGun2.removeView(mPlayerLoadingView);
        }
        if(type == 0)
            binding.liveMonitorLayout.addView(mPlayerLoadingView);
        if(type == 1)
            binding.configLive.addView(mPlayerLoadingView);
        if(type == 2)
            binding.configLiveGun2.addView(mPlayerLoadingView);
    }

    private void setOfflineTime() {
        // An offline time of 0 shows the disconnect text instead; a formatting exception is
        // swallowed and leaves the previous text.
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String time = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());

                binding.offlineTimeTv.setText(getString(R.string.offline_time) + ": " + time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.offlineTimeTv.setText(getString(R.string.connstus_disconnect));
        }
    }

    @Override
    public void startLiveError() {
        setupIdleUI();
    }

    @Override
    public void onBitRate(int bitRate) {
        // This is integer division, e.g. bitRate 2,097,152 gives 2,097,152 / 1024 = 2048, then
        // 2048 / 8 = 256, shown as "256KB/S".
        binding.txBitRate.setText(bitRate / 1024 / 8 + "KB/S");
    }

    @Override
    public void on4gDataRunsOut() {
        // Nothing happens if outOfTrafficView has not been set.
        if (outOfTrafficView != null) {
            setupPlayingUI();
            outOfTrafficView.setVisibility(View.VISIBLE);
            initPlayers();
        }
    }

    @Override
    public void onLivePlayFirstFrame() {
        // Only the first frame after isPLaying goes true schedules stopRemoveRunnable, after 15 *
        // 60 * 1000 = 900,000 ms; later frames do not reset it.
        if (!isPLaying) {
            isPLaying = true;

            mLocalHandler.removeCallbacks(stopRemoveRunnable);
            mLocalHandler.postDelayed(stopRemoveRunnable, 15 * 60 * 1000);
        }
        showVideoControlBar();

        // A call requested by touch before video arrived starts here, then the flag is cleared so
        // it starts only once.
        if (isOnTouchCall) {
            setLiveMute(false);
            updateVolumeUI();
            binding.setIntercom(true);
            interCommStart();
            isOnTouchCall = false;
        }
    }

    /**
     * 开始对讲
     */
    @Override
    public void interCommStart() {
        if (mInterComV2 != null) {
            // With an iotid list, the call always goes to the first id (index 0); without one, it
            // uses the device UId.
            if (mDeviceInfo.getAliIpcIotid()!=null){
                mInterComV2.start(mDeviceInfo.getAliIpcIotid().get(0));
            }else {
                mInterComV2.start(mDeviceInfo.getUId());
            }
            mLivePlayerConnectLogHelper.aliCallStatus(mDeviceInfo.getUId(), 1);
        }
    }

    private void setLiveMute(boolean mute) {
        // Mute and audio focus apply only to the ball player.
        mLiveBallPlayer.audioFocus();
        mLiveBallPlayer.mute(mute);
    }

}
