package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.tracer.EventTracer;
import com.belvirex.common.bean.base.AlarmRecordTimeBean;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.DeviceSettingEntity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.sdcard.NewSDCardActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityS3CardPlaybackBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.event_list_mode.EventListMode;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.event_list.EventListRecycleAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.util.ArrayList;
import java.util.List;

public class S3CardPlaybackActivity extends PlayerBaseNewActivity implements CameraListener2, IBannerView {
    private QueryUserBannerResponse.Data bannerData;
    private ActivityS3CardPlaybackBinding binding;
    private DatePickerBottomPopup datePickerBottomPopup;
    EventListMode eventListMode;
    private String gmtTimeZone;
    private LoadingDialog loadingDialog;
    private long mCurrentTime;
    private String mDate;
    public String mDevUID;
    private long mDuration;
    private long mEndTime;
    private P2PCommander mP2PCommander;
    public Handler mP2PHandler;
    protected PlayLoadingView mPlayerLoadingView;
    private String searchDate;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private SelectQualityPopup1 selectQualityPopup1;
    private EventListRecycleAdapter sitesAdapter;
    private long startEventLiseTime;
    private TimeRuleUtil timeRuleUtil;
    private int mEnentType;
    public int mSelectedChannel;
    public boolean isLocalMonitor;
    private boolean isFullScreen;
    private int l2DeviceOnline;
    private ArrayList<RingTypeBean> ringTypeList;
    private int screenType;
    private int isDayLightTime;
    private PlayerStatus.VideoType mVideoType;
    private int mPlaybackState;
    private boolean isPlayBackFast;
    public List<AlarmRecordTimeBean> mAllEventList;
    public long gun2time;
    int progress;
    Runnable wakeRunnable;
    private int mEventCheckPos;
    private int timeCount;

    /**
     * Wires every click and touch handler on the playback screen. Most handlers read fields such
     * as mDeviceInfo, sitesAdapter and loadingDialog only when the user taps, so those fields must
     * be set before the user can interact.
     */
    private void initEvent() {
        initSharePermission();
        binding.tvSdStatus.setOnClickListener(v -> {
            DeviceSettingEntity entity = new DeviceSettingEntity(mDeviceInfo);
            Intent SDCardIntent = new Intent();
            SDCardIntent.putExtra("DEVICE_SETTING_ENTITY", entity);
            SDCardIntent.putExtra("DEVICE_INFO", mDeviceInfo);
            SDCardIntent.setClass(S3CardPlaybackActivity.this, NewSDCardActivity.class);
            startActivity(SDCardIntent);
        });

        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {
            @Override
            public void monitorIsReady(int monitor_channel, boolean isReady) {
                super.monitorIsReady(monitor_channel, isReady);
                LogUtil.i("S3CardPlaybackActivity", "mSoftMonitor 准备完毕");
                if (mP2PHandler != null) {
                    // While the no-video state is shown, a ready monitor does not send message 101
                    // to the P2P handler.
                    if (binding.getNoVideoTime()) {
                        return;
                    }
                    mP2PHandler.sendEmptyMessage(101);
                }
            }
        });


        // Touches are handed to the monitor's own onTouch, and returning true consumes them, so no
        // other view sees these touch events.
        binding.softMonitor.setOnTouchListener((v, event) -> {
            binding.softMonitor.onTouch(v, event);
            return true;
        });

        binding.softMonitor.OnSingleClickListener(() -> {


            // A single tap while the quality popup is open only closes the popup. The media
            // controller is not toggled on that tap.
            if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
                selectQualityPopup1.dismiss();
                return;
            }
            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }

        });

        binding.ivCapture1.setOnClickListener(v -> capture());

        binding.ivSound1.setOnClickListener(v -> {
            // interruptOverClick returning false means the tap is ignored. The same guard is used
            // on the other buttons below.
            if (!CommonUiHelper.interruptOverClick()) return;
            changeSoundVolume(true);
        });
        binding.ivRecord1.setOnClickListener(v -> videoClick());

        binding.ivCloseFullScreen.setOnClickListener(v -> {
            // Leaving full screen resets electronic zoom to 1 before cancelFullScreen. The same
            // three steps appear on every exit-full-screen button.
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.softMonitor.setElectronicZoom(1);
            cancelFullScreen(S3CardPlaybackActivity.this);
        });

        binding.ivScreenshotLand.setOnClickListener(v -> capture());
        binding.ivSound1Land.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            changeSoundVolume(true);
        });
        binding.ivRecord1Land.setOnClickListener(v -> {
            videoClick();
        });
        binding.ivFullscreenExitLand.setOnClickListener(v -> {
            isFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            binding.softMonitor.setElectronicZoom(1);
            cancelFullScreen(S3CardPlaybackActivity.this);
        });
        binding.tvMultipleLand.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            selectMultiply();
        });

        setVoiceIntercom();

        binding.tvQuality.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            selectQuality();
        });

        binding.tvQualityHorizontal.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            selectQuality();
        });

        binding.ivPauseOrPlay.setOnClickListener(v -> {
            LogUtil.e("S3CardPlaybackActivity", "mPlaybackState:" + mPlaybackState);
            // A visible replay icon means playback reached its end. Playback restarts from
            // startEventLiseTime, the seek bar and time labels are restored, and both counters are
            // reset before the event timer starts again.
            if (binding.ivReplay.getVisibility() == View.VISIBLE) {
                startPlayback(startEventLiseTime);
                binding.sbTime.setMax((int) mDuration);
                binding.tvBeginTime.setText(TimeUtil.formatTimeHHmmss(mCurrentTime));
                binding.tvEndTime.setText(TimeUtil.formatTimeHHmmss(mEndTime));
                binding.ivReplay.setVisibility(View.GONE);
                sitesAdapter.setPositionPause(mEventCheckPos, false);
                sitesAdapter.setPosition(mEventCheckPos, false);
                gun2time = 0;
                timeCount = 0;
                startEventTimePlay();
            } else {
                // State 1 pauses playback and state 2 resumes it. Any other state makes this tap
                // do nothing. An active recording is stopped before the pause command is sent.
                if (mPlaybackState == 1) {
                    if (binding.getRecording()) {
                        initRecord(false);
                    }
                    sendPlaybackCommand(0);
                    if (sitesAdapter != null)
                        sitesAdapter.setPositionPause(mEventCheckPos, true);
                    removeEventTimePlay();

                } else if (mPlaybackState == 2) {
                    sendPlaybackCommand(20);
                    startEventTimePlay();
                    if (sitesAdapter != null)
                        sitesAdapter.setPositionPause(mEventCheckPos, false);
                }
            }

        });
        binding.layoutMultiple.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            selectMultiply();
        });

        binding.fastPlayLl.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            // Sends 4 when isPlayBackFast is false and 5 when it is true. The flag itself is not
            // changed in this handler.
            if (!isPlayBackFast) {
                sendPlaybackCommand(4);
            } else {
                sendPlaybackCommand(5);
            }
        });

        binding.fastPlayImgLand.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;
            if (!isPlayBackFast) {
                sendPlaybackCommand(4);
            } else {
                sendPlaybackCommand(5);
            }
        });

        // The next-day arrow starts disabled. The picker below enables it only when the chosen
        // date is not today.
        binding.nextDayIv.setEnabled(false);
        // 设备事件切换日历弹框
        binding.datePickerLayout.setOnClickListener(v -> {
            // The popup is built once, on the first tap. Later taps only toggle between showing
            // and hiding it.
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
                datePickerBottomPopup.setOnItemClickListener((view, position, data) -> {
                    datePickerBottomPopup.dismiss();
                    mDate = data.getDate();
                    searchDate = mDate;
                    if (DateUtil.isToday(mDate)) {
                        // 今天
                        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        // Drops the first five characters of mDate. This throws if mDate is
                        // shorter than five characters.
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    // The loading dialog is shown and the time rule is paused before the new
                    // date's data is requested.
                    loadingDialog.show();
                    timeRuleUtil.pauseOrStart(true);
                    if (binding.getIsEventListMode()) {
                        ToastUtil.showToast(getResources().getString(R.string.data_loading_please_wait), 3000);
                        eventListMode.clearData();
                        // mAllEventList is handed to setEventListData even when it is null.
                        if (mAllEventList != null) mAllEventList.clear();
                        eventListMode.setEventListData(mAllEventList);
                    }

                    // The start of the chosen day, computed in the device time zone with its
                    // daylight-saving flag. The same timestamp feeds both the video list query and
                    // the per-type event queries.
                    long timestamp = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                    getVideoEventList(timestamp, 0, mSelectedChannel, searchDate, isLocalMonitor);

                    if (ringTypeList != null && ringTypeList.size() > 0) {
                        for (int i = 0; i < ringTypeList.size(); i++) {
                            LogUtil.e("S3CardPlaybackActivity", "ringTypeList.get(i).getId():" + ringTypeList.get(i).getId());
                            // The all-events entry is skipped. One detect-event query is sent for
                            // each other event type in the list.
                            if (ringTypeList.get(i).getId() != GetEventType.allEventsCode) {
                                mP2PCommander.getDetectEventsVideoList(mSelectedChannel, timestamp, GetEventType.getDEC(ringTypeList.get(i).getId()), mDeviceInfo);
                            }
                        }
                    }
                });
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                datePickerBottomPopup.show();
            } else if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            } else {
                datePickerBottomPopup.show();
            }
        });

        binding.preDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        // 下一天数据
        binding.nextDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            setDayData();
        });

        // 筛选
        binding.layoutScreen.setOnClickListener(v -> {
            // With no event types loaded, tapping the filter does nothing.
            if (ringTypeList != null && ringTypeList.size() > 0) {
                // A new popup is created on every tap, and showAndSelect restores the previous
                // choice from screenType.
                selectEventTypeListPopup = new SelectEventTypeListPopup<>(this, ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((view, position, data) -> {
                    this.screenType = position;
                    selectEventTypeListPopup.dismiss();

                    // screenType is already updated and the popup already closed before this early
                    // return. The loading dialog is not shown in this case.
                    if (mEnentType == data.getId()) //当前选择和之前选择一样，直接返回，不重新获取列表信息和绘制回放时间轴
                        return;

                    loadingDialog.show();
                    LogUtil.i("S3CardPlaybackActivity", "getId = " + data.getId());
                    binding.tvScreen.setSelected(true);

                    if (data.getId() == GetEventType.allEventsCode) {
                        mEnentType = GetEventType.allEventsCode;
                        //  根据筛选类型重新设置事件回放相关UI，（比如时间轴，全天回放按钮等等）
                        TimeAxisFiltering();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {
                        //有记录类型转换
                        if (data.getId() == 6) {
                            mEnentType = 6;
                        } else if (data.getId() == 8) {
                            mEnentType = 8;
                        } else if (data.getId() == 1) {
                            mEnentType = 1;
                        }else if (data.getId() == 14) {
                            mEnentType = 14;
                        }else if (data.getId() == 4) {
                            mEnentType = 4;
                        }else if (data.getId() == 16) {
                            mEnentType = 16;
                        }else if (data.getId() == 15) {
                            mEnentType = 15;
                        }else if (data.getId() == 17) {
                            mEnentType = 17;
                        } else {
                            mEnentType = data.getId();
                        }
                        //  根据筛选类型重新设置事件回放相关UI，（比如时间轴，全天回放按钮等等）
                        TimeAxisFiltering();
                        GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, data.getId());

                        // Both time rules are cleared only when a specific type is chosen.
                        // Choosing all events keeps the parts already drawn.
                        binding.timeRuleViewPort.clearTimePartLists();
                        binding.timeRuleViewLand.clearTimePartLists();
                    }


                    // The loading dialog is closed in the same callback, before the list is
                    // filtered. The no-event state then follows getEndTime() being 0.
                    loadingDialog.dismiss();
                    EventLlistFiltering();
                    setNoEventVideo(getEndTime() == 0 ? true : false);

                });
                selectEventTypeListPopup.show();//点击筛选，显示事件类型筛选布局
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });
        binding.ivDeviceSetting.setOnClickListener(v -> {
            if (!CommonUiHelper.interruptOverClick()) return;

            if (null == mDeviceInfo) return;
            // Opening settings is blocked while the loading view is visible during playback.
            if (mPlayerLoadingView != null &&
                    mPlayerLoadingView.getVisibility() == View.VISIBLE && mVideoType == PlayerStatus.VideoType.PLAYBACK)
                return;

            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            bundle.putBoolean("isLocalMonitor", isLocalMonitor);
            Intent intentApModeSetting = new Intent();
            intentApModeSetting.putExtras(bundle);
            intentApModeSetting.setClass(this, NewDeviceSettingActivity.class);
            // The settings screen reports back with request code 2. The share screen below uses
            // 22.
            startActivityForResult(intentApModeSetting, 2);
        });
        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intentShare = new Intent(this, NewShareDeviceActivity.class);
            intentShare.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intentShare, 22);
        });
        binding.ivFullScreen.setOnClickListener(v -> {
            if (!isFullScreen) {
                setFullScreen();
            } else {
                isFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                binding.softMonitor.setElectronicZoom(1);
                cancelFullScreen(S3CardPlaybackActivity.this);
            }

        });
        binding.offLineHelpTv.setOnClickListener(v -> {
            DialogHelper.showOfflineHelpDialog(S3CardPlaybackActivity.this, mDeviceInfo);
        });
        //唤醒设备
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            // The online query answers asynchronously, and its result is moved to the UI thread
            // before live play starts. The waking UI below is shown at once, without waiting for
            // that answer.
            MainPageHelper.getL2DeviceOnLine(mDeviceInfo, devOnline -> runOnUiThread(() -> {
                l2DeviceOnline = devOnline;
                livePlayClick(false, false);
            }));
            progress = 1;

            binding.wakeDeviceBtn.setVisibility(View.GONE);
            hideSleepStateUI();
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(1);

            // With no P2P handler, wakeRunnable never runs, so the progress bar stays at 1.
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(wakeRunnable, 0);
            }
        });
        binding.tvRechargeTraffic.setOnClickListener(v -> {
            // mDeviceInfo is used here without a null check.
            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });
        binding.linCloudBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap counts only once banner data holds a cloud banner. It is traced with id
                // 1, and the AI banner below uses id 2.
                if (bannerData != null && bannerData.getCloudUserBanner() != null) {
                    EventTracer.typeUmeng().eventId("sdcard_banner").addAttribute("sdcard_banner_id", 1).trace();
                    toBuyCloudActivity();
                }
            }
        });

        binding.linAiBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerData != null && bannerData.getAlgUserBanner() != null) {
                    BannerHelp.clickBannerEvent(S3CardPlaybackActivity.this, bannerData.getAlgUserBanner().getTitle(),
                            bannerData.getAlgUserBanner().getUrl(),
                            "sdcard_banner", "sdcard_banner_id", 2, mDevUID);
                }
            }
        });

    }

    //跳转到购买云存页面
    protected void toBuyCloudActivity() {
        // Nothing happens without a device or when the cloud storage display value is empty.
        if (mDeviceInfo == null || TextUtils.isEmpty(mDeviceInfo.getCSDisplay())) {
            return;
        }
        Intent intentCloud = new Intent();
        intentCloud.putExtra("DEVICE_INFO", mDeviceInfo);
        // OLD_CS devices open the card page with page_type "2". All others go through the router.
        if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
            Intent webIntent = new Intent(S3CardPlaybackActivity.this, CloudCardActivity.class);
            Bundle partnerBundle = new Bundle();
            partnerBundle.putString("page_type", "2");
            partnerBundle.putSerializable("DEVICE_INFO", mDeviceInfo);
            webIntent.putExtras(partnerBundle);
            startActivity(webIntent);
        } else {
            // This sets the buy guide on the shared mDeviceInfo object itself, so the change
            // outlives this call.
            mDeviceInfo.setCsBuyGuide("OPEN");
            Router.toBuyCloudActivity(this, mDeviceInfo, false);
        }
    }


}
