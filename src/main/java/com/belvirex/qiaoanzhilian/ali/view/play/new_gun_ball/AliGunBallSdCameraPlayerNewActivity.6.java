package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.CommonManager;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.MoniterScaleChangeListener;
import java.util.ArrayList;
import java.util.List;

public class AliGunBallSdCameraPlayerNewActivity extends AliPlayerNewBaseActivity {
    private String TAG = "AliSDNewThreeActivity";

    private Bitmap mPlayerBgBitmap;
    private Bitmap mGunPlayerBgBitmap;

    private int screenType;
    private DatePickerBottomPopup datePickerBottomPopup;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private ArrayList<RingTypeBean> ringTypeList;
    private LoadingDialog loadingDialog;

    private LVVodPlayer mVodBallPlayer;
    private int mPlaybackState;
    private boolean isPlaybackPause;
    private boolean mIsPlaybackRecording;

    private boolean showCameraIsGun;
    private static int PLAY_TYPE_LIVE;
    private int mCurrentPlayType;


    private Activity mActivity;
    private int playerHeight;

    private String mDate;//设备当前的日期
    private String searchDate;
    private String gmtTimeZone;
    private int isDayLightTime;
    private ActivityGunBallSdCameraPlayerAliNewBinding binding;

    private int mEnentType;
    private int mCurrentEventType;

    private List<NewTimeRuleView.TimePart> alarmTimePartlist;
    private List<NewTimeRuleView.TimePart> alarmTimeGunRedPartlist;
    private List<NewTimeRuleView.TimePart> alarmTimeGunGreenPartlist;

    /**
     * Two snapshots are loaded, one for the ball view and one for the gun view. Each falls back to
     * the default background when no bitmap is returned. Both views are made visible right away,
     * before the loads finish.
     */
    protected void showPlayerDefaultBg() {
        LogUtil.i(TAG, "hwq showPlayerDefaultBg");
        String pictureUrl = PathConfig.getMainSnapshotParentPath(mDeviceInfo.getUId());
        int windowWidth = ComponentManager.mWidth;
        int windowHeight = ComponentManager.mHeight;
        MyBitmapUtil.getItemBg(pictureUrl, windowWidth, windowHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(final Bitmap ball) {
                mPlayerBgBitmap = ball;
                // The bitmap may arrive after the binding has changed, so the view is checked
                // before it is used.
                if (binding.imgBallBg != null) {
                    if (mPlayerBgBitmap != null) {
                        binding.imgBallBg.setBackground(new BitmapDrawable(mPlayerBgBitmap));
                    } else {
                        binding.imgBallBg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                    }
                }
            }
        });

        MyBitmapUtil.getItemBg(PathConfig.getGunMainSnapshotParentPath(mDeviceInfo.getUId()), windowWidth, windowHeight, new MyBitmapUtil.HeadPathListener() {
            @Override
            public void getHeadPath(String path) {

            }

            @Override
            public void getHeadBitmap(Bitmap bitmap) {
                mGunPlayerBgBitmap = bitmap;
                if (binding.imgGunBg != null) {
                    if (mGunPlayerBgBitmap != null) {
                        binding.imgGunBg.setBackground(new BitmapDrawable(mGunPlayerBgBitmap));
                    } else {
                        binding.imgGunBg.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                    }
                }
            }
        });

        binding.imgBallBg.setVisibility(View.VISIBLE);
        binding.imgGunBg.setVisibility(View.VISIBLE);
    }

    public void initView() {
        //设置，用于点击标题栏右侧设置图标
        binding.ivDeviceSetting.setOnClickListener(v -> toSetting());
        //设置，用于开启设备分享页面
        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        //设置，用于开启SD卡状态信息页面
        binding.tvSdStatus.setOnClickListener(v -> toSdStatus());
        binding.ivCloseFullScreen.setOnClickListener(v -> exitFullScreen());
        //切换多屏显示摇控器 左边
        binding.configLive.setOnChildClickListener(i -> {
            Log.e(TAG, "直播点击小窗口11  i:" + i);
            if (i == 1) {
                toFenestrule();
            } else {
                changeWindows();
            }
        });
        //切换多屏显示摇控器 右边
        binding.configLiveGun2.setOnChildClickListener(i -> {
            Log.e(TAG, "直播点击小窗口22  i:" + i);
            if (i == 1) {

                toFenestrule();
            } else {
                changeWindows();
            }

        });

        binding.aliLiveTextureview.OnSingleClickListener(this::upOnSingleOnclick);

        binding.aliLiveGun1Textureview.OnSingleClickListener(this::upOnSingleOnclick);

        binding.cardPlayerTextureView.OnSingleClickListener(this::upOnSingleOnclick);

        binding.cardGun1PlayerTextureView.OnSingleClickListener(this::upOnSingleOnclick);

        //设置画面缩放的监听器
        binding.aliLiveTextureview.setScaleChangeListener(moniterScaleChangeListener);
        // The live view and the card view share one scale listener. The two gun views each have
        // their own.
        binding.aliLiveGun1Textureview.setScaleChangeListener(moniterScaleChangeListener1);
        binding.cardPlayerTextureView.setScaleChangeListener(moniterScaleChangeListener);
        binding.cardGun1PlayerTextureView.setScaleChangeListener(moniterScaleChangeListener3);

        // The bit-rate text is shown only for package names that CommonManager allows.
        if (CommonManager.isShowBitRate(mActivity.getPackageName())) {
            binding.txBitRate.setVisibility(View.VISIBLE);
        } else {
            binding.txBitRate.setVisibility(View.GONE);
        }


        // The player height is kept at 16:9 of the screen width. For example, a width of 1080
        // gives 607.5, which is cut to 607.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(mActivity) * (9f / 16f));
        showCameraIsGun = false;
        initZoomableTextHeight(true);
        //等View布局完成后再变换画面
        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));

        } else {
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));

        }

        //选择日期的popup
        binding.nextDayIv.setEnabled(false);
        binding.datePickerLayout.setOnClickListener(v -> {
            // The popup is created on first tap with the mDate of that moment and is then reused.
            // Later taps only toggle whether it is shown.
            if (datePickerBottomPopup == null) {
                // 创建时再指定要选择的日期
                datePickerBottomPopup = new DatePickerBottomPopup(AliGunBallSdCameraPlayerNewActivity.this, mDate);
                datePickerBottomPopup.setOnItemClickListener((view, selectedIndex, info) -> {
                    datePickerBottomPopup.dismiss();
                    //selectedIndex是选中的日期列表项的索引值，从0开始计数
                    //info是选中的日期项的具体信息

                    mDate = info.getDate();
                    searchDate = mDate;

                    // Picking today disables the next-day button. Any other date enables both
                    // directions.
                    if (info.isToday()) {
                        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        // 单独更改日期标题文本
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    // 设置了日期之后就要自动去查询
                    loadingDialog.show();
                    // 选择日期也要发送查询
                    long startTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                    queryPlayBackList(startTime);

                    // Binocular devices clear the gun red and green parts first, then query both
                    // record types, 64 and 256. The ruler shows all video only when the current
                    // event type equals mEnentType.
                    if (DeviceConfig.BinocularLensType(mDeviceInfo)) {
                        binding.timeRuleViewPort.clearTimeGunRedPartLists();
                        binding.timeRuleViewLand.clearTimeGunRedPartLists();
                        binding.timeRuleViewPort.clearTimeGreenPartLists();
                        binding.timeRuleViewLand.clearTimeGreenPartLists();
                        if (mCurrentEventType == mEnentType) {
                            binding.timeRuleViewPort.setIsAllVideo(true);
                            binding.timeRuleViewLand.setIsAllVideo(true);
                        } else {
                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                        }
                        queryDetRecordAlarmList(startTime, 64);
                        queryDetRecordAlarmList(startTime, 256);
                    } else {
                        // Other devices reset the red parts to empty. They query alarm times only
                        // when the device marks video red.
                        binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
                        binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
                        if (DeviceConfig.isVideoMarkRed(mDeviceInfo))
                            queryAlarmTimeList(startTime);
                    }
                });
                //显示一个关闭图标，点击关闭图标弹窗将被关闭
                datePickerBottomPopup.setClose(true);
                //设置关闭图标的点击监听器
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                datePickerBottomPopup.show();
            } else if (datePickerBottomPopup.isShowing()) {
                datePickerBottomPopup.dismiss();
            } else {
                datePickerBottomPopup.show();
            }
        });

        // 前一天
        binding.preDayIv.setOnClickListener(v -> {
            // Changing the day also updates searchDate, so the next query uses the new day.
            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        // 后一天
        binding.nextDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            setDayData();
        });

        //回放暂停播放按钮
        binding.ivPauseOrPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "mPlaybackState:" + mPlaybackState);
                // The button acts only in local mode or when the playback player is ready.
                // Otherwise a tap is ignored.
                if (mDeviceInfo.isLocalMode() || mVodBallPlayer.getPlayerState().getValue() == LVPlayerState.STATE_READY.getValue()) {
                    if (!isPlaybackPause) {
                        vodPause();
                        // A running recording is stopped when playback pauses, so no clip keeps
                        // recording over a paused stream.
                        if (mIsPlaybackRecording) {
                            //停止录像
                            aliVideo();
                            stopRecordShowToast();
                        }
                        isPlaybackPause = true;
                        binding.setIsPlackPause(true);
                    } else {
                        vodResume();
                        isPlaybackPause = false;
                        binding.setIsPlackPause(false);
                    }
                }
            }
        });

        binding.layoutScreen.setOnClickListener(view -> {
            // The filter popup opens only when event types are loaded. A new popup is built on
            // every tap and reselects the last chosen screenType.
            if (ringTypeList != null && ringTypeList.size() > 0) {
                selectEventTypeListPopup = new SelectEventTypeListPopup<>(AliGunBallSdCameraPlayerNewActivity.this, ringTypeList);
                selectEventTypeListPopup.setOnItemClickListener((view1, screenType, bean) -> {
                    AliGunBallSdCameraPlayerNewActivity.this.screenType = screenType;
                    selectEventTypeListPopup.showAndSelect(screenType);
                    selectEventTypeListPopup.dismiss();
                    // Choosing the type that is already active just closes the popup. No loading
                    // dialog is shown and no query is sent.
                    if (mCurrentEventType == bean.getId()) {
                        return;
                    }
                    mCurrentEventType = bean.getId();
                    loadingDialog.show();
                    Log.i(TAG, "getId = " + bean.getId());
                    // "All events" reloads the full playback list and restores the default filter
                    // icon and background.
                    if (bean.getId() == GetEventType.allEventsCode) {
                        querPlayBackList();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);

                    } else {
                        long zeroTime = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                        // Event id 6 queries record type 64 and event id 8 queries type 256. Each
                        // first clears the gun red and green parts and turns off all-video mode.
                        if (bean.getId() == 6) {
                            binding.timeRuleViewPort.clearTimeGunRedPartLists();
                            binding.timeRuleViewLand.clearTimeGunRedPartLists();
                            binding.timeRuleViewPort.clearTimeGreenPartLists();
                            binding.timeRuleViewLand.clearTimeGreenPartLists();
                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                            queryDetRecordAlarmList(zeroTime, 64);
                        } else if (bean.getId() == 8) {
                            binding.timeRuleViewPort.clearTimeGunRedPartLists();
                            binding.timeRuleViewLand.clearTimeGunRedPartLists();
                            binding.timeRuleViewPort.clearTimeGreenPartLists();
                            binding.timeRuleViewLand.clearTimeGreenPartLists();
                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                            queryDetRecordAlarmList(zeroTime, 256);
                        }
                        GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, bean.getId());

                    }


                    // The dialog is dismissed as soon as the queries are sent, not when their
                    // results come back.
                    loadingDialog.dismiss();
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });

        binding.tvNoVideoTime.setOnClickListener(v -> {
            // The no-video area toggles the control bar only in full screen.
            if (!binding.getFullScreen()) return;

            if(binding.getShowMediaController()){
                hideVideoControlBar();
            }else{
                showVideoControlBar();
            }
        });

        binding.offLineHelpTv.setOnClickListener(view -> DialogHelper.showOfflineHelpDialog(this, mDeviceInfo));

        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    public NewTimeRuleView.OnTimeChangedListener timeChangedListener;

    /**
     * This converts the millisecond day start to seconds and queries a 24-hour window. For
     * example, 1,700,000,000,000 ms gives a window from 1,700,000,000 to 1,700,086,400. The start
     * point is passed twice so that later pages keep the original day start as their offset base.
     */
    public void queryAlarmTimeList(long startTime) {
        long startTimePoint = startTime / 1000;
        long endTimePoint = startTimePoint + 60 * 60 * 24;
        queryAlarmTimeList(startTimePoint, startTimePoint, endTimePoint);
    }

    private void queryAlarmTimeList(long startTimeInMS, long startTimePoint, long endTimePoint) {
        IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).queryAlarmTimeList(startTimePoint, endTimePoint, 90, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object result) {
                processAlarmTimeResponse(success, result, startTimeInMS, startTimePoint, endTimePoint);
            }
        });
    }

    /**
     * Pages arrive one request at a time. Each page adds a 90-second part for every timestamp, and
     * the finished list goes to queryAlarmRedListEndNew. Any parse or format exception is caught
     * below, so a query that fails this way never reaches that end callback.
     */
    private void processAlarmTimeResponse(boolean success, Object result, long startTimeInMS, long startTimePoint, long endTimePoint) {
        if (!success || result == null || TextUtils.isEmpty(result.toString())) {
            return;
        }
        try {
            String jsonStr = result.toString();
            JSONObject object = JSON.parseObject(jsonStr);
            if (object.containsKey("code") && object.getInteger("code") == 200) {
                if (object.containsKey("data")) {
                    JSONObject data = object.getJSONObject("data");
                    if (data == null) return;
                    int num = data.getIntValue("num");
                    String datalist = data.getString("datalist");
                    String[] datalistArray = datalist.split(",");

                    if (!TextUtils.isEmpty(datalist) || num > 0) {
                        for (int i = 0; i < datalistArray.length; i++) {
                            long timeInMs = Long.parseLong(datalistArray[i]);
                            // Offsets are taken from startTimeInMS, which the public overload sets
                            // to the day start in seconds. For example, 1,700,003,600 minus
                            // 1,700,000,000 gives 3600, so the part spans 3600 to 3690.
                            long realTime = timeInMs - startTimeInMS;
                            NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                            timePart.setStartTime((int) realTime);
                            timePart.setEndTime((int) realTime + 90);
                            alarmTimePartlist.add(timePart);
                        }
                    }
                    // A page of fewer than 90 entries is the last one. A full page of exactly 90
                    // asks again, starting from its last timestamp. startTimeInMS is carried over
                    // unchanged, so every page is measured from the same day start.
                    if (num < 90) {
                        queryAlarmRedListEndNew(alarmTimePartlist);
                    } else if (num == 90) {
                        long newStartTimePoint = Long.parseLong(datalistArray[datalistArray.length - 1]);
                        queryAlarmTimeList(startTimeInMS, newStartTimePoint, endTimePoint);
                    } else {
                        queryAlarmRedListEndNew(alarmTimePartlist);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This uses the same seconds window as queryAlarmTimeList. The type is passed through to pick
     * which list the results fill.
     */
    public void queryDetRecordAlarmList(long startTime, int type) {
        long startTimePoint = startTime / 1000;
        long endTimePoint = startTimePoint + 60 * 60 * 24;
        queryDetRecordAlarmList(startTimePoint, startTimePoint, endTimePoint, type);
    }

    private void queryDetRecordAlarmList(long startTimeInMS, long startTimePoint, long endTimePoint, int type) {
        IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).queryDetRecordAlarmList(startTimePoint, endTimePoint, 90, type, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object result) {
                processDetRecordAlarmList(success, result, startTimeInMS, startTimePoint, endTimePoint, type);
            }
        });
    }

    /**
     * This follows the same paging as processAlarmTimeResponse, with one difference. Type 64 fills
     * alarmTimeGunRedPartlist and type 256 fills alarmTimeGunGreenPartlist. Any other type is
     * parsed but nothing is added.
     */
    private void processDetRecordAlarmList(boolean success, Object result, long startTimeInMS, long startTimePoint, long endTimePoint, int type) {
        if (!success || result == null || TextUtils.isEmpty(result.toString())) {
            return;
        }
        try {
            String jsonStr = result.toString();
            JSONObject object = JSON.parseObject(jsonStr);
            if (object.containsKey("code") && object.getInteger("code") == 200) {
                if (object.containsKey("data")) {
                    JSONObject data = object.getJSONObject("data");
                    if (data == null) return;
                    int num = data.getIntValue("num");
                    String datalist = data.getString("datalist");
                    String[] datalistArray = datalist.split(",");
                    int endflag = data.getIntValue("endflag");

                    if (type == 64) {
                        if (!TextUtils.isEmpty(datalist) || num > 0) {
                            for (int i = 0; i < datalistArray.length; i++) {
                                long timeInMs = Long.parseLong(datalistArray[i]);
                                long realTime = timeInMs - startTimeInMS;
                                NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                                timePart.setStartTime((int) realTime);
                                timePart.setEndTime((int) realTime + 90);
                                alarmTimeGunRedPartlist.add(timePart);
                            }
                        }
                        // Either of these ends the query: fewer than 90 entries, or endflag 1.
                        // Because this test comes first, num below 90 finishes even when endflag
                        // is 0.
                        if (num < 90 || endflag == 1) {
                            queryAlarmGunRedListEndNew(alarmTimeGunRedPartlist);
                        } else if (num == 90 || endflag == 0) {
                            long newStartTimePoint = Long.parseLong(datalistArray[datalistArray.length - 1]);
                            queryDetRecordAlarmList(startTimeInMS, newStartTimePoint, endTimePoint, type);
                        } else {
                            queryAlarmGunRedListEndNew(alarmTimeGunRedPartlist);
                        }

                    } else if (type == 256) {
                        if (!TextUtils.isEmpty(datalist) || num > 0) {
                            for (int i = 0; i < datalistArray.length; i++) {
                                long timeInMs = Long.parseLong(datalistArray[i]);
                                long realTime = timeInMs - startTimeInMS;
                                NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                                timePart.setStartTime((int) realTime);
                                timePart.setEndTime((int) realTime + 90);
                                alarmTimeGunGreenPartlist.add(timePart);
                            }
                        }
                        // The paging rule here is the same as for type 64, but it feeds the green
                        // list.
                        if (num < 90 || endflag == 1) {
                            queryAlarmGunGreenListEndNew(alarmTimeGunGreenPartlist);
                        } else if (num == 90 || endflag == 0) {
                            long newStartTimePoint = Long.parseLong(datalistArray[datalistArray.length - 1]);
                            queryDetRecordAlarmList(startTimeInMS, newStartTimePoint, endTimePoint, type);
                        } else {
                            queryAlarmGunGreenListEndNew(alarmTimeGunGreenPartlist);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    MoniterScaleChangeListener moniterScaleChangeListener;

    MoniterScaleChangeListener moniterScaleChangeListener1;

    MoniterScaleChangeListener moniterScaleChangeListener3;

    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
    }

    /**
     * 小屏幕的单击事件
     */
    private void upOnSingleOnclick() {
        int visibility = binding.linVideoController.getVisibility();
        if (visibility == View.GONE) {
            showVideoControlBar();
        } else {
            hideVideoControlBar();
        }
    }

}
