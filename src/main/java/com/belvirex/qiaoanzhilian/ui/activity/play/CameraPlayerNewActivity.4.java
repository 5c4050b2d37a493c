package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.listener.MonitorScaleListener;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IOTCAPIs;

/**
 * 新播放界面
 */
public class CameraPlayerNewActivity extends PlayerBaseNewActivity
        implements View.OnTouchListener, CameraListener2,
        QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    public String mDevUID;
    public int mSelectedChannel;
    public boolean isLocalMonitor;
    public Handler mP2PHandler;
    protected WeakReferenceHandler mLocalHandler;
    protected String mCloudUrl;
    boolean requestVideoOnConnect;
    String capacity;
    MonitorScaleListener scaleActionListener;
    private SoundOperateHelper mSoundOperateHelper; //声音控制
    private P2PCommander mP2PCommander;
    private ActivityCameraPlayerNewBinding binding;
    private Boolean isTalkSimplex; //是否是单工
    private int playerHeight; //播放器高度
    private int presetHeight; //预置点列表高度
    private IBannerPresenterImpl iBannerPresenter;

    /**
     * 如果是在卡片详情那页面进来的需要在视频连接成功之前先把页面切换过来
     */
    private boolean isCardBackShow;

    private boolean isOnTouchCall;

    private TextView tvQuality2;

    private int mPosition;
    private PrivacyHideView privacyHideView;
    private String tmpOldPassword;

    private String authKey;

    private boolean isShowGuide;
    /**
     * 他切换的时候不能重新获取用户点击他进来的bean
     */
    private boolean isSwitchingChannel;

    //p2p连接监听
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    private final CameraConnectLogHelper mCameraConnectLogHelper;

    /**
     * Looks up the device and camera by UID, ignoring case, and keeps the first match in each
     * list. If nothing matches, mDeviceInfo and mCamera keep their previous values. A matched
     * camera always resets the channel to 0.
     */
    private void findDeviceAndCameraById() {
        if (TextUtils.isEmpty(mDevUID)) {
            return;
        }
        for (int i = 0; i < MainPageHelper.getDeviceListData().size(); i++) {
            NewDeviceInfo deviceInfo = MainPageHelper.getDeviceListData().get(i);
            if (mDevUID.equalsIgnoreCase(deviceInfo.getUId())) {
                mDeviceInfo = deviceInfo;
                mPosition = i;
                tmpOldPassword = mDeviceInfo.getDevicePasswd();
                break;
            }
        }
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (mDevUID.equalsIgnoreCase(camera.getUID())) {
                mCamera = camera;
                mSelectedChannel = 0;
                break;
            }
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            mCloudUrl = intent.getStringExtra("url");
            isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
            isLocalMonitor = getIntent().getBooleanExtra("gotoAp", false);
            isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        }
        if (mDeviceInfo != null) {
            mDevUID = mDeviceInfo.getUId();

            //保存UID和MQTTURI
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
        }
        // finish() does not stop this method or its caller. initData() still returns early because
        // mDeviceInfo is null.
        if (mDeviceInfo == null) {
            finish();
        }
    }

    private void initData(boolean isSwitch) {
        //用于切换摄像机的时候
        if (!isSwitch) {
            if (!isSwitchingChannel) {
                parseIntent();
            }
            findDeviceAndCameraById();
        }
        if (mDeviceInfo == null) {
            return;
        }
        //保存UID和MQTTURI
        CameraStatus.UID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();

        if ((!isLocalMonitor && (DeviceConfig.isS6(mDeviceInfo) || DeviceConfig.isS3(mDeviceInfo))) ||
                DeviceConfig.isAov(mDeviceInfo)) {
            // Only S6 and S3 devices in remote mode, and Aov devices in both modes, use an auth
            // key: the first 8 characters of the device password, so that password must have at
            // least 8 characters here. Every other device gets an empty key, which later selects
            // the connect calls without one.
            authKey = mDeviceInfo.getDevicePasswd().substring(0, 8);
        } else {
            authKey = "";
        }
        //先发Mqtt给设备设置非强转模式
        if (mDeviceInfo.getDevtutkrelaystatus() == 1) {
            Log.e("CameraPlayerNewActivity", "mqtt设置设备TUTK采用非强转模式");
            DeviceListUtil.getInstance().dispatch(CommandFactory.setDevNoRelays());
        }
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        binding.tvTitle.setText(mDeviceInfo.getBelvirexInfo().getNick_name());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));

        if (DeviceConfig.isS3(mDeviceInfo) || DeviceConfig.isA7BBattery(mDeviceInfo,isLocalMonitor) || DeviceConfig.isAov(mDeviceInfo)) {
            binding.setIsPowerSupply(true);
            BelvirexApplication.setIsLowPower(true);
        }else {
            binding.setIsPowerSupply(false);
            BelvirexApplication.setIsLowPower(false);
        }
        // Battery UI is shown only for devices with an auth key or an A7B battery. In local mode,
        // values stay at charging 0 and no capacity when local properties are null.
        if (!TextUtils.isEmpty(authKey) || DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            double chargingStatus = 0;
            if(isLocalMonitor){
                if(mDeviceInfo.getDeviceInfo().getLocalProperties() != null){
                    chargingStatus = mDeviceInfo.getDeviceInfo().getLocalProperties().getChargingStatus();
                    capacity = String.valueOf(mDeviceInfo.getDeviceInfo().getLocalProperties().getCapacity());
                }
            }else{
                 // Only a Double charging status is used; any other type leaves it at 0.
                 if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                    chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
                }
                capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            }
            Log.i("CameraPlayerNewActivity", "电源电量：" + capacity);
            // An empty capacity is shown as 100. Any other value must parse as an int.
            setPowerUI(chargingStatus, TextUtils.isEmpty(capacity) ? 100 : Integer.parseInt(capacity));
        }
        DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
        String headPath = MyBitmapUtil.getHeadPath(mDeviceInfo.getUId());
        Glide.with(this)
                .load(headPath)
                .into(binding.ivPlayerThumb);
        // 4:3 devices use width * 0.75, others 16:9 at width * 0.5625. On a 1080 px wide screen
        // that gives 810 or 607.
        if(DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)){
            playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * .75f);
        }else {
            playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * .5625f);
        }
        LogUtil.e("CameraPlayerNewActivity", "(int) MainUtil.dip2px(this, 44):" + ((int)MainUtil.dip2px(this, 44)));
        // Posted so it runs after layout, when the title bar reports its real height. The preset
        // list takes the height left under the player and title, minus the navigation bar when it
        // is visible.
        binding.titleInclude.post(()->{
            if (BarUtils.isNavBarVisible(this)) {
                //V2361A 机型额外减去30
                if(EventReportUtils.getModel().equals("V2361A")){
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - binding.titleInclude.getHeight() - QMUIDisplayHelper.getNavMenuHeight(this) - 30;
                }else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - binding.titleInclude.getHeight() - QMUIDisplayHelper.getNavMenuHeight(this);
                }
            } else {
                presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - binding.titleInclude.getHeight();
            }
        });
        ptzDirect = 0;
        getPtzRotationState();
        initSharePermission();

        if (DeviceConfig.isA7B(mDeviceInfo)) {
            binding.setIsVideoCall(true);
        } else {
            binding.setIsVideoCall(false);
        }

        //是否支持隐私模式
        setPrivacyMaskStatusUI();
        //是否支持对讲
        initIntercomUI();
        //清空过曝的信息
        SharedPrefsManager.putString("OVEREXPOSURE", "");

        if (OldDeviceConfig.supportJiDianQi(mDeviceInfo.getDeviceModel()) && mDeviceInfo.selfDevice()) {
            updateRelayUI();
            binding.linJidianqi1.setVisibility(View.VISIBLE);
            binding.linJidianqi2.setVisibility(View.VISIBLE);
        } else {
            binding.linJidianqi1.setVisibility(View.GONE);
            binding.linJidianqi2.setVisibility(View.GONE);
        }


        // Zoom ruler 50x multiples are turned off only for this package name.
        if ("com.belvirex.smarteye.lenovo".equals(getPackageName())) {
            binding.zoomRuleView.setIs50Multiple(false);
        } else {
            binding.zoomRuleView.setIs50Multiple(true);
        }
        //是否支持数字变焦
        if (DeviceConfig.supportZoom(mDeviceInfo)) {
            binding.txZoomSet.setVisibility(View.VISIBLE);
            if (binding.softMonitor != null) {
                binding.softMonitor.setZoomListener(scaleActionListener);
            }

            Drawable topDrawable = getResources().getDrawable(R.drawable.ic_zoom_off);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            binding.txZoomSet.setCompoundDrawables(topDrawable, null, null, null);
            binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner_white);
            binding.txZoomSet.setSelected(false);
        } else {
            binding.txZoomSet.setVisibility(View.GONE);
        }
        queryFlowPkg();
        queryMediaCodec("video/avc");
        upCameraSwitch(false);
        //获取Banner内容
        if (CommonManager.isNightJarSpeedApp(getPackageName())) {
            // vasType must be an integer string, or parseInt throws.
            iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()),
                    mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
        }
    }

    /**
     * With no matching camera the activity closes. Otherwise the video listener, sound helper and
     * commander are bound to this camera before the first live play.
     */
    private void initCamera() {
        if (mCamera == null) {
            finish();
            return;
        }

        CameraVideoUtils.TK_registerVideoDataListener(this, mCamera, "app_out1");

        mSoundOperateHelper = new SoundOperateHelper(this, mCamera, 0, isOpen -> binding.setIsOpenSound(isOpen));
        mP2PCommander = new P2PCommander(mCamera);
        mCamera.TK_startAcousticEchoCanceler();
        mCamera.TK_removeAllCmd();
        initAudioFormat();
        // Wraps the shared IOTC listener so each session and channel result is also sent to the
        // connection log.
        mSimpleIRegisterIOTCListener = new SimpleIRegisterIOTCListener(mP2PHandler, this) {
            @Override
            public void receiveSessionInfo(Camera camera, int resultCode) {
                super.receiveSessionInfo(camera, resultCode);
                mCameraConnectLogHelper.tkOnConnect(mDevUID, mCamera, resultCode);
            }

            @Override
            public void receiveChannelInfo(Camera camera, int channelId, int resultCode) {
                super.receiveChannelInfo(camera, channelId, resultCode);
                mCameraConnectLogHelper.tkChannelStatus(mDevUID, channelId, resultCode);
            }
        };
        mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
        livePlayClick(true);
    }

    private void livePlayClick(boolean isFirst) {
        // When 4G data has run out, only the out-of-traffic view is shown and nothing connects.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            binding.linOutOfTraffic.setVisibility(View.VISIBLE);
            return;
        }
        CameraVideoUtils.deleteTukByte(this, "app_out1");
        // A camera that supports video on/off and is turned off shows the power-on prompt instead
        // of playing.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) &&
                DeviceConfig.isCameraTurnedOff( mDeviceInfo)) {
            binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
        } else {
            switchToLivePLay();
            if (mDeviceInfo.selfDevice()) {
                privacyHideView.setVisibility(View.GONE);
            } else {
                if (mDeviceInfo == null) {
                    return;
                }
                privacyHide(mDeviceInfo.getPtzCoverState());
            }
            //获取隐私模式状态
            if (DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
                CameraStatus.UID = mDeviceInfo.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.getPrivacyMaskGet());
            }
            setLiveStatus(false);
            binding.setIntercom(false);
            IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
            // The first play shows the loading widget. A replay restarts the living countdown and
            // hides the play and offline overlays.
            if (isFirst) {
                //直播加载中
                setupLoadingWidget();
                //隐藏清晰度二
                tvQuality2.setVisibility(View.INVISIBLE);
            } else {
                removeLivingCountDown();
                startLivingCountDown();
                binding.playBtnLayout.setVisibility(View.GONE);
                binding.linOffLine.setVisibility(View.GONE);
            }
            mCamera.commandGetVideoModeReq(mSelectedChannel);
            boolean sessionConnected = mCamera.TK_isSessionConnected();
            boolean channelConnected = mCamera.TK_isChannelConnected(mSelectedChannel);
            LogUtil.e("CameraPlayerNewActivity", "isSessionConnected = " + sessionConnected + " isChannelConnected = " + channelConnected + " ComponentManager.disconnect = " + ComponentManager.disconnect);
            LogUtil.e("CameraPlayerNewActivity", "disconnect = " + ComponentManager.disconnect + " isHasBeenSocketInit==> " + ComponentManager.isHasBeenSocketInit + " isNetChangeAppInForeground==> " + BelvirexApplication.isNetChangeAppInForeground);
            // Three paths. If a socket was set up earlier or the app just came back to the
            // foreground, the session is torn down and rebuilt. If the channel is already open and
            // no disconnect is pending, the existing connection is reused. Otherwise a plain
            // reconnect is done.
            if (ComponentManager.isHasBeenSocketInit//如果有过初始化 socket
                    || BelvirexApplication.isNetChangeAppInForeground// 如果刚从后台回到前台
            ) {
                ComponentManager.isHasBeenSocketInit = false;
                // Disconnect comes before the socket re-init and the delayed connect, so the new
                // session starts from a closed one. Setting requestVideoOnConnect to true makes
                // connect() start the channel with video requested.
                mCamera.TK_disconnect();
                if (BelvirexApplication.isNetChangeAppInForeground) {
                    IOTCAPIs.IOTC_ReInitSocket(0);
                }
                requestVideoOnConnect = true;
                BelvirexApplication.isNetChangeAppInForeground = false;
                if (mP2PHandler != null) {
                    ComponentManager.disconnect = false;
                    // The flags are cleared before the delayed connect is posted, so a later call
                    // takes the reuse or plain-reconnect path. If mP2PHandler is null, no connect
                    // is scheduled at all.
                    mP2PHandler.postDelayed(this::connect, 150);
                }
                return;
            } else if (channelConnected && !ComponentManager.disconnect) {
                CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);

                 // When entering from the card detail page, the first show is delayed by 300 ms
                 // and the flag is cleared, so later calls show right away.
                 if (isCardBackShow) {
                    isCardBackShow = false;
                    // 延迟300ms再开始显示
                    mP2PHandler.postDelayed(this::startShow, 300);
                } else {
                    startShow();
                }

                // try connect
                mP2PHandler.postDelayed(tryConnectRunnable, 10000);

                mCamera.commandGetQVGAWithChannel(0);
            } else {
                ComponentManager.disconnect = false;
                mSoundOperateHelper.resetOpened();
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                if (mP2PHandler != null) {
                    requestVideoOnConnect = false;
                    mP2PHandler.postDelayed(this::connect, 200);
                }
            }


            //15分钟后执行 runnable
            if (DeviceConfig.supportPlayStop(mDeviceInfo)) {
                if (mLocalHandler != null && runnable != null) {
                    mLocalHandler.removeCallbacks(runnable);
                    // 90 * 10000 = 900,000 ms, which is 15 minutes. Removing the old callback
                    // first keeps only one pending stop timer per play.
                    mLocalHandler.postDelayed(runnable, 90 * 10000);
                }
            }
        }
    }

    Runnable tryConnectRunnable;
    Runnable runnable;

    private void removeTryConnect() {
        if (mP2PHandler != null && tryConnectRunnable != null) {
            mP2PHandler.removeCallbacks(tryConnectRunnable);
        }
    }

    private void startShow() {
        //primary -- 主码流
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
    }

    private void connect() {
        //开启自动唤醒
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        mStartConnectTime = System.currentTimeMillis();

        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
            mCameraConnectLogHelper.tkConnect(mDevUID);
        } else {
            if (!TextUtils.isEmpty(authKey)) {
                // Relay status 1 or 2 passes the extra true flag to TK_connect; any other value
                // uses the non-relay form.
                if (mDeviceInfo.getDevtutkrelaystatus() != 1 && mDeviceInfo.getDevtutkrelaystatus() != 2) {
                    // 非强转模式
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion());
                } else {
                    LogUtil.e("CameraPlayerNewActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(), authKey, AccountManager.getTutkRegion(), true);
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            } else {
                if (mDeviceInfo.getDevtutkrelaystatus() != 1 && mDeviceInfo.getDevtutkrelaystatus() != 2) {
                    // 非强转模式
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd());
                } else {
                    LogUtil.e("CameraPlayerNewActivity", "等于1和2走强转");
                    mCamera.TK_connect(mDevUID, "admin", mDeviceInfo.getDevicePasswd(),"00000000", AccountManager.getTutkRegion(), true);
                }
                mCameraConnectLogHelper.tkConnect(mDevUID);
            }
        }

        //开启主通道
        LogUtil.i("CameraPlayerNewActivity", "开启主通道---------------");
        LogUtil.e("CameraPlayerNewActivity", "requestVideoOnConnect:" + requestVideoOnConnect);

        // This flag is true only on the socket-rebuild path of livePlayClick and false on the
        // plain-reconnect path.
        if (requestVideoOnConnect) {
            mCamera.TK_start(0, 0, true);
        } else {
            mCamera.TK_start(0);
        }
        String connectType;
        boolean sessionConnected = mCamera.TK_isSessionConnected();
        boolean channelConnected = mCamera.TK_isChannelConnected(mSelectedChannel);
        // "1" is logged when session and channel were already up with no pending disconnect, and
        // "2" in every other case.
        if (sessionConnected && channelConnected && !ComponentManager.disconnect) {
            connectType = "1";
        } else {
            connectType = "2";
        }
        mCameraConnectLogHelper.tkConnectType(mDevUID, connectType);
    }

    /**
     * 显示引导页面
     */
    private void showGuide() {
        // The guide is shown once. The flag is saved as false right away, so later entries go
        // straight to the media controller.
        if (SharedPrefsManager.getBoolean("showGuide", true)) {
            isShowGuide = true;
            SharedPrefsManager.putBoolean("showGuide", false);
            showClarityGuide();
        } else {
            isShowGuide = false;
            showMediaController();
        }
    }

}
