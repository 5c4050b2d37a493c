package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Intent;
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
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.LoadingDialog;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.GetEventType;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.MoniterScaleChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback screen for a multi-lens camera: live view, card recordings on a time ruler, a date
 * picker and an event-type filter that marks alarm segments on the ruler.
 */
public class AliGunBallSdCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity {

    private static int PLAY_TYPE_LIVE;
    private String TAG = "AliSDNewThreeActivity";
    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;
    MoniterScaleChangeListener moniterScaleChangeListener;
    MoniterScaleChangeListener moniterScaleChangeListener1;
    MoniterScaleChangeListener moniterScaleChangeListener2;
    MoniterScaleChangeListener moniterScaleChangeListener3;
    MoniterScaleChangeListener moniterScaleChangeListener4;

    private LVVodPlayer mVodBallPlayer;

    private boolean isPlaybackPause;
    private int mPlaybackState;
    private long beginTimeOfThisDayInMS;//回看是当天时间毫秒
    private boolean showCameraIsGun; //显示的摄像头类型是枪机吗
    private LoadingDialog loadingDialog;
    private int playerHeight;


    private int mCurrentEventType;
    private Activity mActivity;
    private int mCurrentPlayType;
    private boolean mIsPlaybackRecording;
    private int mEnentType;
    private DatePickerBottomPopup datePickerBottomPopup;//日期选择弹框
    private String mDate;//日期天
    private String searchDate;//格式化唯一,年-月-天
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private ArrayList<RingTypeBean> ringTypeList;
    private int screenType;//当前的时间筛选类型
    /**事件类型列表标注时间片段**/
    private List<NewTimeRuleView.TimePart> timePartlist;//录像片段列表
    private List<NewTimeRuleView.TimePart> alarmTimePartlist;//报警录像片段列表
    private List<NewTimeRuleView.TimePart> alarmTimeGunRedPartlist;//枪机标红点录像片段列表
    private List<NewTimeRuleView.TimePart> alarmTimeGunGreenPartlist;//枪机标绿点录像片段列表

    private String gmtTimeZone;
    private int isDayLightTime;

    private int CARD_PAGE_SIZE;//每页查询个数
    private int CARD_STREAM_TYPE;//要播放哪个码流

    public NewTimeRuleView.OnTimeChangedListener timeChangedListener;

    /**
     * Wires all click, scale and time-ruler listeners. Reads mDeviceInfo, mActivity, mDate and
     * loadingDialog, so these must be set before this runs.
     */
    public void initView() {

        //断网
        binding.linOffLine.setOnClickListener(v -> {

        });
        binding.ivDeviceSetting.setOnClickListener(v -> toSetting());
        binding.tvDeviceShare.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewShareDeviceActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        binding.tvSdStatus.setOnClickListener(v -> toSdStatus());
        /// 返回键（全屏状态切换竖屏）
        binding.ivCloseFullScreen.setOnClickListener(v -> {
            exitFullScreen();
        });

        //枪机-直播-主码流|子码流全屏切换窗口大小
        binding.configLive.setOnChildClickListener(i -> {
            Log.e(TAG, "直播点击小窗口11  i:" + i);
            // Index 1 opens a new monitoring window. Any other index swaps the windows.
            if (i == 1) {// 打开新的监控窗口
                toFenestrule();
            } else {
                changeWindows();
            }
        });
        //球机、双目直播子码流|主码流全屏切换 （带回看的也用这个）
        binding.configLiveGun2.setOnChildClickListener(i -> {
            Log.e(TAG, "直播点击小窗口22  i:" + i);
            if (i == 1) {// 打开新的监控窗口
                toFenestrule();
            } else {
                changeWindows();
            }
        });
        //枪机-条件-直播全屏监听
        binding.aliLiveTextureview.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏00");
            if (binding.getShowMediaController()) {//隐藏控制栏
                hideVideoControlBar();
            } else {//显示控制栏
                showVideoControlBar();
            }
        });
        //双目直播全屏监听 （带回看的也用这个）
        binding.aliLiveGun1Textureview.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏11");

            upOnSingleOnclick();

        });
        //球机、双目直播全屏监听 （带回看的也用这个）
        binding.aliLiveGun2Textureview.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏22");

            upOnSingleOnclick();

        });
        //枪机卡录像全屏
        binding.cardPlayerTextureView.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏33");
            if (binding.linVideoController != null) {
                if (binding.linVideoController.getVisibility() == View.GONE) {//显示控制栏
                    showVideoControlBar();
                } else {//隐藏控制栏
                    hideVideoControlBar();
                }
            }
        });
        //双目卡录像全屏
        binding.cardGun1PlayerTextureView.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏44");
            upOnSingleOnclick();
        });
        //球机卡录像全屏 （带回看的也用这个）
        binding.cardGun2PlayerTextureView.OnSingleClickListener(() -> {
            Log.e(TAG, "单击--枪机全屏55");
            upOnSingleOnclick();
        });
        // The live texture view and the card player view share moniterScaleChangeListener. The
        // other views each get their own listener.
        binding.aliLiveTextureview.setScaleChangeListener(moniterScaleChangeListener);
        binding.aliLiveGun1Textureview.setScaleChangeListener(moniterScaleChangeListener1);
        binding.aliLiveGun2Textureview.setScaleChangeListener(moniterScaleChangeListener2);
        binding.cardPlayerTextureView.setScaleChangeListener(moniterScaleChangeListener);
        binding.cardGun1PlayerTextureView.setScaleChangeListener(moniterScaleChangeListener3);
        binding.cardGun2PlayerTextureView.setScaleChangeListener(moniterScaleChangeListener4);
        // The bit-rate label is shown only when both checks pass. Otherwise it is hidden
        // explicitly.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo) && CommonManager.isShowBitRate(mActivity.getPackageName())) {
            binding.txBitRate.setVisibility(View.VISIBLE);
        } else {
            binding.txBitRate.setVisibility(View.GONE);
        }
        //初始化视频的高度比例(根据屏幕宽度计算高度9/16)
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(mActivity) * 0.5625f);
        showCameraIsGun = false;

        initZoomableTextHeight(true);

        //切换设为软编码的宽度
        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
            // Queued with post so it runs on a later UI-thread pass, after the view has been
            // measured.
            binding.aliLiveGun1Textureview.post(() -> {
                binding.aliLiveGun1Textureview.transformVideo(true);
            });
            binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun2Textureview.post(() -> {
                binding.aliLiveGun2Textureview.transformVideo(false);
            });
        } else {

            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun1PlayerTextureView.post(() -> {
                binding.cardGun1PlayerTextureView.transformVideo(true);
            });
            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun2PlayerTextureView.post(() -> {
                binding.cardGun2PlayerTextureView.transformVideo(false);
            });
        }
        // Starts disabled, as the date picker leaves it when today is chosen. The picker
        // re-enables it only for a past day.
        binding.nextDayIv.setEnabled(false);
        binding.datePickerLayout.setOnClickListener(v -> {
            // The popup is built once, on the first click. Later clicks only toggle it between
            // shown and dismissed.
            if (datePickerBottomPopup == null) {
                datePickerBottomPopup = new DatePickerBottomPopup(this, mDate);
                /*设置日期选择回调**/
                datePickerBottomPopup.setOnItemClickListener((view, position, datePickerResult) -> {
                    datePickerBottomPopup.dismiss();
                    //格式化数据
                    mDate = datePickerResult.getDate();//年-月-日
                    searchDate = mDate;
                    if (datePickerResult.isToday()) {
                        binding.datePickerTv.setText(getResources().getString(R.string.str_today_event));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(false);
                    } else {
                        // Drops the first five characters, the year and its dash, so a yyyy-MM-dd
                        // date shows as MM-dd.
                        binding.datePickerTv.setText(mDate.substring(5));
                        binding.preDayIv.setEnabled(true);
                        binding.nextDayIv.setEnabled(true);
                    }
                    loadingDialog.show();

                    // Midnight of the picked day in milliseconds, for the device's time zone and
                    // daylight flag.
                    long beginTimeStampOfDay = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                    // Must come before the alarm queries below. It clears the segment lists that
                    // those paged queries append to, so results from the previous day are not
                    // mixed in.
                    queryPlayBackList(beginTimeStampOfDay);
                    if (DeviceConfig.BinocularLensType(mDeviceInfo)) {
                        //枪球-条件
                        binding.timeRuleViewPort.clearTimeGunRedPartLists();
                        binding.timeRuleViewLand.clearTimeGunRedPartLists();
                        binding.timeRuleViewPort.clearTimeGreenPartLists();
                        binding.timeRuleViewLand.clearTimeGreenPartLists();
                        // Equal ids put the rulers in all-video mode. Any other filter shows only
                        // the marked segments.
                        if (mCurrentEventType == mEnentType) {
                            binding.timeRuleViewPort.setIsAllVideo(true);
                            binding.timeRuleViewLand.setIsAllVideo(true);
                        } else {
                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                        }
                        // Type 64 fills the red list and type 256 fills the green list.
                        // processDetRecordAlarmList branches on exactly these two values.
                        queryDetRecordAlarmList(beginTimeStampOfDay, 64);
                        queryDetRecordAlarmList(beginTimeStampOfDay, 256);
                    } else {
                        binding.timeRuleViewPort.setTimePartRedList(new ArrayList<>());
                        binding.timeRuleViewLand.setTimePartRedList(new ArrayList<>());
                        if (DeviceConfig.isVideoMarkRed(mDeviceInfo)) {
                            queryAlarmTimeList(beginTimeStampOfDay);
                        }
                    }
                });
                datePickerBottomPopup.setClose(true);
                datePickerBottomPopup.setCloseClickListener(() -> datePickerBottomPopup.dismiss());
                datePickerBottomPopup.show();
            } else {
                if (datePickerBottomPopup.isShowing()) {
                    datePickerBottomPopup.dismiss();
                } else {
                    datePickerBottomPopup.show();
                }
            }
        });

        binding.preDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getProDay(mDate);
            searchDate = mDate;
            setDayData();
        });
        binding.nextDayIv.setOnClickListener(v -> {
            mDate = DateUtil.getNextDay(mDate);
            searchDate = mDate;
            setDayData();
        });

        binding.ivPauseOrPlay.setOnClickListener(v -> {
            Log.i(TAG, "mPlaybackState:" + mPlaybackState);
            // Outside local mode, taps are ignored until the VOD player reports STATE_READY.
            if (!mDeviceInfo.isLocalMode() && mVodBallPlayer.getPlayerState().getValue() != LVPlayerState.STATE_READY.getValue()) {
                return;
            }
            if (!isPlaybackPause) {//播放---》暂停
                vodPause();
                // An active recording is stopped when playback pauses, so a recording never runs
                // over a paused stream.
                if (mIsPlaybackRecording) {//开启录像也要关闭录像
                    aliVideo();//停止录像
                    stopRecordShowToast();//隐藏录像图标
                }
                isPlaybackPause = true;
                binding.setIsPlackPause(true);
            } else {//暂停-->播放
                vodResume();
                isPlaybackPause = false;
                binding.setIsPlackPause(false);
            }
        });

        binding.layoutScreen.setOnClickListener(v -> {
            // Does nothing while the event-type list is null or empty. Each click builds a new
            // popup and preselects the last chosen position.
            if (ringTypeList != null && ringTypeList.size() > 0) {
                //条件筛选-弹窗
                selectEventTypeListPopup = new SelectEventTypeListPopup<>(this, ringTypeList);
                //条件筛选-弹窗事件选择
                selectEventTypeListPopup.setOnItemClickListener((view, position, bean) -> {
                    // screenType is updated even when the same type is picked again, before the
                    // early return below.
                    screenType = position;
                    selectEventTypeListPopup.dismiss();
                    if (mCurrentEventType == bean.getId()) {//重复选择了同一个，啥都不干
                        return;
                    }
                    mCurrentEventType = bean.getId();
                    loadingDialog.show();
                    Log.i(TAG, "getId = " + bean.getId());
                    // "All events" reloads the full list. Ids 6 and 8 query red and green segments
                    // respectively. Any other id only updates the filter icon and background.
                    if (bean.getId() == GetEventType.allEventsCode) {//全部事件
                        querPlayBackList();
                        binding.ivScreen.setImageResource(R.drawable.ic_screen);
                        binding.layoutScreen.setBackgroundResource(R.drawable.bg_white_bottom_round);
                    } else {
                        long beginTimeStampOfDay = CommonUtil.getZeroTimestamp(mDate, gmtTimeZone, isDayLightTime);
                        if (bean.getId() == 6) {//枪机-报警红点事件
                            binding.timeRuleViewPort.clearTimeGunRedPartLists();
                            binding.timeRuleViewLand.clearTimeGunRedPartLists();
                            binding.timeRuleViewPort.clearTimeGreenPartLists();
                            binding.timeRuleViewLand.clearTimeGreenPartLists();
                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                            queryDetRecordAlarmList(beginTimeStampOfDay, 64);
                        } else if (bean.getId() == 8) {//枪机-智能绿点事件
                            binding.timeRuleViewPort.clearTimeGunRedPartLists();
                            binding.timeRuleViewLand.clearTimeGunRedPartLists();
                            binding.timeRuleViewPort.clearTimeGreenPartLists();
                            binding.timeRuleViewLand.clearTimeGreenPartLists();
                            binding.timeRuleViewPort.setIsAllVideo(false);
                            binding.timeRuleViewLand.setIsAllVideo(false);
                            queryDetRecordAlarmList(beginTimeStampOfDay, 256);
                        }
                        GetEventType.setFilterData(binding.ivScreen, binding.layoutScreen, bean.getId());
                    }
                    // Runs right after the queries are sent. Their results arrive later in the
                    // device callbacks.
                    loadingDialog.dismiss();
                });
                selectEventTypeListPopup.show();
                selectEventTypeListPopup.showAndSelect(screenType);
            }
        });

        //布撤防屏显示点击控制栏
        binding.tvNoVideoTime.setOnClickListener(v -> {
            // Only acts in full screen. In portrait the control bar also holds the date query and
            // stays as it is.
            if (!binding.getFullScreen()) {//竖屏不显示，因为连带的选中日期查询也在控制栏里面
                return;
            }
            if (binding.getShowMediaController()) {//隐藏控制栏
                hideVideoControlBar();
            } else {//显示控制栏
                showVideoControlBar();
            }
        });
        //设备离线帮助按钮的
        binding.offLineHelpTv.setOnClickListener(view -> {
            DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
        });
        //回看
        binding.timeRuleViewPort.setOnTimeChangedListener(timeChangedListener);
        binding.timeRuleViewLand.setOnTimeChangedListener(timeChangedListener);
    }

    /**
     * Converts the millisecond midnight to seconds and queries the whole day. For example,
     * 1700000000000 ms becomes first_time 1700000000 and last_time 1700086400.
     */
    public void queryAlarmTimeList(long beginTimeOfThisDayInMS) {
        queryAlarmTimeList(beginTimeOfThisDayInMS / 1000, beginTimeOfThisDayInMS / 1000, beginTimeOfThisDayInMS / 1000 + 86400);
    }

    /*** 设备原始方法
     *
     * @param beginTimeOfThisDayInMS 当天零点时间戳.单位：秒
     * @param first_time 当前页开始时间
     * @param last_time 当前页结束时间
     */
    private void queryAlarmTimeList(long beginTimeOfThisDayInMS, long first_time, long last_time) {
        // Asks for at most 90 entries per page. The response handler treats exactly 90 as a full
        // page.
        IPCManager.getInstance().getDevice(mDeviceInfo.getUId())
                .queryAlarmTimeList(first_time, last_time, 90, new IPanelCallback() {

                    @Override
                    public void onComplete(boolean success, Object response) {
                        processAlarmTimeResponse(success, response, beginTimeOfThisDayInMS, first_time, last_time);
                    }
                });
    }

    /**
     * Appends 90-second segments to alarmTimePartlist, then either finishes or requests the next
     * page. Failed calls, empty responses, missing data and codes other than 200 end the query
     * silently.
     */
    private void processAlarmTimeResponse(boolean success, Object response, long beginTimeOfThisDayInMS, long first_time, long last_time) {
        if (!success || response == null) {
            return;
        }
        String dataList = response.toString();
        if (TextUtils.isEmpty(dataList)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(dataList);
            if (jsonObject.containsKey("code")) {
                int code = jsonObject.getInteger("code");
                if (code == 200) {
                    if (jsonObject.containsKey("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            int num = data.getIntValue("num");
                            String datalist = data.getString("datalist");
                            String[] partListsString = datalist.split(",");
                            if (!TextUtils.isEmpty(datalist) || num > 0) {
                                for (int i = 0; i < partListsString.length; i++) {
                                    // Entries are absolute seconds. The ruler works in seconds
                                    // from midnight, so an entry of 1700003600 on a day starting
                                    // at 1700000000 becomes 3600–3690. A day fits in an int, which
                                    // makes the casts safe.
                                    long startTime = Long.parseLong(partListsString[i]) - beginTimeOfThisDayInMS;
                                    NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                                    timePart.setStartTime((int) startTime);
                                    timePart.setEndTime((int) startTime + 90);
                                    alarmTimePartlist.add(timePart);
                                }
                            }
                            // Fewer than 90 entries means the last page, so the collected list is
                            // handed to the ruler.
                            if (num < 90) {
                                queryAlarmRedListEndNew(alarmTimePartlist);
                            } else if (num == 90) {
                                //接着往后面去查询吧，怕有的离散数据没查出来
                                queryAlarmTimeList(beginTimeOfThisDayInMS, Long.parseLong(partListsString[partListsString.length - 1]), last_time);
                            } else {//其它情况，直接结束了吧
                                queryAlarmRedListEndNew(alarmTimePartlist);
                            }
                        }
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same whole-day conversion as queryAlarmTimeList, plus the event type that is passed on to
     * every page.
     */
    public void queryDetRecordAlarmList(long beginTimeOfThisDayInMS, int type) {
        queryDetRecordAlarmList(beginTimeOfThisDayInMS / 1000, beginTimeOfThisDayInMS / 1000, beginTimeOfThisDayInMS / 1000 + 86400, type);
    }

    /*** 设备原始方法
     *
     * @param beginTimeOfThisDayInMS 当天零点时间戳.单位：秒
     * @param first_time 当前页开始时间
     * @param last_time 当前页结束时间
     */
    private void queryDetRecordAlarmList(long beginTimeOfThisDayInMS, long first_time, long last_time, int type) {
        LogUtil.d(TAG, "queryDetRecordAlarmList long dayZeroTime:" + beginTimeOfThisDayInMS + ",starttime:" + first_time + ",endtime:" + last_time + ", type:" + type);
        IPCManager.getInstance().getDevice(mDeviceInfo.getUId())
                .queryDetRecordAlarmList(first_time, last_time, 90, type, new IPanelCallback() {

                    @Override
                    public void onComplete(boolean success, Object response) {
                        processDetRecordAlarmList(success, response, beginTimeOfThisDayInMS, first_time, last_time, type);
                    }
                });

    }

    /**
     * Same paging as processAlarmTimeResponse, but segments go to the red list for type 64 and the
     * green list for type 256. Any other type is parsed and then dropped.
     */
    private void processDetRecordAlarmList(boolean success, Object response, long beginTimeOfThisDayInMS, long first_time, long last_time, int type) {
        LogUtil.d(TAG, "标红事件: success:" + success + "response：" + response);
        if (!success || response == null) {
            return;
        }
        String dataList = response.toString();
        LogUtil.d(TAG, "标红事件：dataList:" + dataList);
        if (TextUtils.isEmpty(dataList)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(dataList);
            if (jsonObject.containsKey("code")) {
                int code = jsonObject.getInteger("code");
                if (code == 200) {
                    if (jsonObject.containsKey("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            int num = data.getIntValue("num");
                            String datalist = data.getString("datalist");
                            String[] partListsString = datalist.split(",");
                            // endflag is checked together with num. Because the end test comes
                            // first, endflag 1 finishes the query even when the page holds 90
                            // entries.
                            int endflag = data.getIntValue("endflag");
                            if (type == 64) {
                                if (!TextUtils.isEmpty(datalist) || num > 0) {
                                    for (int i = 0; i < partListsString.length; i++) {
                                        long startTime = Long.parseLong(partListsString[i]) - beginTimeOfThisDayInMS;
                                        NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                                        timePart.setStartTime((int) startTime);
                                        timePart.setEndTime((int) startTime + 90);
                                        alarmTimeGunRedPartlist.add(timePart);
                                    }
                                }
                                if (num < 90 || endflag == 1) {
                                    queryAlarmGunRedListEndNew(alarmTimeGunRedPartlist);
                                } else if (num == 90 || endflag == 0) {
                                    //接着往后面去查询吧，怕有的离散数据没查出来
                                    queryDetRecordAlarmList(beginTimeOfThisDayInMS, Long.parseLong(partListsString[partListsString.length - 1]), last_time, type);
                                } else {//其它情况，直接结束了吧
                                    queryAlarmGunRedListEndNew(alarmTimeGunRedPartlist);
                                }
                            } else if (type == 256) {
                                if (!TextUtils.isEmpty(datalist) || num > 0) {
                                    for (int i = 0; i < partListsString.length; i++) {
                                        long startTime = Long.parseLong(partListsString[i]) - beginTimeOfThisDayInMS;
                                        NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                                        timePart.setStartTime((int) startTime);
                                        timePart.setEndTime((int) startTime + 90);
                                        alarmTimeGunGreenPartlist.add(timePart);
                                    }
                                }
                                if (num < 90 || endflag == 1) {
                                    queryAlarmGunGreenListEndNew(alarmTimeGunGreenPartlist);
                                } else if (num == 90 || endflag == 0) {
                                    //接着往后面去查询吧，怕有的离散数据没查出来
                                    queryDetRecordAlarmList(beginTimeOfThisDayInMS, Long.parseLong(partListsString[partListsString.length - 1]), last_time, type);
                                } else {//其它情况，直接结束了吧
                                    queryAlarmGunGreenListEndNew(alarmTimeGunGreenPartlist);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRateUI() {
        binding.tvRate1.setVisibility(View.GONE);
        binding.tvRate2.setVisibility(View.GONE);
        binding.tvRate3.setVisibility(View.GONE);
    }


    //全屏模式下单击，隐藏或者显示图标布局
    private void upOnSingleOnclick() {
        if (binding.getShowMediaController()) {//隐藏控制栏
            hideVideoControlBar();
        } else {//显示控制栏
            showVideoControlBar();
        }
    }

    /**
     * Stores the millisecond midnight and clears all segment lists before a new day's queries
     * append to them.
     */
    public void queryPlayBackList(long dayTimeStampInMs) {
        beginTimeOfThisDayInMS = dayTimeStampInMs;
        if (timePartlist != null) {
            timePartlist.clear();
        }
        if (alarmTimePartlist != null) {
            alarmTimePartlist.clear();
        }
        if (alarmTimeGunRedPartlist != null) {
            alarmTimeGunRedPartlist.clear();
        }
        if (alarmTimeGunGreenPartlist != null) {
            alarmTimeGunGreenPartlist.clear();
        }
        binding.timeRuleViewPort.clearTimePartLists();
        // The card query takes seconds, so the stored millisecond value is divided by 1000.
        queryVideoForSomeday(beginTimeOfThisDayInMS / 1000);
    }

    /**
     * 查询某一天的存在的录像（卡）
     */
    protected void queryVideoForSomeday(long someDayZeroTime) {
        long starttime = someDayZeroTime;
        // The range is inclusive up to the last second of the day, midnight plus 86399.
        long endtime = someDayZeroTime + 60 * 60 * 24 - 1;
        getCardVideoList(someDayZeroTime, starttime, endtime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
    }
}
