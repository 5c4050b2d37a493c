/*
 * Gives Ali LinkVisual player screens a shared base: onCreate reads the device from the intent and
 * builds the handlers and the shared widgets. Subclasses get preset live and vod players from the
 * three factory methods, set up the time zone and day start with initTime, and override the empty
 * hook methods to react to player and talk events. A popup toast is shown by showPtzToast and
 * dismissed 2 seconds later by PtzToastHandler; onDestroy clears both. It also fills a list of
 * switchable devices and uploads operation records to the cloud API.
 */
package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoRotationMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.original.widget.AliZoomableTextureView;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.play.new_gun_ball.SimpleLVPlayerListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Abstract: each player screen extends it and overrides the hooks near the end that it needs.
 */
public abstract class AliPlayerNewBaseActivity extends BelvirexBaseActivity {
    /**
     * Tag for the log lines written by uploadRecord.
     */
    private static final String TAG = "AliPlayerNewBaseActivity";
    // Ali的设备对象
    protected NewDeviceInfo mDeviceInfo;
    // 日期
    protected Calendar mCalendar = Calendar.getInstance();
    // 设备时区
    protected String deviceTimeZone;
    // GMT时区
    protected String gmtTimeZone;
    // 回看当天零点时间
    protected long searchTime = 0;
    // 当前系统时间毫秒数
    protected long mCurrentTime = 0;
    // 夏令时标志
    protected long isDayLightTime = 0;
    // 是否已绑定过此设备
    protected boolean isBindDevice;
    // 开启连接视频时长
    protected long mStartLiveConnectTime;
    // 是否由一键呼叫进入
    protected boolean isOnTouchCall;
    // 是否是单工对講類型設備
    protected boolean isTalkSimplex;
    // 状态切换控制类
    protected StatusManager mStatusManager;
    // 加载中的View
    protected PlayLoadingView mPlayerLoadingView;
    // 隐私模式
    protected PrivacyHideView privacyHideView;
    /**
     * Runs on the main looper and is created in onCreate; no code in this class posts to it.
     */
    protected Handler mLocalHandler;
    /**
     * These two public flags are neither read nor written in this class.
     */
    public boolean softMonitorPrepare = false;
    public boolean softMonitorPrepare2 = false;
    /**
     * Starts true for each new screen instance.
     */
    protected boolean isFirstLiveVideo = true;
    //云台方向
    protected int ptzDirect = 0;

    /**
     * Used only by searchDevice.
     */
    public SearchDevicePresenterImpl mSearchDevicePresenterImpl = new SearchDevicePresenterImpl();
    /**
     * Holds only the ALILV rows from the last successful searchDevice, and is replaced on each
     * success.
     */
    public List<SearchDeviceResponse.DataBean.RowsBean> switchNewDeviceInfo = new ArrayList<>(); // 设备列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        AppUtil.keepScreenOn(this);

        Intent intent = getIntent();
        // Without a DEVICE_INFO extra the screen finishes and returns at once, so every field set
        // below stays at its default, including mPtzHandler, which stays null.
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo == null) {
            finish();
            return;
        }

        isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
        // Read once from the device at creation and not updated later.
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        mLocalHandler = new Handler(Looper.getMainLooper());
        // Must exist before showPtzToast or hidePtzToast can schedule a dismiss; both skip
        // scheduling while it is null.
        mPtzHandler = new PtzToastHandler(this);

        // These views are only constructed here, not added to any layout; privacy view starts
        // hidden.
        mPlayerLoadingView = new PlayLoadingView(this, null, 0);
        mStatusManager = new StatusManager();
        privacyHideView = new PrivacyHideView(this);
        privacyHideView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 instead of a layout resource id.
        return 0;
    }

    /**
     * 创建阿里云直播播放器（停止时保留最后一帧）
     *
     * @param textureView     显示View
     * @param simpleLVPlayerListener 播放监听
     */
    protected LVLivePlayer createLivePlayer(AliZoomableTextureView textureView,
                                            SimpleLVPlayerListener simpleLVPlayerListener) {

        // Lets the user pinch-zoom the video up to 5 times.
        textureView.setMaxScale(5f);
        LVLivePlayer livePlayer = new LVLivePlayer(getApplication());
        livePlayer.setTextureView(textureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
        livePlayer.setPlayerListener(simpleLVPlayerListener);
        // The live player tries to reconnect up to 3 times.
        livePlayer.setReconnectCount(3);
        livePlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
        livePlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        // This is the only difference from createLivePlayerAli, which shows black when stopped.
        livePlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
        // Players start muted, so callers must unmute them to get sound.
        livePlayer.mute(true);
        livePlayer.audioFocus();

        return livePlayer;
    }

    /**
     * 创建阿里云直播播放器（停止时显示黑屏）
     *
     * @param textureView     显示View
     * @param simpleLVPlayerListener 播放监听
     */
    protected LVLivePlayer createLivePlayerAli(AliZoomableTextureView textureView,
                                            SimpleLVPlayerListener simpleLVPlayerListener) {

        textureView.setMaxScale(5f);
        LVLivePlayer livePlayer = new LVLivePlayer(getApplication());
        livePlayer.setTextureView(textureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
        livePlayer.setPlayerListener(simpleLVPlayerListener);
        livePlayer.setReconnectCount(3);
        livePlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
        livePlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        livePlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_BLACK);
        livePlayer.mute(true);
        livePlayer.audioFocus();

        return livePlayer;
    }



    /**
     * 创建阿里云云录播放器
     *
     * @param textureView     显示View
     * @param simpleLVPlayerListener 播放监听
     */
    protected LVVodPlayer createVodPlayer(AliZoomableTextureView textureView,
                                          SimpleLVPlayerListener simpleLVPlayerListener) {

        textureView.setMaxScale(5f);
        // Unlike the live players, no reconnect count is set on the vod player.
        LVVodPlayer vodPlayer = new LVVodPlayer(getApplication());
        vodPlayer.setTextureView(textureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
        vodPlayer.setPlayerListener(simpleLVPlayerListener);
        vodPlayer.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
        vodPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
        vodPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
        vodPlayer.mute(true);
        vodPlayer.audioFocus();

        return vodPlayer;
    }

    protected void initTime() {
        try {
            // The device time zone field comes from MainUtil, while gmtTimeZone prefers the
            // device's own zone and falls back to the phone's.
            deviceTimeZone = MainUtil.getTimeZone();
            if (!TextUtils.isEmpty(mDeviceInfo.getTimeZone())) {
                // 优先使用设备时区
                gmtTimeZone = mDeviceInfo.getTimeZone();
            } else {
                gmtTimeZone = CommonUtil.getPhoneTimeZone();
            }

            // searchTime is midnight of today in deviceTimeZone. If anything here throws, the
            // exception is only printed, and fields not yet assigned keep their old values
            // (searchTime starts at 0).
            searchTime = MainUtil.getTodayZero(System.currentTimeMillis(), deviceTimeZone);
            mCalendar = Calendar.getInstance();
            mCalendar.setTime(new Date(System.currentTimeMillis()));
            mCurrentTime = mCalendar.getTime().getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void snapShotHead(LVLivePlayer mPlayer) {
        // The file is created first so the player has a target path. The returned value is a
        // result code, not a time.
        String SnapshotPath = PathConfig.getMainSnapshotPath(mDeviceInfo.getUId());
        OtherUtil.createNewFile(SnapshotPath);
        int time = mPlayer.snapShotToFile(SnapshotPath);
        // Only a successful snapshot sends the "changeMainBitmap" broadcast; a failure is silent.
        if (time == LVPlayerCode.LV_PLAYER_SUCCESS) {
            Intent mIntent = new Intent("changeMainBitmap");
            sendBroadcast(mIntent);
        }
    }

    protected void setTitleDrawable(TextView header, Boolean isShareDevice) {
        Drawable drawable;
        // isShareDevice is unboxed here, so it must not be null. true gives camera_down and false
        // gives camera_up.
        if (isShareDevice){
            drawable = getResources().getDrawable(R.drawable.camera_down);
        }else {
            drawable = getResources().getDrawable(R.drawable.camera_up);
        }
        // Bounds are needed because setCompoundDrawables does not size the drawable itself.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        header.setCompoundDrawables(null, null, drawable, null);
    }

    protected void setWhiteLightSwitch(String uid, int open) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> subMap = new HashMap<>();
        subMap.put("WhiteLightOn", open);
        map.put("LightAttr", subMap);
        // Sends a nested map. For example open = 1 gives {"LightAttr":{"WhiteLightOn":1}}.
        SettingsCtrl.getInstance().updateSettings(uid, map);
    }

    /**
     * 切换设备接口
     */
    public void searchDevice(int mark, final String uId) {
        // mark is passed through with an empty second argument. uId must be non-null because it is
        // compared with equals.
        mSearchDevicePresenterImpl.searchDevice(mark, "", new SearchDevicePresenterImpl.SearchDeviceCallBack() {
            @Override
            public void getDeviceListSuccess(List<SearchDeviceResponse.DataBean.RowsBean> switchNewDeviceInfos) {
                // The list is replaced only on success; on failure the previous list is kept
                // unchanged.
                switchNewDeviceInfo.clear();
                for (SearchDeviceResponse.DataBean.RowsBean bean : switchNewDeviceInfos) {
                    if (bean.getSolution() != null && bean.getSolution().equalsIgnoreCase("ALILV")) {
                        // The row with the current device's id is marked checked so a picker can
                        // show it selected.
                        if (uId.equals(bean.getDeviceId())) {
                            bean.setCheck(true);
                        }
                        switchNewDeviceInfo.add(bean);
                    }
                }
            }

            @Override
            public void getDeviceListFail(String msg) {

            }
        });
    }

    /**
     * 上传访问记录
     *
     * @param UId           设备UId
     * @param operationType 操作类型
     */
    protected void uploadRecord(final String UId, String operationType) {
        List<String> uIdList = new ArrayList<>();
        uIdList.add(UId);
        // The body is {"header":…,"operationTime":now in ms,"operationType":type}. The request
        // runs on the io scheduler and its result is logged on the main thread; there is no retry.
        CloudApiV2 mCloudServiceV2 = RetrofitWrapper.getV2Instance().create(CloudApiV2.class);
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(uIdList));
        map.put("operationTime", System.currentTimeMillis());
        map.put("operationType", operationType);
        mCloudServiceV2.uploadOperationRecord(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(base -> {
                    LogUtil.i(TAG, "上传访问记录结果：" + base.error_code);
                }, throwable -> {
                    LogUtil.e(TAG, "上传访问记录错误：" + throwable.getMessage());
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops a delayed dismiss from running after destruction; the
        // popup is dismissed now.
        if (mPtzHandler != null) {
            mPtzHandler.removeCallbacksAndMessages(null);
            mPtzHandler = null;
        }
        if (mPtzToast != null) {
            mPtzToast.dismiss();
            mPtzToast = null;
        }
    }

    /**********************************************Toast消息Handler相关***********************************************/
    /**
     * Toast 消息Handler
     */
    protected PtzToastHandler mPtzHandler;
    /**
     * Toast消息(使用PopupWindow显示)
     */
    private PopupWindow mPtzToast;

    protected void showPtzToast(String txt) {
        // Nothing is shown once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mPtzHandler != null) {
            // A dismiss that is already pending is pushed back 2000 ms before the popup is shown.
            if (mPtzHandler.hasMessages(1)) {
                mPtzHandler.removeMessages(1);
                mPtzHandler.sendEmptyMessageDelayed(1, 2000L);
            }
        }

        // The popup is built once and reused, with a transparent background from ColorDrawable(0).
        if (mPtzToast == null) {
            mPtzToast = new PopupWindow(this);
            View mFrame = LayoutInflater.from(this).inflate(R.layout.toast_custom_new, null);
            mPtzToast.setContentView(mFrame);
            ColorDrawable mDrawable = new ColorDrawable(0);
            mPtzToast.setBackgroundDrawable(mDrawable);
        }

        // Reusing the popup means only its message text changes between calls.
        TextView messageTv = (TextView) mPtzToast.getContentView().findViewById(R.id.toast_message);
        messageTv.setText(txt);
        mPtzToast.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        if (mPtzHandler != null) {
            // Each call moves the dismiss to 2000 ms after the latest call. For example, calls at
            // 0 and 1500 ms hide the toast at about 3500 ms.
            mPtzHandler.removeMessages(1);
            mPtzHandler.sendEmptyMessageDelayed(1, 2000L);
        }
    }

    /**
     * 隐藏Toast
     */
    protected void hidePtzToast() {
        if (mPtzHandler != null) {
            mPtzHandler.removeMessages(1);
            // Replaces the delayed dismiss with an immediate one, which still runs on the next
            // main-loop turn.
            mPtzHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Toast 消息Handler
     */
    public static class PtzToastHandler extends Handler {

        /**
         * The weak reference keeps a queued message from holding the activity in memory.
         */
        private WeakReference<AliPlayerNewBaseActivity> mWeakReference = null;

        public PtzToastHandler(AliPlayerNewBaseActivity liveBaseActivity) {
            // Bound to the main looper so the dismiss runs on the UI thread.
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(liveBaseActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.what is not checked, so any message dismisses the popup if the activity is still
            // alive and the popup exists.
            super.handleMessage(msg);
            if (mWeakReference == null) {
                return;
            }

            AliPlayerNewBaseActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }

            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            if (activity.mPtzToast == null) {
                return;
            }
            activity.mPtzToast.dismiss();
        }
    }

    /**
     * It is public and not read in this class.
     */
    public boolean pauseNoUpDateUI = false;// 暂停时是否不更新UI

    /**********************************************播放器与对讲的步骤***********************************************/
    // Steps every Ali player screen goes through; each screen fills in the ones it has (the SD screens have no
    // talk and no quality switch of their own), so here they do nothing.

    /** Builds the talk-back (LVLiveIntercom) of the device. */
    public void initInterComV2() {
    }

    /** Shows the talk button in its current state (talking, idle, disabled). */
    public void updateInterComUI() {
    }

    /** The talk button was tapped: checks live state and permissions, then handleInterComClick. */
    public void interComClick() {
    }

    /** Starts or stops the talk-back. */
    public void handleInterComClick() {
    }

    /** The talk-back has started. */
    public void interCommStart() {
    }

    /** Live video is on screen. */
    public void setupPlayingUI() {
    }

    /** Live video is being connected: loading view. */
    public void setupLoadingWidget() {
    }

    /** No video: idle view. */
    public void setupIdleUI() {
    }

    /** The live player is ready. */
    public void liveReadyUI() {
    }

    /** The device's stream quality (definition) is known: shows it on the quality button. */
    public void getVideoQualitySwitch(int definition) {
    }

    /** State of the gun (or only) live player. */
    public void onLivePlayStateChange(LVPlayerState state) {
    }

    /** State of the ball live player. */
    public void onBallLivePlayStateChange(LVPlayerState state) {
    }

    /** The device time stamp carried in the stream (SEI). */
    public void onLiveTimeStamp(long timeStamp) {
    }

    /** State of the cloud (vod) player. */
    public void onCloudPLayStateChange(LVPlayerState state) {
    }

    /** Checks network, traffic, online state and privacy mode, then starts the live players. */
    public void startLivePlay() {
    }

    /** Live play could not start. */
    public void startLiveError() {
    }

    /** Current bit rate of the stream. */
    public void onBitRate(int bitRate) {
    }

    /** The 4G card has no traffic left: live play stops. */
    public void on4gDataRunsOut() {
    }

    /** The first live frame is on screen. */
    public void onLivePlayFirstFrame() {
    }

}
