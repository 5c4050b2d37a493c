package com.belvirex.qiaoanzhilian.ali.view.play.new_three_eye;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.ChannelManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PlayDialogHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerAliNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball.AliPlayerNewBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import java.lang.ref.WeakReference;

/**
 * 三目摄像机
 */
public class AliGunBallCameraPlayerNewThreeActivity extends AliPlayerNewBaseActivity implements View.OnTouchListener, QueryFlowPkgView, QueryAliCardInfoView {
    private String TAG = AliGunBallCameraPlayerNewThreeActivity.class.getSimpleName();
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private Intent newIntent;
    private DelayHandler mDelayHandler;
    private boolean isShowGuide;
    public AudioManager audioManager;
    private int currentVolume;
    private ActivityGunBallCameraPlayerAliNewThreeBinding binding;
    protected StatusManager mStatusManager;
    private Boolean isTalkSimplex;
    private Activity mActivity;
    public PlayLoadingView mPlayerLoadingView;
    private TextView tvQuality2;
    private QueryFlowPkgPresenter mPresenter;
    public OutOfTrafficView outOfTrafficView;
    public PrivacyHideView privacyHideView;
    private int playerHeight;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private int mPreviewDefinition;//清晰度
    private int presetHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //进入播放页面 就将屏幕常亮
        AppUtil.keepScreenOn(this);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.setStatusBarTextColorWrite(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_camera_player_ali_new_three);
        LogUtil.e(TAG, "onCreate");
        mActivity = this;
        mDelayHandler = new DelayHandler(this);
        initData();
        showPlayerDefaultBg();
        initPlayers();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);
        // Posted so the guide check runs after tvQuality has been laid out.
        binding.tvQuality.post(this::isShowGuide);
    }


    public void initData() {
        Intent intent = getIntent();
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        isBindDevice = intent.getBooleanExtra("isBindDevice", false);
        isOnTouchCall = intent.getBooleanExtra("isOnTouchCall", false);
        mPlayerLoadingView = new PlayLoadingView(this, null, 0);
        // The empty listener makes the loading overlay clickable, so taps on it are consumed and
        // do not reach the player beneath.
        mPlayerLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mPlayerLoadingView.setVisibility(View.GONE);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        // The overlays are added in order: loading, privacy, then out-of-traffic. Children added
        // later are drawn on top, so the traffic prompt covers the other two.
        binding.liveMonitorLayout.addView(mPlayerLoadingView);
        privacyHideView = new PrivacyHideView(this);
        binding.liveMonitorLayout.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);
        mPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        // The DEVICE_INFO extra must be present. mDeviceInfo is dereferenced here and throughout
        // initData without a null check.
        outOfTrafficView = new OutOfTrafficView(this, mDeviceInfo.selfDevice());                    //流量提示界面
        binding.liveMonitorLayout.addView(outOfTrafficView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        outOfTrafficView.setVisibility(View.GONE);
        // Tapping the traffic prompt opens the recharge page for this device's flow-card service
        // type.
        outOfTrafficView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0",
                        getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, AliGunBallCameraPlayerNewThreeActivity.this, null);
            }
        });

        mStatusManager = new StatusManager();

        binding.setIsCowelf(PlatformConstant.PKG_NAME_COWELF.equals(getPackageName()));
        AppUtil.keepScreenOn(this);
        binding.returnBack.setOnClickListener(v -> returnBackClick());

        // 0.5625 is 9/16, so the player is 16:9 at full screen width; a 1080 px wide screen gives
        // (int) 607.5 = 607.
        playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * 0.5625f);

        // Posted so the screen and navigation bar sizes are read after the first layout pass.
        // presetHeight is the screen height left below the player. The navigation bar height is
        // subtracted only when the bar is visible and the model is not one of the three listed.
        // Model V1924A has 65 px taken off instead.
        binding.titleInclude.post(() -> {
            if (BarUtils.isNavBarVisible(this)) {

                if (EventReportUtils.getModel().equals("PGAM10") || EventReportUtils.getModel().equals("SM-A5460") || EventReportUtils.getModel().equals("SM-G9860")) {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - QMUIDisplayHelper.getNavMenuHeight(this);
                }
            } else {
                if (EventReportUtils.getModel().equals("V1924A")) {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight - 65;
                } else {
                    presetHeight = QMUIDisplayHelper.getScreenHeight(this) - playerHeight;
                }
            }
        });

        setTitleDrawable(true, false);
        mStatusManager = new StatusManager();
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsLocal(mDeviceInfo.isLocalMode());

        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
        updateInterComUI();

        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        mPreviewDefinition = mDeviceInfo.getStreamVideoQuality();
        getVideoQualitySwitch(mPreviewDefinition);
        binding.setSupportVolume(DeviceConfig.GetSupportVolume(mDeviceInfo));
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());

        // Local mode only: the music stream level is recorded in currentVolume before the stream
        // is muted to 0.
        if (mDeviceInfo.isLocalMode()) {
            audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
            }
        }
        searchDevice(5, mDeviceInfo.getUId());
        binding.aliLiveTextureview.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mDeviceInfo));
        // The PTZ direction is reset before the rotation state is queried.
        ptzDirect = 0;
        getPtzRotationState();//获取ptz旋转状态
        setShareAccountUI();
        new PlayDialogHelper(mDeviceInfo, this).PopUpFrame(isBindDevice);
        upCameraSwitch(false);
        // The camera-off dialog is offered only when the page was opened by a touch call and the
        // device supports switching video on and off.
        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            if (DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
                showCameraTurnedOffDialog(true);
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stored; getIntent() still returns the launching intent, which is the one initData
        // reads.
        this.newIntent = intent;
    }


    /**
     * Bound to the main looper so it can touch views from any posting thread. The weak reference
     * keeps pending messages from holding a closed activity.
     */
    private static class DelayHandler extends Handler {
        private WeakReference<AliGunBallCameraPlayerNewThreeActivity> mWeakReference = null;

        public DelayHandler(AliGunBallCameraPlayerNewThreeActivity activity) {
            super(Looper.getMainLooper());  //防止Looper没有Prepare()的错误
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity is gone, finishing or destroyed are dropped.
            if (mWeakReference == null) {
                return;
            }
            if (mWeakReference.get() == null) {
                return;
            }

            AliGunBallCameraPlayerNewThreeActivity activity = mWeakReference.get();

            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // Every message has the same effect. The content is ignored and the PTZ position view
            // is hidden if it is showing.
            if (activity.binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                activity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 查询云台是否旋转
     */
    private void getPtzRotationState() {
        if (mDeviceInfo == null) {
            return;
        }
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }
    }

    /**
     * 是否支持云台旋转
     */
    private boolean isSupportPtzRotation() {
        if (mDeviceInfo == null) {
            return false;
        }
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            return true;
        }
        return false;
    }

    private boolean isSupportPtzRotation(NewDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }
        if (NewDeviceConfig.supportPtzRotation(deviceInfo)) {
            return true;
        }
        return false;
    }

    public void playBtnLayoutClick(View v) {
        // Live play is not started without a network; a toast is shown instead.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        startLivePlay();
    }

    /**
     * 设置标题栏杂图
     */
    private void setTitleDrawable(boolean isUp, boolean isColor) {
        Drawable drawable;
        if (isUp) {
            if (isColor) {
                drawable = getResources().getDrawable(R.drawable.camera_up);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_up_write);
            }
        } else {
            if (isColor) {
                drawable = getResources().getDrawable(R.drawable.camera_down);
            } else {
                drawable = getResources().getDrawable(R.drawable.camera_down_write);
            }
        }
        //获得这个图片的宽高，也可以指定宽高(原始的宽高)
        int minimumWidth = drawable.getMinimumWidth();
        int minimumHeight = drawable.getMinimumHeight();
        //设置图片的宽高
        drawable.setBounds(0, 0, minimumWidth, minimumHeight);
        //画在右边了
        binding.tvTitle.setCompoundDrawables(null, null, mDeviceInfo.isLocalMode() ? null : drawable, null);
    }

    /**
     * The overlay view and the binding flag are always switched together.
     */
    private void setPlayerLoadingShow(boolean isShow) {
        if (isShow) {
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        } else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    /**
     * Owners and local-mode users get talk, PTZ, preset and cruise according to device capability.
     * Messages are shown only when not in local mode.
     */
    private void setShareAccountUI() {
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
        // Shared users get messages only with the alarm-push permission, and never preset or
        // cruise. Cloud playback is switched off only when the permission is missing; otherwise it
        // is left unchanged.
        if (mDeviceInfo.isLocalMode() || mDeviceInfo.selfDevice()) {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            //判断是否有云台控制权限
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportPreset(DeviceConfig.supportPredistribution(mDeviceInfo));
            binding.setSupportCruiseSet(DeviceConfig.supportCruiseSet(mDeviceInfo));
            binding.setSupportMessage(!mDeviceInfo.isLocalMode());
            binding.setSupportCloudBack(false);
            // In local mode the title loses its arrow and cannot be tapped.
            if (mDeviceInfo.isLocalMode()) {
                binding.setSupportCloudBack(false);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
                binding.tvTitle.setEnabled(false);
            }

            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up_write);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_write);
            }
        } else {
            binding.setIsShareHasVoicePermissions(!DeviceConfig.notSupportTalk(mDeviceInfo));
            //判断是否有云台控制权限
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            binding.setSupportMessage(mDeviceInfo.hasAlarmPushMsgPermission());
            if (!mDeviceInfo.hasCloudStoragePermission()) {
                binding.setSupportCloudBack(false);
            }
            binding.setSupportPreset(false);
            binding.setSupportCruiseSet(false);
        }

        if (PlatformConstant.PKG_NAME_COWELF.equals(mActivity.getPackageName())) {
            binding.txPackageName.setVisibility(View.VISIBLE);
        } else {
            binding.txPackageName.setVisibility(View.GONE);
        }

        // The menu becomes INVISIBLE rather than GONE when all five entries are hidden, so its
        // space is kept.
        if (binding.linMessage.getVisibility() == View.GONE

                && binding.linCloudPlayback.getVisibility() == View.GONE
                && binding.linCardPlayback.getVisibility() == View.GONE
                && binding.linPreset.getVisibility() == View.GONE
                && binding.linCruiseSet.getVisibility() == View.GONE) {
            binding.linLiveMenu.setVisibility(View.INVISIBLE);
        } else {
            binding.linLiveMenu.setVisibility(View.VISIBLE);
        }

    }

    ChannelManager.IMobileMsgListener iMobileMsgListener;

    /**
     * The live player and views are set up before the message listener is registered and the flow,
     * time and preset queries are sent.
     */
    public void initPlayers() {
        initLivePlayer();
        initView();
        ChannelManager.getInstance().registerListener(iMobileMsgListener);
        queryFlowPkg();
        syncPhoneTime();
        getPresetPosition();
        setGun2Time();
    }
}
