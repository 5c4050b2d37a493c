/*
 * Wraps one rewarded-video ad. The constructor picks the placement from the host package and
 * starts loading; setScenarioId picks a scenario from a device count. showAd enters that scenario
 * and plays the ad if it is ready, or loads again otherwise. Just before playing, getATShowConfig
 * stores the start time in currentTimeMillis and packs it, the user id and the caller's userdata
 * into the show extras. onReward passes that start time and the current time back through
 * OnClickListener, and a close is forwarded as well.
 */
package com.belvirex.biz_am.launcher;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.gson.Gson;
import com.belvirex.common.AccountManager;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.lib_common_ui.dialog.AdvertisementLoadingDialog;
import com.raldatro.lib_common_data.HttpVerificationCodeUtil;

import java.util.HashMap;
import java.util.Map;

public class InCentiveAdvertising {
    private Activity mActivity;
    private Context context;
    private OnClickListener mOnClickListener;
    private String TAG = "InCentiveAdvertising";
    ATRewardVideoAd mRewardVideoAd;
    private String placementId = "YOUR_PLACEMENT_ID";
    private String scenarioId = "YOUR_FINGERTIP_SCENARIO_ID_1";
    private String mUserdata;
    long currentTimeMillis;
    AdvertisementLoadingDialog mAdvertisementLoadingDialog;

    public InCentiveAdvertising(Activity mActivity,Context context, String userdata, OnClickListener mOnClickListener) {
        this.mActivity = mActivity;
        this.context = context;
        this.mOnClickListener = mOnClickListener;
        this.mUserdata = userdata;
        // Only the two package constants change placementId; any other package keeps the field's
        // initial value. loadAd runs last so the ad is created with the chosen placement.
        if (PlatformConstant.PKG_NAME_FINGERTIP.equals(mActivity.getPackageName())) {
             placementId = HttpVerificationCodeUtil.getplacementId();
            Log.e(TAG,"placementId:"+placementId);

        }else if (PlatformConstant.PKG_NAME_MAO_YAN.equals(mActivity.getPackageName())) {
            placementId = "YOUR_MAOYAN_PLACEMENT_ID";
        }
       loadAd();
    }
    /**
     * Only counts 1 to 4 under one of the two packages change scenarioId; any other count or
     * package keeps the previous value, which showAd then uses.
     */
    public void setScenarioId(int deviceCounts ) {
        if (PlatformConstant.PKG_NAME_FINGERTIP.equals(mActivity.getPackageName())) {
            if (deviceCounts==1){
                scenarioId = "YOUR_FINGERTIP_SCENARIO_ID_1";
            }else if (deviceCounts==2){
                scenarioId = "YOUR_FINGERTIP_SCENARIO_ID_2";
            }else if (deviceCounts==3){
                scenarioId = "YOUR_FINGERTIP_SCENARIO_ID_3";
            }else if (deviceCounts==4){
                scenarioId = "YOUR_FINGERTIP_SCENARIO_ID_4";
            }
        }else if (PlatformConstant.PKG_NAME_MAO_YAN.equals(mActivity.getPackageName())) {
            if (deviceCounts==1){
                scenarioId = "YOUR_MAOYAN_SCENARIO_ID_1";
            }else if (deviceCounts==2){
                scenarioId = "YOUR_MAOYAN_SCENARIO_ID_2";
            }else if (deviceCounts==3){
                scenarioId = "YOUR_MAOYAN_SCENARIO_ID_3";
            }else if (deviceCounts==4){
                scenarioId = "YOUR_MAOYAN_SCENARIO_ID_4";
            }
        }
    }

    private void loadAd() {
        // The ad and its listener are created once; later calls only load again.
        if(mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(context, placementId);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    Log.e(TAG,"onRewardedVideoAdFailed:"+adError.getFullErrorInfo());
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    Log.e(TAG,"onRewardedVideoAdPlayStart:"+entity.toString()+"  getShowId:"+entity.getShowId()+
                            "  getLocalExtra:"+entity.getLocalExtra().get("user_custom_data")+
                            " USER_ID:"+entity.getLocalExtra().get("user_id")+
                            "  location:"+entity.getLocalExtra().get("location"));
                    Log.e(TAG,"getShowCustomExt:"+entity.getShowCustomExt());
                    // Loading as soon as playback starts prepares the next ad for a later showAd
                    // while this one plays.
                    mRewardVideoAd.load();
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                    Log.e(TAG,"onRewardedVideoAdPlayEnd");
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError,ATAdInfo entity) {
                    Log.e(TAG,"onRewardedVideoAdPlayFailed:"+adError.getFullErrorInfo());
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    Log.e(TAG,"onRewardedVideoAdClosed");
                    if (mOnClickListener != null) {
                        mOnClickListener.onRewardedVideoAdClosed();
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    // startTime is the value getATShowConfig stored just before show, and location
                    // is the reward time, both as millisecond strings. For example, shown at 1000
                    // and rewarded at 31000 gives "1000" and "31000", unlike the extras map, whose
                    // location is the start time.
                    Log.e(TAG,"onReward:"+entity.toString());
                    if (mOnClickListener != null) {
                        String startTime = String.valueOf(currentTimeMillis);
                        String location = String.valueOf(System.currentTimeMillis());
                        mOnClickListener.onReward(entity,startTime,location);
                    }
                }
            });
        }
        // The user id and userdata are read here only for logging; getATShowConfig is what sends
        // them with the show.
        String userid = AccountManager.getUserId();
        String userdata = mUserdata;
        Log.e(TAG,"userid:"+userid+"  userdata:"+userdata);
        mRewardVideoAd.load();
    }

    public void showAd(AdvertisementLoadingDialog advertisementLoadingDialog) {
        mAdvertisementLoadingDialog = advertisementLoadingDialog;
        // The loading dialog closes before the ready check, so it is gone even when no ad is ready
        // and only a new load starts.
        if (mAdvertisementLoadingDialog!=null){
            mAdvertisementLoadingDialog.dismiss();
        }
        // The scenario is entered on every call, whether or not an ad is shown.
        ATRewardVideoAd.entryAdScenario(placementId, scenarioId);
        //判断广告是否就绪
        if (mRewardVideoAd.isAdReady()) {
            //有激励广告可以显示，可展示给用户
            mRewardVideoAd.show(mActivity, getATShowConfig());
        } else {
            // Nothing is shown in this branch, and onRewardedVideoAdLoaded is empty, so the ad
            // appears only if showAd is called again once loading has finished.
            mRewardVideoAd.load();
        }
    }

    private ATShowConfig getATShowConfig() {
       String userid = AccountManager.getUserId();
        String userdata = mUserdata;
        Log.e(TAG,"userid:"+userid+"  userdata:"+userdata);
        //获取当前时间戳（毫秒级）
         currentTimeMillis = System.currentTimeMillis();
        String currentTimeMillis1 = String.valueOf(currentTimeMillis);
        Log.e(TAG, "当前时间戳（毫秒级）: " + currentTimeMillis+"  currentTimeMillis1:"+currentTimeMillis1);

        //创建数据表示广告信息
        Map<String, Object> map = new HashMap<>();
        // Gson writes location as a JSON number here, while user_id and user_custom_data are
        // written as strings.
        map.put("location", currentTimeMillis);
        map.put("user_id", userid);// 用户标识，用于区分触发广告的用户
        map.put("user_custom_data", userdata);//第三方自定义参数，与奖励回调中的 [userData] 对应
        Gson gson = new Gson();
     String showCustomExt = gson.toJson(map);
        Log.e(TAG,"showCustomExt:"+showCustomExt);
        ATShowConfig.Builder builder = new ATShowConfig.Builder();
        builder.scenarioId(scenarioId);
        builder.showCustomExt(showCustomExt);
        return builder.build();
    }

    /**
     * Both callbacks come from the ad listener; onReward receives the ad info plus the show and
     * reward times as strings.
     */
    public interface OnClickListener {
        void onRewardedVideoAdClosed();
        void onReward(ATAdInfo entity,String startTime,String location);
    }
}
