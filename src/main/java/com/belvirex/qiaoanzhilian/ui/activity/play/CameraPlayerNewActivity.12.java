package com.belvirex.qiaoanzhilian.ui.activity.play;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.AppUtil;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.belvirex.lib_common_ui.FourGQrCodeDialog;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ViewToBitmap;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenter;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.IdlePackageBind;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 普通设备播放界面实现类
 */
public class CameraPlayerNewActivity extends PlayerBaseNewActivity implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView,
        IBannerView, TweCallView {

    public String mDevUID;
    public TextureView mTextureView;
    protected boolean mRecording;
    public int mSelectedChannel;
    public int mScreenWidth;
    public int mScreenHeight;
    protected boolean sharedDeviceCanPlaybackVideo;
    public Handler mP2PHandler;
    private ActivityCameraPlayerNewBinding binding;
    private boolean mIsInit;
    private boolean isOnlinkVideoCall;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    private Boolean isTalkSimplex;

     private TweCallPresenter mTweCallPresenter;

    private boolean isSwitchingChannel;

    private boolean clickCancelFullScreen;

    boolean fourCameraFullScreen;

    boolean fourSelected;

    public void updateSoftMonitorLandscapeSize() {
        if (mDeviceInfo == null) {
            return;
        }
        LinearLayout.LayoutParams linLiveContentLp =
                (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        linLiveContentLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Fake PTZ and 4:3 devices take the full screen height in landscape; others fill the
        // parent.
        if (DeviceConfig.supportFakePtzControl(mDeviceInfo)
                || DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            linLiveContentLp.height = mScreenHeight;
        } else {
            linLiveContentLp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        binding.linLiveContent.setLayoutParams(linLiveContentLp);
    }

    /**
     * 切换到回放时调整假云台画面布局
     */
    public void switchToPlayback() {
        if (mDeviceInfo == null) {
            return;
        }
        //假云台
        if (!DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
            return;
        }
        LogUtil.e("假云台", "假云台666");
        // 横屏时不调整
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        // The live matrix must be captured before setLive(false), because switchToLivePLay
        // restores this snapshot after returning from playback.
        getLiveMatrix();
        binding.softMonitor.setLive(false);
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        mScreenWidth = outSize.x;
        mScreenHeight = outSize.y;
        LinearLayout.LayoutParams linLiveContentLp =
                (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        linLiveContentLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        linLiveContentLp.weight = 0;
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            // In playback the texture and container share one 4:3 height. For a 1080 px width both
            // are 810 px.
            linLiveContentLp.height = (int) (mScreenWidth * 3f / 4f);
            binding.linLiveContent.setLayoutParams(linLiveContentLp);
            updateTextureParams(mScreenWidth, (int) (mScreenWidth * 3f / 4f));
        } else {
            float linLiveHeight = (mScreenWidth * 9f) / 16f;
            // One pixel is added to the truncated 16:9 height. For a 1080 px width, 607.5 becomes
            // 608; for 1280, the exact 720 becomes 721. The texture gets the same value so it
            // matches the container.
            linLiveContentLp.height = 1 + (int) (linLiveHeight);
            binding.linLiveContent.setLayoutParams(linLiveContentLp);
            updateTextureParams(mScreenWidth, 1 + (int) (linLiveHeight));
        }
    }

    Matrix matrix;

    private void getLiveMatrix() {
        // The values are copied into a new Matrix, so the snapshot does not follow later changes
        // to the view's matrix.
        matrix = new Matrix();
        float[] val = new float[9];
        binding.softMonitor.getMatrix().getValues(val);
        matrix.setValues(val);
    }

    /**
     * 切换回直播时恢复假云台画面布局
     */
    public void switchToLivePLay() {
        if (!DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
            return;
        }
        // 横屏时不调整
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        LogUtil.e("假云台", "假云台777");
        fakePtzUpdateSoftMonitorPortraitSize();
        // The matrix is still null if switchToPlayback never reached getLiveMatrix, for example
        // when it was entered in landscape.
        if (matrix != null) {
            binding.softMonitor.setMatrix(matrix);
        }
    }

    /**
     * 切换为直播视屏 (假云台)
     */
    public void fakePtzUpdateSoftMonitorPortraitSize() {
        if (mDeviceInfo == null) {
            return;
        }
        if (binding.softMonitor != null) {
            mTextureView = binding.softMonitor;
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        mScreenWidth = outSize.x;
        mScreenHeight = outSize.y;
        binding.softMonitor.setLive(true);
        LinearLayout.LayoutParams linLiveContentLp =
                (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        linLiveContentLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        linLiveContentLp.weight = 0;
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            Log.e("假云台", "4；3");
            // In the live layout the texture is always 1.25 times the container height, in both
            // ratios. For a 1080 px width, 4:3 gives a 648 px container and an 810 px texture, and
            // 16:9 gives a 607 px container and a 759 px texture.
            linLiveContentLp.height = (int) (mScreenWidth * 3f / 5f);
            binding.linLiveContent.setLayoutParams(linLiveContentLp);
            updateTextureParams(mScreenWidth, (int) (mScreenWidth * 3f / 4f));
        } else {
            LogUtil.e("假云台", "16：9");
            float linLiveHeight = (mScreenWidth * 9f) / 16f;
            linLiveContentLp.height = (int) (linLiveHeight);
            binding.linLiveContent.setLayoutParams(linLiveContentLp);
            updateTextureParams(mScreenWidth, (int) (linLiveHeight * 1.25));
        }
        if (binding.softMonitor != null) {
            binding.softMonitor.setFakePTZControlTop();
        }
    }

    /**
     * 设置是否显示平台云台
     */
    private void openPlatformControl(boolean isSurface) {
        if (binding.softMonitor != null) {
            binding.softMonitor.setShareType(isSurface);
        }
    }

    private void PopUpFrame() {
        // A bound 4G device only gets the QR dialog. All cloud, data and two-way call prompts are
        // in the else branch.
        if (isBindDevice && DeviceConfig.is4GDevice(mDeviceInfo)) {
            String str = SharedPrefsManager.getString("ResultQrCode", "");
            if (TextUtils.isEmpty(str)) {
                return;
            }
            // The QR bitmap is a 200 dp square, converted to pixels.
            int mDimension = (int) MainUtil.dip2px(CameraPlayerNewActivity.this, 200);
            Bitmap mqBitmap = EncodingUtils.createQRCode(str, mDimension, mDimension, null);
            FourGQrCodeDialog dialog = new FourGQrCodeDialog(CameraPlayerNewActivity.this, str, mqBitmap, mDeviceInfo);
            dialog.setButtonOkListener(new FourGQrCodeDialog.ButtonOkListener() {
                @Override
                public void onClick(LinearLayout linearLayout) {
                    ViewToBitmap.saveErweima(linearLayout, mDeviceInfo.getDeviceid(), CameraPlayerNewActivity.this);
                }
            });
            dialog.showUnattendedDialog(CameraPlayerNewActivity.this);
            // The stored code is cleared after showing, so the same code never triggers the dialog
            // twice.
            SharedPrefsManager.putString("ResultQrCode", "");
        } else {
            if (defaultShowCloud()) {
                boolean hasRedPkg = false;
                // The red packet is checked only for the user's own device. For shared devices
                // hasRedPkg stays false.
                if (mDeviceInfo.selfDevice()) {
                    hasRedPkg = showRedPkg(mDeviceInfo);
                }
                if (!"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    if ("UN_OPEN".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        //首次进入且未开通云存储时弹窗提示购买云服务,之后不再弹出
                        if ((Boolean) SharedPreferencesUtil.getInstance().getParam(CameraPlayerNewActivity.this,
                                "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", true)) {
                            CloudStorageDialog dialog = new CloudStorageDialog(CameraPlayerNewActivity.this, hasRedPkg);
                            dialog.setButtonOkListener(new CloudStorageDialog.ButtonOkListener() {
                                @Override
                                public void onClick() {
                                    if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
                                        VasProvisionModelImpl.getInstance().vasOpenDetail(CameraPlayerNewActivity.this, mDeviceInfo, true, null, false);
                                    } else {
                                        //购买云服务
                                        CameraPlayerNewActivity.this.toBuyCloudActivity();
                                    }
                                }
                            });
                            dialog.showUnattendedDialog(CameraPlayerNewActivity.this);
                            SharedPreferencesUtil.getInstance().setData(CameraPlayerNewActivity.this, "QiaoAnZhiLian_cloud_first", "QiaoAnZhiLian_cloud_first", false);
                        } else {
                            // After the first prompt has been shown, later entries with cloud not
                            // opened go to idle package binding instead.
                            IdlePackageBind.idlePackBin(this, CameraPlayerNewActivity.this, mDeviceInfo);
                        }
                    } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        IdlePackageBind.idlePackBin(this, CameraPlayerNewActivity.this, mDeviceInfo);
                    }
                }
            }
            // This runs whether or not the cloud prompt was shown.
            if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
                IdlePackageBind.idlePackBin(this, CameraPlayerNewActivity.this, mDeviceInfo);
            }
            if (mDeviceInfo.supportTweCall()) {
                queryIdleTweCallPkgInfo();
            }
        }
    }

    /**
     * 查询闲置的双向通话套餐信息
     */
    private void queryIdleTweCallPkgInfo() {
        // Two-way call packages are queried only for an online device. Each call creates a new
        // presenter.
        if (mDeviceInfo != null && mDeviceInfo.isDeviceOnline()) {
            mTweCallPresenter = new TweCallPresenterImpl(this);
            mTweCallPresenter.getIdleTweCallPkg(mDeviceInfo.getUId());
        }
    }

    /**
     * 默认显示云存储模式
     *
     * @return boolean
     */
    private boolean defaultShowCloud() {
        // The checks run in order, and any single one can rule out the cloud default.
        if (mDeviceInfo.isLocalMode()) {
            return false;
        }
        if (!CommonManager.isOpenCloudStorage()) {
            return false;
        }
        //判断是否支持云存储
        if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
            return false;
        }
        //全景设备不默认显示
       if (DeviceConfig.panoDevice(mDeviceInfo)) {
            return false;
        }
        if (mDeviceInfo.selfDevice()) {
            return CommonManager.isDefaultShowCloudStorage(getPackageName());
        }
        // A shared device needs cloud permission. Without the app default, cloud is shown only
        // when the share cannot play back video.
        if (mDeviceInfo.hasCloudStoragePermission()) {
            if (CommonManager.isDefaultShowCloudStorage(getPackageName())) {
                return true;
            }
            return !sharedDeviceCanPlaybackVideo;
        }
        return false;
    }

    private void queryFlowPkg() {
        if (mDeviceInfo != null) {
            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    // The counter grows only on the CU path and is sent with every query. The CT
                    // path never changes it.
                    times++;
                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    if (mP2PHandler != null) {
                        // Each call posts one more run 600000 ms (10 minutes) later, so polling
                        // keeps repeating itself. It stops only when the runnable is removed, or
                        // if mP2PHandler is null.
                        mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                    }
                }
            } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(queryFlowPkgRunnable, 10 * 60 * 1000);
                    }
                }
            }
        }
    }

    int times = 0;
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            queryFlowPkg();
        }
    };

    @Override
    public void querySuccess(QueryFlowPkgResponese queryFlowPkgResponese) {

        if (queryFlowPkgResponese == null || mDeviceInfo == null) {
            return;
        }
        if (queryFlowPkgResponese.getSurplusTime() != null) {
            // The surplus time must be an integer string. Only values from 1 to 72 inclusive show
            // the dialog; 0 and negative values show nothing.
            int surplusTime = Integer.parseInt(queryFlowPkgResponese.getSurplusTime());
            if (surplusTime <= 72 && surplusTime > 0) {
                FlowSurplusHoursDialog dialog = new FlowSurplusHoursDialog(this);
                dialog.showUnattendedDialog(CameraPlayerNewActivity.this, queryFlowPkgResponese.getSurplusTime());
                dialog.setButtonOkListener(new FlowSurplusHoursDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        if (mDeviceInfo != null) {
                            // Card types "3" and "5" build the bundle with "0" as the third
                            // argument. Every other type, including null, builds it with "1".
                            if ("3".equals(mDeviceInfo.getFlowCardVasType())) {
                                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, CameraPlayerNewActivity.this, null);
                            } else if ("5".equals(mDeviceInfo.getFlowCardVasType())) {
                                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, CameraPlayerNewActivity.this, null);
                            } else {
                                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge), "1", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
                                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, CameraPlayerNewActivity.this, null);
                            }
                        }
                    }
                });
            }
        }
        // When left usage is zero on network type "2", the out-of-traffic bar is shown and further
        // flow polling is cancelled.
        if ("0".equals(queryFlowPkgResponese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(queryFlowPkgResponese.getLeft_usage());
            if (binding.linOutOfTraffic != null) {
                binding.linOutOfTraffic.setVisibility(View.VISIBLE);
            }
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            // Live play and polling are restarted only when the bar is currently visible and usage
            // is no longer zero. Otherwise nothing changes.
            if (binding.linOutOfTraffic != null && binding.linOutOfTraffic.getVisibility() == View.VISIBLE) {
                if (!"0".equals(queryFlowPkgResponese.getLeft_usage())) {
                    mDeviceInfo.setLeftUsage(queryFlowPkgResponese.getLeft_usage());
                    binding.linOutOfTraffic.setVisibility(View.GONE);
                    livePlayClick(true);
                    queryFlowPkg();
                }
            }
        }
    }

    @Override
    public void queryFail(String msg) {
        // Only "E_000_003" leads back to login. Other failures are ignored, and any run already
        // posted still repeats.
        if (!TextUtils.isEmpty(msg) && "E_000_003".equals(msg)) {
            tokenErrorToLogin();
        }
    }

    @Override
    public void queryAliCardFail(String msg) {

        if (!TextUtils.isEmpty(msg) && "E_000_003".equals(msg)) {
            tokenErrorToLogin();
        }
    }

    /**
     * 退出全屏
     */
    private void cancelFullScreenClick() {
        isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

        binding.softMonitor.setVisibility(View.VISIBLE);
        binding.setFullScreen(false);
        // The delayed task below returns to portrait only while this flag is still set, and it
        // clears the flag after doing so.
        clickCancelFullScreen = true;
        if (fourSelected) {
            binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            if (popupWindowRight != null && popupWindowRight.isShowing()) {
                popupWindowRight.dismiss();
            }
            popupWindowRight = null;
            fourCameraFullScreen = false;
            fourSelected = false;
            setFourPictureUI(false);
            //相当于退出全屏,切换单个通道
            fourAdapter.disConnect(false);
            binding.fourRecycler.setVisibility(View.GONE);
            mDevUID = mDeviceInfo.getUId();
            findDeviceAndCameraById();
            // The global UID and MQTT address are switched before the listener is registered on
            // the newly found camera.
            CameraStatus.UID = mDeviceInfo.getUId();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            // The talk mode is taken again from the device matching the camera's UID, replacing
            // the value set at the top.
            isTalkSimplex = DeviceConfig.isTalkSimplex(MainPageHelper.getNewDeviceBeanById(mCamera.mUID));
            binding.tvTitle.setText(mDeviceInfo.getNickName());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            setupLoadingWidget();
            // The stream is stopped and detached first. After 1500 ms it is reattached and
            // restarted on channel 0.
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    binding.softMonitor.TK_attachCamera(mCamera, 0);
                    mCamera.TK_startShow(0, true, isRunSoft, false);
                }, 1500);
            }
        }
        if (mP2PHandler != null) {
            mP2PHandler.postDelayed(() -> {
                if (clickCancelFullScreen) {
                    LogUtil.i("CameraPlayerNewActivity","重新设置竖屏");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    clickCancelFullScreen = false;
                }
            }, 400);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        LogUtil.i("CameraPlayerNewActivity","网络是否连上11，hasNetWork = " + event.isConnected);
        AppUtil.isTopActivity(CameraPlayerNewActivity.this);
    }

    @Override
    protected void onPause() {
        Log.v("CameraPlayerNewActivity", "---onPause");
        // During a video call or four-picture mode, pausing leaves audio, recording and the stream
        // running.
        if (isOnlinkVideoCall || fourSelected) {
            super.onPause();
            return;
        }
        if (mCamera != null) {
            stopSpeaking();
            if (binding.getIsOpenSound()) {
                stopListening(false);
                binding.setIsOpenSound(false);
            }
            if (mRecording) {
                stopRecording(false);
            }
        }
        mIsInit = false;
        // The camera is detached from the view before its stream is stopped.
        binding.softMonitor.TK_deattachCamera();

        if (mCamera != null) {
            mCamera.TK_stopShow(mSelectedChannel);
        }

        removeTryConnect();
        removeLivingCountDown();
        hideSleepStateUI();

        super.onPause();
    }

    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
        stopListening(false);
    }


    /**
     * The global UID and MQTT address must be set before full screen is cancelled and the data,
     * view and camera are initialised.
     */
    private void initNewCamera() {
        mDevUID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();
        cancelFullScreenPre();
        // The switching flag is raised before initData runs.
        isSwitchingChannel = true;
        initData(false);
        initSoftMonitor();
        initCamera();
    }
}
