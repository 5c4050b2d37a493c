package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.lib_common_ui.dialog.GuideDialog;
import com.belvirex.lib_common_ui.dialog.IdlePackBindDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.IdlePackageBind;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo;
import java.util.Locale;

/**
 * 摄像机播放页
 */

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    private ActivityCameraPlayerNewBinding binding;

    //设备是否在线的标志位
    private int l2DeviceOnline;

    private P2PCommander mP2PCommander;

    public String mDevUID;

    //选择是哪一路视频流,0就是第一路
    public int mSelectedChannel = 0;
    //是否选中四画面
    boolean fourSelected = false;
    //记录全屏模式是单画面还是四画面
    boolean fourCameraFullScreen = false;

    public Handler mP2PHandler;
    private DelayHandler mDelayHandler;

    //是否在连接中
    public boolean mP2PConnecting = false;

    public int audioFormat;

    protected StatusManager mStatusManager;

    //云服务状态banner的数据实体类
    private QueryUserBannerResponse.Data bannerData;

    protected boolean sharedDeviceCanPlaybackVideo;

    private int aiVolume;
    private int aoVolume;

    private SelectQualityPopup selectQualityPopup;
    private SelectQualityPopup1 selectQualityPopup1;

    //对讲是否为单工模式
    private Boolean isTalkSimplex = null;

    private final CameraConnectLogHelper mCameraConnectLogHelper;

    private int curQuality;
    public int mTmpDefinition;

    private void updateSpeakingUI(final boolean speaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                // isTalkSimplex starts as null and is unboxed here, so it must be assigned before
                // any speaking update arrives. Only the non-simplex (full duplex) mode updates the
                // intercom UI.
                if (!isTalkSimplex) {
                    LogUtil.e("CameraPlayerNewActivity", "setIntercom:" + speaking);
                    binding.setIntercom(speaking);

                    initIntercomUI();

                }
            }
        });
    }

    private void showWhistlingNoiseDialog() {
        // The flag is cleared before showing, so this dialog appears at most once per stored
        // preference.
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);

        WhistlingNoiseDialog whistlingNoiseDialog = new WhistlingNoiseDialog(this);
        whistlingNoiseDialog.show();
    }

    /**
     * 选择清晰度
     */
    void selectQuality() {
        // Full-screen and portrait use separate cached popups. The auto option is set only when
        // each popup is first created, from the device at that moment.
        if (binding.getFullScreen()) {
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setOnItemClickListener((view, position, quality) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(quality);
                });

                if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                    selectQualityPopup1.isAuto(true);
                } else {
                    selectQualityPopup1.isAuto(false);
                }
            }

            selectQualityPopup1.showAndSelect(curQuality, getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((view, position, quality) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(quality);
                });

                if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                    selectQualityPopup.isAuto(true);
                } else {
                    selectQualityPopup.isAuto(false);
                }
            }
            selectQualityPopup.showAndSelect(curQuality);
        }

    }

    Runnable timeoutRunnable;
    Runnable signalRunnable;

    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            // Live must start within 25 s, or timeoutRunnable fires.
            mP2PHandler.postDelayed(timeoutRunnable, 1000 * 25);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    private int retryCount = 0;

    /**
     * Order matters: the UI reset is queued, then display, stream and connection are torn down in
     * that sequence. retryCount returns to 0 so a later connect starts fresh.
     */
    private void stopPlayAndDisconnect() {
        retryCount = 0;
        if (mCamera != null) {
            stopPlay();
            LogUtil.e("CameraPlayerNewActivity", "TK_stopShow5555");
            mCamera.TK_stopShow(0);
            mCamera.TK_stop(0);
            mCamera.TK_disconnect();
            mCameraConnectLogHelper.tkDisconnect(mDevUID);
        }
    }

    private void stopPlay() {
        LogUtil.i("CameraPlayerNewActivity", "yj, stopPlay()");
        // Posted to the UI thread so stopPlay can be called from P2P callbacks. mP2PConnecting is
        // cleared at once, before the posted reset runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetPlayerBg();
            }
        });
        mP2PConnecting = false;
    }

    private void resetPlayerBg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLiveStatus(false);

                setupIdleUI(true);

                binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
        mDelayHandler = new DelayHandler(this);
    }

    /**
     * 录制按钮是否可以点击
     */
    protected void recordBtnClickable(boolean clickable) {
        binding.linRecord.setEnabled(clickable);
    }

    public void showMediaController() {
        binding.setShowMediaController(true);
        if (mP2PHandler != null) {
            // 延时发送隐藏控制栏的消息
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000L);
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
    }

    private void setLiveStatus(boolean isLive) {
        mStatusManager.setupLivingStatus(isLive);
        binding.setLiveEnable(isLive);
    }

    protected void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        // Removing first means repeated loading calls restart the 25 s window instead of stacking
        // timeouts.
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
    }

    /**
     * 停止加载圈，显示播放按钮
     */
    private void setupIdleUI(boolean showPlayBtn) {
        runOnUiThread(() -> {
            setPlayerLoadingShow(false);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (showPlayBtn) {
                hideSleepStateUI();
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
                // When l2DeviceOnline is 1, the button reads as a wake failure. Otherwise it shows
                // the timeout text and online state is queried again.
                if (l2DeviceOnline == 1) {
                    binding.tvPlayBtn.setText(R.string.wake_faile);
                } else {
                    binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
                    getDeviceOnline();
                }
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示引导对话框
     */
    private void guardCtrlDialog() {
        // Measured sizes are 0 if the content has not been laid out yet.
        int viewWidth = binding.linLiveContent.getMeasuredWidth();
        int viewHeight = binding.linLiveContent.getMeasuredHeight();
        GuideDialog dialog = new GuideDialog(this, viewWidth, viewHeight, mDeviceInfo.selfDevice(), sharedDeviceCanPlaybackVideo);
        dialog.setCancleClickListener(new GuideDialog.onCancleClickListener() {
            @Override
            public void cancle() {
                if (mP2PCommander != null) {
                    mP2PCommander.getOverexposure();
                }
            }
        });
        dialog.show();
    }

    /**
     * An empty value or "0" gives day, "1" gives month, and any other value gives year.
     */
    private String getTimeUnit(String threeMonthUnit) {
        if (TextUtils.isEmpty(threeMonthUnit)) {
            return getString(R.string.day);
        }
        if (threeMonthUnit.equals("0")) {
            return getString(R.string.day);
        } else if (threeMonthUnit.equals("1")) {
            return getString(R.string.month);
        } else {
            return getString(R.string.year);
        }
    }

    /**
     * 获取空闲套餐成功，弹出绑定对话框
     *
     * @param mResponse
     */
    @Override
    public void getIdleTweCallPkgSuccess(TweCallIdlePkgInfo mResponse) {
        // The bind dialog appears only when a subscribe id is present. Otherwise nothing is shown.
        if (mResponse != null && mResponse.getData() != null && !TextUtils.isEmpty(mResponse.getData().getSubscribeId())) {
            String title = mResponse.getData().getVasPkgName();
            String threeMonth = mResponse.getData().getDuration();
            String content = getResources().getString(R.string.remaining_days) + threeMonth + getTimeUnit(mResponse.getData().getDurationUnit());
            IdlePackBindDialog idlePackBindDialog = new IdlePackBindDialog(this);
            idlePackBindDialog.showDialog("3", title, content, threeMonth);
            idlePackBindDialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {

                }

                @Override
                public void onRightBtnClick() {
                    NormalDialog.getInstance().showWaitingDialog(CameraPlayerNewActivity.this,
                            CameraPlayerNewActivity.this.getResources().getString(R.string.dialog_loading_binding),
                            true);
                    boolean isAli = mDeviceInfo.isPlatformAli();
                    // The presenter is created once and shared. The static activity and context
                    // are pointed at this screen before vasOpenV2, because the shared callback
                    // reads them.
                    if (IdlePackageBind.getOneUnusedPkgPresenter == null) {
                        IdlePackageBind.getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
                    }
                    IdlePackageBind.mActivity = CameraPlayerNewActivity.this;
                    IdlePackageBind.mContext = CameraPlayerNewActivity.this;
                    IdlePackageBind.getOneUnusedPkgPresenter.vasOpenV2(mDeviceInfo.getUId(), mResponse.getData().getSubscribeId(), isAli, IdlePackageBind.callback);
                }
            });
        }
    }

    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int code) {
        // The response can arrive after the screen closes. Binding views then would touch a
        // finishing activity.
        if (isFinishing() || isDestroyed()) return;
        binding.setShowBanner(true);
        bannerData = data;
        // showAiBanner reads binding.getShowCloud(), so it is called after cloudState.
        cloudState(bannerData.getCloudUserBanner());
        showAiBanner(bannerData);
    }

    @Override
    public void onGetBannerContentFail() {
        binding.setShowBanner(false);
    }

    private void showAiBanner(QueryUserBannerResponse.Data data) {
        // The AI banner shows only when an AI entry exists and the cloud banner is visible.
        // Without it, the cloud banner takes the long background.
        binding.setShowAi(data.getAlgUserBanner() != null && binding.getShowCloud());
        if (!binding.getShowAi()) {
            binding.linCloudBg.setBackgroundResource(R.drawable.bg_cloud_banner_long);
            binding.tvRenew.setVisibility(View.VISIBLE);
            binding.clRenewNow.setVisibility(View.GONE);
        } else {
            binding.linCloudBg.setBackgroundResource(R.mipmap.bg_cloud_storage);
            binding.tvRenew.setVisibility(View.GONE);
            binding.clRenewNow.setVisibility(View.VISIBLE);
        }

        if (data.getAlgUserBanner() != null) {
            binding.tvAiTitle.setText(data.getAlgUserBanner().getTitle());
            binding.tvAiContent.setText(data.getAlgUserBanner().getContent());
            binding.tvAiRenewNow.setText(data.getAlgUserBanner().getButton());
        }
    }

    private void updateTimerDisplay(long diff, View view) {
        TextView timer1 = view.findViewById(R.id.tv_time_1);
        TextView timer2 = view.findViewById(R.id.tv_time_2);
        TextView timer3 = view.findViewById(R.id.tv_time_3);
        TextView timer4 = view.findViewById(R.id.tv_time_4);
        TextView timer5 = view.findViewById(R.id.tv_time_5);
        TextView timer6 = view.findViewById(R.id.tv_time_6);
        // Worked example: diff = 90061000 ms is 86400000 + 3600000 + 60000 + 1000, giving 1 day, 1
        // hour, 1 minute, 1 second. Each unit is taken modulo the next larger one, so hour stays
        // below 24 and minute and second below 60.
        int day = (int) (diff / (24 * 60 * 60 * 1000));
        int hour = (int) (diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        int minute = (int) (diff % (60 * 60 * 1000) / (60 * 1000));
        int second = (int) (diff % (60 * 1000) / (1000));

        // With at least one day left, seconds are dropped and the six views show day, hour and
        // minute. Under a day they shift to hour, minute and second.
        if (day > 0) {
            timer1.setText(String.format(Locale.getDefault(), "%02d", day));
            timer2.setText(ResUtils.getString(R.string.day));

            timer3.setText(String.format(Locale.getDefault(), "%02d", hour));
            timer4.setText(ResUtils.getString(R.string.hour));

            timer5.setText(String.format(Locale.getDefault(), "%02d", minute));
            timer6.setText(ResUtils.getString(R.string.minutes));
        } else {
            timer1.setText(String.format(Locale.getDefault(), "%02d", hour));
            timer2.setText(ResUtils.getString(R.string.hour));

            timer3.setText(String.format(Locale.getDefault(), "%02d", minute));
            timer4.setText(ResUtils.getString(R.string.minutes));

            timer5.setText(String.format(Locale.getDefault(), "%02d", second));
            timer6.setText(ResUtils.getString(R.string.lock_second_unit));
        }
    }

    private final Runnable changeQualityRunnable;

    private void setSupportPtzState(boolean isSupport) {
        binding.steeringWheelView.setSupportPtzState(isSupport);
        binding.steeringWheelViewLand.setSupportPtzState(isSupport);
    }

    private void handleAudioOutputStream(byte[] data) {
        // The audio format is a little-endian int at bytes 4–7 of the packet.
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        // Runs only when the reported format differs from the camera's input codec. A negative
        // codec id is not written back.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(mSelectedChannel)) {
            LogUtil.i("CameraPlayerNewActivity", "==== initAudioFormat ====  myCamera.getAudioInputCodecId = " + mCamera.TK_getAudioInputCodecId(mSelectedChannel) + " AudioFormat = " + audioFormat);
            int audioInputCodeId = mCamera.TK_getAudioInputCodecId(mSelectedChannel);
            if (audioInputCodeId >= 0) {
                mCamera.TK_setAudioInputCodecId(mSelectedChannel, audioInputCodeId);
            }
        }
    }

    /*****************获取设备音量大小回调****************************/
    private void getDeviceVolume(byte[] data) {
        // The volume reply carries the microphone level at byte 0 and the speaker level at byte 4.
        // Replies of five bytes or fewer are ignored. The values are cached for setDeviceVolume.
        if (data.length > 4) {
            LogUtil.e("CameraPlayerNewActivity", "获取音量大小回调:   麦克风音量：" + data[0] + "  喇叭音量：" + data[4]);

            binding.sbRadio.setProgress(data[0]);
            binding.tvRadioValue.setText(data[0] + "%");
            aiVolume = data[0];

            binding.sbSpeaker.setProgress(data[4]);
            binding.tvSpeakerValue.setText(data[4] + "%");
            aoVolume = data[4];
        }
    }

    /*****************设置设备音量大小回调****************************/
    private void setDeviceVolume(byte[] data) {

        // A non-zero first byte resets both sliders to the last volumes read from the device. An
        // empty reply or a zero first byte leaves them unchanged.
        if (data.length > 0 && data[0] != 0x00) {
            binding.sbRadio.setProgress(aiVolume);
            binding.tvRadioValue.setText(aiVolume + "%");

            binding.sbSpeaker.setProgress(aoVolume);
            binding.tvSpeakerValue.setText(aoVolume + "%");
        }

    }

    /**
     * The reply must hold at least two bytes: byte 0 is the operator code and byte 1 is the signal
     * value.
     */
    private void getOperatorsSignals(byte[] data) {
        binding.setIs4gSignal(true);

        // Operator codes 1–4 set the carrier name. Any other code leaves the previous text.
        byte signal_operator = data[0];//获取运营商
        if (signal_operator == 0x01) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        } else if (signal_operator == 0x02) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        } else if (signal_operator == 0x03) {
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        } else if (signal_operator == 0x04) {
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }

        byte signal_csq = data[1];//获取信号强度
        LogUtil.e("CameraPlayerNewActivity", "信号值signal_csq:" + signal_csq);

        // Signal buckets: 0 maps to signal_0, 1–6 to signal_10, 7–12 to signal_20, 13–18 to
        // signal_30, 19–24 to signal_40, and above 24 to signal_50.
        Drawable draw = null;
        if (signal_csq == 0) {
            draw = getResources().getDrawable(R.drawable.signal_0);
        } else if (signal_csq > 0 && signal_csq <= 6) {
            draw = getResources().getDrawable(R.drawable.signal_10);
        } else if (signal_csq > 6 && signal_csq <= 12) {
            draw = getResources().getDrawable(R.drawable.signal_20);
        } else if (signal_csq > 12 && signal_csq <= 18) {
            draw = getResources().getDrawable(R.drawable.signal_30);
        } else if (signal_csq > 18 && signal_csq <= 24) {
            draw = getResources().getDrawable(R.drawable.signal_40);
        } else if (signal_csq > 24) {
            draw = getResources().getDrawable(R.drawable.signal_50);
        }
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(draw, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(draw, null, null, null);

        // Re-posts the signal query every 60 s, but only while live is enabled. Once live stops,
        // the chain ends.
        if (binding.getLiveEnable() && mP2PHandler != null) {
            mP2PHandler.postDelayed(signalRunnable, 60000);
        }
    }

    private void crossFade(int overexposure) {

        if (overexposure == 1) {
            binding.linOverexposure.setAlpha(0f);
            binding.linOverexposure.setVisibility(View.VISIBLE);

            // "0" is stored when the tip is shown and "1" when the user closes it. Fade-in takes 1
            // s and fade-out takes 0.5 s.
            SharedPrefsManager.putString("OVEREXPOSURE", "0");

            binding.linOverexposure.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);

            binding.tvCloseOverexposure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.linOverexposure.animate()
                            .alpha(0f)
                            .setDuration(500)
                            .setListener(null);
                    SharedPrefsManager.putString("OVEREXPOSURE", "1");
                }
            });
        }
    }

    private void setCameraQuality(int quality) {
        // Picking the current quality does nothing. Only 1, 2, 3 and 6 reach setPreviewDefinition.
        // Any other value only overwrites mTmpDefinition.
        if (quality == curQuality) return;
        mTmpDefinition = quality;
        if (quality == 3) setPreviewDefinition(3);
        if (quality == 1) setPreviewDefinition(1);
        if (quality == 2) setPreviewDefinition(2);
        if (quality == 6) setPreviewDefinition(6);
    }

    /**
     * 设置视频实时预览清晰度
     *
     * @param definition
     */
    public void setPreviewDefinition(int definition) {
        // In four-picture mode outside full screen, the request always goes to channel 0 and the
        // loading widget is not shown.
        if (fourSelected && !fourCameraFullScreen) {
            LogUtil.i("CameraPlayerNewActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            mCamera.commandSetStreamReq(0, (byte) definition);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(changeQualityRunnable, 500);
            }
            return;
        }
        // setupLoadingWidget also restarts the 25 s live timeout, so a switch that never answers
        // ends in the idle UI.
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.commandSetStreamReq(mSelectedChannel, (byte) definition);
        }
        // Removing before posting keeps a single pending quality check 500 ms after the latest
        // request.
        if (mP2PHandler != null && changeQualityRunnable != null) {
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    /**
     * handler setPreviewDefinition之后 的返回
     *
     * @param paramArrayOfByte
     */
    private void handleVideoDefinition(byte[] paramArrayOfByte) {
        // The status is a little-endian int at bytes 0–3, so a null array or one shorter than 4
        // bytes is dropped.
        if (paramArrayOfByte == null || paramArrayOfByte.length <= 3) {
            return;
        }
        int status = P2PPacket.byteArrayToInt_Little(paramArrayOfByte, 0);
        handlerPreview(status);

    }

    private void handlerPreview(int status) {
        // Status 0 commits the pending mTmpDefinition as curQuality. Any other status keeps the
        // old quality and only shows a toast.
        if (status == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
    }

}
