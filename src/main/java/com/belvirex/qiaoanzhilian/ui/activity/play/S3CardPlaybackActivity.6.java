package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.lib_common_ui.FourGQrCodeDialog;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ViewToBitmap;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.IdlePackageBind;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.util.ArrayList;
import java.util.List;

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2, IBannerView {

    private ActivityS3CardPlaybackBinding binding;
    private SelectMultiplyPopup selectMultiplyPopup;
    private DatePickerBottomPopup datePickerBottomPopup;
    private int playerHeight;
    public String mDevUID;
    public boolean isLocalMonitor;
    public List<AlarmRecordTimeBean> mAllEventList;
    private String searchDate;
    private ArrayList<RingTypeBean> ringTypeList;
    private LoadingDialog loadingDialog;
    private String mDate;
    private String gmtTimeZone;
    private int isDayLightTime;
    private TimeRuleUtil timeRuleUtil;
    public int mSelectedChannel;
    private SelectMultiplyLandPopup selectMultiplyLandPopup;
    EventListMode eventListMode;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private PlayerStatus.VideoType mVideoType;
    private boolean isFullScreen;
    private int mPlaybackState;
    private boolean isPlayBackFast;
    private long mDuration;
    private P2PCommander mP2PCommander;
    private boolean isTkStopShow;
    protected boolean sharedDeviceCanCloudControl;
    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;
    public String mSnapshotPath;
    public String mItemBgPath;


    /**
     * Shows at most one kind of prompt per call. A bound 4G device gets only the QR dialog. Other
     * devices may get a cloud-storage dialog and also the 4G data-exhausted prompt, since that
     * check runs whether or not a cloud dialog was shown.
     */
    private void PopUpFrame() {
        if (isBindDevice && DeviceConfig.is4GDevice(mDeviceInfo)) {
            //4g设备二维码弹框
            String xx = SharedPrefsManager.getString("ResultQrCode", "");
            if (!TextUtils.isEmpty(xx)) {
                int qrSize = (int) MainUtil.dip2px(this, 200);
                Bitmap qrImage = EncodingUtils.createQRCode(xx, qrSize, qrSize, null);
                FourGQrCodeDialog qrCodeDialog = new FourGQrCodeDialog(this, xx, qrImage, mDeviceInfo);
                qrCodeDialog.setButtonOkListener(new FourGQrCodeDialog.ButtonOkListener() {
                    @Override
                    public void onClick(LinearLayout view) {
                        ViewToBitmap.saveErweima(view, mDeviceInfo.getDeviceid(), S3CardPlaybackActivity.this);
                    }
                });
                qrCodeDialog.showUnattendedDialog(this);
                // The stored code is cleared once shown, so the QR dialog appears once per saved
                // code and not on every later entry.
                SharedPrefsManager.putString("ResultQrCode", "");
            }
        } else {
            if (defaultShowCloud()) {
                boolean isRpPacket = false;
                if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                    //有红包时，云存储弹框也跟着弹
                    isRpPacket = true;
                }

                //云存储弹框
                if (!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        //有套餐但没有开通
                        boolean cloud_first = (boolean) SharedPreferencesUtil.getInstance().getParam(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true);
                        if (cloud_first) {
                            //新人弹框
                            CloudStorageDialog dialog = new CloudStorageDialog(this, isRpPacket);
                            dialog.setButtonOkListener(new CloudStorageDialog.ButtonOkListener() {
                                @Override
                                public void onClick() {

                                    //激活红包界面展示页
                                    if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                                        VasProvisionModelImpl.getInstance().
                                                vasOpenDetail(S3CardPlaybackActivity.this, mDeviceInfo, true, null, false);
                                    } else {
                                        toBuyCloudActivity();
                                    }

                                }
                            });
                            dialog.showUnattendedDialog(this);
                            // The first-time flag is cleared after the first show, so later visits
                            // with UN_OPEN take the idlePackBin branch instead.
                            SharedPreferencesUtil.getInstance().setData(this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", false);
                        } else {
                            //老人弹框
                            IdlePackageBind.idlePackBin(this,  this, mDeviceInfo);
                        }

                    } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        IdlePackageBind.idlePackBin(this,  this, mDeviceInfo);
                    }
                }
            }
            // This runs even when defaultShowCloud() returned false, so a 4G data prompt is not
            // blocked by cloud settings.
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                //4g流量耗尽弹框
                IdlePackageBind.idlePackBin(this,  this, mDeviceInfo);
            }
        }
    }



    /**
     * @return 是否需要展示云存储弹框
     */
    private boolean defaultShowCloud() {
        // Checks run in order and the first false wins. Local mode, a disabled cloud feature, an
        // unsupported device or a panoramic device all stop the dialog before any ownership check.
        if (mDeviceInfo.isLocalMode()) {
            //纯本地模式不展示云存储弹框
            return false;
        }
        if (!CommonManager.isOpenCloudStorage()) {
            //不支持云存储
            return false;
        }
        if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
            //设备不支持云
            return false;
        }
        if (DeviceConfig.panoDevice(mDeviceInfo)) {
            //全景设备不支持云
            return false;
        }
        if (mDeviceInfo.selfDevice()) {
            //自己绑定的设备
            return CommonManager.isDefaultShowCloudStorage(getPackageName());
        } else if (mDeviceInfo.hasCloudStoragePermission()) {
            //被分享设备有云权限

            if (CommonManager.isDefaultShowCloudStorage(getPackageName())) {
                return true;
            } else {
                // A shared device with cloud permission whose package does not show cloud by
                // default shows it only when the account lacks playback permission.
                return !sharedDeviceCanPlaybackVideo;//有回放权限的账号不需要展示封面了
            }
        } else {
            return false;
        }
    }

    /**
     * Both conditions are required: the claim flag must equal "true" (any case), and the device
     * must not have opened cloud storage.
     */
    private boolean showRedPkg(NewDeviceInfo newDeviceInfo) {
        if (!"true".equalsIgnoreCase(newDeviceInfo.getIsClaimVas())) {
            // 后台隐藏未领取红包 则不展示
            return false;
        }
        if (CSDisplay.vasNotOpened(newDeviceInfo.getCSDisplay())) {
            //设备没有开通云存储，可以领取免费套餐
            return true;
        }
        return false;
    }



    /**
     * Voice permission starts true and is only ever cleared below. Own and local devices lose it
     * when the device cannot talk. Shared devices lose it when sharedDeviceCanVoiceIntercom is
     * false, which already includes the device-support check.
     */
    private void setShareAccountUI() {
        binding.setIsShareHasVoicePermissions(true);
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
                binding.setIsShareHasVoicePermissions(false);
            }
            if (isLocalMonitor) {
                binding.setIsLocal(false);
            } else {
                binding.setIsLocal(true);
            }

            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            if (!sharedDeviceCanVoiceIntercom) {
                binding.setIsShareHasVoicePermissions(false);
            }
        }
    }


    /**
     * An empty title or content falls back to the default strings, while the button text is used
     * as given. PopUpFrame is reached only when not in local monitor, even if the cloud area stays
     * hidden.
     */
    private void cloudState(String title, String  content, String  text) {
        if (isLocalMonitor) {
            binding.setShowCloud(false);
        } else {
            binding.setShowCloud(false);
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.setShowCloud(false);
            } else {

                binding.setShowCloud(true);

                LogUtil.e("S3CardPlaybackActivity", "mDeviceInfo.getCSDisplay():" + mDeviceInfo.getCSDisplay());
                LogUtil.e("S3CardPlaybackActivity", "mDeviceInfo.getIsClaimVas():" + mDeviceInfo.getIsClaimVas());

                binding.tvCloudeTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.cloud_storage) : title);
                binding.tvCloudContent.setText(TextUtils.isEmpty(content) ? getString(R.string.open_cloud_services_no_memory_card_at_any_time_to_see_playback) : content);
                binding.tvRenewNow.setText(text);
                binding.tvRenew.setText(text);
            }
            PopUpFrame();
        }

    }

    private Boolean isTalkSimplex;


    //启动按住说话----右侧
    private void setVoiceIntercom() {
        LogUtil.i("S3CardPlaybackActivity", "isTalkSimplex = " + isTalkSimplex);
        //右侧按住说话

        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnClickListener(v -> {
            voiceIntercom(true);
        });

    }


    //分享设备权限处理
    protected void initSharePermission() {
        // The permission flags are only ever set to true here, never reset. Own devices and a null
        // permission list leave them at their current values. setShareAccountUI must run after
        // them because it reads sharedDeviceCanVoiceIntercom.
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> permissionS = mDeviceInfo.getSharePermission();

            if (permissionS.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                //分享设备有回放权限
                sharedDeviceCanPlaybackVideo = true;
            }
            if (permissionS.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM) && !DeviceConfig.notSupportTalk(mDeviceInfo)) {
                //分享设备有对讲权限(设备也要支持对讲功能)
                sharedDeviceCanVoiceIntercom = true;
            }
            if (permissionS.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }

        //分享账号回放按钮控制
        setShareAccountUI();
    }


    @Override
    public void onBackPressedSupport() {
        // In full screen, back leaves full screen instead of closing the screen. Zoom is reset to
        // 1.0 so portrait does not keep the landscape zoom level.
        if (!isFullScreen) {
            LogUtil.e("S3CardPlaybackActivity", "系统返回--按系统返回键");
            // The flag is set before TK_stopShow so that code reacting to the stop can tell it
            // came from leaving the screen.
            isTkStopShow = true;
            mCamera.TK_stopShow();
            super.onBackPressedSupport();
        } else {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.softMonitor.setElectronicZoom(1.0f);
            cancelFullScreen(this);
        }
    }


    private void setDayData() {
        //时间轴开始位置数据设置
        if (datePickerBottomPopup != null) {
            if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            }
            datePickerBottomPopup.setSelectDay(mDate);
        }

        boolean isToday = DateUtil.isToday(mDate);
        // Next-day is disabled only on today, so the picker cannot step into days after today.
        // Previous-day is always enabled.
        if (isToday) {
            binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(false);
        } else {
            binding.datePickerTv.setText(mDate.substring(5));
            binding.preDayIv.setEnabled(true);
            binding.nextDayIv.setEnabled(true);
        }
        loadingDialog.show();
        timeRuleUtil.pauseOrStart(true);

        // In event-list mode, the old day's entries are cleared before the new request, so they
        // are not shown under the new date.
        if (binding.getIsEventListMode()) {
            ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
            eventListMode.clearData();
            if (mAllEventList != null) {
                mAllEventList.clear();
            }
            eventListMode.setEventListData(mAllEventList);
        }

        // Start of the selected day in the device's time zone with its daylight-saving flag. The
        // same timestamp drives the video list and every event-type query below.
        long mTimeStamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
        getVideoEventList(mTimeStamp, 0, mSelectedChannel, searchDate, isLocalMonitor);
        //需要刷新告警数据
        if (ringTypeList != null && ringTypeList.size() > 0) {
            for (int i = 0; i < ringTypeList.size(); i++) {
                LogUtil.e("S3CardPlaybackActivity", "ringTypeList.get(i).getId():" + ringTypeList.get(i).getId());
                // The "all events" entry is skipped. Each other selected type sends its own
                // request, so three selected types mean three requests.
                if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                    mP2PCommander.getDetectEventsVideoList(mSelectedChannel, mTimeStamp,
                            GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                }
            }
        }
    }

    //截图 -----》主图
    protected void receiveSnapshotCommand() {
        LogUtil.i("S3CardPlaybackActivity", "hwq receiveSnapshotCommand, 收到截取主图指令");
        // The file is created before the command is sent. Without valid storage, nothing is sent
        // and only a toast is shown.
        if (SDCardUtil.isSDCardValid()) {
            mItemBgPath = PathConfig.getMainSnapshotPath(mDevUID);//设置主图路径
            OtherUtil.createNewFile(mItemBgPath);
            sendSnapshotCommand(mItemBgPath, false, false);
            LogUtil.i("S3CardPlaybackActivity", "hwq 截取主图路径: " + mItemBgPath);
        } else {
            LogUtil.i("S3CardPlaybackActivity", "hwq 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = getResources().getConfiguration();
        // Landscape makes the player fill the screen height. Portrait restores the saved
        // playerHeight.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏 显示带刻度view
            binding.timeRuleViewLand.setLandscape(true);
            binding.setFullScreen(true);
            binding.linLiveContent.getLayoutParams().height = QMUIDisplayHelper.getScreenHeight(this);
            binding.ivFullScreen.setSelected(true);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            binding.timeRuleViewLand.setLandscape(false);
            binding.setFullScreen(false);
            binding.linLiveContent.getLayoutParams().height = playerHeight;
            binding.ivFullScreen.setSelected(false);
        }
        // Open popups are dismissed on every orientation change, whichever orientation is entered.
        changeWindowClosePopupWindow();
    }

    private void changeWindowClosePopupWindow() {
        if (selectMultiplyPopup != null && selectMultiplyPopup.isShowing())
            selectMultiplyPopup.dismiss();
        if (selectMultiplyLandPopup != null && selectMultiplyLandPopup.isShowing())
            selectMultiplyLandPopup.dismiss();
        if (selectEventTypeListPopup != null && selectEventTypeListPopup.isShowing())
            selectEventTypeListPopup.dismiss();
        if (datePickerBottomPopup != null && datePickerBottomPopup.isShowing())
            datePickerBottomPopup.dismiss();
    }

    SpeakDialog speakDialog;

    private void showSpeakDialog() {
        // A new dialog is created only when none is showing, so repeated calls never stack speak
        // dialogs.
        if (speakDialog == null || !speakDialog.isShowing()) {
            speakDialog = new SpeakDialog(this);
            speakDialog.show();
        }

    }

    //截图
    private void capture() {
        // Rapid repeat taps are dropped before any permission prompt or snapshot work.
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }

        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up), 0)) {
            return;
        }
        if (SDCardUtil.isSDCardValid()) {
            mSnapshotPath = SnapshotHelper.getSnapshotPath();
            // Ultra-HD devices call notWaitResult(1) and showSavedImages2Album() before sending.
            // Other devices call setSnapshotSum(1). When playback does not share the live channel,
            // the gun command is used instead.
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                    notWaitResult(1);
                    showSavedImages2Album();
                } else {
                    setSnapshotSum(1);
                }
                sendSnapshotCommand(mSnapshotPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
            } else {
                if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {//回放和直播是同一个通道
                    LogUtil.i("S3CardPlaybackActivity", "截图--直播和回放同一个通道");
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    } else {
                        setSnapshotSum(1);
                    }
                    sendSnapshotCommand(mSnapshotPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
                } else {
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    } else {
                        setSnapshotSum(1);
                    }
                    LogUtil.i("S3CardPlaybackActivity", "截图--直播和回放 不在同一个通道");
                    sendSnapshotGunCommand(mSnapshotPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
                }

            }
        }
    }



    public void videoClick() {
        if (!CommonUiHelper.interruptOverClick()) {
            return;
        }
        //录像按钮
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion_up), 0)) {
            return;
        }
        // State 2 blocks starting or stopping a recording and only shows the playback-paused
        // toast.
        if (mPlaybackState == 2) {
            ToastUtil.showToast(getResources().getString(R.string.playback_pause));
            return;
        }
        if (binding.getRecording()) {
            initRecord(true);
        } else {
            if (binding.getIsEventListMode()) {
                //事件列表模式
                int  recordLonger = (int) mDuration - timeCount;
                LogUtil.e("S3CardPlaybackActivity", "录制时间过短:" + recordLonger);
                if (recordLonger <= 4) {
                    ToastUtil.showToast(getResources().getString(R.string.recording_time_is_too_short));
                    return;
                }
            }
            // Recording starts only when getAvailableSize() reports more than 300. Otherwise a
            // size warning is shown and nothing starts.
            if (PlayerUtil.getAvailableSize() > 300) {
                mP2PCommander.setIpCam();
                // When sound is off and playback is not fast, changeSoundVolume(false) runs before
                // recording starts.
                if (!binding.getIsOpenSound() && !isPlayBackFast) {
                    changeSoundVolume(false);
                }
                startRecord(true);
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }

    /**
     * The waiting dialog and timeout are set up before the record call, so a missing result still
     * ends through the timeout. Ball recording reports through recordResultDeal(1), and gun
     * recording reports through recordResult().
     */
    private void startRecord(boolean showTips) {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);
        //录制
        if (DeviceConfig.supportLivePlaybackSameChannel(mDeviceInfo)) {
            LogUtil.i("S3CardPlaybackActivity", "录屏--直播和回放同一个通道");
            recordBall(!isPlayBackFast, recordSuccess -> {
                recordBallSuccess = recordSuccess;
                recordResultDeal(1);
            });
        } else {
            LogUtil.i("S3CardPlaybackActivity", "录屏--直播和回放 不在同一个通道 ,  mVideoType = " + mVideoType);
            if (mVideoType == PlayerStatus.VideoType.LIVING) {
                recordBall(!isPlayBackFast, recordSuccess -> {
                    recordBallSuccess = recordSuccess;
                    recordResultDeal(1);
                });
            } else {
                recordGun(!isPlayBackFast, recordSuccess -> {
                    recordGunSuccess = recordSuccess;
                    recordResult();
                });
            }
        }
    }


    private View.OnTouchListener voiceIntercomTouchListener;
    private int timeCount;
    protected WeakReferenceHandler mLocalHandler;

    /**
     * 初始化按钮录音
     */
    protected void initRecord(boolean showCountText) {
        if (binding.getIsOpenSound()) {
            //如果在监听，则先停止监听
            stopListening(false);
        }
        if (binding.getRecording()) {//录制中，需要停止录制
            stopRecording(showCountText);
        }
    }


}
