package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.raldatro.lib_mqtt.bean.custom_switch.CustomSwitchSetResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskGetResponseEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener,
        CameraListener2, QueryFlowPkgView, QueryAliCardInfoView,
        IBannerView, TweCallView {
    private ActivityCameraPlayerNewBinding binding;
    private boolean hasSendDeclineQuality;

    /**
     * 检测设备唯一标识
     */
    public String mDevUID;
    private P2PCommander mP2PCommander;
    protected Bitmap mPlayerBgBitmap;
    PresetFunction mPresetFunction;

    public int mSelectedChannel;

    public int mScreenWidth;
    public int mScreenHeight;

    protected StatusManager mStatusManager;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private int saveQuality;
    private TextView tvQuality2;

    public boolean mSpeaking;
    public boolean isLocalMonitor;
    private Boolean isTalkSimplex;
    private int mMonitorPortInitHeight;


    public boolean mVolumeOn;

    private final CameraConnectLogHelper mCameraConnectLogHelper;
    private int declineLevel;
    private int jooanipcQuality;
    private boolean hasDropAndRetry;
    private boolean goBack100Percent;

    /**
     * 根据选择的清晰度更新界面，并重置降低清晰度的判断状态
     */
    private void updateQualityUi(int quality) {
        // Resets the quality-decline state on every call, for any quality value: declineLevel goes
        // back to 100, goBack100Percent is cleared and hasDropAndRetry is set. Only values 3, 1, 2
        // and 6 also update the labels.
        this.saveQuality = quality;
        hasDropAndRetry = true;
        declineLevel = 100;
        goBack100Percent = false;
        if (quality == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            LogUtil.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：超清");
            // Maps the UI quality code to jooanipcQuality: 3 (super clear) gives 2, 1 (HD) gives 1
            // and 2 (SD) gives 0. Only super clear clears hasSendDeclineQuality.
            jooanipcQuality = 2;
            hasSendDeclineQuality = false;
        }
        if (quality == 1) {
            LogUtil.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：高清");
            binding.tvQuality.setText(getString(R.string.hd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.hd));
            binding.tvQualityFake.setText(getString(R.string.hd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 1;
        }
        if (quality == 2) {
            LogUtil.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：流畅");
            binding.tvQuality.setText(getString(R.string.sd));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.sd));
            binding.tvQualityFake.setText(getString(R.string.sd));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            jooanipcQuality = 0;
        }
        // Automatic (6) changes only the labels; jooanipcQuality keeps its previous value.
        if (quality == 6) {
            LogUtil.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：自动");
            binding.tvQuality.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.automatic));
            binding.tvQualityFake.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }

    private void audioVolumeCallback(Boolean startListenRet) {
        LogUtil.e("CameraPlayerNewActivity", "开启监听回调--startListenRet = " + startListenRet + "  " + (!binding.getIsOpenSound()) + "  mVolumeOn:" + mVolumeOn);
    }

    /**
     * 对讲SDK接口回调
     */
    private void handleSpeakingCallback(int ret) {
        LogUtil.e("CameraPlayerNewActivity", "hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + ret);
        // A negative ret means talk failed to start; zero or more means success.
        if (ret < 0) {
            LogUtil.e("CameraPlayerNewActivity", "hwq ==== 对讲开启失败 ===== ");
            mSpeaking = false;
            updateSpeakingUI(false);
        } else {
            LogUtil.e("CameraPlayerNewActivity", "hwq ==== 对讲开启成功 ===== ");
            mSpeaking = true;
            updateSpeakingUI(true);
            //非半双工时，开启了通话立刻开启监听
            if (isTalkSimplex == false) {
                mVolumeOn = true;
                startListening(false);
            }
        }
        // The connect log records 2 for success and 3 for failure.
        int status = ret >= 0 ? 2 : 3;
        mCameraConnectLogHelper.tkCallStatus(mDevUID, status);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Events for other devices are ignored, so a broadcast update never replaces this player's
        // device.
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo, mDevUID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CustomSwitchSetResponseEvent event) {
        // Command 66472 updates relay 1 and 66473 updates relay 2; the value is stored as a
        // decimal string.
        if (mDeviceInfo != null && 66472 == event.getCmd()) {
            mDeviceInfo.setRelay1Switch(String.valueOf(event.getValue()));
        }
        if (mDeviceInfo != null && 66473 == event.getCmd()) {
            mDeviceInfo.setRelay2Switch(String.valueOf(event.getValue()));
        }
        // Runs for every command, so the relay icons are redrawn even when neither relay changed.
        updateRelayUI();
    }

    /**
     * 更新继电器开关状态
     */
    private void updateRelayUI() {
        boolean isOpen1 = false;
        // An empty switch value leaves that relay's icon as it was. Only "1" counts as on; any
        // other number shows off.
        if (!TextUtils.isEmpty(mDeviceInfo.getRelay1Switch())) {
            isOpen1 = Integer.parseInt(mDeviceInfo.getRelay1Switch()) == 1;
            showJiDianQiBg(binding.linJidianqi1, isOpen1);
        }
        if (!TextUtils.isEmpty(mDeviceInfo.getRelay2Switch())) {
            boolean isOpen2 = Integer.parseInt(mDeviceInfo.getRelay2Switch()) == 1;
            showJiDianQiBg(binding.linJidianqi2, isOpen2);
        }

    }

    /**
     * 显示继电器的开关状态
     */
    private void showJiDianQiBg(View view, boolean isOpen) {
        if (isOpen) {
            view.setBackgroundResource(R.drawable.ic_jidianqi_on);
        } else {
            view.setBackgroundResource(R.drawable.ic_jidianqi_off);
        }
    }

    /**
     * 翻转设置
     */
    private void setHardSoftMonitorFlip(boolean isFlip) {
        binding.softMonitor.setFlip(isFlip);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // Result code 0 closes the player as well.
            if (resultCode == 0) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"),
                        mDevUID = data.getStringExtra("dev_uid"));
                // Traffic is queried again only while the out-of-traffic banner is visible. The
                // flow-package query comes first; the CT card query runs only when that one does
                // not apply. Both need a UId and an ICCID.
                if (binding.linOutOfTraffic != null && binding.linOutOfTraffic.getVisibility() == View.VISIBLE) {
                    if (null != mDeviceInfo) {
                        if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                            if (null != queryFlowPkgPresenter && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                                queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                            }
                        } else if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            if (queryAliCardInfoPresenter != null) {
                                queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                            }
                        }
                    }
                }
                // Clears the PTZ direction and reads the rotation state again, so the PTZ controls
                // match the updated device.
                ptzDirect = 0;
                getPtzRotationState();
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data != null) {
                NewDeviceInfo deviceInfos = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                // When no device info comes back, the old one is kept, but the privacy UI is still
                // refreshed.
                if (deviceInfos != null) {
                    mDeviceInfo = deviceInfos;
                    MainPageHelper.updateNewDeviceInfo(deviceInfos);
                }
                //设备隐私状态处理
                setPrivacyMaskStatusUI();
            }
        } else if (requestCode == 4) {
            // Runs for any result code, so the traffic banner is checked again even after a
            // cancel.
            if (binding.linOutOfTraffic != null && binding.linOutOfTraffic.getVisibility() == View.VISIBLE) {
                if (null != mDeviceInfo) {
                    if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                        if (null != queryFlowPkgPresenter && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                            queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID());
                        }
                    } else if ("CT".equals(mDeviceInfo.getNetworkCarrier()) && !TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                        if (queryAliCardInfoPresenter != null) {
                            queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                        }
                    }
                }
            }
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"), mDevUID);
        }
    }


    /**
     * 隐私遮挡
     */
    private PrivacyHideView privacyHideView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PrivacyMaskGetResponseEvent event) {
        if (isFinishing()) {
            return;
        }

        LogUtil.e("CameraPlayerNewActivity", "PrivacyMaskGetResponseEvent:" + event.getStatus());
        // Only status 0 is handled; any other status leaves the privacy state unchanged.
        if (event.getStatus() == 0) {
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }

            int value = event.getValue();
            mDeviceInfo.setPtzCovreStatus(value);
            privacyHide(value);
        }
    }

    //状态是否处于隐私遮挡状态
    private void privacyHide(int value) {
        LogUtil.e("CameraPlayerNewActivity", "privacyHide:" + value);
        // Value 1 means privacy mode is on: the overlay is shown, live status is set to false and
        // the live countdown is removed. Any other value clears it.
        if (value == 1) {
            binding.setIsPrivacyHide(true);
            showPrivacyHidUI();
            setLiveStatus(false);
            removeLivingCountDown();
        } else {
            binding.setIsPrivacyHide(false);
            //隐藏隐私遮挡视图
            hidePrivacyHidUI();
        }
    }

    //设备隐私状态处理
    private void setPrivacyMaskStatusUI() {
        // The overlay is hidden in local-monitor mode or when the device does not support privacy
        // mask, so a stale overlay cannot stay over the video.
        if (!isLocalMonitor && DeviceConfig.supportPrivacyMaskMode(mDeviceInfo)) {
            if (mDeviceInfo.selfDevice()) {//自有设备，自己设置隐私状态
                binding.linPrivacyHide.setVisibility(View.VISIBLE);
            } else {//共享他人的设备，只能观察状态，不能进行改变
                binding.linPrivacyHide.setVisibility(View.GONE);
            }
        } else {//表明不支持隐私遮挡
            binding.linPrivacyHide.setVisibility(View.GONE);
            //隐藏隐私遮挡视图
            hidePrivacyHidUI();
        }
    }

    /**
     * 显示隐私遮挡提示
     */
    private void showPrivacyHidUI() {
        // Hides the loading view first so it is not left showing under the privacy overlay.
        setPlayerLoadingShow(false);
        privacyHideView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏隐私遮挡提示
     */
    private void hidePrivacyHidUI() {
        privacyHideView.setVisibility(View.GONE);
    }

    /**
     * 返回时更新设备信息
     */
    private void onActivityResultUpdateDeviceInfo(NewDeviceInfo newDeviceInfo, String devUid) {
        // A null result is ignored, so callers can pass an unchecked intent extra.
        if (newDeviceInfo == null) {
            return;
        }
        mDeviceInfo = newDeviceInfo;
        MainPageHelper.updateNewDeviceInfo(mDeviceInfo);
        // In local mode on the Belvirex platform the flip state is requested from the camera over
        // P2P. Otherwise it comes from the device info, and only when image flip is supported.
        if (mDeviceInfo.isLocalMode() && mDeviceInfo.isPlatformBelvirex()) {
            mP2PCommander.getFlip();
        } else {
            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0);
        }

        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        // Renames the first matching entry in the switch list so it shows the new nickname.
        for (SearchDeviceResponse.DataBean.RowsBean rowsBean : switchNewDeviceInfo) {
            if (rowsBean.getDeviceId().equals(mDeviceInfo.getUId())) {
                rowsBean.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
        setShareAccountUI();
        initIntercomUI();
        upCameraSwitch(true);

        // The camera is looked up by UID, ignoring case, and the channel is reset to 0. If no
        // camera matches, mCamera keeps its previous value.
        if (!TextUtils.isEmpty(mDevUID)) {
            for (P2PCamera item : P2PManager.mP2PCameraList) {
                if (mDevUID.equalsIgnoreCase(item.getUID())) {
                    mCamera = item;
                    mSelectedChannel = 0;
                    break;
                }
            }
        }
        setPrivacyMaskStatusUI();
        //预置点设置deviceinfo对象
        mPresetFunction.setDeviceInfo(mDeviceInfo);
    }

    protected void showPlayerDefaultBg() {
        binding.ivPlayerThumb.setVisibility(View.VISIBLE);
        //加载封面图片
        MyBitmapUtil.getItemBg(PathConfig.getMainSnapshotParentPath(mDevUID),
                ComponentManager.mWidth, ComponentManager.mHeight, new MyBitmapUtil.HeadPathListener() {
                    @Override
                    public void getHeadBitmap(Bitmap bitmap) {
                        mPlayerBgBitmap = bitmap;
                        // With no cached snapshot a default background is used.
                        if (mPlayerBgBitmap != null) {
                            binding.ivPlayerThumb.setImageBitmap(mPlayerBgBitmap);
                        } else {
                            binding.ivPlayerThumb.setBackgroundResource(R.drawable.menu_item_large_bg_l2);
                        }
                    }

                    @Override
                    public void getHeadPath(String path) {

                    }
                });
    }


    private void initSoftMonitor() {
        // Posted so the sizing runs after linLiveContent has been laid out.
        binding.linLiveContent.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("假云台", "假云台0000");
                initMonitorPortraitSize();
            }
        });
        binding.softMonitor.setSupportFakePtzControl(DeviceConfig.supportFakePtzControl(mDeviceInfo));
    }

    /**
     * 初始化软视频
     */
    public void initMonitorPortraitSize() {
        if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
            LogUtil.e("假云台", "假云台5555");
            fakePtzUpdateSoftMonitorPortraitSize();
        } else {
            LogUtil.e("假云台", "假云台999");
            updateSoftMonitorPortraitSize();
        }
        // 初始化云台方向
        initPtz();
    }

    public TextureView mTextureView;

    public void switchLandAndPort() {
        Display display = getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        mScreenWidth = displaySize.x;
        mScreenHeight = displaySize.y;
        if (binding.softMonitor != null) {
            mTextureView = binding.softMonitor;
        }
        if (mTextureView == null) {
            return;
        }
        // A square screen counts as portrait.
        if (mScreenHeight >= mScreenWidth) {
            if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                // With fake PTZ, portrait sizing applies only while live; otherwise the player
                // switches to playback.
                if (mStatusManager.getLivingStatus()) {
                    LogUtil.e("假云台", "假云台111");
                    fakePtzUpdateSoftMonitorPortraitSize();
                } else {
                    LogUtil.e("假云台", "假云台222");
                    switchToPlayback();
                }
            } else {
                LogUtil.e("假云台", "假云台333");
                updateSoftMonitorPortraitSize();
                updateTextureParams(mScreenWidth, mMonitorPortInitHeight);
            }
            // The 200 ms delay lets the new layout settle before the monitor switches to portrait
            // and moves the fake PTZ control to the top.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding.softMonitor != null) {
                        binding.softMonitor.switchPort();
                    }
                    if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                        LogUtil.e("假云台", "假云台444");
                        if (binding.softMonitor != null) {
                            binding.softMonitor.setFakePTZControlTop();
                        }
                    }
                }
            }, 200);
        } else {
            updateSoftMonitorLandscapeSize();
            // In landscape the video takes the full screen height.
            updateTextureParams(mScreenWidth, mScreenHeight);
            if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                binding.softMonitor.resetFakePtzLayout();
            }
        }

    }

    private void updateTextureParams(int width, int height) {
        // Width always fills the parent; only the height comes from the arguments.
        mTextureView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        mTextureView.getLayoutParams().height = height;
    }

    public void updateSoftMonitorPortraitSize() {
        if (mDeviceInfo == null) {
            return;
        }
        Display display = getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        mScreenWidth = displaySize.x;
        mScreenHeight = displaySize.y;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Weight 0 makes the fixed height below apply instead of a weighted share of the parent.
        lp.weight = 0;
        // 4:3 还是 16:9 同屏的比例
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            // Height follows the screen width: a 1080 px width gives 810 px at 4:3, and 607 px at
            // 16:9 (607.5 truncated).
            lp.height = (int) (mScreenWidth * 3.0f / 4);
        } else {
            lp.height = (int) (mScreenWidth * 9.0f / 16);
        }
        binding.linLiveContent.setLayoutParams(lp);
    }
}
