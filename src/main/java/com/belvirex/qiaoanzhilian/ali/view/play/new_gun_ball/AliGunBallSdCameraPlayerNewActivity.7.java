package com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.openaccount.util.safe.Base64;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.HexUtil;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import java.util.List;

/***************************
 * 枪球 标清
 *****************/
public class AliGunBallSdCameraPlayerNewActivity extends AliPlayerNewBaseActivity {

    private ActivityGunBallSdCameraPlayerAliNewBinding binding;

    private String TAG = "AliSDNewThreeActivity";

    /**
     * Playback is 1. PLAY_TYPE_LIVE is never assigned, so it keeps the default 0, and an
     * mCurrentPlayType of 0 means live.
     */
    private static int PLAY_TYPE_PLAYBACK = 1;


    private List<NewTimeRuleView.TimePart> alarmTimeGunRedPartlist;//枪联  区分类型的时间轴---枪联
    private List<NewTimeRuleView.TimePart> alarmTimeGunGreenPartlist;//枪联  区分类型的时间轴---枪联

    private List<NewTimeRuleView.TimePart> alarmTimePartlist;//区分类型的时间轴
    private List<NewTimeRuleView.TimePart> timePartlist;

    /**
     * This holds milliseconds as given to queryPlayBackList. The parameters of the same name in
     * the query methods carry seconds.
     */
    private long beginTimeOfThisDayInMS;

    private int CARD_PAGE_SIZE;
    private int CARD_STREAM_TYPE;
    /**
     * 当前播放类型（直播/回放）
     */
    private int mCurrentPlayType;

    /**
     * 直播类型
     */
    private static int PLAY_TYPE_LIVE;

    private boolean needShowMultiply;//是否显示倍速

    private DatePickerBottomPopup datePickerBottomPopup;
    private SelectMultiplyPopup selectMultiplyPopup;//竖屏倍率选择
    private SelectMultiplyLandPopup selectMultiplyLandPopup;//横屏倍率选择
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;//事件列表

    /**
     * 竖屏时播放窗口高度
     */
    private int playerHeight;
    private boolean showCameraIsGun;//显示的是枪摄像头

    public void queryPlayBackList(long time) {
        beginTimeOfThisDayInMS = time;

        // The lists are cleared first so that parts from a previously selected day do not mix with
        // the new day's results.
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


        // The card record query works in seconds, so the millisecond day start is converted before
        // querying.
        time /= 1000;
        queryVideoForSomeday(time);
    }

    protected void queryVideoForSomeday(long beginTimeOfThisDayInMS) {
        // 当天的最后一秒
        long after1day = beginTimeOfThisDayInMS + 24 * 60 * 60 - 1;
        // The range is the whole day, ending at its last second: a start of 1700000000 gives an
        // end of 1700086399.
        getCardVideoList(beginTimeOfThisDayInMS, beginTimeOfThisDayInMS, after1day, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
    }

    /**
     * Every new page request goes through here, which re-arms the single retry.
     */
    private void getCardVideoList(long beginTimeOfThisDayInMS, final long startTime, final long endTime, final int pageSize, final int streamType) {

        LogUtil.d(TAG, "getCardVideoList          startTime:" + startTime + "          endTime:" + endTime);
        getCardVideoListInter(beginTimeOfThisDayInMS, startTime, endTime, pageSize, streamType, true);
    }

    private void getCardVideoListInter(long beginTimeOfThisDayInMS, final long startTime, final long endTime, final int pageSize,
                                       final int streamType, final boolean twiceTry) {

        IPCManager.getInstance().getDevice(mDeviceInfo.getUId()).queryCardRecordList(startTime, endTime, pageSize, streamType, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object response) {
                LogUtil.d(TAG, "getCardVideoListInter          startTime11:" + startTime + "          endTime:" + endTime);

                processCardVideoListResponse(success, response, beginTimeOfThisDayInMS, startTime, endTime, pageSize, streamType, twiceTry);
            }

        });
    }

    private void processCardVideoListResponse(boolean success, Object response, long beginTimeOfThisDayInMS, long startTime, long endTime, int pageSize, int streamType, boolean twiceTry) {
        LogUtil.e(TAG, "getCardVideoList startTime:" + startTime + " endTime:" + endTime + " isSucceed" + success + " response:" + (response != null ? response.toString() : "null"));
        // The callback can arrive after the activity has started finishing. Returning here keeps
        // it from touching the views or lists.
        if (isFinishing()) {
            return;
        }

        if (success && response != null) {
            String jsonString = response.toString();
            if (!TextUtils.isEmpty(jsonString)) {
                // Parse JSON data
                JSONObject json = null;
                try {
                    json = JSON.parseObject(jsonString);
                    if (json.containsKey("code") && 200 == (json.getInteger("code"))) {
                        // 请求成功
                        if (json.containsKey("data")) {
                            // Request data
                            JSONObject resultJson = json.getJSONObject("data");
                            if (resultJson == null) {
                                return;
                            }
                            if (streamType == 0) {
                                JSONArray timeArray = resultJson.getJSONArray("RecordList");
                                if (timeArray != null) {
                                    addPlaybackTimeList(timeArray, beginTimeOfThisDayInMS, startTime, endTime, streamType, null);
                                    int receiveCount = timeArray.size();
                                    // Fewer entries than pageSize means this was the last page, so
                                    // the collected parts are merged and shown. Exactly pageSize
                                    // means more may follow. More than pageSize is treated as the
                                    // end.
                                    if (receiveCount < pageSize) {
                                        // 最后一包数据
                                        LogUtil.e(TAG, "加载aaaa");
                                        setTimeRuleViewCurrentTime();
                                    } else if (receiveCount == pageSize) {
                                        // 接收数据个数等于请求数据的个数，这说明还有可能有更多数据
                                        // too many data case
                                        LogUtil.e(TAG, "加载bbbb");
                                        loadMorePlayBackTimeList(timeArray, beginTimeOfThisDayInMS, startTime, endTime, streamType, null);
                                    } else if (receiveCount > pageSize) {
                                        // 接收数据个数超出请求数据的个数
                                        setTimeRuleViewCurrentTime();
                                        LogUtil.e(TAG, "加载cccc");

                                    }

                                }
                            } else if (streamType == 99) {
                                String timeBase64 = resultJson.getString("TimeListBase64V1");


                                if (timeBase64 != null) {
                                    addPlaybackTimeList(null, beginTimeOfThisDayInMS, startTime, endTime, streamType, timeBase64);

                                    // Each record is 8 bytes, which is 16 hex characters, so hex
                                    // length / 16 is the record count. One is then subtracted, so
                                    // 80 decoded bytes give 10 records but a receiveCount of 9.
                                    // Paging compares that reduced count with pageSize.
                                    int receiveCount = HexUtil.bytesToHexString(com.alibaba.sdk.android.openaccount.util.safe.Base64.decode(timeBase64)).length() / 16 - 1;
                                    if (receiveCount < pageSize) {
                                        // 最后一包数据
                                        // the last package data
                                        LogUtil.e(TAG, "加载11111111111");
                                        setTimeRuleViewCurrentTime();
                                    } else if (receiveCount == pageSize) {
                                        // 接收数据个数等于请求数据的个数，这说明还有可能有更多数据
                                        // too many data case
                                        LogUtil.e(TAG, "加载2222222222");
                                        loadMorePlayBackTimeList(null, beginTimeOfThisDayInMS, startTime, endTime, streamType, timeBase64);
                                    } else if (receiveCount > pageSize) {
                                        // 接收数据个数超出请求数据的个数
                                        // more items received than requested
                                        LogUtil.e(TAG, "加载333333333");
                                        setTimeRuleViewCurrentTime();
                                    }
                                }
                            }
                        }
                        // Once code is 200 this returns whether or not data was usable, so a retry
                        // happens only for failure, a null or empty response, a non-200 code, or a
                        // parse exception.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, "processCardVideoListResponse json process error");
                }
            }
        }
        // The retry passes twiceTry false, so each page request is tried at most twice. Each
        // load-more request starts again with twiceTry true.
        if (twiceTry) {
            getCardVideoListInter(beginTimeOfThisDayInMS, startTime, endTime, pageSize, streamType, false);// 第一次操作失败的，再请求一次
            LogUtil.e(TAG, "加载ddddd");
        }
    }

    private void addPlaybackTimeList(final JSONArray timeArray, long beginTimeOfThisDayInMS, long startTime, long endTime, int streamType, String timeBase64) {

        if (streamType == 0) {
            // timePartlist must already exist, because it is dereferenced without a null check.
            for (int i = 0, size = timeArray.size(); i < size; i++) {
                JSONObject timeObject = timeArray.getJSONObject(i);

                long startTimeInMS = Long.parseLong(timeObject.getString("BeginTime"));
                long endTimeInMS = Long.parseLong(timeObject.getString("EndTime"));

                if (startTimeInMS < endTime && endTimeInMS > startTime) {
                    NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                    // Both values are cast to int before subtracting. With a day start of
                    // 1700000000, a record at 1700003600 to 1700003660 becomes a part from 3600 to
                    // 3660.
                    timePart.startTime = (int) startTimeInMS - (int) beginTimeOfThisDayInMS;
                    timePart.endTime = (int) endTimeInMS - (int) beginTimeOfThisDayInMS;

                    // A part equal to one already listed is skipped, since pages can return the
                    // same record again.
                    if (!timePartlist.contains(timePart)) {
                        timePartlist.add(timePart);
                    }
                }
            }
            LogUtil.e(TAG, "timePartlist size" + timePartlist.size());
            LogUtil.e(TAG, "timePartlist=\n" + timePartlist.toString());
        } else if (streamType == 99) {


            String hex = HexUtil.bytesToHexString(com.alibaba.sdk.android.openaccount.util.safe.Base64.decode(timeBase64));
            LogUtil.e(TAG, "hex.length:" + hex.length() / 16 +
                    "   base64解密：" + hex);
            LogUtil.e(TAG, "Base64.decode(sbs)：" + Base64.decode(timeBase64).length);
            LogUtil.e(TAG, "总共" + hex.length() / 16 + "个文件");


            // This loop covers every 8-byte record, using the full count of hex length / 16
            // without the minus one used for paging.
            for (int i = 0; i < hex.length() / 16; i++) {

                //8为一个视频文件
                int objStartTime = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(timeBase64), 0 + 8 * i, 4));
                int durationTime = HexUtil.byte2short(HexUtil.subBytes(Base64.decode(timeBase64), 0 + 8 * i, 8), 4);
                int objEndTime = objStartTime + durationTime;

                LogUtil.e(TAG, "第" + i + "个文件" + "  objStartTime:" + objStartTime + "   objEndTime:" + objEndTime + "   durationTime:" + durationTime);

                // A record is kept when it overlaps [startTime, endTime], even partly. Its times
                // are stored as seconds from the start of the day.
                if (objStartTime < (int) endTime && objEndTime > (int) startTime) {
                    NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                    timePart.startTime = objStartTime - (int) beginTimeOfThisDayInMS;
                    timePart.endTime = objEndTime - (int) beginTimeOfThisDayInMS;

                    if (!timePartlist.contains(timePart)) {
                        timePartlist.add(timePart);
                    }
                }

            }


        }
    }

    private void setTimeRuleViewCurrentTime() {
        // Merging runs only when there are parts. The list is still handed on when empty, so the
        // time rule can show a day with no recordings.
        if (timePartlist.size() > 0) {
            timePartlist = PlayerUtil.getTimePartListMergeNew(timePartlist);
        }
        queryRecordListEndNew(timePartlist);
    }

    private void loadMorePlayBackTimeList(JSONArray timeArray, long beginTimeOfThisDayInMS, long startTime, long endTime, int streamType, String timeBase64) {

        if (streamType == 0) {


            // The sort order is inferred from the first two entries, so with fewer than two
            // entries no further page is requested.
            if (timeArray == null || timeArray.size() < 2) return;
            boolean isOrder = timeArray.getJSONObject(0).getLong("BeginTime") < timeArray.getJSONObject(1).getLong("BeginTime");
            if (isOrder) {
                // 正序排列
                long time = timeArray.getJSONObject(timeArray.size() - 1).getLong("EndTime");
                // In ascending order the next page runs from the last entry's EndTime to the end
                // of the day. Paging stops once that time reaches the end.
                if (time < endTime) {
                    LogUtil.e(TAG, "loadMorePlayBackTimeList:isOrder==true:" + "  time:" + time + "  endTime" + endTime);
                    getCardVideoList(beginTimeOfThisDayInMS, time, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            } else {
                // 逆序排列
                long time = timeArray.getJSONObject(timeArray.size() - 1).getLong("BeginTime");
                // In descending order the next page runs from the start of the day up to the last
                // entry's BeginTime.
                if (time > startTime) {
                    LogUtil.e(TAG, "loadMorePlayBackTimeList:isOrder==false:" + "  time:" + startTime + "  time" + time);
                    getCardVideoList(beginTimeOfThisDayInMS, startTime, time, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            }
        } else if (streamType == 99) {
            String hex = HexUtil.bytesToHexString(com.alibaba.sdk.android.openaccount.util.safe.Base64.decode(timeBase64));

            // Ordering needs records 0 and 1, so this returns unless the reduced count is at least
            // 2, which means at least three records.
            if (hex.length() / 16 - 1 < 2) return;

            //8为一个视频文件
            int objStartTime = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(timeBase64), 0, 4));
            int objStartTime1 = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(timeBase64), 8, 4));

            boolean isOrder = objStartTime < objStartTime1;
            if (isOrder) {
                // 正序排列
                long time = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(timeBase64), (hex.length() / 16 - 1) * 8, 4));
                if (time < endTime) {
                    // 不是全天数据，加载下一个时间段的录像
                    getCardVideoList(beginTimeOfThisDayInMS, time, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            } else {
                // 逆序排列
                long time = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(timeBase64), (hex.length() / 16 - 1 - 1) * 8, 4));
                if (time > startTime) {
                    getCardVideoList(beginTimeOfThisDayInMS, startTime, time, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            }
        }

    }


    /**
     * 小窗口切换，切换枪摄像头和球摄像头显示
     */
    private void changeWindows() {
        Log.i(TAG, "showCameraIsGun = " + showCameraIsGun);
        // The rate UI is reset before the windows are swapped.
        initRateUI();
        if (showCameraIsGun) {
            //是枪摄像头显示，转换到球摄像头显示
            showCameraIsGun = false;
            binding.imgFenestruleHide.setVisibility(View.GONE);
            binding.configLive.setEnableDrag(false);
            binding.configLiveGun2.setEnableDrag(true);
            binding.configLiveGun2.bringToFront();
            binding.rlLiveGun2.bringToFront();
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);

            //设置枪摄像头窗口大小
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.setMargins(0, 0, 0, 0);

            //设置球摄像头窗口大小
            RelativeLayout.LayoutParams params_gun2 = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            // The small window is a third of mHeight wide and a third of mWidth high. Its left
            // margin of two thirds of mHeight puts it in the right third.
            params_gun2.width = ComponentManager.mHeight / 3;
            params_gun2.height = ComponentManager.mWidth / 3;
            // The parent alignment rules are removed so that only the margins position the small
            // window.
            params_gun2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params_gun2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params_gun2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params_gun2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The PFTM20 model gets an extra top margin of 10.
            if (EventReportUtils.getModel().equals("PFTM20")) {
                params_gun2.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                params_gun2.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }

        } else {
            //是球摄像头显示，转换到枪摄像头显示
            showCameraIsGun = true;

            binding.configLiveGun2.setEnableDrag(false);
            binding.imgFenestruleHide.setVisibility(View.VISIBLE);
            binding.configLive.setEnableDrag(true);
            binding.configLive.bringToFront();
            binding.rlLiveGun1.bringToFront();

            //设置球摄像头窗口大小
            RelativeLayout.LayoutParams params_gun2 = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            params_gun2.width = WindowManager.LayoutParams.MATCH_PARENT;
            params_gun2.height = WindowManager.LayoutParams.MATCH_PARENT;
            params_gun2.setMargins(0, 0, 0, 0);
            binding.imgFenestruleHide1.setVisibility(View.GONE);

            // When going back to the gun view, the electronic zoom is reset to 1 on the views that
            // were showing the main picture.
            if (mCurrentPlayType == PLAY_TYPE_LIVE) {
                binding.aliLiveTextureview.setElectronicZoom(1);
                binding.configLiveGun2.setEnableDrag(false);

            } else {
                binding.cardPlayerTextureView.setElectronicZoom(1);
                binding.cardGun1PlayerTextureView.setElectronicZoom(1);

            }

            //设置枪摄像头窗口大小
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            params.width = ComponentManager.mHeight / 3;
            params.height = ComponentManager.mWidth / 3;
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (EventReportUtils.getModel().equals("PFTM20")) {
                params.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                params.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }

        }
        // The transform is posted so that it runs after the new layout sizes take effect.
        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
        } else {
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
        }
    }

    private void updateSelfView() {
        binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
        binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
    }

    public void showLandPortUI(boolean isPortrait) {
        //标题
        Log.e(TAG, "切换横竖屏UI:" + isPortrait);

        binding.titleInclude.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        binding.constraintTitleLan.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        binding.linVideoController.setVisibility(isPortrait ? View.GONE : View.VISIBLE);

        Log.e(TAG, "mAdapter.mCurrentPlayType:" + mCurrentPlayType);
        binding.configLiveGun2.setVisibility(View.VISIBLE);

        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            binding.configLiveGun2.setVisibility(View.VISIBLE);
            binding.configLiveGun2.bringToFront();

        } else if (mCurrentPlayType == PLAY_TYPE_PLAYBACK) {
            if (needShowMultiply) {
                binding.txPlaybackMultiple.bringToFront();
            }

        }

        if (!isPortrait) {//横屏
            binding.setFullScreen(true);
            binding.rlBallPtzControl.setVisibility(View.GONE);
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);

            Log.e(TAG, "手机品牌:" + EventReportUtils.getBrand() + "  手机型号：" + EventReportUtils.getModel());

            // On screens that StatusBarUtil reports through isQuScreen, the landscape controller
            // is raised 70 from the bottom.
            if (StatusBarUtil.isQuScreen(this)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.linVideoController.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 70);
            }

            //设置球摄像头窗口大小
            binding.setBallFullScreen(true);
            binding.setSmallWindowsbtn(true);
            RelativeLayout.LayoutParams params_gun2 = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            params_gun2.width = ComponentManager.mHeight / 3;
            params_gun2.height = ComponentManager.mWidth / 3;
            params_gun2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params_gun2.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params_gun2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params_gun2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (EventReportUtils.getModel().equals("PFTM20")) {
                params_gun2.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            } else {
                params_gun2.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }

            initZoomableTextHeight(false);

            // The portrait popups are dismissed when entering landscape, and the landscape rate
            // popup is dismissed when entering portrait. This way no popup stays up for the wrong
            // orientation.
            if (selectMultiplyPopup != null) {
                selectMultiplyPopup.dismiss();
            }
            if (selectEventTypeListPopup != null) {
                selectEventTypeListPopup.dismiss();
            }
            if (datePickerBottomPopup != null) {
                datePickerBottomPopup.dismiss();
            }
            binding.linNoCard.bringToFront();


        } else {//竖屏
            initZoomableTextHeight(true);
            binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
            binding.cardPlayerTextureView.setVisibility(View.VISIBLE);
            binding.cardGun1PlayerTextureView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params_gun2 = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            params_gun2.width = WindowManager.LayoutParams.MATCH_PARENT;
            // In portrait the ball window goes back to full width at the stored playerHeight, with
            // no margins.
            params_gun2.height = playerHeight;
            params_gun2.setMargins(0, 0, 0, 0);

            if (selectMultiplyLandPopup != null) {
                selectMultiplyLandPopup.dismiss();
            }

            binding.tvNoVideoTime.bringToFront();
            controllerBringFront();
        }


        Log.e(TAG, "mAdapter.mCurrentPlayType:" + mCurrentPlayType);

        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));
        } else {
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));
        }
    }
}
