package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.CameraSpeakerPickupVolumeBean;
import com.belvirex.qiaoanzhilian.ali.local_mode.AliLocalModeSettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.enums.ActionTypeEnum;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.MoniterScaleChangeListener;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import java.util.HashMap;
import java.util.Map;

public class AliGunBallCameraPlayerNewActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {

    private Activity mActivity;

    private ActivityGunBallCameraPlayerAliNewBinding binding;
    private int aiVolume, aoVolume;

    public OutOfTrafficView outOfTrafficView;

    private int playerHeight;

    private TextView tvQuality2;

    protected StatusManager mStatusManager;

    private Bitmap mPlayerBgBitmap;
    private Bitmap mGunPlayerBgBitmap;

    public int isShowFullScreen = 0;
    private SteerWheelPop steerWheelPop;

    //枪球联动切换
    private boolean showCameraIsGun = false;

    MoniterScaleChangeListener moniterScaleChangeListener;
    MoniterScaleChangeListener moniterScaleChangeListener1;
    protected WeakReferenceHandler mLocalHandler;
    private Runnable queryFlowPkgRunnable;

    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse queryAliCardInfoResponse) {
        if (queryAliCardInfoResponse != null && mDeviceInfo != null) {
            if (queryAliCardInfoResponse.getFlow_card_info() != null && queryAliCardInfoResponse.getFlow_card_info().size() > 0) {
                // Only the first flow card in the list is checked; an empty or null list leaves
                // the current state unchanged.
                QueryAliCardInfoResponse.FlowCardInfo flowCardInfo = queryAliCardInfoResponse.getFlow_card_info().get(0);
                String restFlow = flowCardInfo.getFlow_info().getRest_of_flow();
                // Only the exact string "0.0" counts as exhausted, and only when the network type
                // is "2"; any other rest value on that network type falls through to the resume
                // branch.
                if ("0.0".equals(restFlow) && "2".equals(mDeviceInfo.getNetworkType())) {
                    mDeviceInfo.setLeftUsage(restFlow);
                    // Playback is stopped before the out-of-traffic view is shown, so no stream
                    // keeps running behind the overlay.
                    stopLivePlay();
                    setupPlayingUI();
                    if (outOfTrafficView != null) {
                        outOfTrafficView.setVisibility(View.VISIBLE);
                    }
                    // Cancels the pending flow-package query so polling stops while the data is
                    // used up; queryFlowPkg() in the resume branch starts it again.
                    mLocalHandler.removeCallbacks(queryFlowPkgRunnable);
                } else {
                    // Resume only when the overlay is still showing, so a card with data left does
                    // not restart playback that the user never lost.
                    if (outOfTrafficView != null &&
                            outOfTrafficView.getVisibility() == View.VISIBLE &&
                            !"0.0".equals(restFlow)) {
                        try {
                            mDeviceInfo.setLeftUsage(restFlow);
                            outOfTrafficView.setVisibility(View.GONE);
                            startPlayClick();
                            queryFlowPkg();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void queryAliCardFail(String errorCode) {
        // Only E_000_003 (bad token) is acted on; every other error code is ignored and the
        // current UI stays as it is.
        if (!TextUtils.isEmpty(errorCode) && "E_000_003".equals(errorCode)) {
            //报 E_000_003 跳转登录  token不对
            tokenErrorToLogin();
        }
    }

    /**
     * Loads the saved ball and gun snapshots as cover images, falling back to the default
     * background when a snapshot cannot be loaded.
     */
    protected void showPlayerDefaultBg() {
        //枪球联动封面的改变
        String filePath = PathConfig
                .getMainSnapshotParentPath(mDeviceInfo.getUId());
        MyBitmapUtil.getItemBg(filePath, ComponentManager.mWidth,
                ComponentManager.mHeight,
                new MyBitmapUtil.HeadPathListener() {

                    @Override
                    public void getHeadPath(String path) {
                    }

                    @Override
                    public void getHeadBitmap(Bitmap circlePhotoBitmap) {
                        mPlayerBgBitmap = circlePhotoBitmap;
                        if (binding.imgBallBg != null) {
                            if (mPlayerBgBitmap != null) {
                                binding.imgBallBg.setBackground(new BitmapDrawable(mPlayerBgBitmap));
                            } else {
                                binding.imgBallBg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                            }
                        }

                    }
                });
        String filePath1 = PathConfig
                .getGunMainSnapshotParentPath(mDeviceInfo.getUId());
        MyBitmapUtil.getItemBg(filePath1, ComponentManager.mWidth,
                ComponentManager.mHeight,
                new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadPath(String path) {
                    }

                    @Override
                    public void getHeadBitmap(Bitmap circlePhotoBitmap) {
                        mGunPlayerBgBitmap = circlePhotoBitmap;
                        if (binding.imgGunBg != null) {
                            if (mGunPlayerBgBitmap != null) {
                                binding.imgGunBg.setBackground(new BitmapDrawable(mGunPlayerBgBitmap));
                            } else {
                                binding.imgGunBg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                            }
                        }
                    }
                });
        // Both covers are made visible right away; the bitmaps may arrive later through the
        // callbacks.
        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
    }

    public void initView() {
        binding.tvTitle.setOnClickListener(view -> toTitleActivity());
        binding.ivCaptureLand.setOnClickListener(view -> aliLiveScreenshot());
        binding.ivSoundLand.setOnClickListener(view -> soundVolumeClick());
        setVoiceIntercom();//按住说话代码

        binding.tvQuality.setOnClickListener(view -> toSelectQuality());

        tvQuality2.setOnClickListener(view -> toSelectQuality());

        binding.ivDeviceSetting.setOnClickListener(view -> toSetting());

        binding.ivMessageNotification.setOnClickListener(view -> {
            Intent intentMsgNotify = new Intent(AliGunBallCameraPlayerNewActivity.this, TheShareMessageSettingActivity.class);
            intentMsgNotify.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intentMsgNotify);
        });

        binding.tvDeviceShare.setOnClickListener(view -> {
            Intent intent = new Intent(AliGunBallCameraPlayerNewActivity.this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });

        binding.ivFullScreen.setOnClickListener(view -> {
            if (!binding.getFullScreen()) {
                fullScreen();
            } else {
                exitFullScreen();
            }
        });
        binding.ivCloseFullScreen.setOnClickListener(view -> exitFullScreen());

        //是否支持音量
        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
        //调节音量
        initVolume();
        //获取音量大小
        getDeviceVolume();

        //模拟云台控制
        initFakePTZ();

        binding.configLive.setOnChildClickListener(i -> {
            LogUtil.e("AliPlayerNewActivity", "直播点击小窗口11  i:" + i);
            // Child index 1 opens the small window; every other index swaps the two camera views.
            if (i == 1) {
                //开启小窗口
                toFenestrule();
            } else {
                changeWindows();

            }
        });
        // Same handling as the ball view, so either live view can open the small window or swap.
        binding.configLiveGun2.setOnChildClickListener(i -> {
            LogUtil.e("AliPlayerNewActivity", "直播点击小窗口22  i:" + i);
            if (i == 1) {
                //开启小窗口
                toFenestrule();
            } else {
                changeWindows();

            }
        });
        binding.aliLiveTextureview.OnSingleClickListener(this::upOnSingleOnclick);
        binding.aliLiveGun1Textureview.OnSingleClickListener(this::upOnSingleOnclick);
        binding.aliLiveTextureview.setScaleChangeListener(moniterScaleChangeListener);
        binding.aliLiveGun1Textureview.setScaleChangeListener(moniterScaleChangeListener1);

        // 16:9 player height from screen width, truncated to int, e.g. 1080 px wide gives 607 px.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(mActivity) * (9.0f / 16.0f));
        //默认先显示球机
        showCameraIsGun = false;
        isShowFullScreen = 0;
        initZoomableTextHeight(true);
        // Posted so the transform runs after the gun view has been laid out.
        binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));

        //查看离线教程
        binding.offLineHelpTv.setOnClickListener((v) -> {
            DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
        });
        //----------------------初始化云台-----------------------------------
        initPtz();
        //初始化切换视频 切换
        upCameraSwitch(false);
    }

    /**
     * 切换画面清晰度
     */
    private void toSelectQuality() {
        if (CommonUiHelper.interruptOverClick()) {
            selectQuality();
        }
    }

    /**
     * 音量调节
     */
    private void initVolume() {
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("AliPlayerNewActivity", "seekParams:" + seekParams.progress);

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.e("AliPlayerNewActivity", "onStartTrackingTouch:" + indicatorSeekBar.getProgress());

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.e("AliPlayerNewActivity", "onStopTrackingTouch:" + indicatorSeekBar.getProgress());
                LogUtil.e("AliPlayerNewActivity", "aoVolume:" + aoVolume);

                // Each slider sends both volumes, so the other value comes from the field; it is 0
                // if getDeviceVolume() found no stored setting.
                aiVolume = indicatorSeekBar.getProgress();
                setCameraPickVolume(mDeviceInfo.getUId(), aiVolume, aoVolume);
                binding.tvRadioValue.setText(indicatorSeekBar.getProgress() + "%");
            }
        });
        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("AliPlayerNewActivity", "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.e("AliPlayerNewActivity", "onStartTrackingTouch:" + indicatorSeekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                LogUtil.e("AliPlayerNewActivity", "onStopTrackingTouch:" + indicatorSeekBar.getProgress());
                LogUtil.e("AliPlayerNewActivity", "aiVolume:" + aiVolume);

                // The speaker slider writes aoVolume and resends the microphone value kept in
                // aiVolume.
                aoVolume = indicatorSeekBar.getProgress();
                setCameraPickVolume(mDeviceInfo.getUId(), aiVolume, aoVolume);
                binding.tvSpeakerValue.setText(indicatorSeekBar.getProgress() + "%");
            }
        });
    }

    /**
     * 获取音量
     */
    private void getDeviceVolume() {
        // Needs getAliInfo() to be non-null; without a stored volume property the sliders keep
        // their default positions.
        if (mDeviceInfo.getAliInfo().getAliProperties() != null && mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume() != null) {
            CameraSpeakerPickupVolumeBean cameraSpeakerPickupVolumeBean = JSON.parseObject(mDeviceInfo.getAliInfo().getAliProperties().getCameraSpeakerPickupVolume().getValue(), CameraSpeakerPickupVolumeBean.class);
            // If parsing yields null, the previous field values (0 at start) are still pushed to
            // the sliders below.
            if (cameraSpeakerPickupVolumeBean != null) {
                aiVolume = cameraSpeakerPickupVolumeBean.getAi_volume();
                aoVolume = cameraSpeakerPickupVolumeBean.getAo_volume();
            }
            LogUtil.e("", "获取音量大小回调:   麦克风音量：" + aiVolume + "  喇叭音量：" + aoVolume);

            binding.sbRadio.setProgress(aiVolume);
            binding.tvRadioValue.setText(aiVolume + "%");

            binding.sbSpeaker.setProgress(aoVolume);
            binding.tvSpeakerValue.setText(aoVolume + "%");
        }
    }

    /**
     * 设置音量大小
     */
    public void setCameraPickVolume(String uid, int ai, int ao) {
        showToDismissDialog(mActivity.getString(R.string.getting));
        Map<String, Object> volume = new HashMap<>();
        Map<String, Object> baseVolumeMap = new HashMap<>();
        baseVolumeMap.put("ai_volume", ai);
        baseVolumeMap.put("ao_volume", ao);
        // The property value is a JSON string, not a nested object, e.g.
        // {"ai_volume":60,"ao_volume":80} for ai 60 and ao 80.
        volume.put("CameraSpeakerPickupVolume", String.valueOf(JSON.toJSON(baseVolumeMap)));
        SettingsCtrl.getInstance().updateSettings(uid, volume);
    }


    /**
     * 初始化云台
     */
    private void initPtz() {
        //软按键方向盘回调
        steerWheelPop = new SteerWheelPop(this);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int direction) {
                updateAddOrSubtract(direction);
            }

            @Override
            public void upTurn() {
                // Releasing the wheel does nothing unless live video is playing.
                if (!mStatusManager.getLivingStatus()) {
                    return;
                }
                LogUtil.e("AliPlayerNewActivity", "upTurn");
                // The local repeat is stopped before the device is told to stop moving.
                stopAddOrSubtract();
                // Local mode sends STOP through the local settings control; otherwise a STOP
                // action goes through ptzActionControl.
                if (mDeviceInfo.isLocalMode()) {
                    AliLocalModeSettingsCtrl.getInstance().ptzControl(AliLocalModeSettingsCtrl.STOP);
                } else {
                    ptzActionControl(ActionTypeEnum.STOP.getCode(), 5);
                }
            }

            @Override
            public void MTurn() {

            }
        });
        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });

        //监听底部控件宽高变化
        View layout = binding.clBottom;
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call, so the margins are computed only once, from the first
                // layout.
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int width = layout.getMeasuredWidth();
                // Usable height is the bottom area minus 72 dp.
                int height = layout.getMeasuredHeight() - com.belvirex.basic.util.QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewActivity.this, 72);

                // 150 dp is the height the full-size wheel needs; less usable space switches to
                // the small wheel.
                int dpHeight = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewActivity.this, 150);
                LogUtil.i("AliPlayerNewActivity", width + " " + height + " " + dpHeight);

                //根据云台显示判断云台位置 如果云台显示 且不是全屏
                if (binding.getPtzShow() && !binding.getFullScreen()) {
                    // The same 30 dp is used as the wheel's left margin and the intercom button's
                    // right margin, so the two stay symmetric.
                    int left = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewActivity.this, 30);
                    int bottom = QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewActivity.this, 20);
                    if (dpHeight > height) {
                        // 空间不足，缩小云台尺寸
                        binding.setSmallPtzShow(true);
                        // Centres a 70 dp control in the usable height, e.g. 300 px usable with 70
                        // dp = 210 px gives a 45 px bottom margin.
                        bottom = (height - QMUIDisplayHelper.dp2px(AliGunBallCameraPlayerNewActivity.this, 70)) / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                    ((ConstraintLayout.LayoutParams)

                            binding.linSteer.getLayoutParams()).setMargins(left, 0, 0, bottom);
                    ((ConstraintLayout.LayoutParams)

                            binding.linVoiceIntercom.getLayoutParams()).setMargins(0, 0, left, bottom);
                } else {
                    // Hidden PTZ or full screen always resets to the normal-size wheel and leaves
                    // the margins unchanged.
                    binding.setSmallPtzShow(false);
                }
            }
        });
    }


}
