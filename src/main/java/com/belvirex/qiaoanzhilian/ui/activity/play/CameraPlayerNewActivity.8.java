package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.bumptech.glide.Glide;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener
        , CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    private ActivityCameraPlayerNewBinding binding;
    public String mDevUID;
    SpinnerPopWindow spinnerPopWindow;
    MyAdapter myAdapter;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;   //分享设备是否拥有对讲权限
    protected boolean sharedDeviceCanCloudControl;
    public boolean isLocalMonitor;   //是否是本地监测
    PresetFunction mPresetFunction;
    private boolean isPullDown;
    private CountDownTimer timer;

    List<PresetPositionBean> presetPositionList;


    private boolean isSwitchingChannel;

    public Handler mP2PHandler;
    protected WeakReferenceHandler mLocalHandler;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    protected boolean mRecording;
    private PrivacyHideView privacyHideView;
    private IBannerPresenterImpl iBannerPresenter;


    /**
     * 标题右边下拉图标
     */
    private void showTitlePopWindow() {

        // isPullDown stays true while the device popup is open.
        isPullDown = true;
        setTitleDrawable(false);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo newDeviceInfo) {

                // A null item means the popup closed without a choice. The popup state and icon
                // are reset only.
                if (newDeviceInfo == null) {
                    isPullDown = false;
                    setTitleDrawable(true);
                    return;
                }
                isPullDown = false;
                String newUid = newDeviceInfo.getUId();
                // With no current device nothing switches, and the title icon keeps its open
                // state.
                if (mDeviceInfo != null) {
                    // mDevUID must be non-null. Picking the device that is already playing only
                    // restores the title icon.
                    if (!mDevUID.equals(newUid)) {
                        mDevUID = newUid;
                        binding.linPrivacyHide.setVisibility(View.GONE);
                        privacyHideView.setVisibility(View.GONE);
                        binding.rlBallPtzControl.setVisibility(View.GONE);
                        mPresetFunction.dismissPerset();
                        binding.zoomRuleView.setVisibility(View.GONE);
                        binding.setVolumeSelected(false);
                        binding.setIs4gSignal(false);
                        binding.tvTitle.setText(newDeviceInfo.getNickName());
                        spinnerPopWindow.setAdapter(myAdapter);
                        // Set before the re-initialisation below, which runs for the new device.
                        isSwitchingChannel = true;
                        privacyHide(newDeviceInfo.getPtzCoverState());
                        // Playback, talk, listening and recording are stopped before the camera is
                        // detached and its listener removed. This way the old session never
                        // delivers frames or events to the cleared views.
                        stopPlay();
                        if (mCamera != null) {
                            stopSpeaking();
                            if (binding.getIsOpenSound())
                                stopListening(false);
                            if (mRecording) {
                                stopRecording(false);
                            }
                            mCamera.TK_stopShow(0);
                            binding.softMonitor.TK_deattachCamera();
                            mCamera.TK_stopAcousticEchoCanceler();
                            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
                        }

                        // Drops queued messages meant for the old device, so they never run after
                        // the new one is set up.
                        if (mLocalHandler != null) {
                            mLocalHandler.removeCallbacksAndMessages(null);
                        }
                        if (mP2PHandler != null) {
                            mP2PHandler.removeCallbacksAndMessages(null);
                        }


                        // Rebuilds data, the player view and the camera for the new mDevUID, in
                        // that order.
                        initData(false);
                        initSoftMonitor();   //自定义播放器调用
                        initCamera();
                    }
                    setTitleDrawable(true);
                }
            }
        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);

    }

    private void closeTitlePopWindow() {

        if (spinnerPopWindow != null) {
            isPullDown = false;
            spinnerPopWindow.setup();
            setTitleDrawable(true);
        }

    }

    /**
     * 改变图标
     */
    private void setTitleDrawable(boolean isDown) {
        Drawable dropDownIcon;
        if (!isDown) {
            dropDownIcon = getResources().getDrawable(R.drawable.camera_up);
        } else {
            dropDownIcon = getResources().getDrawable(R.drawable.camera_down);
        }
        // setCompoundDrawables draws with the drawable's bounds, so they must be set first or the
        // icon does not show.
        dropDownIcon.setBounds(0, 0, dropDownIcon.getMinimumWidth(), dropDownIcon.getMinimumHeight());
        // In local monitoring the title has no dropdown icon.
        binding.tvTitle.setCompoundDrawables(null, null, isLocalMonitor ? null : dropDownIcon, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent value) {
        LogUtil.i("CameraPlayerNewActivity", "获取预置位");
        if (value == null) return;
        if (value.getStatus() == 0) {
            // Responses for other devices are ignored. mDeviceInfo and presetPositionList must
            // already be set.
            if (!value.getFrom_id().equals(mDeviceInfo.getDeviceid()))
                return;
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> list = value.getPtz_coordinate();
            // The list is replaced, not appended. A non-zero status leaves the old list untouched.
            presetPositionList.clear();
            for (int i = 0; i < list.size(); i++) {
                // Each preset's snapshot file is keyed by device UID and coordinate ID.
                String path = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(list.get(i).getCoordinateID()));
                PresetPositionBean positionBean = new PresetPositionBean(list.get(i).getCoordinateID(), list.get(i).getName(), path);
                presetPositionList.add(positionBean);
            }
        }
    }

    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        // True only when getIsClaimVas is "true" (any case) and the value-added service is not
        // opened yet.
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    private void cloudClick() {
        if (mDeviceInfo == null) {
            return;
        }
        // This device type always opens the cloud video list, whatever its CSDisplay.
        if (mDeviceInfo.isInSpiritDevice()) {
            Intent intent = new Intent(this, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        } else if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);

        } else {
            // The remaining cases are decided by CSDisplay: not supported, expired, opened, or
            // anything else, which leads to buying.
            if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                ToastUtil.showShort(R.string.device_not_support_cloud_storage);
            } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                showExpiredCloudStorageDialog(mDeviceInfo);
            } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {

                NormalDialog.getInstance().dismissWaitingDialog();
                Intent intent = new Intent(this, CloudVideoListActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent);
            } else {
                toBuyCloudActivity();
            }
        }
    }

    ConfirmOrCancelDialog cloudStorageDialog;

    private void showExpiredCloudStorageDialog(final NewDeviceInfo deviceInfo) {
        // Does not stack a second dialog while one is showing.
        if (null != cloudStorageDialog && cloudStorageDialog.isShowing())
            return;
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel),
                getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(CameraPlayerNewActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    private void setShareAccountUI() {
        binding.setIsShareHasVoicePermissions(true);
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());   //是否自己的设备
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
        // Own devices and local monitoring are governed by device capabilities. Shared devices are
        // governed by the permissions granted to them.
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }
            //预置位
            if (DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                binding.linPreset.setVisibility(View.VISIBLE);
            } else {
                binding.linPreset.setVisibility(View.GONE);
            }
            //巡航组
            if (!DeviceConfig.supportCruiseSet(mDeviceInfo)) {
                binding.linCruiseSet.setVisibility(View.GONE);
            } else {
                binding.linCruiseSet.setVisibility(View.VISIBLE);
            }
            // Devices with this software framework never get platform control, whatever
            // DeviceConfig reports.
            if (mDeviceInfo.getSoftwareFramework()) {
                openPlatformControl(false);
            } else {
                if (DeviceConfig.notSupportCloudPlatform(mDeviceInfo)) {
                    openPlatformControl(false);
                } else {
                    openPlatformControl(true);
                }
            }
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) || "NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {

                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }
            // Local monitoring overrides the settings above. Messages and cloud playback are
            // hidden, and the title is disabled so the device popup cannot open.
            if (isLocalMonitor) {
                binding.setIsLocal(true);
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
                binding.tvTitle.setEnabled(false);
            } else {
                binding.setIsLocal(false);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            binding.linPreset.setVisibility(View.GONE);
            binding.linCruiseSet.setVisibility(View.GONE);

            if (!sharedDeviceCanVoiceIntercom) { //没有对讲权限,隐藏对讲控件
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }
            // Without wheel PTZ support, platform control is left as it was for shared devices.
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                if (!sharedDeviceCanCloudControl) {
                    openPlatformControl(false);
                } else {
                    openPlatformControl(true);
                }
            }
            // PTZ is shown only when the share grants cloud control and the device supports wheel
            // PTZ.
            binding.setPtzShow(!sharedDeviceCanCloudControl || !DeviceConfig.supportWheelControlPtz(mDeviceInfo) ? false : true);
            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            }

            if (!sharedDeviceCanPlaybackVideo) {    //设备回放
                binding.linCardPlayback.setVisibility(View.GONE);
            } else {
                binding.linCardPlayback.setVisibility(View.VISIBLE);
            }
            // Cloud playback needs both the share permission and a CSDisplay other than
            // NOT_SUPPORT.
            if (mDeviceInfo.hasCloudStoragePermission() && !"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            } else {
                binding.linCloudPlayback.setVisibility(View.GONE);
            }

        }
    }

    private void cloudState(QueryUserBannerResponse.Data.CloudUserBanner cloudUserBanner) {
        String title = cloudUserBanner.getTitle();
        String content = cloudUserBanner.getContent();
        String button = cloudUserBanner.getButton();
        long expireTime = cloudUserBanner.getExpireTime();

        if (!isLocalMonitor) {
            // Reset first; the branches below decide the final value.
            binding.setShowCloud(false);
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.setShowCloud(false);
                binding.setShowAi(false);
                binding.setShowBanner(false);
            } else {
                binding.setShowCloud(true);
                LogUtil.e("CameraPlayerNewActivity", "mDeviceInfo.getCSDisplay():" + mDeviceInfo.getCSDisplay());
                LogUtil.e("CameraPlayerNewActivity", "mDeviceInfo.getIsClaimVas():" + mDeviceInfo.getIsClaimVas());
                binding.tvCloudeTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.cloud_storage) : title);

                //红色字体
                String keyWord1 = "仅剩";
                String keyWord2 = "天";
                // content must not be null here; indexOf on a null content throws before the
                // empty-text fallback below is reached.
                int keyWord1Pos = content.indexOf(keyWord1);
                // The search for "天" starts at "仅剩", so an earlier "天" is skipped. When "仅剩" is
                // missing, Java treats the -1 start as 0, so the check below must test both
                // positions.
                int keyWord2Pos = content.indexOf(keyWord2, keyWord1Pos);
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                if (keyWord1Pos != -1 && keyWord2Pos != -1) {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResUtils.getColor(R.color.color_FF3633));
                    // Colours the text between the two keywords, leaving out "仅剩" (two characters,
                    // hence +2) and keeping "天" (+1, end exclusive). For "云存储仅剩3天", keyWord1Pos is
                    // 3 and keyWord2Pos is 6, so the span 5..7 colours "3天".
                    style.setSpan(foregroundColorSpan, keyWord1Pos + 2, keyWord2Pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // An empty banner content falls back to the default promotion text.
                binding.tvCloudContent.setText(TextUtils.isEmpty(style) ? getString(R.string.open_cloud_services_no_memory_card_at_any_time_to_see_playback) : style);
                binding.tvRenewNow.setText(button);
                //过期倒计时
                if (cloudUserBanner.getBannerStatus() == 3 || cloudUserBanner.getBannerStatus() == 4 || cloudUserBanner.getBannerStatus() == 5) {
                    binding.tvExpire.setVisibility(View.VISIBLE);
                    if (cloudUserBanner.getBannerStatus() == 5) {//已过期
                        binding.tvExpire.setText(ResUtils.getString(R.string.expired));
                    } else {
                        binding.tvExpire.setText(ResUtils.getString(R.string.will_expire));
                    }
                } else {
                    binding.tvExpire.setVisibility(View.GONE);
                }
                // Status -1 uses the animated banner and the grey cloud icon. Every other status
                // clears the icon and uses the static buy shape.
                if (cloudUserBanner.getBannerStatus() == -1) {
                    binding.tvExpire.setVisibility(View.GONE);
                    ResUtils.setCompoundDrawableRight(this, binding.tvCloudeTitle, R.mipmap.ic_cloud_hui, getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_15));
                    Glide.with(this).asGif().load(R.mipmap.bg_cloud_banner_active)
                            .into(binding.ivRenewNow);
                } else {
                    Glide.with(this).load(R.drawable.shape_cloud_buy).into(binding.ivRenewNow);
                    ResUtils.setCompoundDrawableRight(this, binding.tvCloudeTitle, null, 0, 0);

                }
                if (cloudUserBanner.getBannerStatus() == 4) {//即将过期
                    binding.tvCloudContent.setVisibility(View.GONE);
                    binding.llExpiredTimer.setVisibility(View.VISIBLE);
                    // Milliseconds left until expiry. If it is zero or negative, no countdown
                    // starts and the timer row stays visible with whatever it last showed.
                    long mistiming = expireTime - System.currentTimeMillis();
                    if (mistiming > 0) {
                        updateTimerDisplay(mistiming, binding.llExpiredTimer);
                        // Cancels the previous countdown so that two timers never update the same
                        // row when the banner is refreshed.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        // Ticks every 1000 ms. The direct call above fills the row before the
                        // first tick.
                        timer = new CountDownTimer(mistiming, 1000) {
                            @Override
                            public void onTick(long mistiming) {
                                updateTimerDisplay(mistiming, binding.llExpiredTimer);
                            }

                            @Override
                            public void onFinish() {
                                // When the countdown ends, the banner is fetched again. getVasType
                                // must hold an integer string, or parseInt throws.
                                iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
                            }
                        };
                        timer.start();
                    }
                } else {
                    binding.tvCloudContent.setVisibility(View.VISIBLE);
                    binding.llExpiredTimer.setVisibility(View.GONE);
                }
                binding.tvRenew.setText(button);
            }
        } else {
            binding.setShowCloud(false);
        }
    }

    protected void toBuyCloudActivity() {
        // Does nothing when there is no device or its CSDisplay is empty.
        if (!(mDeviceInfo == null || TextUtils.isEmpty(mDeviceInfo.getCSDisplay()))) {
            Intent data = new Intent();
            data.putExtra("DEVICE_INFO", mDeviceInfo);
            // OLD_CS devices open the cloud card page with page_type "2". Other devices are marked
            // with the OPEN buy guide before routing.
            if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
                Intent intent = new Intent(this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(this, mDeviceInfo, false);
            }
        }
    }

    //预览对讲按钮设置监听
    private void setVoiceIntercom() {
        // The area and its icon share one touch listener and one click action, so either of them
        // starts talk.
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(v -> {
            voiceIntercom(true);
        });
        binding.ivVoiceIntercom1.setOnClickListener(v -> {
            voiceIntercom(true);
        });
    }

    private View.OnTouchListener voiceIntercomTouchListener;
}
