package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.openaccount.util.safe.Base64;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.dialog.DatePickerBottomPopup;
import com.belvirex.lib_common_ui.dialog.SelectEventTypeListPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyLandPopup;
import com.belvirex.lib_common_ui.dialog.SelectMultiplyPopup;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.HexUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.RingTypeBean;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallSdCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.NewTimeRuleView;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import java.util.List;

public class AliGunBallSdCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity {

    private String TAG = "AliSDNewThreeActivity";
    private SelectMultiplyPopup selectMultiplyPopup;
    private SelectMultiplyLandPopup selectMultiplyLandPopup ;
    private boolean needShowMultiply;
    private SelectEventTypeListPopup<RingTypeBean> selectEventTypeListPopup;
    private DatePickerBottomPopup datePickerBottomPopup ;  // 时间选择弹窗

    private boolean showCameraIsGun;  // 是否显示gun

    private static int PLAY_TYPE_LIVE;

    private int mCurrentPlayType;

    private int CARD_STREAM_TYPE;
    /**
     * 视频列表每次请求的最大数量
     */
    private int CARD_PAGE_SIZE;

    private ActivityGunBallSdCameraPlayerAliNewThreeBinding binding;

    /**
     * Record segments as offsets from the base time passed with the query. They are merged once
     * paging ends.
     */
    private List<NewTimeRuleView.TimePart> timePartlist;
    /**
     * Entry point for one page of the card record query. Every page starts with one retry allowed,
     * so each page in a paging chain gets its own single retry.
     */
    private void getCardVideoList(long xCbase , long startTime, long endTime, int pageSize, int streamType) {
        LogUtil.d(TAG, "getCardVideoList          startTime:" + startTime + "          endTime:" + endTime);
        getCardVideoListInter(xCbase, startTime, endTime, pageSize, streamType, true);
    }

    private void getCardVideoListInter(long xCbase, long startTime, long endTime,int size, int videoType,  boolean needRetry) {
        IPCManager.getInstance().getDevice(mDeviceInfo.getUId())
                .queryCardRecordList(startTime, endTime, size, videoType,new IPanelCallback() {
            @Override
            public void onComplete(boolean isSuccess, Object response) {
                LogUtil.d(TAG, "getCardVideoListInter          startTime11:" + startTime + "          endTime:" + endTime);
                processCardVideoListResponse(isSuccess, response, xCbase, startTime, endTime,size,videoType, needRetry);
            }
        });
    }

    private void processCardVideoListResponse(boolean isSuccess, Object response , long xCBase ,long startTime, long endTime,int pageSize, int videoType,  boolean needRetry) {
        LogUtil.e(TAG, "getCardVideoList startTime:" + startTime + " endTime:" + endTime + " isSucceed" + isSuccess + " response:" + (response != null ? String.valueOf(response) : "null"));

        // A callback can arrive after the activity starts finishing, so it is dropped without
        // touching views or retrying.
        if (isFinishing()) return;
        if (isSuccess && response != null) {
            String data2Json = response.toString();
            if (!TextUtils.isEmpty(data2Json)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(data2Json);
                    if (jsonObject.containsKey("code")) {
                        int code = jsonObject.getInteger("code");
                        if (code == 200) {//成功
                            if (jsonObject.containsKey("data")) {
                                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                if (dataJsonObject == null) return;
                                if (videoType == 0){
                                    JSONArray recordList = dataJsonObject.getJSONArray("RecordList");
                                    if (recordList != null) {
                                        addPlaybackTimeList(recordList, xCBase, startTime, endTime,videoType,null);
                                        int recordJsonObjectCount = recordList.size();
                                        // Fewer records than pageSize means the range is
                                        // exhausted, so merge and show. Exactly pageSize means
                                        // there may be more, so another page is requested. The
                                        // merge then happens on the last page.
                                        if (recordJsonObjectCount < pageSize) {
                                            //全部加载
                                            LogUtil.e(TAG,"\u52a0\u8f7daaaa");
                                            setTimeRuleViewCurrentTime();
                                        } else if (recordJsonObjectCount == pageSize) {
                                            LogUtil.e(TAG,"\u52a0\u8f7dbbbb");
                                            loadMorePlayBackTimeList(recordList,xCBase, startTime, endTime,videoType,null);
                                        }else if (recordJsonObjectCount > pageSize) {
                                            //不应该 进来
                                            setTimeRuleViewCurrentTime();
                                            LogUtil.e(TAG,"\u52a0\u8f7dcccc");
                                        }
                                    }
                                }else if (videoType == 99){
                                    String sbs = dataJsonObject.getString("TimeListBase64V1");
                                    if (sbs != null) {
                                        addPlaybackTimeList(null, xCBase, startTime, endTime,videoType,sbs);
                                        //得到数据 的长度
                                        int length = HexUtil.bytesToHexString(Base64.decode(sbs)).length()/16;
                                        //-1 因为最后一组为空  end time  剩下的是视频个数
                                        int  recordJsonObjectCount = length - 1;
                                        if (recordJsonObjectCount < pageSize) {
                                            //全部加载
                                            LogUtil.e(TAG,"\u52a0\u8f7d11111111111");
                                            setTimeRuleViewCurrentTime();
                                        } else if (recordJsonObjectCount == pageSize) {
                                            LogUtil.e(TAG,"\u52a0\u8f7d2222222222");
                                            loadMorePlayBackTimeList(null,xCBase, startTime, endTime,videoType,sbs);
                                        }else if (recordJsonObjectCount > pageSize) {
                                            //不应该 进来
                                            LogUtil.e(TAG,"\u52a0\u8f7d333333333");
                                            setTimeRuleViewCurrentTime();
                                        }
                                    }
                                }
                            }
                            // Once the code is 200 the method always returns here without
                            // retrying, even when "data" is absent or the videoType is neither 0
                            // nor 99.
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, "processCardVideoListResponse json process error");
                }
            }
        }
        // Reached when the call failed, the response was null or empty, the code was missing or
        // not 200, or parsing threw. Only one retry is made, because the retry passes
        // needRetry=false. A finishing activity returns earlier and is never retried.
        if (needRetry) {
            getCardVideoListInter( xCBase, startTime, endTime,pageSize, videoType,false);
            LogUtil.e(TAG,"\u52a0\u8f7ddddd");
            return;
        }
    }

    /**
     * Adds the records that overlap [startTime, endTime) to timePartlist as offsets from xCBase.
     * For videoType 0, recordList must be non-null. For videoType 99, sbs must be non-null. A
     * record that is already present, by TimePart equality, is added only once.
     */
    private void addPlaybackTimeList(JSONArray recordList, long xCBase, long startTime, long endTime, int videoType , String sbs) {
        if (videoType == 0){
            int count = recordList.size();
            for (int i = 0; i < count; i++) {
                JSONObject recordJsonObject = recordList.getJSONObject(i);
                long objStartTime = Long.parseLong(recordJsonObject.getString("BeginTime"));
                long objEndTime = Long.parseLong(recordJsonObject.getString("EndTime"));
                //限制 有效范围
                if (objStartTime>= endTime || objEndTime <= startTime){
                    continue;
                }

                NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                // Both timestamps are narrowed to int before subtracting, so the offset is exact
                // only while they fit in an int.
                timePart.startTime = (int) objStartTime - (int)xCBase;
                timePart.endTime = (int) objEndTime - (int)xCBase;
                if (!timePartlist.contains(timePart)) {
                    timePartlist.add(timePart);
                }
            }
            LogUtil.e(TAG, "timePartlist size" + timePartlist.size());
            LogUtil.e(TAG, "timePartlist=\n" + timePartlist.toString());
        }else if (videoType == 99){
            String hex = HexUtil.bytesToHexString(Base64.decode(sbs));
            LogUtil.e(TAG,"hex.length:"+hex.length()/16+"   base64\u89e3\u5bc6\uff1a"+hex);
            LogUtil.e(TAG,"Base64.decode(sbs)\uff1a"+Base64.decode(sbs).length);
            LogUtil.e(TAG,"\u603b\u5171"+ hex.length()/16+"\u4e2a\u6587\u4ef6");
            // The loop covers every group, including the trailing one, which then goes through the
            // same window filter.
            for (int i=0;i< hex.length()/16;i++) {
                // Within each 8-byte group, bytes 0 to 3 hold the begin time. The duration is read
                // as a short at offset 4 inside the group, and the end time is begin plus
                // duration.
                int objStartTime = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), 8 * i, 4));
                int durationTime = HexUtil.byte2short(HexUtil.subBytes(Base64.decode(sbs), 8 * i, 8), 4);
                int objEndTime = objStartTime + durationTime;
                LogUtil.e(TAG, "\u7b2c" + i +"\u4e2a\u6587\u4ef6  objStartTime:" + objStartTime+"   objEndTime:" + objEndTime+ "   durationTime:" + durationTime);
                //限制 有效范围
                if (objStartTime>= (int)endTime || objEndTime <= (int)startTime){
                    continue;
                }
                NewTimeRuleView.TimePart timePart = new NewTimeRuleView.TimePart();
                timePart.startTime = objStartTime - (int)xCBase;
                timePart.endTime = objEndTime - (int)xCBase;
                if (!timePartlist.contains(timePart)) {
                    timePartlist.add(timePart);
                }
            }
        }
    }

    /**
     * Called when paging ends. Overlapping parts are merged only when the list is non-empty. The
     * list is always passed on, even when empty.
     */
    private void setTimeRuleViewCurrentTime() {
        if (timePartlist.size() > 0) {
            timePartlist = PlayerUtil.getTimePartListMergeNew(timePartlist);
        }
        queryRecordListEndNew(timePartlist);
    }


    /**
     * Works out the next page's range from the order of the current page. Ascending pages continue
     * from the last record up to endTime. Descending pages query from startTime up to the last
     * record's begin. Later pages use CARD_PAGE_SIZE and CARD_STREAM_TYPE, not the pageSize and
     * videoType of the first request.
     */
    private void loadMorePlayBackTimeList(JSONArray recordList,  long xCBase, long startTime, long endTime,int videoType, String sbs) {
        if (videoType == 0){
            // At least two records are needed to compare the first two begin times and decide the
            // order.
            if (recordList == null || recordList.size() < 2) return;
            //判断降序还是升序 升序true 降序 false
            boolean isOrder = recordList.getJSONObject(0).getLong("BeginTime") < recordList.getJSONObject(1).getLong("BeginTime");
            if (isOrder) {
                //升序，从最后一条的结束时间继续查询
                long time = recordList.getJSONObject(recordList.size() - 1).getLong("EndTime");
                // Paging stops once the continuation point reaches endTime, so a page that makes
                // no progress past endTime ends the chain.
                if (time < endTime) {
                    LogUtil.e(TAG, "loadMorePlayBackTimeList:isOrder==true:  time:" + time + "  endTime" + endTime);
                    getCardVideoList(xCBase, time, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            } else {
                //降序，查询到最后一条的开始时间为止
                long time = recordList.getJSONObject(recordList.size() - 1).getLong("BeginTime");
                // Paging stops once the last begin time is at or before startTime.
                if (time > startTime) {
                    LogUtil.e(TAG, "loadMorePlayBackTimeList:isOrder==false:  time:" + startTime + "  time" + time);
                    getCardVideoList(xCBase, startTime, time, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            }
        }else if (videoType == 99) {
            String hex = HexUtil.bytesToHexString(Base64.decode(sbs));
            long time;
            //-1 因为最后一组为空  end time  剩下的是视频个数
            int length = hex.length()/16-1;
            //Base64 解析  定位最后两组的 offset
            int offsetLast = 8 *(hex.length()/16-1);
            int offsetFirst = 8 *(hex.length()/16-1-1);
            // length counts real records, not counting the trailing group. Fewer than 2 leaves
            // nothing to compare the order with. The offsets above are only read after this check.
            if (length < 2) return;
            //判断降序还是升序 升序true 降序 false
            boolean isOrder = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), 0, 4))
                    < HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), 8, 4));
            if (isOrder) {
                //升序，从最后的时间继续查询
                time = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), offsetLast, 4));
                if (time < endTime) {
                    getCardVideoList(xCBase, time, endTime, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            } else {
                //降序，查询到最后一个文件的开始时间为止
                time = HexUtil.byteToInt(HexUtil.subBytes(Base64.decode(sbs), offsetFirst, 4));
                if (time > startTime) {
                    getCardVideoList(xCBase, startTime, time, CARD_PAGE_SIZE, CARD_STREAM_TYPE);
                }
            }
        }

    }

    // 更换窗口显示
    private void changeWindows() {
        Log.i(TAG, "showCameraIsGun = " + showCameraIsGun);
        initRateUI();
        if (showCameraIsGun) {
            showCameraIsGun = false;
            binding.imgFenestruleHide.setVisibility(View.GONE);
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.configLive.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            // 设置枪的宽高及位置
            RelativeLayout.LayoutParams gunPosition = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            gunPosition.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            gunPosition.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            gunPosition.setMargins(0, 0, 0, 0);
            binding.rlLiveGun1.setLayoutParams(gunPosition);

            // 设置球机的宽高及位置
            int height  =  ComponentManager.mWidth / 3;
            int width = height * 16*2 /9;
            RelativeLayout.LayoutParams ballPosition = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            ballPosition.width = width;
            ballPosition.height = height;
            // The alignment rules are cleared so that only the margins below position the small
            // window.
            ballPosition.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            ballPosition.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            ballPosition.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ballPosition.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            //pftm20移动位置
            if (!EventReportUtils.getModel().equals("PFTM20")){
                // The left margin places the small window's right edge at mHeight. The PFTM20
                // model also gets a 10px top offset.
                ballPosition.setMargins(ComponentManager.mHeight - ballPosition.width, 0, 0, 0);
            }else {
                ballPosition.setMargins(ComponentManager.mHeight - ballPosition.width, 10, 0, 0);
            }
            binding.rlLiveGun2.setLayoutParams(ballPosition);

            RelativeLayout.LayoutParams gunPosition1 = (RelativeLayout.LayoutParams) binding.rlLiveGun21.getLayoutParams();
            gunPosition1.width = width;
            gunPosition1.height = height;
            binding.rlLiveGun21.setLayoutParams(gunPosition1);

            RelativeLayout.LayoutParams  ballPositionLeft = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
            ballPositionLeft.width = width/2;
            ballPositionLeft.height = height;
            binding.rlLiveGun1Left.setLayoutParams(ballPositionLeft);

            RelativeLayout.LayoutParams  ballPositionRight = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
            ballPositionRight.width = ballPositionLeft.width;
            ballPositionRight.height = height;
            binding.rlLiveGun2Right.setLayoutParams(ballPositionRight);

            binding.configLiveGun2.bringToFront();
            binding.configLiveGun2.setEnableDrag(true);
            binding.configLive.setEnableDrag(false);

            switchGunSmall(true,false);
            switchBallSmall(false);

        } else {
            showCameraIsGun = true;
            binding.imgFenestruleHide.setVisibility(View.VISIBLE);
            binding.imgFenestruleHide1.setVisibility(View.GONE);

            binding.configLive.setEnableDrag(true);
            binding.configLive.bringToFront();
            // Electronic zoom is reset to 1 on both textures when the layout switches back.
            binding.aliLiveTextureview.setElectronicZoom(1);
            binding.cardPlayerTextureView.setElectronicZoom(1);

            binding.configLiveGun2.setEnableDrag(false);
            // 重置球机显示
            RelativeLayout.LayoutParams gunPosition = (RelativeLayout.LayoutParams) binding.rlLiveGun2.getLayoutParams();
            gunPosition.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            gunPosition.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            gunPosition.setMargins(0, 0, 0, 0);
            binding.rlLiveGun2.setLayoutParams(gunPosition);

            RelativeLayout.LayoutParams  ballPosition = (RelativeLayout.LayoutParams) binding.rlLiveGun21.getLayoutParams();
            ballPosition.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            ballPosition.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            ballPosition.setMargins(0, 0, 0, 0);
            binding.rlLiveGun21.setLayoutParams(ballPosition);

            RelativeLayout.LayoutParams  ballPositionLeft = (RelativeLayout.LayoutParams) binding.rlLiveGun1Left.getLayoutParams();
            ballPositionLeft.width = (int) ScreenUtils.getAppScreenWidth(this)/2;
            ballPositionLeft.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.rlLiveGun1Left.setLayoutParams(ballPositionLeft);

            RelativeLayout.LayoutParams  ballPositionRight = (RelativeLayout.LayoutParams) binding.rlLiveGun2Right.getLayoutParams();
            ballPositionRight.width = (int) ScreenUtils.getAppScreenWidth(this)/2;
            ballPositionRight.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            binding.rlLiveGun2Right.setLayoutParams(ballPositionRight);

            // 重置枪显示
            RelativeLayout.LayoutParams  gunPosition1 = (RelativeLayout.LayoutParams) binding.rlLiveGun1.getLayoutParams();
            // The small gun window is a third of mHeight by a third of mWidth. The left margin of
            // two thirds of mHeight puts it in the last third horizontally.
            gunPosition1.width = ComponentManager.mHeight / 3 ;
            gunPosition1.height = ComponentManager.mWidth / 3;
            gunPosition1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            gunPosition1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            gunPosition1.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            gunPosition1.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            //pftm20移动位置
            if (!EventReportUtils.getModel().equals("PFTM20")) {
                gunPosition1.setMargins(ComponentManager.mHeight / 3 * 2, 0, 0, ComponentManager.mWidth / 4);
            }else {
                gunPosition1.setMargins(ComponentManager.mHeight / 3 * 2, 10, 0, ComponentManager.mWidth / 4);
            }
            binding.rlLiveGun1.setLayoutParams(gunPosition1);

            switchGunSmall(true,true);
            switchBallSmall(true);
        }

        // transformVideo is posted so it runs on a later main-thread turn, after the new layout
        // params above have been set.
        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));

            binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
        } else {
            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));

            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
        }
    }

    private void controllerBringFront() {
        binding.constraintTitleLan.bringToFront();
        binding.timeRuleViewLand.bringToFront();
        binding.linVideoController.bringToFront();
        binding.tvScanTimeLand.bringToFront();
    }

    private void updateSelfView() {
        binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(this.mDeviceInfo));
        binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
    }

    /**
     * Switching to landscape dismisses the portrait popups. Switching to portrait dismisses the
     * landscape multiply popup, so no popup is left over from the other orientation.
     */
    public void showLandPortUI(boolean isPortrait) {
        Log.e(TAG, "\u5207\u6362\u6a2a\u7ad6\u5c4fUI:" + isPortrait);
        binding.titleInclude.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
        binding.constraintTitleLan.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        binding.linVideoController.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
        binding.configLiveGun2.setVisibility(View.VISIBLE);
        // bringToFront calls stack in call order, so the playback multiple label, when shown, ends
        // up above the small window.
        binding.configLiveGun2.bringToFront();
        if (needShowMultiply) {
            binding.txPlaybackMultiple.bringToFront();
        }
        if (!isPortrait) {
            binding.setFullScreen(true);
            binding.rlBallPtzControl.setVisibility(View.GONE);
            binding.imgFenestruleHide1.setVisibility(View.VISIBLE);
            initZoomableTextHeight(false);

            if (selectMultiplyPopup!=null) {
                selectMultiplyPopup.dismiss();
            }
            if (selectEventTypeListPopup!=null) {
                selectEventTypeListPopup.dismiss();
            }
            if (datePickerBottomPopup!=null) {
                datePickerBottomPopup.dismiss();
            }
        } else {
            initZoomableTextHeight(true);
            binding.imgFenestruleHide1.setVisibility(View.INVISIBLE);
            switchTextureView();
            if (selectMultiplyLandPopup!=null) {
                selectMultiplyLandPopup.dismiss();
            }
            binding.tvNoVideoTime.bringToFront();
            // The controller views are raised last so they sit above the no-video label and the
            // video windows.
            controllerBringFront();
        }
        Log.e(TAG, "mAdapter.mCurrentPlayType:" + mCurrentPlayType);
        if (mCurrentPlayType == PLAY_TYPE_LIVE) {
            binding.aliLiveGun1Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun1Textureview.post(() -> binding.aliLiveGun1Textureview.transformVideo(true));

            binding.aliLiveGun2Textureview.setSoftMonitorWidth(true);
            binding.aliLiveGun2Textureview.post(() -> binding.aliLiveGun2Textureview.transformVideo(false));
        } else {
            binding.cardGun1PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun1PlayerTextureView.post(() -> binding.cardGun1PlayerTextureView.transformVideo(true));

            binding.cardGun2PlayerTextureView.setSoftMonitorWidth(true);
            binding.cardGun2PlayerTextureView.post(() -> binding.cardGun2PlayerTextureView.transformVideo(false));
        }
    }

    /**
     * With isBall set, only the inner edges get 2px padding, so the two halves show one shared
     * divider. Otherwise each half gets a full 2px border.
     */
    private void  switchGunSmall(boolean showBorder,boolean isBall){
        if (showBorder){
            binding.rlLiveGun1Left.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.rlLiveGun2Right.setBackgroundResource(R.drawable.bg_line_ffffff);
            if (isBall) {
                binding.rlLiveGun1Left.setPadding(0,0,2,0);
                binding.rlLiveGun2Right.setPadding(2,0,0,0);
            }else {
                binding.rlLiveGun1Left.setPadding(2, 2, 2, 2);
                binding.rlLiveGun2Right.setPadding(2, 2, 2, 2);
            }
        }else {
            binding.rlLiveGun1Left.setBackground(null);
            binding.rlLiveGun2Right.setBackground(null);
            binding.rlLiveGun1Left.setPadding(0,0,0,0);
            binding.rlLiveGun2Right.setPadding(0,0,0,0);
        }
    }

    private void  switchBallSmall(boolean showBorder){
        if (showBorder){
            binding.rlLiveGun1.setBackgroundResource(R.drawable.bg_line_ffffff);
            binding.rlLiveGun1.setPadding(2, 2, 2, 2);
        }else {
            binding.rlLiveGun1.setBackground(null);
            binding.rlLiveGun1.setPadding(0,0,0,0);
        }
    }
}
