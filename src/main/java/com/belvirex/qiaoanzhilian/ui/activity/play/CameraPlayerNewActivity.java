/*
 * Runs live viewing of one P2P camera. The device and camera are resolved from the intent or the
 * shared device list, the camera is connected through the camera SDK, and the decoded stream is
 * attached to the soft monitor. SDK callbacks then arrive as messages on P2PHandler, keyed by
 * command or connection codes. Around that core it handles two-way and press-to-talk audio, local
 * recording and snapshots, PTZ steering by repeated direction messages, quality selection with
 * bandwidth step-down, a four-picture grid that swaps the active camera, cloud and AI banners,
 * flow-card polling, and MQTT events received through EventBus. Fields such as mCamera, mDevUID,
 * mDeviceInfo and the four-picture flags are shared by every path, so a device switch stops
 * playback, clears both handlers and then runs initData, initSoftMonitor and initCamera in that
 * order.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.CameraTurnedOffDialog;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.p2p.view.listener.MonitorScaleListener;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenter;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallView;
import com.belvirex.qiaoanzhilian.databinding.ActivityCameraPlayerNewBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PrivacyHideView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomAnimView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.ZoomRuleView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.qw.curtain.lib.IGuide;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.io.File;
import java.util.List;
import java.util.Random;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.lib_common_ui.UnattendedDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.AVIOCtrlDefine;
import com.belvirex.qiaoanzhilian.R;
import com.tutk.IOTC.Camera;
import java.util.ArrayList;
import androidx.databinding.DataBindingUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.NewDeviceConfig;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.view.SoftMonitor;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourAdapter;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.Glide;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.common.util.BarUtils;
import com.belvirex.common.util.MainUtil;
import com.belvirex.common.util.MyBitmapUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.CameraVideoUtils;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.BelvirexApplication;
import com.belvirex.qiaoanzhilian.ali.view.main_page.CameraSessionPool;
import com.raldatro.lib_ad.statistics.EventReportUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tutk.IOTC.IOTCAPIs;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenterImpl;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenterImpl;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.view.leftslide.DPIUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.view.CustomGuideView;
import com.raldatro.lib_mqtt.bean.device_power.DevicePowerResponseEvent;
import com.qw.curtain.lib.Curtain;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.belvirex.biz.msg_list.TimeUtil;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.bean.status.StatusManagerEvent;
import com.belvirex.qiaoanzhilian.ali.router.MixStacksManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.BannerHelp;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.NewDeviceSettingActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.privacy_mask.NewPrivacyModeActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.share.NewShareDeviceActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting.TheShareMessageSettingActivity;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import com.belvirex.common.config.PathConfig;
import com.belvirex.lib_common_ui.util.ResUtils;
import com.belvirex.qiaoanzhilian.ali.router.Router;
import com.belvirex.qiaoanzhilian.ali.view.cloud.CloudCardActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.CloudVideoListActivity;
import com.raldatro.lib_common_data.bean.cloud.CSDisplay;
import com.raldatro.lib_mqtt.bean.preset_position.GetPresetPositionResponseEvent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import com.belvirex.basic.permission.PermissionUtil;
import com.belvirex.common.util.SDCardUtil;
import com.belvirex.qiaoanzhilian.ali.original.constant.Constants;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.constant.SharePermission;
import com.tutk.IOTC.AVAPIs;
import com.belvirex.biz_vas.flow_card.GetOneUnusedPkgPresenterImpl;
import com.belvirex.lib_common_ui.dialog.GuideDialog;
import com.belvirex.lib_common_ui.dialog.IdlePackBindDialog;
import com.belvirex.lib_common_ui.dialog.WhistlingNoiseDialog;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.IdlePackageBind;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo;
import java.util.Locale;
import android.graphics.Point;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.raldatro.lib_mqtt.bean.custom_switch.CustomSwitchSetResponseEvent;
import com.raldatro.lib_mqtt.bean.privacy_mask.PrivacyMaskGetResponseEvent;
import android.widget.RelativeLayout;
import com.belvirex.basic.broadcast.NetworkChangeEvent;
import com.belvirex.common.util.SharedPreferencesUtil;
import com.belvirex.lib_common_ui.CloudStorageDialog;
import com.belvirex.lib_common_ui.FlowSurplusHoursDialog;
import com.belvirex.lib_common_ui.FourGQrCodeDialog;
import com.belvirex.qiaoanzhilian.ViewToBitmap;
import com.belvirex.qiaoanzhilian.ali.view.setting.twecall.TweCallPresenterImpl;
import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;
import com.raldatro.lib_qrcode.encoding.EncodingUtils;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Looper;
import android.util.Range;
import com.belvirex.basic.broadcast.NetworkChangeEventNew;
import com.belvirex.common.util.NetworkUtil;
import com.raldatro.lib_common_data.bean.v3.QueryAliCardInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo;
import com.raldatro.lib_mqtt.bean.screen_flipping.ScreenFilppingEvent;
import java.lang.ref.WeakReference;
import com.google.gson.Gson;

/**
 * The activity is its own touch listener for the four PTZ arrow images. It is also the camera
 * callback target and the view for the flow-package, card-info, banner and two-way-call
 * presenters, whose callbacks appear near the end of the class.
 */
public class CameraPlayerNewActivity extends PlayerBaseNewActivity
        implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    private final String TAG = "CameraPlayerNewActivity";


    /**
     * Both values are re-read from the default display whenever the player is resized, so they
     * hold the size for the current orientation rather than a fixed portrait size.
     */
    public int mScreenWidth, mScreenHeight;

    /**
     * Created in initCamera and registered on whichever P2PCamera is active; it forwards SDK
     * session and channel results to mP2PHandler. Every path that changes mCamera unregisters it
     * from the old camera first, so callbacks from a camera no longer shown are not handled.
     */
    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    /**
     * Tracks whether live video is actually showing. Capture, intercom, volume, the PTZ gesture
     * and the media-controller toggle all check getLivingStatus and do nothing while it is false.
     */
    protected StatusManager mStatusManager;

    // Monitoring screenshot path
    public String mSnapshotPath = null;
    // Screenshot path for history uploads
    public String mItemBgPath = null;

    /**
     * Cover bitmap loaded from the last main snapshot by showPlayerDefaultBg; it is null when no
     * snapshot exists, and the placeholder background is used instead.
     */
    protected Bitmap mPlayerBgBitmap;

    /**
     * Points at the snapshot file of the most recent single-view capture.
     */
    protected File mImgFile;

    /**
     * Set to binding.softMonitor by the sizing methods. updateTextureParams writes its layout
     * height, so it must be assigned before that call, which is why switchLandAndPort returns
     * early while it is still null.
     */
    public TextureView mTextureView;

    // Video or audio
    public boolean isVideo = false;

    /**
     * Cleared when the phone screen turns off and the camera is disconnected, and set again by
     * onResume when isScrenOff is true. The unlock handler reconnects only while it is false, so a
     * second unlock does not reconnect twice.
     */
    public boolean isLivePlay;

    /**
     * The quality last requested through setCameraQuality. It becomes curQuality only when the
     * device confirms the switch (handlerPreview with status 0), so a failed switch leaves the
     * shown quality unchanged.
     */
    public int mTmpDefinition = 1;

    protected String mCloudUrl; //记录云地址

    // Sound on or off
    public boolean mVolumeOn = false;


    /**
     * Timer thread that posts the elapsed recording time to mLocalHandler. It is replaced on each
     * recording start and joined on stop.
     */
    protected ThreadTimer mThreadShowRecordTime;

    // Recording state
    protected boolean mRecording = false;

    // Recording time
    private long recordingTime = 30 *  1000000L;

    /**
     * Loading overlay added into linLiveContent by initView. Its visibility also serves as a
     * "still connecting" signal: tryConnectRunnable and the MQTT status handler read it.
     */
    protected PlayLoadingView mPlayerLoadingView;


    /**
     * Built in initView from the loading view, the cover thumbnail and the offline panel.
     * showPlayerContent is called on it once the first frame is ready.
     */
    protected UERefresher mUERefresher;

    private SelectQualityPopup selectQualityPopup;  //清画质窗口
    /**
     * Quality popup used in full screen; the plain SelectQualityPopup is used in portrait. Each
     * one is created on first use and then reused.
     */
    private SelectQualityPopup1 selectQualityPopup1;
    CameraTurnedOffDialog cameraTurnedOffDialog; //设备熄屏对话框
    NewConfirmOrCancelDialog increaseDialog;
    ConfirmOrCancelDialog cloudStorageDialog;//云存储对话框
    SpeakDialog speakDialog; //单双向对话框
    MyAdapter myAdapter;
    SpinnerPopWindow spinnerPopWindow;
    /**
     * Press-to-talk handling, used only for half-duplex (simplex) devices. For duplex devices it
     * returns false, so the view's own click handling runs and voiceIntercom toggles the call
     * instead.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isTalkSimplex) {
                return false;
            }
            // With privacy masking on (cover state 1) talk is refused and a toast explains why.
            if (mDeviceInfo.getPtzCoverState() == 1) {
                ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
                return false;
            }

            if (!binding.getLiveEnable()) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A new press within 1300 ms of the last release is rejected. lastUpTime is
                // stamped only when a started talk is released, so a rejected or refused press
                // does not restart the wait.
                if (System.currentTimeMillis() - lastUpTime <= 1300) {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
                // Talk is not started while the live stream is down; the event is still consumed.
                if (!mStatusManager.getLivingStatus()) {
                    // 播放失败
                    return true;
                }

                // Talk starts only when the record-audio permission check passes; otherwise the
                // press is consumed and nothing starts.
                if (hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                        getString(R.string.audio_permission_title),
                        getString(R.string.audio_permission_content)) ) {
                    //如果有声音，先将本地的声音关闭
                    if (binding.getIsOpenSound()&&isTalkSimplex) {
                        mCamera.TK_setSoundToPhoneMute(mSelectedChannel, true);
                    }
                    // isSpeakC9E records that this press started talking. The release branch only
                    // stops sound when it is set, and while it is set isCanScreenChanged and
                    // setFullScreen refuse to rotate.
                    isSpeakC9E = true;
                    showSpeakDialog();
                    binding.setIntercom(true);
                    initIntercomUI();
                    // Sound to the device starts after the UI switches to the talking state. The
                    // call-status log value 1 marks the start, and value 5 on release marks the
                    // stop.
                    mCamera.TK_startSoundToDevice(mSelectedChannel);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
                }


            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // The talk dialog is dismissed on every release, even when no talk was started.
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                //松开命令-对讲需求
                if (isSpeakC9E) {
                    // Stamping the release time here is what arms the 1300 ms repeat guard in the
                    // press branch.
                    lastUpTime = System.currentTimeMillis();
                    //后恢复
                    if (binding.getIsOpenSound()&&isTalkSimplex) {
                        mCamera.TK_setSoundToPhoneMute(mSelectedChannel, false);
                    }
                    // The UI returns to idle before sound to the device stops, mirroring the press
                    // branch in reverse.
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;
                    mCamera.TK_stopSoundToDevice(mSelectedChannel);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
                }
                // A usage record of type "4" is uploaded on every release, whether or not this
                // press started talking.
                uploadRecord(mDeviceInfo.getUId(), "4");
            }
            // Down and up are always consumed for simplex devices, so no click event reaches
            // voiceIntercom for them.
            return true;
        }
    };
    /**
     * Posted 25 seconds after loading begins (startLivingCountDown). If it is not removed by a
     * first frame, sleep or privacy mask, it replaces the spinner with the replay button.
     */
    Runnable timeoutRunnable = () -> setupIdleUI(true);
    /**
     * Simulated wake progress. Every 500 ms it adds a random 0 to 5 (nextInt(6)) and reposts
     * itself until the value reaches 99, where the bar is pinned at 99. For example, progress 96
     * plus 4 gives 100, so the bar is set to 99 and no repost happens. Real completion comes from
     * hideSleepStateUI, which removes this callback.
     */
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int i = random.nextInt(6);
            progress = progress + i;
            LogUtil.i(TAG, "progress = " + progress);
            // The bar never shows 100 here, because reaching it is left to the live stream
            // actually starting.
            if (progress < 99) {
                //每500ms 随机增加进度，最多到99%
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable, 500);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }

        }
    };
    /**
     * True for half-duplex press-to-talk devices. It is recomputed from DeviceConfig whenever the
     * active device changes, and set to false temporarily for one-touch calls so they use duplex
     * talk.
     */
    private Boolean isTalkSimplex = false;
    //发送说话命令-对讲需求
    boolean isSpeakC9E = false;
    /**
     * Asks a 4G device for carrier and signal strength. getOperatorsSignals reposts this runnable
     * 60 seconds after each reply while live is enabled, which forms a polling loop that stops
     * once live is disabled.
     */
    Runnable signalRunnable = new Runnable() {
        @Override
        public void run() {
            //非4G设备不获取信号值
            if (DeviceConfig.is4GDevice(mDeviceInfo)) {
                mP2PCommander.getOperatorsAndSignals();
            }
        }
    };
    /**
     * The latest intent delivered through onNewIntent. The PTZ calibration dialog prefers it over
     * the launch intent.
     */
    private Intent newIntent;
    /**
     * Its only message in this class, 1, hides the PTZ position indicator. Rotation reports queue
     * it 3000 ms ahead, cancelling any earlier one, so the indicator disappears three seconds
     * after the last movement.
     */
    private DelayHandler mDelayHandler;    //切换P2P到后台后延迟处理并重连

    // Selected channel
    public int mSelectedChannel = 0;

    // Speaking state
    public boolean mSpeaking = false;

    /**
     * Main-looper handler that receives every SDK callback message and most delayed runnables.
     * onDestroy sets it to null, which is why nearly every use is null-checked.
     */
    public Handler mP2PHandler;

    // Video control height
    private int mMonitorPortInitHeight = 0;

    // UI messages for recording, guide and quality decline
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        // Runs recording, guide and quality prompts on the main thread. The WeakReferenceHandler
        // base holds the activity weakly.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Message 512 starts the recording UI. Any previous timer thread is stopped before
                // a new one is started, so only one timer updates the label.
                case 512:
                    if (mThreadShowRecordTime != null) {
                        mThreadShowRecordTime.stopThread();
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();

                    // Recording starts listening when sound is off, because changeSoundVolume
                    // toggles the current state.
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    mRecording = true;
                    binding.setRecording(true);
                    break;
                case 516:
                    showGuide();
                    // falls through to update the record time
                case 518:
                    Bundle bundle = msg.getData();
                    long timeMs = bundle.getLong("recordTime");
                    String timeStr = bundle.getString("showStr");

                    binding.tvRecordTime.setText(timeStr);

                    // The record button is enabled again only after 1500 ms of recording, so a
                    // stop cannot follow a start too quickly. For example, 1000 ms keeps it
                    // disabled and 1600 ms enables it.
                    if (timeMs >= 1500) {
                        recordBtnClickable(true);
                    }
                    break;
                case 519:
                    recordBtnClickable(true);
                    break;
                // Message 520 offers the user a lower quality. It acts only while the saved
                // quality is 3 and only once per activity, because needShowDeclineDialog is set to
                // false here and nowhere set back to true.
                case 520:
                    if (saveQuality != 3){
                        return;
                    }
                    if (!needShowDeclineDialog){
                        return;
                    }
                    needShowDeclineDialog = false;
                    if (onlineDevicesCount > 1) {//只有一个设备的时候不需要发送命令
                        needDeclineBps(0, 2, 100);
                    }else {
                        LogUtil.e("livehelloCodec","不需要发送降低码率的命令");
                    }
                    // goBack100Percent makes dropFrameListener stop starting new step-downs.
                    // updateQualityUi clears it when a quality is next applied.
                    goBack100Percent = true;
                    needUserAgree();
                    return;
            }
        }
    };

    /**
     * Count of carrier flow-package queries, passed to the presenter with each query.
     */
    int times = 0;

    //丢帧的监听，丢帧时会回调到这里
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener = new InterfaceCtrl.SimpleOnDecodeListener() {
        // Called for each decoded frame once the listener is installed, which happens only for B1E
        // devices in message 101. onDestroy removes it.
        @Override
        public void onDecodeResult(Camera camera, int index, int width, int height,
                                   long timeStamp, boolean needRetry, boolean getKeyFrame, boolean isIOnly, boolean needUpdateUI) {
            super.onDecodeResult(camera, index, width, height, timeStamp, needRetry, getKeyFrame, isIOnly, needUpdateUI);

            //用是否已下降带宽标志去判断
            if (!hasSendDeclineQuality) {
                //已经跳转回到100%，停止
                if (goBack100Percent){
                    // After the user has been offered the lower quality, frame results no longer
                    // start a step-down.
                    LogUtil.i("livehelloCodec","不用开始降");
                    return;
                }

                //支持4k时，只在needUpdateUI时做码流监测
                if (!needUpdateUI && isSupport4k) {
                    // On decoders with 4K support only frames flagged needUpdateUI are checked,
                    // which thins out how often this runs.
                    return;
                }

                // hasDrop stays true for the rest of the activity. onDestroy then sends a reset
                // quality request for the user's own devices.
                hasDrop = true;
                //当带宽等于或小于10%，因为还要等待用户确认，所以此时先弹弹窗，不降低码率
                if (declineLevel <= 10) {
                    // The prompt is not queued again while the confirm dialog is already on
                    // screen.
                    if (increaseDialog != null && increaseDialog.isShowing()) {
                        return;
                    }
                    // Only logs, once per activity, that the quality would drop to HD.
                    if (jooanipcQuality == 2&&firstHandler) {
                        firstHandler = false;
                        LogUtil.e("livehelloCodec", "清晰度需要下降为高清");
                    }
                    mLocalHandler.sendEmptyMessage(520);
                } else {
                    //带宽大于10，降低码率
                    float maxBps = currentRate * declineLevel / 100f;

                    // maxBps is currentRate scaled by declineLevel percent. With currentRate 150
                    // and declineLevel 60 the limit is 90, so a measured mBitRate of 100, or any
                    // key frame, asks the device for its quality state. hasDropAndRetry allows
                    // only one request until reply 805306420 sets it again.
                    if ((mBitRate > maxBps || getKeyFrame) && hasDropAndRetry) {
                        //标记为自动降级
                        isSetQualityStatus = true;
                        // Marking the request as automatic lets reply 805306418 apply a further 10
                        // percent step.
                        getQuality();
                        hasDropAndRetry = false;
                    }
                }
            }
        }
    };

    public String mDevUID;  //设备的cameraId

    /**
     * First 8 characters of the device password for S6 or S3 devices in cloud mode and for Aov
     * devices, otherwise empty. When it is non-empty, connect uses the auth-key overload, and
     * messages 4 and 6 trigger reconnect.
     */
    private String authKey;

    private String tmpOldPassword = "";

    // Connecting state
    public boolean mP2PConnecting = false;

    /**
     * True until the first onPause. onResume restarts playback only when it is false, so the
     * resume that follows onCreate does not start a second connection.
     */
    private boolean mIsInit = true;

    // Local monitoring
    public boolean isLocalMonitor = false;


    /**
     * PTZ wheel popup, created by initPtz each time the portrait size is initialised.
     */
    private SteerWheelPop steerWheelPop; //云台控制转盘

    /**
     * Whether the landscape PTZ wheel is shown. It is toggled by ivLandPtz and set on rotation.
     */
    boolean isShowLandPtz = false;
    /**
     * True from a camera power toggle until its MQTT reply arrives or 5 seconds pass. While it is
     * set, setFullScreen does nothing.
     */
    boolean isOnClickShutdown;
    /**
     * Index of the current device within MainPageHelper's device list, found by
     * findDeviceAndCameraById.
     */
    private int mPosition;
    /**
     * Whether the zoom ruler is open; txZoomSet toggles it.
     */
    boolean isZoomSet = false;
    /**
     * Soft monitor transform saved by getLiveMatrix before a fake-PTZ layout change, and restored
     * by switchToLivePLay.
     */
    Matrix matrix;
    /**
     * Issues the device IO commands (volume, flip, signals, time zone, zoom and so on) for the
     * camera given in initCamera.
     */
    private P2PCommander mP2PCommander;

    /**
     * Space below the player for the preset popup. It is computed once the title bar is laid out:
     * screen height minus player height minus title height, minus the navigation bar when visible.
     * For example, 2400 − 608 − 132 − 48 gives 1612. The 1000 is only used until then.
     */
    private int presetHeight = 1000;//Add preset point height
    PresetFunction mPresetFunction;
    /**
     * 预置点
     */
    List<PresetPositionBean> presetPositionList = new ArrayList<>();


    /**
     * Online result from the wake request. 1 makes the idle play button read wake-failed,
     * getDeviceOnline treats 0 as online, and the starting value 2 is neither.
     */
    private int l2DeviceOnline = 2;

    private int aiVolume, aoVolume; //扬声器音量值(级别), 在更新扬声器图标时使用.


    /**
     * Audio codec id reported by the device (message 811, bytes 4 to 7, little-endian). 0 until
     * reported.
     */
    public int audioFormat;  //获取话音格式
    /**
     * Panoramic devices do not get the four-picture button in full screen.
     */
    private boolean panoDevice = false;
    private ZoomAnimView zoomLoadingView; //zoomloading
    /**
     * True while the video-call screen is open. onPause and onResume then leave the stream alone,
     * and the result callback clears it.
     */
    private boolean isOnlinkVideoCall =false ;
    /**
     * Set when a launched screen returns. The next livePlayClick that reuses a live channel waits
     * 300 ms before showing it and then clears the flag.
     */
    private boolean isCardBackShow;

    /**
     * Player height in pixels: 0.75 × screen width for 4:3 devices, 0.5625 × for 16:9. For a
     * 1080-wide screen that is 810 or 607.
     */
    private int playerHeight = 220;

    /**
     * Counts captures of the soft monitor height, so mMonitorPortInitHeight is taken only from the
     * first frame.
     */
    private int getmSoftMonitorHeight = 0;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    /**
     * Polls the flow card every 600000 ms (10 minutes) while mP2PHandler exists. Carrier-CU
     * devices query only with a uid and an ICCID, network type "2" and left usage not "0"; CT
     * devices use the card-info query with left usage not "0.0". The runnable reposts itself in
     * both branches, even when the query conditions fail.
     */
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {

            if (mDeviceInfo == null) {
                return;
            }

            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                // 设备uid / iccid都存在 / 网络类型为2 / 余量不为0
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) &&
                        !TextUtils.isEmpty(mDeviceInfo.getICCID()) &&
                        "2".equals(mDeviceInfo.getNetworkType()) &&
                        !"0".equals(mDeviceInfo.getLeftUsage())) {
                    // 记录查询次数，每10分钟查询一次
                    times++;
                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) &&
                        !TextUtils.isEmpty(mDeviceInfo.getICCID()) &&
                        "2".equals(mDeviceInfo.getNetworkType()) &&
                        !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                    queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                }
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }

        }
    };

    private ActivityCameraPlayerNewBinding binding;
    /**
     * Battery percentage as text, filled by initData for battery devices. When it is non-empty,
     * message 101 also requests the power state over MQTT.
     */
    String capacity = "";

    /**
     * The three shared-device flags are cleared and then set from the share permission list by
     * initSharePermission; they stay false for the user's own devices.
     */
    protected boolean sharedDeviceCanCloudControl;

    protected boolean sharedDeviceCanPlaybackVideo;

    protected boolean sharedDeviceCanVoiceIntercom;

    /**
     * True while the first-run guides are on screen; it blocks rotation to full screen.
     */
    private boolean isShowGuide = false;

    private IGuide settingGuide;
    private IGuide shareGuide;
    private QueryUserBannerResponse.Data bannerData;
    private IBannerPresenterImpl iBannerPresenter;

    private final int banner_type = 1;

    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    private PrivacyHideView privacyHideView; // 隐私视图

    private TweCallPresenter mTweCallPresenter; // 蓝牙门铃接电话presenter

    /**
     * Quality label inside the loading view. It is the target of the clarity guide and is hidden
     * while the first connection loads.
     */
    private TextView tvQuality2;

    private boolean needSendDeclineBps; // 标记是否需要网络降级
    private boolean hasSendDeclineQuality; // 用来标记是否已经发送了弱网降级指令

    /**
     * The intercom listener stamps this on each talk release and rejects a new press within 1300
     * ms of it.
     */
    long lastUpTime; // 4分屏下，上一次切换摄像机的时间戳，用于硬连接的离线弹框

    // 4分屏相关
    int fourAvChannel;
    //记录全屏模式是单画面还是四画面
    boolean fourCameraFullScreen = false;
    //是否选中四画面
    boolean fourSelected = false;
    /**
     * Grid index of the selected cell; adapter updates for the cell use this position.
     */
    int fourSinglePos;
    /**
     * Bean of the selected grid cell. Rotation reports store PTZ positions into it while the grid
     * is active.
     */
    FourCameraBean singleFourCameraBean;

    private PtzCalibrateHelper mPtzCalibrateHelper; // helper class to calibrate ptz

    /**
     * Quality currently shown: 3, 1, 2 or 6 as used by updateQualityUi. It is updated only from
     * device confirmations (handlerPreview, message 66339).
     */
    private int curQuality = 3;

    private boolean isSetQualityStatus; //标记是否进行了切换画质的操作

    private int saveQuality; //用于保存设置成功了的即将要设置的画质

    /**
     * Restarts display on the selected channel after a stream change. Detaching before start and
     * attaching after means the monitor picks up the new stream; it is posted 500 ms after the
     * stream request.
     */
    private final Runnable changeQualityRunnable = () -> {
        mCamera.TK_stopShow(mSelectedChannel);
        binding.softMonitor.TK_deattachCamera();
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
    };


    /**
     * Device model read from message 66353. The flip reply 66419 uses it to decide whether the
     * flip bit is inverted.
     */
    private String deviceModel;

    /**
     * Set by queryMediaCodec when an AVC decoder supports widths above 3800.
     */
    private boolean isSupport4k;

    /**
     * Owns the phone-speaker state; its callback keeps binding.isOpenSound in step.
     */
    private SoundOperateHelper mSoundOperateHelper;// 摇一摇声音设置

    // Whether the voice intercom is being clicked
    private boolean isOnTouchCall = false;

    /**
     * Makes each low-battery dialog show at most once per activity.
     */
    private boolean lowerPowerDialog = false;

    private int jooanipcQuality;//Jooanipc新的画质

    /**
     * Number of online devices from reply 805306418, never below 1. The step-down request in
     * message 520 is only sent when it is above 1.
     */
    private int onlineDevicesCount = 1;

    /**
     * Whether the device dropdown under the title is open.
     */
    private boolean isPullDown = false ;

    /**
     * Set by device switches so that initData skips parseIntent and keeps the chosen device.
     * Nothing in this class sets it back to false.
     */
    private boolean isSwitchingChannel = false ;

    private boolean hasDropAndRetry; //是否发送了重连接命令

    /**
     * Chooses the TK_start overload in connect: true starts channel 0 with the extra video
     * arguments.
     */
    boolean requestVideoOnConnect;

    /**
     * Posted 10 seconds after a reused channel is shown. If live is still disabled and the loader
     * still visible, it drops the session and connects again 200 ms later.
     */
    Runnable tryConnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDestroyed()) {
                return;
            }
            LogUtil.i(TAG, "isSessionConnected = " + mCamera.TK_isSessionConnected());

            //在10秒后仍未成功出图，则重新建立连接
            if (!binding.getLiveEnable() && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                LogUtil.e(TAG, "10秒后未成功出图，重新建立连接");
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                requestVideoOnConnect = false;
                mP2PHandler.postDelayed(() -> connect(), 200);
            }
        }
    };

    /**
     * Set by the frame listener when a step-down path runs; onDestroy sends a reset for own
     * devices when it is set.
     */
    private boolean hasDrop; // 该视频帧是否丢弃掉

    /**
     * Any message simply dismisses the waiting dialog; showToDismissDialog also posts its 5-second
     * timeout here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    /**
     * Auto-stop for devices that support play stop. livePlayClick posts it again 900000 ms after
     * each start. It stops talk, sound, recording and display, then shows a dialog whose OK starts
     * live again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            stopPlay();
            if (mCamera != null) {
                stopSpeaking();
                if (binding.getIsOpenSound()) {
                    stopListening(false);
                }
                if (mRecording) {
                    stopRecording(false);
                }

                mCamera.TK_stopShow(0);
                binding.softMonitor.TK_deattachCamera();
            }
            UnattendedDialog dialog = new UnattendedDialog(CameraPlayerNewActivity.this);
            dialog.setButtonOkListener(new UnattendedDialog.ButtonOkListener() {
                @Override
                public void onClick() {
                    livePlayClick(true);
                }
            });
            dialog.showUnattendedDialog(CameraPlayerNewActivity.this);
        }
    };

    /**
     * Banner expiry countdown. It is cancelled before a new one starts and in onDestroy.
     */
    private CountDownTimer timer;

    /**
     * Random source and current value for the simulated wake progress.
     */
    Random random = new Random();
    int progress = 1;

    private boolean needShowDeclineDialog = true;

    /**
     * Allowed bitrate as a percent, 100 meaning no step-down. Reply 805306418 sets it, step-downs
     * subtract 10, and confirmed quality changes reset it to 100.
     */
    private int declineLevel = 100;

    /**
     * Reconnect attempts since the last first frame; reconnect stops after 2. It is reset by
     * message 101 and stopPlayAndDisconnect.
     */
    private int retryCount = 0;

    public boolean isScrenOff;//设备是否熄屏

    /**
     * Shared by card playback and video call. On any return it clears the video-call flag, asks
     * for a delayed show on the next live start and marks sound off.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    LogUtil.e(TAG, "intentActivityResultLauncher:跳转回调");
                    LogUtil.e(TAG, "intentActivityResultLauncher:result.getData()" + result.getData() + "  result.getResultCode():" + result.getResultCode());
                    isOnlinkVideoCall = false;
                    isCardBackShow = true;
                    binding.setIsOpenSound(false);
                }
            });

    /**
     * Pinch listener for the soft monitor. The zoom label is visible while a second finger is
     * down, and the ruler follows the pinch and springs back when it lifts.
     */
    MonitorScaleListener scaleActionListener = new MonitorScaleListener() {
        @Override
        public void onActionMove(float currentDegree) {
            if (binding.zoomRuleView != null) {
                binding.zoomRuleView.setMoveDistance(currentDegree);
            }
        }

        @Override
        public void onActionPointerDown() {
            if (zoomLoadingView != null) {
                zoomLoadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onActionPointerUp() {
            //回弹到最小
            if (binding.zoomRuleView != null) {
                binding.zoomRuleView.onActionPointerUp();
            }
            if (zoomLoadingView != null) {
                zoomLoadingView.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Ruler listener. Electronic zoom scales the soft monitor locally; onZoom resets that to 1
     * because sendCmd moves the device's own zoom.
     */
    ZoomRuleView.OnValueChangedListener valueChangedListener = new ZoomRuleView.OnValueChangedListener() {
        @Override
        public void onActionDown() {
            if (zoomLoadingView != null) {
                zoomLoadingView.setVisible(View.VISIBLE);
            }
        }

        @Override
        public void onValueChangedEnd(int value) {

            if (zoomLoadingView != null) {
                zoomLoadingView.setVisible(View.GONE);
            }
        }

        @Override
        public void onElectronicZoom(int value, float scaleValue, String dataStr) {
            if (zoomLoadingView != null) {
                zoomLoadingView.setZoom(dataStr + "x");
            }
            if (binding.softMonitor != null) {
                binding.softMonitor.setElectronicZoom(scaleValue);
            }
        }

        @Override
        public void onZoom(int value, float dataStr) {
            if (zoomLoadingView != null) {
                zoomLoadingView.setZoom(dataStr + "x");
            }
            setElectronicZoom();
        }

        @Override
        public void sendCmd(int value) {
            // Sends the ruler value on channel 0 with IO type 69633, the same type the PTZ
            // direction commands use.
            mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzZoomCmd.parseContent(value));
        }
    };

    /**
     * Set by cancelFullScreenClick. The 400 ms check requests portrait only if the flag is still
     * set, then clears it.
     */
    private boolean clickCancelFullScreen;

    /**
     * Limits the quality-drop log in the frame listener to once.
     */
    private boolean firstHandler = true;

    /**
     * Set in onDestroy when a reset request was sent; reply 805306420 clears it for B1E devices.
     */
    private boolean needCutFlow;

    /**
     * Blocks new step-downs once the user has been offered the lower quality; updateQualityUi
     * clears it.
     */
    private boolean goBack100Percent = false;

    /**
     * mBitRate is the averaged bitrate from message 99. currentRate is the fixed 150 base that
     * declineLevel percentages scale.
     */
    private float  mBitRate = 0 ;
    private float currentRate = 150f;


    /**
     * 0 from the wake request means online. The starting value 2 counts as not online.
     */
    private boolean getDeviceOnline() {
        return l2DeviceOnline == 0;
    }

    /**
     * The order is needed: handlers exist before views and runnables use them, initData resolves
     * mDeviceInfo and mCamera before initCamera connects, and initCamera finishes the activity
     * when no camera was found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera_player_new);
        initHandler();
        initView();
        showPlayerDefaultBg();//显示播放器默认封面背景
        initData(false);
        PopUpFrame();
        initEvent();
        initSoftMonitor();
        initCamera();

        /**
         * 查询用户设备列表信息
         */
        searchDevice(2, mDeviceInfo.getUId());

        // A one-touch call into a camera that is powered off shows the power dialog with its
        // schedule time.
        if (isOnTouchCall && DeviceConfig.supportVideoOnOff(mDeviceInfo)
                && DeviceConfig.isCameraTurnedOff(mDeviceInfo)) {
            showCameraTurnedOffDialog(true);
        }

        panoDevice = DeviceConfig.panoDevice(mDeviceInfo);


        initAdapter();
        // The calibration helper observes the lifecycle; showPtzCalibrateDialog is later called
        // from the first-frame message.
        mPtzCalibrateHelper = new PtzCalibrateHelper(this);
        getLifecycle().addObserver(mPtzCalibrateHelper);
        // Posted so the guide runs after tvQuality2 is laid out, because the guide measures it as
        // its target.
        tvQuality2.post(this::showGuide);

    }

    public void showPtzCalibrateDialog() {
        if (mPtzCalibrateHelper != null) {
            // A later onNewIntent intent wins over the launch intent.
            Intent intent = newIntent == null ? getIntent() : newIntent;
            mPtzCalibrateHelper.shouPtzCalibrateDialog(intent);
        }
    }


    /**
     * Wires the four-picture grid: tap selects a cell and makes it the active camera, double tap
     * opens it full screen, long press deletes it, and the add slot opens the picker.
     */
    private void initAdapter() {
        initFourAdapter(binding.fourRecycler);
        fourAdapter.setOnItemClickListener(new FourAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClick(int pos) {
                LogUtil.i("CameraPlayerNewActivity", "单击：" + pos);
                // Moving to another cell first stops recording, talk and listening. The swap is
                // delayed 1000 ms when sound, recording or talk was active at that moment, and
                // runs at once otherwise.
                if (fourSinglePos != pos) {

                    stopAllEvent();
                }
                if (mP2PHandler != null) {
                    //有声音、录像或对讲时延迟切换
                    mP2PHandler.postDelayed(() -> {
                        fourSinglePos = pos;
                        singleFourCameraBean = mCameraList.get(pos);

                        if (singleFourCameraBean == null) return;

                        // mCamera, mDevUID and fourAvChannel now point at the tapped cell, so
                        // later commands, capture and PTZ go to that camera.
                        mCamera = singleFourCameraBean.p2PCamera;
                        mDevUID = singleFourCameraBean.p2PCamera.getUID();
                        fourAvChannel = singleFourCameraBean.avChannel;
                        //注册 p2p 取流连接 事件监听
                        singleFourCameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
                        mCamera.commandGetQVGAWithChannel(0);
                        mCamera.commandGetAudioOutFormatWithChannel(0);
                        mCamera.TK_startAcousticEchoCanceler();

                        NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                        if (newDeviceBean == null) return;
                        fourPtzUI(newDeviceBean);
                        isTalkSimplex = DeviceConfig.isTalkSimplex(newDeviceBean);

                    }, binding.getIsOpenSound() || mRecording || mSpeaking ? 1000 : 0);
                }

                // The old selection is cleared with the "updateSelect" payload so the adapter only
                // redraws the selection mark, not the video.
                for (int i = 0; i < mCameraList.size(); i++) {
                    FourCameraBean cameraBean = mCameraList.get(i);
                    if (cameraBean != null && cameraBean.viewSelect) {
                        cameraBean.viewSelect = false;
                        LogUtil.i("CameraPlayerNewActivity", "已选中 位置：" + i);
                        fourAdapter.notifyItemChanged(i, "updateSelect");
                    }
                }
                FourCameraBean cameraBean = mCameraList.get(pos);
                if (cameraBean != null) {
                    binding.tvTitle1.setText(cameraBean.p2PCamera.getName());
                    cameraBean.viewSelect = true;
                    fourAdapter.notifyItemChanged(pos, "updateSelect");
                }

                // Tapping another cell always shows the controls; tapping the selected cell
                // toggles them.
                if (fourSinglePos != pos) {
                    showMediaController();
                } else {
                    if (binding.getShowMediaController()) {
                        hideMediaController();
                    } else {
                        showMediaController();
                    }
                }
            }

            @Override
            public void setOnItemDoubleClick(int pos, SoftMonitor softMonitor) {
                LogUtil.i("CameraPlayerNewActivity", "双击：" + pos);
                // Double tap stops recording, talk and listening, then switches after 1000 ms if
                // any of them was active.
                stopAllEvent();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> doubleFullScreen(pos), binding.getIsOpenSound() || mRecording || mSpeaking ? 1000 : 0);
                }
            }

            @Override
            public void setOnItemLongClick(int pos, SoftMonitor softMonitor) {
                LogUtil.i("CameraPlayerNewActivity", "长按：" + pos);
                // Slot 0 always holds the device this screen was opened for, so it cannot be
                // deleted.
                if (pos == 0) {
                    ToastUtil.showToast(getResources().getString(R.string.device_cannot_delete));
                    return;
                }

                FourCameraBean cameraBean = mCameraList.get(pos);

                if (cameraBean == null) return;

                if (deleteFourDialog.dialogIsShow()) return;

                // On confirm the cell is removed from the grid, unflagged in the picker list, the
                // picker refreshed if open, and the saved grid list updated.
                deleteFourDialog.setButtonOkListener(() -> {
                    FourCameraBean shouldDelCamera = mCameraList.get(pos);
                    fourAdapter.deleteCameraByUid(shouldDelCamera.p2PCamera.getUID());

                    for (SearchDeviceResponse.DataBean.RowsBean bean : CameraPlayerNewActivity.this.allDeviceInfoList) {
                        if (bean.getDeviceId().equals(cameraBean.p2PCamera.getUID())) {
                            bean.setFourSelect(false);
                        }
                    }

                    if (CameraPlayerNewActivity.this.popupWindowRight != null) {
                        CameraPlayerNewActivity.this.popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                    }

                    FourPictureHelper.deleteFourCameraList(cameraBean.p2PCamera.getUID());
                    hideMediaController();//隐藏控制条

                });
                deleteFourDialog.showUnattendedDialog(CameraPlayerNewActivity.this);
            }

            @Override
            public void addCameraClick() {
                addFourCameraClick();
            }
        });

    }


    /**
     * Asks over MQTT for the PTZ rotation position; the reply arrives as PtzRotationInfoEvent.
     */
    private void getPtzRotationState() {
        if (mDeviceInfo == null) return;
        if (NewDeviceConfig.supportPtzRotation(mDeviceInfo)) {
            DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
        }
    }


    private boolean isSupportPtzRotation() {
        if (mDeviceInfo == null) return false;
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo) ;
    }

    private boolean isSupportPtzRotation(NewDeviceInfo mDeviceInfo) {
        if (mDeviceInfo == null) return false;
        return NewDeviceConfig.supportPtzRotation(mDeviceInfo);
    }

    /**
     * PTZ controls are shown only for channel 0 of a device that FourPictureHelper marks as PTZ.
     * For rotation devices CameraStatus is pointed at that device so the MQTT rotation query and
     * later replies concern it, and ptzDirect is reset so the reply is drawn as a plain position.
     */
    private void fourPtzUI(NewDeviceInfo newDeviceBean) {
        if (FourPictureHelper.isShowPtz(newDeviceBean) && fourAvChannel == 0) { // 支持云台
            LogUtil.i("CameraPlayerNewActivity", "显示云台");
            binding.setPtzShow(true);
            isShowLandPtz = true;
            binding.ivLandPtz.setSelected(true);

            if (isSupportPtzRotation(newDeviceBean)) {//支持旋转云台
                CameraStatus.UID = newDeviceBean.getUId();
                CameraStatus.mMqttUri = newDeviceBean.getMqttUrl();
                if (singleFourCameraBean != null) {
                    singleFourCameraBean.showPtz = false;
                }
                ptzDirect = 0;
                DeviceListUtil.getInstance().dispatch(CommandFactory.getPtzRotationState());
            }

        } else {
            LogUtil.i("CameraPlayerNewActivity", "隐藏云台");
            binding.setPtzShow(false);
            isShowLandPtz = false;
            binding.ivLandPtz.setSelected(false);
        }
    }

    /**
     * Opens one grid cell full screen. Offline cells are ignored. The cell's grid connection is
     * closed and the shared listener registered before the delayed swap, which runs 500 ms later.
     */
    private void doubleFullScreen(int pos) {
        fourCameraFullScreen = true;//已经是全屏了。。。

        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            popupWindowRight.dismiss(); // 弹窗消失
        }
        popupWindowRight = null;

        FourCameraBean cameraBean = mCameraList.get(pos);

        if (cameraBean != null) {
            if (cameraBean.isOffline) return;

            singleFourCameraBean = cameraBean;
            fourSinglePos = pos;

            fourAvChannel = cameraBean.avChannel;

            // The grid keeps its own connection per cell; closing it here lets the full-screen
            // view start display on the same camera.
            fourAdapter.disconnectByUid(cameraBean.p2PCamera.getUID());//是集合里的 camera 所需要 断开连接
            cameraBean.p2PCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);//注册播放视频 监听事件
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(() -> {
                    //强制全屏 隐藏图标
                    binding.fourRecycler.setVisibility(View.GONE);
                    binding.ivPlayerThumb.setVisibility(View.VISIBLE);
                    setFourPictureUI(false);
                    mCamera = cameraBean.p2PCamera;
                    mDevUID = cameraBean.p2PCamera.getUID();
                    mCamera.commandGetQVGAWithChannel(0);
                    mCamera.commandGetAudioOutFormatWithChannel(0);
                    mCamera.TK_startAcousticEchoCanceler();

                    NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
                    isTalkSimplex = DeviceConfig.isTalkSimplex(newDeviceBean);

                    LogUtil.i("CameraPlayerNewActivity", "avChannel = " + cameraBean.avChannel);
                    // For a cell on lens channel 1 or 2, channel 0 (or channels 0 to 2 on
                    // four-camera devices) is started first; the cell's own channel is started
                    // just below.
                    if (cameraBean.avChannel == 1 || cameraBean.avChannel == 2) {
                        if (DeviceConfig.FourCamera(newDeviceBean)) {
                            mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
                            mCamera.TK_startShowWithYUV(1, true, isRunSoft, false);
                            mCamera.TK_startShowWithYUV(2, true, isRunSoft, false);
                        } else {
                            mCamera.TK_startShow(0, true, isRunSoft, false);
                        }
                    }
                    if (DeviceConfig.FourCamera(newDeviceBean)) {
                        mCamera.TK_startShowWithYUV(0, true, isRunSoft, false);
                    } else {
                        mCamera.TK_startShow(cameraBean.avChannel, true, isRunSoft, false);
                    }
                    binding.softMonitor.TK_attachCamera(mCamera, cameraBean.avChannel);
                    binding.tvTitle1.setText(cameraBean.p2PCamera.getName());

                    fourPtzUI(newDeviceBean);

                    // Selection marks follow the full-screen cell, so leaving full screen shows
                    // the right cell highlighted.
                    for (int i = 0; i < mCameraList.size(); i++) {
                        FourCameraBean tempCameraBean = mCameraList.get(i);
                        if (tempCameraBean != null && tempCameraBean.viewSelect) {
                            tempCameraBean.viewSelect = false;
                            fourAdapter.notifyItemChanged(i, "updateSelect");
                        }
                    }
                    cameraBean.viewSelect = true;
                    fourAdapter.notifyItemChanged(pos, "updateSelect");
                }, 500);
            }
        }
    }

    /**
     * Has three outcomes. A full-screen cell goes back to the grid; with the grid closed it opens
     * the grid; with the grid open it closes it and returns to the main device on channel 0.
     */
    public void fourClick(View view) {
        hideMediaController();//隐藏
        mDevUID = mDeviceInfo.getUId();
        if (fourCameraFullScreen) {//已经是全屏了。。。
            fourCameraFullScreen = false;
            setFourPictureUI(true);

            // Display of the full-screen camera stops and its listener is removed, so the grid
            // adapter owns the camera again.
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            binding.fourRecycler.setVisibility(View.VISIBLE);
            fourAdapter.updateDataByUid(mCamera.getUID());

            NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(mCamera.mUID);
            fourPtzUI(newDeviceBean);

            return;
        }

        // Recording cannot continue across the switch to the grid.
        if (mRecording) {
            initRecord(false);
        }

        if (fourSelected == false) {
            fourSelected = true;

            binding.linVideoController.setVisibility(View.GONE);
            isShowLandPtz = false;
            binding.ivLandPtz.setSelected(false);
            binding.steeringWheelViewLand.setVisibility(View.GONE);

            setFourPictureUI(true);

            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            if (mP2PHandler != null) {
                // Clearing every mP2PHandler callback also drops pending timeouts, reconnects,
                // flow and signal polls and the controller auto-hide.
                mP2PHandler.removeCallbacksAndMessages(null);
            }
            searchDevice(6, "");
            getFourListData();
            hideMediaController();//隐藏
        } else {

            if (popupWindowRight != null && popupWindowRight.isShowing()) {
                popupWindowRight.dismiss(); // 弹窗消失
            }
            popupWindowRight = null;
            fourCameraFullScreen = false;
            fourSelected = false;
            setFourPictureUI(false);

            // Closing the grid drops all of its cell connections before the main camera is
            // resolved again.
            fourAdapter.disConnect(false);
            //强制全屏
            binding.fourRecycler.setVisibility(View.GONE);

            mDevUID = mDeviceInfo.getUId();
            // Looks up mDeviceInfo and mCamera for the main uid again, because grid taps may have
            // pointed them elsewhere.
            findDeviceAndCameraById();

            CameraStatus.UID = mDeviceInfo.getUId();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();

            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

            fourPtzUI(mDeviceInfo);

            setupLoadingWidget();

            // Stop, detach, attach and start in that order restart display on channel 0 of the
            // main camera.
            mCamera.TK_stopShow();
            binding.softMonitor.TK_deattachCamera();

            binding.softMonitor.TK_attachCamera(mCamera, 0);
            mCamera.TK_startShow(0, true, isRunSoft, false);
        }
    }

    /**
     * Slot 0 holds the main camera, and the three null slots render as empty until saved devices
     * fill them 800 ms later.
     */
    private void getFourListData() {
        binding.fourRecycler.setVisibility(View.VISIBLE);
        mCameraList.clear();

        mCameraList.add(new FourCameraBean(0, mCamera, mDeviceInfo));
        mCameraList.add(null);
        mCameraList.add(null);
        mCameraList.add(null);
        fourAdapter.setDefaultData(mCameraList);
        // The saved uids come back asynchronously. A uid may appear more than once, one entry per
        // lens channel.
        getFourCameraList(mDeviceInfo.getUId(), new GetSaveFourListener() {
            @Override
            public void onSaveFourIdList(List<String> savedIdList) {
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(() -> {
                        // With nothing saved, the grid keeps only the main camera.
                        if (savedIdList.isEmpty()) return;
                        LogUtil.i("CameraPlayerNewActivity", "四画面有保存集合：" + savedIdList);
                        String lastUid = "";
                        int size = savedIdList.size();
                        int forSize = 1;
                        for (int i = 0; i < size; i++) {
                            String uid = savedIdList.get(i);
                            // The main device already sits in slot 0.
                            if (uid.equals(mDevUID)) continue;
                            P2PCamera p2PCamera = FourPictureHelper.getP2pCamera(uid);
                            NewDeviceInfo newDeviceBean = MainPageHelper.getNewDeviceBeanById(uid);
                            // Saved devices no longer in the device list or without a camera are
                            // skipped.
                            if (p2PCamera == null || newDeviceBean == null) {
                                continue;
                            }
                            int sameNum = FourPictureHelper.getSameUidNum(savedIdList, uid);
                            // A uid saved three times takes slots 1 to 3 as channels 0, 1 and 2
                            // when all three are free, then the loop ends. Example: with the list
                            // [A, B, B, B], A goes to slot 1. At B, forSize is 2, and 2 free slots
                            // is less than 3, so B is skipped below.
                            if (sameNum == 3 && (4 - forSize) >= sameNum) {
                                FourCameraBean cameraBean0 = new FourCameraBean(0, p2PCamera, newDeviceBean, true);
                                FourCameraBean cameraBean1 = new FourCameraBean(1, p2PCamera, newDeviceBean, true);
                                FourCameraBean cameraBean2 = new FourCameraBean(2, p2PCamera, newDeviceBean, true);
                                //连续三个位置都放上去
                                mCameraList.set(1, cameraBean0);
                                mCameraList.set(2, cameraBean1);
                                mCameraList.set(3, cameraBean2);
                                fourAdapter.updateData(cameraBean0, 1);
                                fourAdapter.updateData(cameraBean1, 2);
                                fourAdapter.updateData(cameraBean2, 3);
                                //显示保存的数据
                                return;
                            } else if ((4 - forSize) < sameNum) {
                                // When fewer slots remain than the uid's channel count, the uid is
                                // skipped unless it continues the previous entry. For example,
                                // with [A, B, B], A fills slot 1, the first B fills slot 2 as
                                // channel 0, and the second B, although only 1 slot is left, fills
                                // slot 3 as channel 1 because it follows B.
                                if (!lastUid.equals(uid)) {
                                    LogUtil.e("CameraPlayerNewActivity", "剩余窗口小于该设备显示通道，sameNum = " + sameNum);
                                    continue;
                                }
                            }
                            FourCameraBean cameraBean;
                            // A repeat of the previous uid takes channel 1 of that camera; a new
                            // uid takes channel 0.
                            if (uid.equals(lastUid)) {
                                cameraBean = new FourCameraBean(1, p2PCamera, newDeviceBean);
                            } else {
                                cameraBean = new FourCameraBean(0, p2PCamera, newDeviceBean);
                            }
                            mCameraList.set(forSize, cameraBean);
                            fourAdapter.updateData(cameraBean, forSize);
                            forSize = forSize + 1;
                            lastUid = uid;
                            // forSize 4 means slots 1 to 3 are filled.
                            if (forSize >= 4) {
                                //4的时候 防止溢出
                                return;
                            }
                        }

                    }, 800);
                }
            }
        });
    }

    private void setFourPictureUI(boolean isOpen) {
        binding.ivFourPictures.setSelected(isOpen);
    }

    /**
     * Uids are matched case-insensitively. When no match exists, mDeviceInfo and mCamera keep
     * their previous values.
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

    /**
     * Reads the device, cloud url, one-touch-call, local-mode and bind flags. CameraStatus is
     * given the device's uid and MQTT url so later MQTT commands target it.
     */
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
        if (mDeviceInfo == null) {
            finish();
        }
    }

    /**
     * The isSwitch argument skips both lookups and keeps the current device. Otherwise the intent
     * is parsed (unless a switch already chose the device) and then the device and camera are
     * resolved from mDevUID.
     */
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
            // substring(0, 8) needs a password of at least 8 characters.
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
        // Battery UI is only for auth-key devices and A7B battery devices. Local mode reads the
        // local properties, cloud mode the platform properties, and an empty capacity is shown as
        // 100.
        if (!TextUtils.isEmpty(authKey) || DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            double chargingStatus = 0;
            if(isLocalMonitor){
                if(mDeviceInfo.getDeviceInfo().getLocalProperties() != null){
                    chargingStatus = mDeviceInfo.getDeviceInfo().getLocalProperties().getChargingStatus();
                    capacity = String.valueOf(mDeviceInfo.getDeviceInfo().getLocalProperties().getCapacity());
                }
            }else{
                 if (mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus() instanceof Double) {
                    chargingStatus = (Double) mDeviceInfo.getBelvirexInfo().getProperties().getChargingStatus();
                }
                capacity = mDeviceInfo.getBelvirexInfo().getProperties().getCapacity();
            }
            Log.i("CameraPlayerNewActivity", "电源电量：" + capacity);
            setPowerUI(chargingStatus, TextUtils.isEmpty(capacity) ? 100 : Integer.parseInt(capacity));
        }
        // The preset list request is answered by the GetPresetPositionResponseEvent handler.
        DeviceListUtil.getInstance().dispatch(CommandFactory.getPresetPosition());
        String headPath = MyBitmapUtil.getHeadPath(mDeviceInfo.getUId());
        Glide.with(this)
                .load(headPath)
                .into(binding.ivPlayerThumb);
        // 4:3 devices use three-quarters of the width and others 9:16.
        if(DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)){
            playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * .75f);
        }else {
            playerHeight = (int) (QMUIDisplayHelper.getScreenWidth(this) * .5625f);
        }
        LogUtil.e("CameraPlayerNewActivity", "(int) MainUtil.dip2px(this, 44):" + ((int)MainUtil.dip2px(this, 44)));
        // Posted so titleInclude has a measured height before presetHeight is computed.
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
        // ptzDirect 0 makes the next rotation reply draw a plain position rather than an edge
        // check.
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


        // One build package uses the ruler without the 50x scale; every other package uses it.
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
        // Starts the flow-card polling, then the 4K decoder check that the frame listener uses.
        queryFlowPkg();
        queryMediaCodec("video/avc");
        // false only refreshes the power-switch UI here; it does not start playback.
        upCameraSwitch(false);
        //获取Banner内容
        if (CommonManager.isNightJarSpeedApp(getPackageName())) {
            iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()),
                    mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
        }
    }

    /**
     * The order is needed: the video data listener, sound helper and commander are bound to
     * mCamera, queued commands are cleared, the audio codec is applied, and the callback listener
     * is registered before livePlayClick connects, so no connection result is missed.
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

    /**
     * Starts live viewing. isFirst shows the full loading widget (first start), while false only
     * restarts the timeout and hides the play and offline panels (wake and MQTT starts). It then
     * takes one of three connection branches.
     */
    private void livePlayClick(boolean isFirst) {
        // With the 4G data used up only the recharge panel is shown and nothing connects.
        if (DeviceConfig.is4GDataRunsOut(mDeviceInfo)) {
            binding.linOutOfTraffic.setVisibility(View.VISIBLE);
            return;
        }
        CameraVideoUtils.deleteTukByte(this, "app_out1");
        // A camera powered off by schedule or switch shows the power-on prompt instead of
        // connecting.
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo) &&
                DeviceConfig.isCameraTurnedOff( mDeviceInfo)) {
            binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
        } else {
            switchToLivePLay();
            if (mDeviceInfo.selfDevice()) {
                privacyHideView.setVisibility(View.GONE);
            } else {
                // Shared devices show the masked view according to the cover state; own devices
                // never do here.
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
            // Sets the session keep-alive timeout to 30 before any connect below.
            IOTCAPIs.IOTC_Setup_Session_Alive_Timeout(30);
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
            // First branch: after a socket re-init or a network change while in the background,
            // the old session is dropped and connect runs 150 ms later with video requested on
            // connect. The socket itself is re-initialised only in the background case.
            if (ComponentManager.isHasBeenSocketInit//如果有过初始化 socket
                    || BelvirexApplication.isNetChangeAppInForeground// 如果刚从后台回到前台
            ) {
                ComponentManager.isHasBeenSocketInit = false;
                mCamera.TK_disconnect();
                if (BelvirexApplication.isNetChangeAppInForeground) {
                    IOTCAPIs.IOTC_ReInitSocket(0);
                }
                requestVideoOnConnect = true;
                BelvirexApplication.isNetChangeAppInForeground = false;
                if (mP2PHandler != null) {
                    ComponentManager.disconnect = false;
                    mP2PHandler.postDelayed(this::connect, 150);
                }
                return;
            } else if (channelConnected && !ComponentManager.disconnect) {
                CameraSessionPool.getInstance().notifyHitPreConnect(mDeviceInfo);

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
                    // 90 × 10000 ms is 900000 ms, the 15 minutes noted above. Removing first keeps
                    // only one pending auto-stop.
                    mLocalHandler.postDelayed(runnable, 90 * 10000);
                }
            }
        }
    }

    /**
     * Cancels the 10-second no-frame check; the first frame, reconnect and onPause call it.
     */
    private void removeTryConnect() {
        if (mP2PHandler != null && tryConnectRunnable != null) {
            mP2PHandler.removeCallbacks(tryConnectRunnable);
        }
    }

    /**
     * Display starts on the selected channel and the monitor is attached to the same camera and
     * channel.
     */
    private void startShow() {
        //primary -- 主码流
        mCamera.TK_startShow(mSelectedChannel, true, isRunSoft, false);
        binding.softMonitor.TK_attachCamera(mCamera, mSelectedChannel);
    }

    /**
     * Local monitoring connects as "user" with the device password. Cloud mode connects as
     * "admin", adding the auth key and region when authKey is set; relay status 1 or 2 selects the
     * overload with the trailing true, and without an auth key that overload gets a fixed
     * eight-character key constant.
     */
    private void connect() {
        //开启自动唤醒
        IOTCAPIs.IOTC_WakeUp_Setup_Auto_WakeUp(1);
        // The start time is logged later as connection duration when the monitor becomes ready.
        mStartConnectTime = System.currentTimeMillis();

        if (isLocalMonitor) {
            mCamera.TK_connect(mDevUID, "user", mDeviceInfo.getDevicePasswd());
            mCameraConnectLogHelper.tkConnect(mDevUID);
        } else {
            if (!TextUtils.isEmpty(authKey)) {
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

        // requestVideoOnConnect is true only when the first livePlayClick branch set it.
        if (requestVideoOnConnect) {
            mCamera.TK_start(0, 0, true);
        } else {
            mCamera.TK_start(0);
        }
        String connectType;
        boolean sessionConnected = mCamera.TK_isSessionConnected();
        boolean channelConnected = mCamera.TK_isChannelConnected(mSelectedChannel);
        // Connection type "1" is logged when session and channel were already up and no disconnect
        // was pending, and "2" otherwise.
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
        // The first-run flag is cleared at once, so the guide chain appears only once per install.
        if (SharedPrefsManager.getBoolean("showGuide", true)) {
            isShowGuide = true;
            SharedPrefsManager.putBoolean("showGuide", false);
            showClarityGuide();
        } else {
            isShowGuide = false;
            showMediaController();
        }
    }

    /**
     * The quality label is enlarged to serve as the guide target and restored when "know" is
     * tapped, which then starts the share guide.
     */
    private void showClarityGuide() {
        hideMediaController();
        binding.tvQualityFake.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_55);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_28);
        tvQuality2.setLayoutParams(layoutParams);
        tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
        tvQuality2.setBackgroundResource(R.drawable.vector_guide_clarity);
        View guideView = View.inflate(this, R.layout.guide_for_clarity, null);

        final CustomGuideView guide = CustomGuideView.Builder.newInstance(this)
                .setTargetView(tvQuality2)
                .setCustomGuideView(guideView)
                .setCalcMode(2)
                .setDirction(CustomGuideView.Direction.RIGHT)
                .setOffset(DPIUtil.dip2px(0), -getResources().getDimensionPixelSize(R.dimen.dp_29))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setShape(CustomGuideView.MyShape.RECTANGULAR)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.dp_3))
                .setOnclickExit(false)
                .build();
        TextView tvKnow = guideView.findViewById(R.id.guide_know_tv);
        tvKnow.setOnClickListener(v -> {
            guide.hide();
            binding.tvQualityFake.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) tvQuality2.getLayoutParams();
            layoutParams2.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            layoutParams2.height = getResources().getDimensionPixelSize(R.dimen.dp_18);
            tvQuality2.setLayoutParams(layoutParams2);
            tvQuality2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_11));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            showShareGuide();
        });
        guide.show();
    }

    /**
     * Guides run as a chain: clarity, then share, then settings. A step whose target is hidden, or
     * any step in full screen, skips ahead, and the chain ends by clearing isShowGuide.
     */
    private void showShareGuide() {
        if (binding.tvDeviceShare.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            showSettingGuide();
            return;
        }
        new Curtain(this)
                .with(binding.tvDeviceShare)
                .setTopView(R.layout.new_guide_focus_share)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> {
                    guide.dismissGuide();
                    showSettingGuide();
                })
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(IGuide guide) {
                        shareGuide = guide;
                    }

                    @Override
                    public void onDismiss(IGuide guide) {
                        shareGuide = null;
                    }
                })
                .show();
    }

    private void showSettingGuide() {
        if (binding.ivDeviceSetting.getVisibility() != View.VISIBLE || binding.getFullScreen()) {
            isShowGuide = false;
            return;
        }
        new Curtain(this)
                .with(binding.ivDeviceSetting)
                .setTopView(R.layout.new_guide_focus_setting)
                .addOnTopViewClickListener(R.id.tv_know, (view, guide) -> {
                    guide.dismissGuide();
                    isShowGuide = false;
                })
                .setCallBack(new Curtain.CallBack() {
                    @Override
                    public void onShow(IGuide guide) {
                        settingGuide = guide;
                    }

                    @Override
                    public void onDismiss(IGuide guide) {
                        settingGuide = null;
                    }
                })
                .show();
    }




    /**
     * Power-switch UI for devices with video on/off. Enable 1 with the schedule reporting off, or
     * enable 0, shows the off state and disables live. Enable 1 with the schedule reporting on
     * shows the on state and, when play is true, starts live.
     */
    private void upCameraSwitch(boolean play) {
        binding.framePowerOnPrompt.setVisibility(View.GONE);
        if (DeviceConfig.supportVideoOnOff(mDeviceInfo)) {
            binding.flCameraSwitch.setVisibility(View.VISIBLE);
            if (mDeviceInfo.getVideoOnOffEnable() == 1) {
                if (DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo)) {
                    //关机
                    binding.setIsShutdown(true);
                    binding.tvCameraSwitch.setText(R.string.power_on);
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    binding.setLiveEnable(false);
                } else {
                    //开机
                    binding.setIsShutdown(false);
                    binding.tvCameraSwitch.setText(R.string.shut_down);
                    binding.framePowerOnPrompt.setVisibility(View.GONE);
                    if (play) {
                        livePlayClick(true);
                    }
                }
            } else {
                if (mDeviceInfo.getVideoOnOffEnable() == 0) {
                    //关机
                    binding.setIsShutdown(true);
                    binding.tvCameraSwitch.setText(R.string.power_on);
                    binding.framePowerOnPrompt.setVisibility(View.VISIBLE);
                    binding.setLiveEnable(false);
                }
            }
        } else {
            binding.flCameraSwitch.setVisibility(View.GONE);
        }
    }




    /**
     * 设置电量
     *
     * @param chargingStatus 1：充电
     * @param capacity       电量
     */
    private void setPowerUI(final double chargingStatus, final int capacity) {
        int capacityTopIconId;
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            capacityTopIconId = MainPageHelper.getA7BPowerTopIcon(capacity);
        } else {
            capacityTopIconId = MainPageHelper.getPowerTopIcon(capacity);
        }

        binding.ivCapacity.setBackgroundResource(capacityTopIconId);
        binding.ivCapacityLand.setBackgroundResource(capacityTopIconId);

        //低电量提示
        if (capacity >= 3 && capacity < 15 && !lowerPowerDialog && chargingStatus != 1) {
            DialogHelper.showLowerPowerDialog(this, getResources().getString(R.string.low_battery_level));
            lowerPowerDialog = true;
        }

        if (mCamera != null) {
            boolean connected = mCamera.TK_isSessionConnected();
            if (capacity < 3 && !lowerPowerDialog && chargingStatus != 1 && !connected) {
                DialogHelper.showLowerPowerDialog(CameraPlayerNewActivity.this, getResources().getString(R.string.depleted_battery));
                lowerPowerDialog = true;
            }
        }

        // While charging, the image switches to the charging icon but the background keeps the
        // level icon.
        if (chargingStatus == 1) {
            binding.ivCapacity.setImageResource(R.drawable.ic_power_play_charging);
            binding.ivCapacityLand.setImageResource(R.drawable.ic_power_play_charging);
        } else {
            binding.ivCapacity.setImageResource(capacityTopIconId);
            binding.ivCapacityLand.setImageResource(capacityTopIconId);
        }
        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
            binding.tvCapacity.setVisibility(View.GONE);
            binding.tvCapacityLand.setVisibility(View.GONE);
        } else {
            binding.tvCapacity.setText(capacity + "%");
            binding.tvCapacityLand.setText(capacity + "%");
            binding.tvCapacity.setVisibility(View.VISIBLE);
            binding.tvCapacityLand.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(DevicePowerResponseEvent event) {
        // Only successful reports from the current device update the battery UI.
        if (event != null && event.getStatus() == 0) {
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            LogUtil.i("CameraPlayerNewActivity", "chargingStatus = " + event.getChargingStatus() + " capacity = " + event.getCapacity());
            setPowerUI(event.getChargingStatus(), event.getCapacity());
        }
    }




    private void initView() {
        // Keeps the screen on for the whole session.
        AppUtil.keepScreenOn(this);
        initScheduled();
        binding.returnBack.setOnClickListener(v -> finish());
        mStatusManager = new StatusManager();
        queryFlowPkgPresenter = new QueryFlowPkgPresenterImpl(this);
        queryAliCardInfoPresenter = new QueryAliCardInfoPresenterImpl(this);
        iBannerPresenter = new IBannerPresenterImpl(this);
        // The loading, privacy and zoom overlays are stacked inside linLiveContent above the
        // monitor, and start hidden.
        mPlayerLoadingView = new PlayLoadingView(this, mCamera);
        tvQuality2 = mPlayerLoadingView.findViewById(R.id.tv_quality2);
        binding.linLiveContent.addView(mPlayerLoadingView);
        setPlayerLoadingShow(false);
        privacyHideView = new PrivacyHideView(this);
        binding.linLiveContent.addView(privacyHideView);
        privacyHideView.setVisibility(View.GONE);
        zoomLoadingView = new ZoomAnimView(this);
        binding.linLiveContent.addView(zoomLoadingView);
        zoomLoadingView.setVisibility(View.GONE);

        binding.zoomRuleView.setOnValueChangedListener(valueChangedListener);
        binding.zoomRuleView.setVisibility(View.GONE);

        // 拦截点击，不向下传递
        mPlayerLoadingView.setOnClickListener(v -> {
        });
        setTitleDrawable(true);
        // When the play button shows the wake-failed text, tapping it repeats the wake flow;
        // otherwise it restarts live.
        binding.playBtnLayout.setOnClickListener(v -> {
            if (binding.tvPlayBtn.getText().equals(getResources().getString(R.string.wake_faile))) {
                binding.playBtnLayout.setVisibility(View.GONE);
                binding.setIsSleep(true);
                binding.wakeDeviceBtn.performClick();
            } else {
                livePlayClick(true);
            }
        });

        mUERefresher = UERefresher.builder()
                .setLoadingCircle(mPlayerLoadingView)
                .setPlayerBg(binding.ivPlayerThumb)
                .setOffLineView(binding.linOffLine)
                .build();

        // The portrait wheel maps its four directions to the PTZ codes 503 up, 504 down, 501 left
        // and 502 right; releasing the wheel stops movement.
        binding.steeringWheelView.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });

        // The landscape wheel uses the same mapping as the portrait one.
        binding.steeringWheelViewLand.setWheelTouch(new WheelTouch() {
            @Override
            public void upperTurn() {
                updateAddOrSubtract(503);
            }

            @Override
            public void lowerTurn() {
                updateAddOrSubtract(504);
            }

            @Override
            public void leftTurn() {
                updateAddOrSubtract(501);
            }

            @Override
            public void rightTurn() {
                updateAddOrSubtract(502);
            }

            @Override
            public void upTurn() {
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });

        // The four arrow images are handled by onTouch below.
        binding.imgPtzTop.setOnTouchListener(this);
        binding.imgPtzLeft.setOnTouchListener(this);
        binding.imgPtzRight.setOnTouchListener(this);
        binding.imgPtzBottom.setOnTouchListener(this);
    }




    /**
     * The wheel popup uses the same direction codes. Releasing is ignored while live is down,
     * because no movement could have started.
     */
    private void initPtz() {
        //方向盘
        steerWheelPop = new SteerWheelPop(this);
        steerWheelPop.setOnWheelTouchListener(new SteerWheelPop.WheelTouchListener() {
            @Override
            public void onWheelTouchListener(int action) {
                updateAddOrSubtract(action);
            }

            @Override
            public void upTurn() {
                if (!mStatusManager.getLivingStatus()) return;//暂停状态下屏蔽手势联动
                setPtzUpTurn();
            }

            @Override
            public void MTurn() {

            }
        });
        binding.linSteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                steerWheelPop.showPop(binding.linSteer);
            }
        });

        measureClBottom();

    }

    /**
     * One-shot layout check. The small PTZ control is used when a 150 dp circle does not fit in
     * lin2's height minus 280 dp; for example, a 400 dp lin2 leaves 120 dp, so the small control
     * is shown. Full screen always uses the normal one.
     */
    private void measureClBottom() {
        View viewById = binding.lin2;
        ViewTreeObserver viewTreeObserver = viewById.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout, so the size is measured once
                // per initPtz call.
                viewById.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int measuredWidth = viewById.getMeasuredWidth();
                int measuredHeight = viewById.getMeasuredHeight() - QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 280);
                int bigCircleSize = QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 150);//大圈直径
                LogUtil.i("CameraPlayerNewActivity", measuredWidth + " " + measuredHeight + " " + bigCircleSize);
                if(!binding.getFullScreen()){
                    int topX =QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 30);//上圈x
                    int topY =QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 20);//上圈Y
                    if (bigCircleSize > measuredHeight) {
                        binding.setSmallPtzShow(true);
                        int smallCircleSize = measuredHeight - QMUIDisplayHelper.dp2px(CameraPlayerNewActivity.this, 70);
                        int y = smallCircleSize / 2;
                        int x = measuredWidth / 2;
                    } else {
                        binding.setSmallPtzShow(false);
                    }
                }else {
                    binding.setSmallPtzShow(false);
                }



            }
        };
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
        // Logged before the layout pass, so it shows the value from before this check.
        LogUtil.e("CameraPlayerNewActivity", "binding.getSmallPtzShow():" + binding.getSmallPtzShow());
    }

    /**
     * Arrow images map to the same direction codes as the wheels; every event is consumed so each
     * press is tracked to its release.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.img_ptz_top:
                action(503, event);
                break;
            case R.id.img_ptz_left:
                action(501, event);
                break;
            case R.id.img_ptz_right:
                action(502, event);
                break;
            case R.id.img_ptz_bottom:
                action(504, event);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Press starts repeating moves and release stops them; other actions such as cancel are
     * ignored.
     */
    public void action(int direction, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            LogUtil.e("CameraPlayerNewActivity", "ACTION_DOWN");
            updateAddOrSubtract(direction);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            setPtzUpTurn();
        }
    }

    /**
     * Stops the repeating task and queued moves before sending the release command (value 0) on
     * channel 0, so no late direction message follows the stop.
     */
    private void setPtzUpTurn() {
        LogUtil.i("CameraPlayerNewActivity", "upTurn");
        stopAddOrSubtract();
        mCamera.TK_sendIOCtrlToChannel(0, 69633, AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(0, 1));
    }

    /**
     * Privacy mask, power-off and a stopped stream block moves. Otherwise one fixed-rate task
     * sends the direction to mP2PHandler at once and every 300 ms, and isTaskRunning stops a
     * second press from starting another task.
     */
    private void updateAddOrSubtract(int direction) {
        if (mDeviceInfo.getPtzCoverState() == 1) {
            ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
            return;
        }
        if (binding.getIsShutdown()) {
            ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
            return;
        }
        if (!binding.getLiveEnable()) {
            return;
        }
        // 按住期间每 300ms 重复发送方向指令
        if (!isTaskRunning) {
            isTaskRunning = true;
            // The task runs on the executor thread; the message moves the command onto the main
            // looper, where P2PHandler turns 501 to 504 into PTZ commands.
            scheduledExecutor.scheduleAtFixedRate(() -> {
                Message message = new Message();
                message.what = direction;
                mP2PHandler.sendMessage(message);
                LogUtil.e("direction = " + direction);
                mCameraConnectLogHelper.tkGimbalDirection(mDevUID, direction);
                uploadRecord(mDeviceInfo.getUId(), "5");
            }, 0, 300, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A shut-down executor cannot take new tasks, so a fresh single-thread pool is made after
     * waiting up to one second for the running tick. Queued direction messages are removed so no
     * move is sent after release.
     */
    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            if (isTaskRunning) {
                isTaskRunning = false;
                scheduledExecutor.shutdownNow();
                try {
                    scheduledExecutor.awaitTermination(1, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                scheduledExecutor = Executors.newScheduledThreadPool(1);
            }
        }

        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(501);
            mP2PHandler.removeMessages(502);
            mP2PHandler.removeMessages(503);
            mP2PHandler.removeMessages(504);
        }
    }

    /**
     * Fake-PTZ devices pan the picture locally: up maps to 1 and down to 2 on the soft monitor.
     */
    public void setFakePTZControl(int which) {
        if (which == 503) {
            if (binding.softMonitor != null) {
                binding.softMonitor.setFakePTZControl(1);
            }
        } else if (which == 504) {
            if (binding.softMonitor != null) {
                binding.softMonitor.setFakePTZControl(2);
            }
        }
    }

    /**
     * Local monitoring has no device list, so the title dropdown stays closed.
     */
    public void titleClick(View view) {
        if (isLocalMonitor) {
            return;
        }
        if (!isPullDown) {
            showTitlePopWindow();
        } else {
            closeTitlePopWindow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(StatusManagerEvent event) {

        // MQTT status changes are ignored while another screen is on top.
        if (!AppUtil.isTopActivity(this)) {
            return;
        }

        if (event != null) {
            if (event.getStatus() == 0) {
                if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                    return;
                }
                int device_status = event.getDevice_status();
                LogUtil.i("CameraPlayerNewActivity", "订阅回调：mqtt " + device_status+" getLivingStatus = "+mStatusManager.getLivingStatus());
                // Status 1 starts live unless it is already living, loading or waking, and a
                // sleeping UI makes it a wake start. Status 0 shows the sleep UI; any other value
                // stops everything and shows the offline panel.
                if (device_status == 1) {
                    //如果已经跑直播流程，无须再跑
                    if (!mStatusManager.getLivingStatus() && mPlayerLoadingView.getVisibility()!= View.VISIBLE && binding.wakeProgressBar.getVisibility() != View.VISIBLE) {
                        LogUtil.e("CameraPlayerNewActivity","!binding.getIsSleep():"+!binding.getIsSleep());
                        livePlayClick(!binding.getIsSleep());
                    }
                } else if (device_status == 0) {
                    setSleep();
                }else {
                    setupIdleUI(true);
                    setLiveStatus(false);
                    if (mRecording) {
                        stopRecording(false);
                    }
                    if (binding.getIsOpenSound()) {
                        LogUtil.e("CameraPlayerNewActivity", "声音关闭222");
                        stopListening(false);
                    }
                    hideSleepStateUI();
                    setOfflineUI();

                }
            }

        }

    }

    /**
     * Sleep drops the session, hides loading and play, cancels the load timeout, shows the wake
     * button and stops recording and sound.
     */
    private void setSleep() {
        mCamera.TK_disconnect();
        mCameraConnectLogHelper.tkDisconnect(mDevUID);
        setPlayerLoadingShow(false);
        binding.playBtnLayout.setVisibility(View.GONE);
        setLiveStatus(false);

        removeLivingCountDown();

        binding.setIsSleep(true);

        binding.wakeDeviceTv.setText(getResources().getString(R.string.device_sleep_status));
        binding.wakeDeviceBtn.setVisibility(View.VISIBLE);
        binding.wakeProgressBar.setVisibility(View.GONE);
        if (mRecording) {
            stopRecording(false);

        }
        if (binding.getIsOpenSound()) {
            LogUtil.e("CameraPlayerNewActivity", "声音关闭222");
            stopListening(false);
        }
    }

    /**
     * Keeps the overlay visibility and the binding flag in step.
     */
    private void setPlayerLoadingShow(boolean show) {
        if (show){
            mPlayerLoadingView.setVisibility(View.VISIBLE);
            binding.setIsShowLoading(true);
        }else {
            mPlayerLoadingView.setVisibility(View.GONE);
            binding.setIsShowLoading(false);
        }
    }

    /**
     * Removing wakeRunnable here is what stops the simulated progress.
     */
    private void hideSleepStateUI() {
        binding.setIsSleep(false);
        if (mP2PHandler != null && wakeRunnable != null) {
            mP2PHandler.removeCallbacks(wakeRunnable);
        }
    }


    private void setOfflineUI() {
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.VISIBLE);
        hideSleepStateUI();
        setOfflineTime();
        hideMediaController();
    }

    /**
     * An offline time of 0 means none was reported, so a plain disconnected text is shown.
     */
    private void setOfflineTime() {
        if (mDeviceInfo.getDeviceInfo().getMqtt_offline_time() != 0) {
            try {
                String updateTime = TimeUtil.longTimeToStringymdhm(mDeviceInfo.getDeviceInfo().getMqtt_offline_time());
                binding.tvShowUpdate.setText(getString(R.string.offline_time) + ": " + updateTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            binding.tvShowUpdate.setText(getString(R.string.connstus_disconnect));
        }
    }

    /**
     * Draws the PTZ position. With image flip on the edges swap: moving left (501) is at the edge
     * at x 0 normally but at x max when flipped, and up and down (503, 504) behave the same way on
     * y.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PtzRotationInfoEvent event) {
        if (event == null || event.getStatus() != 0) {
            return;
        }
        boolean isOpenPtzImageFlipFunction = false;
        if (!DeviceConfig.notSupportImageFlip(mDeviceInfo)) {
            if(mDeviceInfo.getFlipMirror() != 0){
                isOpenPtzImageFlipFunction = true;
            }
        }

        // Both wheels are told whether this device supports rotation before positions are applied.
        setSupportPtzState(isSupportPtzRotation(mDeviceInfo));
        binding.steeringWheelView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isOpenPtzImageFlipFunction);
        binding.steeringWheelViewLand.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), isOpenPtzImageFlipFunction);
        if (ptzDirect > 0) {
            if (ptzDirect == 501) {
                if (isOpenPtzImageFlipFunction) {
                    if (event.getX_cur_step() == event.getX_max_steps()) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (event.getX_cur_step() == 0) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            }
            else if (ptzDirect == 502) {
                if (isOpenPtzImageFlipFunction) {
                    if (event.getX_cur_step() == 0) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (event.getX_cur_step() == event.getX_max_steps()) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            }
            else if (ptzDirect == 503) {
                if (isOpenPtzImageFlipFunction) {
                    if (event.getY_cur_step() == event.getY_max_steps()) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (event.getY_cur_step() == 0) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            }
            else if (ptzDirect == 504) {
                if (isOpenPtzImageFlipFunction) {
                    if (event.getY_cur_step() == 0) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                } else {
                    if (event.getY_cur_step() == event.getY_max_steps()) {
                        showPtzToast(getString(R.string.rotation_approach_edge));
                    } else {
                        hidePtzToast();
                    }
                }
            }
            // While a move task may be running, visible wheels are redrawn so the position
            // follows.
            if (scheduledExecutor != null && !scheduledExecutor.isShutdown()) {
                if (binding.steeringWheelView.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelView.invalidate();
                }
                if (binding.steeringWheelViewLand.getVisibility() == View.VISIBLE) {
                    binding.steeringWheelViewLand.invalidate();
                }
            }
            //如果是四分屏的情况 需要保存位置信息
            if (fourSelected) {
                singleFourCameraBean.curX = event.getX_cur_step();
                singleFourCameraBean.curY = event.getY_cur_step();
                singleFourCameraBean.maxX = event.getX_max_steps();
                singleFourCameraBean.maxY = event.getY_max_steps();
                singleFourCameraBean.direction = ptzDirect;
                singleFourCameraBean.isInitPtz = false;
                fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                if (fourCameraFullScreen) {
                    //选中时 如果是已经全屏了 4分屏不太好更新 就需要更新单个点位的位置
                    if (isOpenPtzImageFlipFunction) {
                        // Flipped positions are mirrored. With x max 100 and x current 30 the
                        // indicator shows 70.
                        binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                    } else {
                        binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                    }
                }
            } else {

                if (isOpenPtzImageFlipFunction) {
                    binding.ptzPositionView.updatePosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                } else {
                    binding.ptzPositionView.updatePosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps(), ptzDirect);
                }
            }
        } else {
            // ptzDirect 0 means no move is in progress, so positions are set without a direction;
            // a non-full-screen grid cell is marked isInitPtz true.
            if (fourSelected) {
                //未操作云台
                if (fourCameraFullScreen) {
                    if (isOpenPtzImageFlipFunction) {
                        binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                    } else {
                        binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                    }
                } else {
                    singleFourCameraBean.curX = event.getX_cur_step();
                    singleFourCameraBean.curY = event.getY_cur_step();
                    singleFourCameraBean.maxX = event.getX_max_steps();
                    singleFourCameraBean.maxY = event.getY_max_steps();
                    singleFourCameraBean.direction = ptzDirect;
                    singleFourCameraBean.isInitPtz = true;
                    fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                }
            } else {
                if (isOpenPtzImageFlipFunction) {
                    binding.ptzPositionView.setPosition(event.getX_max_steps() - event.getX_cur_step(), event.getY_max_steps() - event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                } else {
                    binding.ptzPositionView.setPosition(event.getX_cur_step(), event.getY_cur_step(), event.getX_max_steps(), event.getY_max_steps());
                }
            }
        }
    }

    /**
     * 重连设备
     */
    private void reconnect() {
        LogUtil.i("CameraPlayerNewActivity", "设备重连， retryCount = " + retryCount);
        if (retryCount < 2) {
            removeTryConnect();
            mCamera.TK_disconnect();
            mCameraConnectLogHelper.tkDisconnect(mDevUID);
            retryCount += 1;
            mLocalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestVideoOnConnect = false;
                    connect();
                }
            }, 500L);
        }
    }

    /**
     * Wires every control of the player screen. mPresetFunction is created here, so initEvent must
     * run before any path that dismisses presets.
     */
    private void initEvent() {
        binding.linCapture.setOnClickListener(v -> capture());
        binding.ivCapture1.setOnClickListener(v -> capture());
        binding.softMonitor.TK_setMonitorListener(new InterfaceCtrl.SimpleMonitorListener() {

            // The grid shows its own cells, so only single view or a full-screen cell continues. A
            // full-screen cell is marked living at once; single view posts message 101 after 1000
            // ms and takes a cover snapshot.
            @Override
            public void monitorIsReady(int i, boolean b) {
                super.monitorIsReady(i, b);
                LogUtil.i("CameraPlayerNewActivity", "mSoftMonitor 准备完毕");
                if (fourSelected && !fourCameraFullScreen) {
                    return;
                }
                mCameraConnectLogHelper.tkConnectSpendTime(mDevUID, mStartConnectTime);
                tkConnectMode(mDevUID, mP2PHandler, mCameraConnectLogHelper);
                if (fourCameraFullScreen) {
                    mStatusManager.setupLivingStatus(true);

                    mLocalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mUERefresher.showPlayerContent();
                            setPlayerLoadingShow(false);
                        }
                    });

                    removeLivingCountDown();
                } else {
                    removeLivingCountDown();

                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(() -> {
                            mP2PHandler.sendEmptyMessage(101);
                            receiveSnapshotCommand();
                        }, 1000);
                    }
                }
            }
        });
        // Touches go to the monitor's own handler for pinch and fake PTZ and are consumed.
        binding.softMonitor.setOnTouchListener((view, motionEvent) -> {
            binding.softMonitor.onTouch(view, motionEvent);
            return true;
        });

        // The first tap closes an open quality popup. With presets open a tap toggles the ball PTZ
        // controls; otherwise it toggles the media controller, but only while live.
        binding.softMonitor.OnSingleClickListener(() -> {
            if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
                selectQualityPopup1.dismiss();
                return;
            }

            // With the preset function open, a tap toggles the ball PTZ controls
            if (mPresetFunction.isPresetOpen()) {
                if (binding.rlBallPtzControl.getVisibility() == View.VISIBLE) {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                } else {
                    binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                }

                return;
            }

            if (!mStatusManager.getLivingStatus()) {
                return;
            }

            if (binding.getShowMediaController()) {
                hideMediaController();
            } else {
                showMediaController();
            }
        });

        // Empty listener so taps on the controller bar do not reach the player.
        binding.linVideoController.setOnClickListener(v -> {

        });

        binding.ivCloseFullScreen.setOnClickListener(view -> cancelFullScreenPre());

        binding.linSound.setOnClickListener(view -> {

            // interruptOverClick filters repeated taps.
            if(!CommonUiHelper.interruptOverClick()){
                return;
            }

            changeSoundVolume(true);
        });

        binding.ivSound1.setOnClickListener(view -> {

            if(!CommonUiHelper.interruptOverClick()){
                return;
            }

            changeSoundVolume(true);
        });

        setVoiceIntercom();

        // The volume panel and the cloud banner share space: opening the panel hides the banner,
        // closing it shows the banner again when cloud is supported.
        binding.linVolume.setOnClickListener(view -> {
            if (!mStatusManager.getLivingStatus()) {
                return;
            }

            if (binding.getVolumeSelected()) {
                if (isLocalMonitor) {
                    binding.setShowCloud(false);
                } else {
                    if (!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) || !"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        binding.setShowCloud(true);
                    }
                }
            } else {
                binding.setShowCloud(false);
            }
            binding.setVolumeSelected(!binding.getVolumeSelected());
        });

        binding.imgCloseVolume.setOnClickListener(view -> {
            if (isLocalMonitor) {
                binding.setShowCloud(false);
            } else {
                if (!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) || !"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                    binding.setShowCloud(true);
                }
            }
            binding.setVolumeSelected(false);
        });

        // Changing the microphone value keeps the speaker value unchanged in the command; the
        // speaker bar below does the reverse.
        binding.sbRadio.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("CameraPlayerNewActivity", "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("CameraPlayerNewActivity", "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("CameraPlayerNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e("CameraPlayerNewActivity", "aoVolume:" + aoVolume);
                aiVolume = seekBar.getProgress();
                mP2PCommander.setVolume(seekBar.getProgress(), aoVolume);
                binding.tvRadioValue.setText(seekBar.getProgress() + "%");
            }
        });

        binding.sbSpeaker.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                LogUtil.e("CameraPlayerNewActivity", "seekParams:" + seekParams.progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("CameraPlayerNewActivity", "onStartTrackingTouch:" + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                LogUtil.e("CameraPlayerNewActivity", "onStopTrackingTouch:" + seekBar.getProgress());
                LogUtil.e("CameraPlayerNewActivity", "aiVolume:" + aiVolume);
                aoVolume = seekBar.getProgress();
                mP2PCommander.setVolume(aiVolume, seekBar.getProgress());
                binding.tvSpeakerValue.setText(seekBar.getProgress() + "%");
            }
        });

        binding.tvQuality.setOnClickListener(view -> {

            if(!CommonUiHelper.interruptOverClick()){
                return;
            }

            selectQuality();
        });
        tvQuality2.setOnClickListener(view -> selectQuality());

        // Hiding the landscape wheel also hides a visible position indicator at once through the
        // delay handler.
        binding.ivLandPtz.setOnClickListener(view -> {
            if (!isShowLandPtz) {
                isShowLandPtz = true;
                binding.ivLandPtz.setSelected(true);
                binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
            } else {
                isShowLandPtz = false;
                binding.ivLandPtz.setSelected(false);
                binding.steeringWheelViewLand.setVisibility(View.GONE);
                if (binding.ptzPositionView.getVisibility() == View.VISIBLE) {
                    mDelayHandler.removeCallbacksAndMessages(null);
                    mDelayHandler.sendEmptyMessage(1);
                }
            }
        });

        binding.ivDeviceSetting.setOnClickListener(v -> {

            if(!CommonUiHelper.interruptOverClick()){
                return;
            }

            if (mDeviceInfo == null) {
                return;
            }

            // Takes a cover snapshot, then opens settings 100 ms later with request code 2, whose
            // result is handled in onActivityResult.
            receiveSnapshotCommand();

            mP2PHandler.postDelayed(() -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                bundle.putBoolean("isLocalMonitor", isLocalMonitor);

                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(CameraPlayerNewActivity.this, NewDeviceSettingActivity.class);
                startActivityForResult(intent, 2);
            }, 100);
        });


        binding.ivMessageNotification.setOnClickListener(view -> {
            Intent intent2 = new Intent(CameraPlayerNewActivity.this, TheShareMessageSettingActivity.class);
            intent2.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent2);
        });

        binding.tvDeviceShare.setOnClickListener(view -> {
            Intent intent1 = new Intent(CameraPlayerNewActivity.this, NewShareDeviceActivity.class);
            intent1.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent1, 22);
        });

        // Leaving full screen shows the overexposure banner again when the stored flag ends with
        // "0", meaning it was shown and not closed.
        binding.ivFullScreen.setOnClickListener(view -> {
            if (!binding.getFullScreen()) {
                setFullScreen();
            } else {
                cancelFullScreenPre();
                String isOverExposure = SharedPrefsManager.getString("OVEREXPOSURE", "");
                if (!TextUtils.isEmpty(isOverExposure) && isOverExposure.endsWith("0") && binding.linOverexposure != null)
                    binding.linOverexposure.setVisibility(View.VISIBLE);
            }
        });

        binding.linFullScreen.setOnClickListener(view -> {
            if (!binding.getFullScreen()) {
                setFullScreen();
            } else {
                cancelFullScreenPre();
                String isOverExposure = SharedPrefsManager.getString("OVEREXPOSURE", "");
                if (!TextUtils.isEmpty(isOverExposure) && isOverExposure.endsWith("0") && binding.linOverexposure != null)
                    binding.linOverexposure.setVisibility(View.VISIBLE);
            }
        });


        binding.linMessage.setOnClickListener(view -> {

            // Algorithm status 1 or 3 opens the routed message page; other values open the message
            // list.
            if (mDeviceInfo != null && (mDeviceInfo.getAlgOpenStatus() == 1 || mDeviceInfo.getAlgOpenStatus() == 3)) {
                MixStacksManager.rout2MessagePage(mDeviceInfo);
            } else {
                Intent intent3 = new Intent(this, MessageListActivity.class);
                intent3.putExtra("dev_uid", mDeviceInfo.getUId());
                intent3.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent3);
            }
        });

        // 云录制入口
        binding.linCloudPlayback.setOnClickListener(view -> cloudClick());

        // S3卡录制入口
        binding.linCardPlayback.setOnClickListener(v -> {
                // The current decline level and quality go with the card playback screen. Its
                // return is handled by intentActivityResultLauncher.
                Intent intent = new Intent();
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                intent.putExtra("isLocalMonitor", isLocalMonitor);
                intent.putExtra("decline-level", declineLevel);
                intent.putExtra("belvirex-ipc-quality", jooanipcQuality);
                intent.setClass(CameraPlayerNewActivity.this, S3CardPlaybackActivity.class);
                intentActivityResultLauncher.launch(intent);
        });

        mPresetFunction = new PresetFunction(CameraPlayerNewActivity.this, mDeviceInfo);
        binding.linPreset.setOnClickListener(view -> {

            // Offline, privacy mask and power-off block presets, in that order.
            if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
                return;
            }

            if (mDeviceInfo.getPtzCoverState() == 1) {
                ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
                return;
            }

            if (binding.getIsShutdown()) {
                ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
                return;
            }

          LogUtil.e("CameraPlayerNewActivity", "预置点高度：" + presetHeight);

            // Presets need storage permission because preset snapshots are saved as files.
            if (hasWriteExternalStoragePermission(
                    getString(R.string.str_redorwrite_description),   //描述信息
                    getString(R.string.str_unopened_redorwrite_perssion),
                    getString(R.string.str_redorwrite_perssion),
                    0)) {
                mPresetFunction.showPresetPopupWindow(presetHeight, 0, () -> {
                    binding.rlBallPtzControl.setVisibility(View.GONE);
                    binding.softMonitor.setFourPicture(true);
                });
                binding.rlBallPtzControl.setVisibility(View.VISIBLE);
                binding.setShowMediaController(false);
            }
        });

        binding.linCruiseSet.setOnClickListener(view -> {
            if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
                return;
            }

            if (mDeviceInfo.getPtzCoverState() == 1) {
                ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
                return;
            }

            if (binding.getIsShutdown()) {
                ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
                return;
            }


            // The preset function's list is preferred when it has one; otherwise the list from the
            // MQTT reply is used.
            if (mPresetFunction!=null) {
                if (mPresetFunction.getPresetPositionList() != null) {
                    presetPositionList = mPresetFunction.getPresetPositionList();
                }
            }

            mPresetFunction.toCruiseSetActivity(5, mDeviceInfo,presetPositionList);
        });

        binding.linCloudBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerData != null) {
                    if (bannerData.getCloudUserBanner() != null) {
                        toBuyCloudActivity();
                    }
                }
            }
        });
        binding.linAiBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerData != null) {
                    if (bannerData.getAlgUserBanner() != null) {
                        BannerHelp.clickBannerEvent(CameraPlayerNewActivity.this, bannerData.getAlgUserBanner().getTitle(),
                                bannerData.getAlgUserBanner().getUrl(),
                                "live_banner", "live_banner_id", 2, mDevUID);
                    }
                }
            }
        });

        binding.linPrivacyHide.setOnClickListener(view -> {
            if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
                return;
            }
            Intent intent12 = new Intent(CameraPlayerNewActivity.this, NewPrivacyModeActivity.class);
            intent12.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivityForResult(intent12, 3);
        });

        binding.tvOutLoad.setText(R.string.out_of_data_click_to_recharge_data);
        binding.tvRechargeTraffic.setOnClickListener(v -> {

            Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceInfo, getString(R.string.traffic_recharge),
                    "0", getString(R.string.traffic_recharge), mDeviceInfo.getFlowCardVasType());
            BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, this, null);
        });

        // Relay 1 sends the opposite of its current state. A non-numeric state is ignored, and the
        // UI changes only when CustomSwitchSetResponseEvent arrives.
        binding.linJidianqi1.setOnClickListener(view -> {
            if (mDeviceInfo != null) {
                String relay1Switch = mDeviceInfo.getRelay1Switch();
                if (!TextUtils.isEmpty(relay1Switch)) {
                    CameraStatus.UID = mDeviceInfo.getUId();
                    try {
                        if (1 == Integer.parseInt(mDeviceInfo.getRelay1Switch())) {  //开着的
                            DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66472, 0));
                        } else {  //关闭着的
                            DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66472, 1));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        
        binding.linJidianqi2.setOnClickListener(view -> {
            if (mDeviceInfo != null) {
                String relay2Switch = mDeviceInfo.getRelay2Switch();
                if (!TextUtils.isEmpty(relay2Switch)) {
                    CameraStatus.UID = mDeviceInfo.getUId();
                    try {
                        if (1 == Integer.parseInt(mDeviceInfo.getRelay2Switch())) {  //开着的
                            DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66473, 0));
                        } else {  //关闭着的
                            DeviceListUtil.getInstance().dispatch(CommandFactory.setCustomSwitch(66473, 1));
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

        });

        // Opening the ruler hides the cloud banner; closing it shows the banner again for
        // cloud-capable devices outside local mode.
        binding.txZoomSet.setOnClickListener(view -> {
            if (!isZoomSet){
                isZoomSet = true;
                binding.setShowCloud(false);
                binding.zoomRuleView.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_zoom_on);
                drawable.setBounds( 0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                binding.txZoomSet.setCompoundDrawables(drawable,null,null,null);
                binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner);
                binding.txZoomSet.setSelected(true);
            }else {
                isZoomSet = false;
                if (isLocalMonitor) {
                    binding.setShowCloud(false);
                } else {
                    if (!DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)){
                        binding.setShowCloud(true);
                    }
                }
                binding.zoomRuleView.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_zoom_off);
                drawable.setBounds( 0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                binding.txZoomSet.setCompoundDrawables(drawable,null,null,null);
                binding.txZoomSet.setBackgroundResource(R.drawable.bg_btn_corner_white);
                binding.txZoomSet.setSelected(false);
            }
        });

        binding.linVideoCall.setOnClickListener(view -> {
            if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
                return;
            }

            if (mDeviceInfo.getPtzCoverState() == 1) {
                ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_video_no_use)); //隐私遮蔽开启，无法使用Video Call
                return;
            }

            if (!binding.getLiveEnable()) {
                return;
            }

            if (binding.getIsShutdown()) {
                ToastUtil.showToast(getResources().getString(R.string.the_camera_is_turned_off));
                return;
            }

            // The audio permission is only checked once the camera permission is granted.
            boolean hasCameraPermission = hasCameraPermission(
                    getString(R.string.str_camera_video_call),
                    getString(R.string.str_unopened_camera),
                    getString(R.string.str_camera_video_call_set));
            // The audio permission is only checked once the camera permission is granted
            boolean isPermission = hasCameraPermission && hasRecordAudioPermission(
                    getString(R.string.audio_permission_hint),
                    getString(R.string.audio_permission_title),
                    getString(R.string.audio_permission_content));
            // Set only when the call screen is launched, and cleared when that screen returns.
            if (isPermission) {
                isOnlinkVideoCall = true;
                Intent intent15 = new Intent(this, NewVideoCallPlayActivity.class);
                intent15.putExtra("DEVICE_INFO", mDeviceInfo);
                intentActivityResultLauncher.launch(intent15);
            }

        });


        binding.tvOfflineHelp.setOnClickListener(v -> {
            DialogHelper.showOfflineHelpDialog(this, mDeviceInfo);
        });


        // Wake asks for the online state asynchronously and starts the simulated progress at once.
        // The callback stores the result and runs livePlayClick(false) on the UI thread.
        binding.wakeDeviceBtn.setOnClickListener(v -> {
            MainPageHelper.getL2DeviceOnLine(mDeviceInfo, onLine -> {
                runOnUiThread(() -> {
                    l2DeviceOnline = onLine;
                    livePlayClick(false);
                });
            });
            progress = 1;
            binding.wakeDeviceBtn.setVisibility(View.GONE);
            setPlayerLoadingShow(false);
            binding.wakeProgressBar.setVisibility(View.VISIBLE);
            binding.wakeDeviceTv.setText(getResources().getString(R.string.wake_device_ing));
            binding.wakeProgressBar.setProgress(progress);
            if (mP2PHandler != null)
                mP2PHandler.postDelayed(wakeRunnable, 0);
        });
    }


    /**
     * 标题右边下拉图标
     */
    private void showTitlePopWindow() {

        isPullDown = true;
        setTitleDrawable(false);
        spinnerPopWindow = new SpinnerPopWindow(this, switchNewDeviceInfo);
        myAdapter = new MyAdapter(this, switchNewDeviceInfo);
        spinnerPopWindow.setAdapter(myAdapter);
        myAdapter.refreshData(switchNewDeviceInfo);
        spinnerPopWindow.setItemSelectListener(new SpinnerPopWindow.MItemSelectListener() {
            @Override
            public void onItemClick(NewDeviceInfo newDeviceInfo) {

                // A null choice only closes the dropdown.
                if (newDeviceInfo == null) {
                    isPullDown = false;
                    setTitleDrawable(true);
                    return;
                }
                isPullDown = false;
                String newUid = newDeviceInfo.getUId();
                if (mDeviceInfo != null) {
                    if (!mDevUID.equals(newUid)) {
                        mDevUID = newUid;
                        binding.linPrivacyHide.setVisibility(View.GONE);
                        privacyHideView.setVisibility(View.GONE);
                        binding.rlBallPtzControl.setVisibility(View.GONE);
                        mPresetFunction.dismissPerset();
                        binding.zoomRuleView.setVisibility(View.GONE);
                        binding.setVolumeSelected(false);
                        binding.setIs4gSignal(false);
                        binding.tvTitle.setText(newDeviceInfo.getNickName());
                        spinnerPopWindow.setAdapter(myAdapter);
                        isSwitchingChannel = true;
                        privacyHide(newDeviceInfo.getPtzCoverState());
                        stopPlay();
                        if (mCamera != null) {
                            stopSpeaking();
                            if (binding.getIsOpenSound())
                                stopListening(false);
                            if (mRecording) {
                                stopRecording(false);
                            }
                            mCamera.TK_stopShow(0);
                            binding.softMonitor.TK_deattachCamera();
                            mCamera.TK_stopAcousticEchoCanceler();
                            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
                        }

                        // Clearing both handlers drops pending reconnects, timeouts and polls so
                        // none acts on the new device.
                        if (mLocalHandler != null) {
                            mLocalHandler.removeCallbacksAndMessages(null);
                        }
                        if (mP2PHandler != null) {
                            mP2PHandler.removeCallbacksAndMessages(null);
                        }


                        // isSwitchingChannel makes initData skip the intent and resolve the device
                        // from the new mDevUID.
                        initData(false);
                        initSoftMonitor();   //自定义播放器调用
                        initCamera();
                    }
                    setTitleDrawable(true);
                }
            }
        });
        spinnerPopWindow.setHeight(this, binding.titleInclude);
        spinnerPopWindow.showAsDropDown(binding.titleInclude);

    }

    private void closeTitlePopWindow() {

        if (spinnerPopWindow != null) {
            isPullDown = false;
            spinnerPopWindow.setup();
            setTitleDrawable(true);
        }

    }

    /**
     * 改变图标
     */
    private void setTitleDrawable(boolean isDown) {
        Drawable dropDownIcon;
        if (!isDown) {
            dropDownIcon = getResources().getDrawable(R.drawable.camera_up);
        } else {
            dropDownIcon = getResources().getDrawable(R.drawable.camera_down);
        }
        dropDownIcon.setBounds(0, 0, dropDownIcon.getMinimumWidth(), dropDownIcon.getMinimumHeight());
        binding.tvTitle.setCompoundDrawables(null, null, isLocalMonitor ? null : dropDownIcon, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(GetPresetPositionResponseEvent value) {
        LogUtil.i("CameraPlayerNewActivity", "获取预置位");
        if (value == null) return;
        // Only successful replies from the current device replace the preset list. Each point's
        // snapshot path is built from the uid and coordinate id.
        if (value.getStatus() == 0) {
            if (!value.getFrom_id().equals(mDeviceInfo.getDeviceid()))
                return;
            List<GetPresetPositionResponseEvent.PtzCoordinateBean> list = value.getPtz_coordinate();
            presetPositionList.clear();
            for (int i = 0; i < list.size(); i++) {
                String path = PathConfig.getPresetSnapshotPath(mDeviceInfo.getUId(), String.valueOf(list.get(i).getCoordinateID()));
                PresetPositionBean positionBean = new PresetPositionBean(list.get(i).getCoordinateID(), list.get(i).getName(), path);
                presetPositionList.add(positionBean);
            }
        }
    }

    /**
     * Shown when the device has a claimable value-added package and cloud storage is not yet open.
     */
    private boolean showRedPkg(NewDeviceInfo deviceInfo) {
        return "true".equalsIgnoreCase(deviceInfo.getIsClaimVas()) && CSDisplay.vasNotOpened(deviceInfo.getCSDisplay());
    }

    /**
     * Spirit devices go straight to cloud videos. Own devices with a claimable package open the
     * claim page. Otherwise, by cloud status: not supported shows a toast, expired shows the renew
     * dialog, opened lists videos, and anything else opens the purchase page.
     */
    private void cloudClick() {
        if (mDeviceInfo == null) {
            return;
        }
        if (mDeviceInfo.isInSpiritDevice()) {
            Intent intent = new Intent(this, CloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        } else if (mDeviceInfo.selfDevice() && showRedPkg(mDeviceInfo)) {
            VasProvisionModelImpl.getInstance().vasOpenDetail(this, mDeviceInfo, true, null, false);

        } else {
            if ("NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                ToastUtil.showShort(R.string.device_not_support_cloud_storage);
            } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                showExpiredCloudStorageDialog(mDeviceInfo);
            } else if (CSDisplay.vasOpened(mDeviceInfo.getCSDisplay())) {

                NormalDialog.getInstance().dismissWaitingDialog();
                Intent intent = new Intent(this, CloudVideoListActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent);
            } else {
                toBuyCloudActivity();
            }
        }
    }

    /**
     * Only one expired dialog is shown at a time; confirming opens the renew flow.
     */
    private void showExpiredCloudStorageDialog(final NewDeviceInfo deviceInfo) {
        if (null != cloudStorageDialog && cloudStorageDialog.isShowing())
            return;
        cloudStorageDialog = new ConfirmOrCancelDialog(this, getString(R.string.tips),
                getString(R.string.cloud_storage_expired_need_renew),
                getString(R.string.cancel),
                getString(R.string.ok));
        cloudStorageDialog.setOnClickListener(new ConfirmOrCancelDialog.onClickListener() {
            @Override
            public void onLeftBtnClick() {
                cloudStorageDialog.dismiss();
            }

            @Override
            public void onRightBtnClick() {
                cloudStorageDialog.dismiss();
                VasProvisionModelImpl.getInstance().vasOpenDetail(CameraPlayerNewActivity.this, deviceInfo, false, null, false);
            }

            @Override
            public void onKeyBack() {

            }
        });
        cloudStorageDialog.show();
    }

    /**
     * Own or local devices get controls from device capability; shared devices get them from share
     * permissions, with presets and cruise always hidden.
     */
    private void setShareAccountUI() {
        binding.setIsShareHasVoicePermissions(true);
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());   //是否自己的设备
        binding.setIsMessageNotice(mDeviceInfo.getMsgPushEnable() && !mDeviceInfo.selfDevice());
        if (isLocalMonitor || mDeviceInfo.selfDevice()) {
            if (DeviceConfig.notSupportTalk(mDeviceInfo)) {
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }
            //预置位
            if (DeviceConfig.supportPresetPosition(mDeviceInfo)) {
                binding.linPreset.setVisibility(View.VISIBLE);
            } else {
                binding.linPreset.setVisibility(View.GONE);
            }
            //巡航组
            if (!DeviceConfig.supportCruiseSet(mDeviceInfo)) {
                binding.linCruiseSet.setVisibility(View.GONE);
            } else {
                binding.linCruiseSet.setVisibility(View.VISIBLE);
            }
            if (mDeviceInfo.getSoftwareFramework()) {
                openPlatformControl(false);
            } else {
                if (DeviceConfig.notSupportCloudPlatform(mDeviceInfo)) {
                    openPlatformControl(false);
                } else {
                    openPlatformControl(true);
                }
            }
            binding.setPtzShow(DeviceConfig.supportWheelControlPtz(mDeviceInfo));
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo) || "NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {

                binding.linCloudPlayback.setVisibility(View.GONE);
            } else {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            }
            if (isLocalMonitor) {
                binding.setIsLocal(true);
                binding.linMessage.setVisibility(View.GONE);
                binding.linCloudPlayback.setVisibility(View.GONE);
                binding.tvTitle.setCompoundDrawables(null, null, null, null);
                binding.tvTitle.setEnabled(false);
            } else {
                binding.setIsLocal(false);
            }
            if (mDeviceInfo.getHasNew()) {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting_up);
            } else {
                binding.ivDeviceSetting.setBackgroundResource(R.drawable.show_device_setting);
            }
        } else {
            binding.linPreset.setVisibility(View.GONE);
            binding.linCruiseSet.setVisibility(View.GONE);

            if (!sharedDeviceCanVoiceIntercom) { //没有对讲权限,隐藏对讲控件
                binding.setIsShareHasVoicePermissions(false);
                binding.linVoiceIntercom.setVisibility(View.GONE);
            }
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                if (!sharedDeviceCanCloudControl) {
                    openPlatformControl(false);
                } else {
                    openPlatformControl(true);
                }
            }
            // Shared devices show PTZ only with both the cloud-control permission and wheel
            // support.
            binding.setPtzShow(!sharedDeviceCanCloudControl || !DeviceConfig.supportWheelControlPtz(mDeviceInfo) ? false : true);
            if (!mDeviceInfo.hasAlarmPushMsgPermission()) {
                binding.linMessage.setVisibility(View.GONE);
            }

            if (!sharedDeviceCanPlaybackVideo) {    //设备回放
                binding.linCardPlayback.setVisibility(View.GONE);
            } else {
                binding.linCardPlayback.setVisibility(View.VISIBLE);
            }
            if (mDeviceInfo.hasCloudStoragePermission() && !"NOT_SUPPORT".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                binding.linCloudPlayback.setVisibility(View.VISIBLE);
            } else {
                binding.linCloudPlayback.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Fills the cloud banner when not in local mode and cloud is supported, and hides it
     * otherwise.
     */
    private void cloudState(QueryUserBannerResponse.Data.CloudUserBanner cloudUserBanner) {
        String title = cloudUserBanner.getTitle();
        String content = cloudUserBanner.getContent();
        String button = cloudUserBanner.getButton();
        long expireTime = cloudUserBanner.getExpireTime();

        if (!isLocalMonitor) {
            binding.setShowCloud(false);
            if (DeviceConfig.notSupportCloudFunctionV2(mDeviceInfo)) {
                binding.setShowCloud(false);
                binding.setShowAi(false);
                binding.setShowBanner(false);
            } else {
                binding.setShowCloud(true);
                LogUtil.e("CameraPlayerNewActivity", "mDeviceInfo.getCSDisplay():" + mDeviceInfo.getCSDisplay());
                LogUtil.e("CameraPlayerNewActivity", "mDeviceInfo.getIsClaimVas():" + mDeviceInfo.getIsClaimVas());
                binding.tvCloudeTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.cloud_storage) : title);

                //红色字体
                String keyWord1 = "仅剩";
                String keyWord2 = "天";
                int keyWord1Pos = content.indexOf(keyWord1);
                int keyWord2Pos = content.indexOf(keyWord2, keyWord1Pos);
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                // The span runs from just after the two-character first keyword through the day
                // character. For example, in "仅剩15天" only "15天" turns red.
                if (keyWord1Pos != -1 && keyWord2Pos != -1) {
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResUtils.getColor(R.color.color_FF3633));
                    style.setSpan(foregroundColorSpan, keyWord1Pos + 2, keyWord2Pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                binding.tvCloudContent.setText(TextUtils.isEmpty(style) ? getString(R.string.open_cloud_services_no_memory_card_at_any_time_to_see_playback) : style);
                binding.tvRenewNow.setText(button);
                //过期倒计时
                if (cloudUserBanner.getBannerStatus() == 3 || cloudUserBanner.getBannerStatus() == 4 || cloudUserBanner.getBannerStatus() == 5) {
                    binding.tvExpire.setVisibility(View.VISIBLE);
                    if (cloudUserBanner.getBannerStatus() == 5) {//已过期
                        binding.tvExpire.setText(ResUtils.getString(R.string.expired));
                    } else {
                        binding.tvExpire.setText(ResUtils.getString(R.string.will_expire));
                    }
                } else {
                    binding.tvExpire.setVisibility(View.GONE);
                }
                // Status -1 shows the grey cloud icon and the animated active background; any
                // other status clears the icon and uses the buy shape.
                if (cloudUserBanner.getBannerStatus() == -1) {
                    binding.tvExpire.setVisibility(View.GONE);
                    ResUtils.setCompoundDrawableRight(this, binding.tvCloudeTitle, R.mipmap.ic_cloud_hui, getResources().getDimensionPixelSize(R.dimen.dp_15), getResources().getDimensionPixelSize(R.dimen.dp_15));
                    Glide.with(this).asGif().load(R.mipmap.bg_cloud_banner_active)
                            .into(binding.ivRenewNow);
                } else {
                    Glide.with(this).load(R.drawable.shape_cloud_buy).into(binding.ivRenewNow);
                    ResUtils.setCompoundDrawableRight(this, binding.tvCloudeTitle, null, 0, 0);

                }
                // Status 4 swaps the text for a countdown to expireTime. An earlier timer is
                // cancelled first, and on finish the banner is fetched again. A time already past
                // shows no countdown.
                if (cloudUserBanner.getBannerStatus() == 4) {//即将过期
                    binding.tvCloudContent.setVisibility(View.GONE);
                    binding.llExpiredTimer.setVisibility(View.VISIBLE);
                    long mistiming = expireTime - System.currentTimeMillis();
                    if (mistiming > 0) {
                        updateTimerDisplay(mistiming, binding.llExpiredTimer);
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        timer = new CountDownTimer(mistiming, 1000) {
                            @Override
                            public void onTick(long mistiming) {
                                updateTimerDisplay(mistiming, binding.llExpiredTimer);
                            }

                            @Override
                            public void onFinish() {
                                iBannerPresenter.getBannerContent(1, Integer.parseInt(mDeviceInfo.getVasType()), mDeviceInfo.getCSDisplay(), mDeviceInfo.getUId(), true);
                            }
                        };
                        timer.start();
                    }
                } else {
                    binding.tvCloudContent.setVisibility(View.VISIBLE);
                    binding.llExpiredTimer.setVisibility(View.GONE);
                }
                binding.tvRenew.setText(button);
            }
        } else {
            binding.setShowCloud(false);
        }
    }

    /**
     * Needs a device with a cloud display status. Old cloud type opens the card page with page
     * type "2"; others are marked for the buy guide and routed to purchase.
     */
    protected void toBuyCloudActivity() {
        if (!(mDeviceInfo == null || TextUtils.isEmpty(mDeviceInfo.getCSDisplay()))) {
            Intent data = new Intent();
            data.putExtra("DEVICE_INFO", mDeviceInfo);
            if ("OLD_CS".equalsIgnoreCase(mDeviceInfo.getCSType())) {
                Intent intent = new Intent(this, CloudCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("page_type", "2");
                bundle.putSerializable("DEVICE_INFO", mDeviceInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                mDeviceInfo.setCsBuyGuide("OPEN");
                Router.toBuyCloudActivity(this, mDeviceInfo, false);
            }
        }
    }

    //预览对讲按钮设置监听
    private void setVoiceIntercom() {
        binding.linVoiceIntercom.setOnTouchListener(voiceIntercomTouchListener);
        binding.ivVoiceIntercom1.setOnTouchListener(voiceIntercomTouchListener);
        binding.linVoiceIntercom.setOnClickListener(v -> {
            voiceIntercom(true);
        });
        binding.ivVoiceIntercom1.setOnClickListener(v -> {
            voiceIntercom(true);
        });
    }

    /**
     * The icon and text come from talking versus idle and simplex versus duplex. An idle camera
     * that is powered off gets the greyed icon.
     */
    private void initIntercomUI() {
        boolean supportVideoOnOff = DeviceConfig.supportVideoOnOff(mDeviceInfo);
        // 摄像头是否已关闭
        boolean isMachineClosed = false;
        if (supportVideoOnOff) {
            isMachineClosed = DeviceConfig.isCameraTurnedOff(mDeviceInfo);
        }
        if (binding.getIntercom()) {
            LogUtil.i("CameraPlayerNewActivity", "isTalkSimplex = " + isTalkSimplex);
            if (isTalkSimplex) {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercoming);
                binding.tvVoiceIntercom.setText(R.string.release_end_intercom);
            } else {
                binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phoneing);
                binding.tvVoiceIntercom.setText(R.string.stop_phone);
            }
        } else {
            if (isTalkSimplex) {
                if (isMachineClosed){
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom_false);
                }else{
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_intercom);
                }
                binding.tvVoiceIntercom.setText(R.string.hold_the_intercom);
            } else {
                if (isMachineClosed){
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone_false);
                }else{
                    binding.ivVoiceIntercom.setImageResource(R.mipmap.ic_phone);
                }
                binding.tvVoiceIntercom.setText(R.string.start_phone);
            }
        }
    }


    /**
     * All three flags are cleared before being set from the list, so switching to an own device
     * leaves them false; voice is granted only if the device supports talk.
     */
    protected void initSharePermission() {
        sharedDeviceCanPlaybackVideo = false;
        sharedDeviceCanVoiceIntercom = false;
        sharedDeviceCanCloudControl = false;
        if (!mDeviceInfo.selfDevice() && mDeviceInfo.getSharePermission() != null) {
            List<Integer> sharePermission = mDeviceInfo.getSharePermission();
            if (sharePermission.contains(SharePermission.PERMISSION_201_PLAYBACK_VIDEO)) {
                sharedDeviceCanPlaybackVideo = true;
            }
            if (sharePermission.contains(SharePermission.PERMISSION_202_VOICE_INTERCOM)) {
                if (!DeviceConfig.notSupportTalk(mDeviceInfo)) {
                    sharedDeviceCanVoiceIntercom = true;
                }
            }
            if (sharePermission.contains(SharePermission.PERMISSION_203_CLOUD_CONTROL)) {
                sharedDeviceCanCloudControl = true;
            }
        }
        setShareAccountUI();

    }

    /**
     * Back first leaves full screen and only closes the screen from portrait.
     */
    @Override
    public void onBackPressedSupport() {
        if (binding.getFullScreen()) {
            cancelFullScreenPre();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * In grid mode with sound, recording or talk active, they are stopped and leaving waits 600
     * ms.
     */
    private void cancelFullScreenPre() {
        if (fourSelected) {
            if (binding.getIsOpenSound() || mRecording || mSpeaking) {
                stopAllEvent();
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(this::cancelFullScreen, 600);
                }
            } else {
                cancelFullScreen();
            }
        } else {
            cancelFullScreen();
        }
    }


    /**
     * Only active when the global flag allows sensor rotation. Full screen leaves; portrait enters
     * at the given angle.
     */
    @Override
    protected void screenChange(boolean full, int angle) {
        if (Constants.SUPPORT_SCREEN_CHANGE) {
            LogUtil.i("角度："+angle);
            if (full) {
                //当前为全屏状态，则退出全屏
                cancelFullScreenPre();
            } else {
                //当前为竖屏状态，按角度进入横屏全屏
                setFullScreen(angle);
            }
        }
    }


    /**
     * Rotation is blocked while talking, while live is down and while guides show.
     */
    @Override
    protected boolean isCanScreenChanged() {
        return !isSpeakC9E && binding.getLiveEnable() && !isShowGuide;
    }


    /**
     * A button press enters normal landscape, angle 270.
     */
    private void setFullScreen() {
        setFullScreen(270);
    }


    /**
     * Angle 90 requests reverse landscape and 270 normal landscape; other angles keep the
     * orientation but still apply the full-screen layout.
     */
    private void setFullScreen(int angle) {
        if (isSpeakC9E){
            return;
        }
        if (isOnClickShutdown){
            return;
        }
        closeTitlePopWindow();
        mPresetFunction.dismissPerset();
        if (angle == 90) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (angle == 270) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (shareGuide != null) {
            shareGuide.dismissGuide();
        }

        if (settingGuide != null) {
            settingGuide.dismissGuide();
        }
        // Electronic zoom is reset to 1 on every layout change.
        setElectronicZoom();

        setFullScreen(this);

        if (binding.linOverexposure != null && binding.linOverexposure.getVisibility() == View.VISIBLE) {
            binding.linOverexposure.setVisibility(View.GONE);
        }
        if (!panoDevice && !DeviceConfig.isS3(mDeviceInfo)) {
            binding.setIsFourPictures(true);
        }
        binding.rlBallPtzControl.setVisibility(View.GONE);
    }


    /**
     * Titles are restored, the grid state is cleared, portrait is requested and the share-based
     * controls are applied again. The landscape wheel is closed, and the overexposure banner
     * returns if it was left open.
     */
    private void cancelFullScreen() {
        LogUtil.i("CameraPlayerNewActivity", "取消全屏");
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.tvTitle1.setText(mDeviceInfo.getNickName());
        cancelFullScreenClick();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setElectronicZoom();
        cancelFullScreen(this);

        isShowLandPtz = false;
        binding.ivLandPtz.setSelected(false);
        binding.steeringWheelViewLand.setVisibility(View.GONE);

        setShareAccountUI();

        String overexposure = SharedPrefsManager.getString("OVEREXPOSURE", "");
        if (!TextUtils.isEmpty(overexposure)) {
            if (overexposure.endsWith("0")) {
                binding.linOverexposure.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Scale 1 removes any electronic zoom.
     */
    private void setElectronicZoom() {
        binding.softMonitor.setElectronicZoom(1);
    }

    private void hideQualityPopupWindow() {
        if (selectQualityPopup1 != null && selectQualityPopup1.isShowing()) {
            selectQualityPopup1.dismiss();
        }
        if (selectQualityPopup != null && selectQualityPopup.isShowing()) {
            selectQualityPopup.dismiss();
        }
    }

    /**
     * Saves the current frame as the device's main cover. It is skipped under privacy mask, so the
     * mask is never saved as a cover.
     */
    protected void receiveSnapshotCommand() {
        LogUtil.i("CameraPlayerNewActivity", "hwq receiveSnapshotCommand, 收到截取主图指令");
        boolean isPrivacyHide = binding.getIsPrivacyHide();
        if (isPrivacyHide) {
            return;
        }
        if (SDCardUtil.isSDCardValid()) {
            String path = PathConfig.getMainSnapshotPath(mDevUID);
            mItemBgPath = path;
            OtherUtil.createNewFile(path);
            sendSnapshotCommand(path, false, false);
            LogUtil.i("CameraPlayerNewActivity", "hwq 截取主图路径: " + path);
        } else {
            LogUtil.i("CameraPlayerNewActivity", "hwq 请授予读写手机存储权限");
            ToastUtil.showToast(getString(R.string.please_grant_read_write_permission));
        }
    }


    /**
     * The actual orientation from resources drives the layout, and quality popups are closed
     * because they are sized for the old orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration config = getResources().getConfiguration();
        // 隐藏切换码率弹窗
        hideQualityPopupWindow();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.i("CameraPlayerNewActivity", "当前是横屏");
            binding.setFullScreen(true);
            binding.ivFullScreen.setSelected(true);
            binding.softMonitor.setFullScreen(true);
            switchLandAndPort();
            isShowLandPtz = true;
            binding.ivLandPtz.setSelected(true);
            if (DeviceConfig.supportWheelControlPtz(mDeviceInfo)) {
                if (binding.getPtzShow()) {
                    binding.steeringWheelViewLand.setVisibility(View.VISIBLE);
                } else {
                    binding.steeringWheelViewLand.setVisibility(View.GONE);
                }
            } else {
                binding.steeringWheelViewLand.setVisibility(View.GONE);
            }
            // Releasing the wheels on rotation stops any half-finished drag.
            binding.steeringWheelViewLand.actionUp();
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.setFullScreen(false);
            binding.ivFullScreen.setSelected(false);
            binding.softMonitor.setFullScreen(false);
            switchLandAndPort();
            binding.steeringWheelView.actionUp();
            if (steerWheelPop != null && steerWheelPop.isShowing()) {
                steerWheelPop.actionUp();
            }
        }
    }

    /**
     * Only one talk dialog is shown at a time.
     */
    private void showSpeakDialog() {
        if (speakDialog != null && speakDialog.isShowing()) {
            return;
        }
        speakDialog = new SpeakDialog(this);
        speakDialog.show();
    }

    /**
     * Checks in order: double tap, storage permission, live state and storage. Ultra-HD devices
     * show the album prompt at once without waiting; others expect one snapshot. In grid mode the
     * command follows the cell's channel: 0 the ball lens, 1 and 2 the extra lenses.
     */
    private void capture() {
        if (!CommonUiHelper.interruptOverClick()){
            return;
        }
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }
        if (!mStatusManager.getLivingStatus()) {
            return;
        }
        if (SDCardUtil.isSDCardValid()) {
            //是否四画面全屏或选中
            if (fourCameraFullScreen || fourSelected) {
                //当前通道
                if (fourAvChannel == 0) {
                    //截图球机的
                    mSnapshotPath = SnapshotHelper.getSnapshotPath();
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    }else {
                        setSnapshotSum(1);
                    }

                    sendSnapshotCommand(mSnapshotPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
                } else if (fourAvChannel == 1) {
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    }else {
                        setSnapshotSum(1);
                    }
                    //截图双镜头1的
                    String snapshotGunPath = SnapshotHelper.getGunSnapshotPath();
                    sendSnapshotGunCommand(snapshotGunPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
                } else {
                    if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                        notWaitResult(1);
                        showSavedImages2Album();
                    }else {
                        setSnapshotSum(1);
                    }
                    //截图双镜头2的
                    String snapshotGunPath = SnapshotHelper.getGunSnapshotPath();
                    sendSnapshotGunCommand2(snapshotGunPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
                }
            } else {
                if (DeviceConfig.isUltraHD_Device(mDeviceInfo)) {
                    notWaitResult(1);
                    showSavedImages2Album();
                }else {
                    setSnapshotSum(1);
                }
                String snapshotPath = SnapshotHelper.getSnapshotPath();
                mSnapshotPath = snapshotPath;
                mImgFile = new File(snapshotPath);
                sendSnapshotCommand(snapshotPath, true, DeviceConfig.isUltraHD_Device(mDeviceInfo));
            }
        }
    }

    /**
     * Toggles recording. Starting needs more than 300 of free space in PlayerUtil.getAvailableSize
     * units, and turns listening on if it was off.
     */
    public void videoClick(View view) {
        if (!CommonUiHelper.interruptOverClick()){
            return;
        }
        if (!hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description),
                getString(R.string.str_unopened_redorwrite_perssion),
                getString(R.string.str_redorwrite_perssion), 0)) {
            return;
        }

        if (mRecording) {
            initRecord(true);
        } else {
            long availableSize = PlayerUtil.getAvailableSize();
            if (availableSize > 300) {
                mP2PCommander.setIpCam();
                if (!binding.getIsOpenSound()) {
                    changeSoundVolume(false);
                }
                startRecord(true);
            } else {
                ToastUtil.showToast(getText(R.string.recording_tips_size).toString());
            }
        }
    }

    /**
     * The button is disabled and a waiting dialog shown until message 518 enables it after 1500
     * ms. Binocular grid cells record the lens of their channel; every other case records the ball
     * lens.
     */
    private void startRecord(boolean showToast) {
        binding.tvRecord.setText("停止");
        recordBtnClickable(false);
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_is_on_please_wait), true);
        recordTimeOut(mLocalHandler);

        if (fourCameraFullScreen || fourSelected) {
            if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {
                LogUtil.e("CameraPlayerNewActivity", "四画面开始录屏，球机和枪机");
                if (fourAvChannel == 0) {
                    recordBall(showToast, recordBallSuccess -> {
                        this.recordBallSuccess = recordBallSuccess;
                        recordResult();
                    });
                } else if (fourAvChannel == 1) {
                    recordGun(showToast, recordGunSuccess -> {
                        this.recordGunSuccess = recordGunSuccess;
                        recordResult();
                    });
                } else {
                    recordGun2(showToast, recordGun2Success -> {
                        this.recordGun2Success = recordGun2Success;
                        recordResult();
                    });
                }
            } else {
                LogUtil.e("CameraPlayerNewActivity", "四画面开始录屏，球机");
                recordBall(showToast, recordBallSuccess -> {
                    this.recordBallSuccess = recordBallSuccess;
                    recordResult();
                });
            }
        } else {
            recordBall(showToast, recordBallSuccess -> {
                this.recordBallSuccess = recordBallSuccess;
                recordResultDeal(1);
            });
        }


    }

    /**
     * Sound stops before recording stops, the same order as every other stop path.
     */
    protected void initRecord(boolean showToast) {
        // 录像声音关闭
        if (binding.getIsOpenSound()) {
            LogUtil.e("CameraPlayerNewActivity", "声音关闭333");
            stopListening(false);
        }
        if (mRecording) {
            stopRecording(showToast);
        }
    }

    /**
     * The recorder for the current channel stops. The toast reports success when any stream result
     * flag is true. The timer thread is joined, so no time update arrives after the button text is
     * reset.
     */
    private void stopRecording(boolean showToast) {
        if (mP2PHandler == null) {
            return;
        }
        mLocalHandler.removeMessages(512);
        mRecording = false;
        if (fourCameraFullScreen || fourSelected) {
            if (DeviceConfig.BinocularLensType(MainPageHelper.getNewDeviceBeanById(mCamera.mUID))) {
                if (fourAvChannel == 0) {
                    stopRecordBall();
                } else if (fourAvChannel == 1) {
                    stopRecordGun();
                } else {
                    stopRecordGun2();
                }
            } else {
                stopRecordBall();
            }
        } else {
            stopRecordBall();
        }

        if (recordBallResult || recordGun1Result || recordGun2Result) {
            if (showToast) {
                stopRecordShowToast();
            } else {
                ToastUtil.showToast(getText(R.string.live_record_end).toString());
            }
        } else {
            ToastUtil.showToast(getText(R.string.record_fail).toString());
        }

        if (mThreadShowRecordTime != null) {
            try {
                mThreadShowRecordTime.stopThread();
                mThreadShowRecordTime.join();
                mThreadShowRecordTime = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        recordBtnClickable(true);
        binding.setRecording(false);
        binding.tvRecord.setText(getResources().getString(R.string.record));
    }

    /**
     * Toggles: open sound closes and closed sound opens.
     */
    protected void changeSoundVolume(boolean showToast) {
        if (binding.getIsOpenSound()) {
            stopListening(showToast);
        } else {
            startListening(showToast);
        }
    }

    /**
     * The audio buffer of channel 0 is emptied first so stale audio is not played; the binding
     * shows the helper's actual result.
     */
    public void startListening(boolean showToast) {
        runOnUiThread(() -> {
            AVAPIs.avClientCleanAudioBuf(0);
            boolean result = mSoundOperateHelper.setSoundToPhoneEnabled(true, showToast);
            binding.setIsOpenSound(result);
        });
    }

    protected void stopListening(boolean showToast) {
        runOnUiThread(() -> {
            boolean result = mSoundOperateHelper.setSoundToPhoneEnabled(false, showToast);
            binding.setIsOpenSound(result);
        });
    }


    /**
     * Offline, privacy mask and stopped live block it. While talking it stops sound and talk;
     * otherwise it shows the howling warning once on the first manual tap, then starts talk if
     * audio permission is granted.
     */
    public void voiceIntercom(boolean showToast) {
        {
            if (binding.linOffLine.getVisibility() == View.VISIBLE) {
                ToastUtil.showToast(getResources().getString(R.string.device_offline_no_operate));
                return;
            }
            if (mDeviceInfo.getPtzCoverState() == 1) {
                ToastUtil.showToast(getResources().getString(R.string.privacy_masking_open_function_no_use));
                return;
            }

            //直播不可用时不处理
            if (!binding.getLiveEnable()) {
                return;
            }

            if (mStatusManager.getLivingStatus()) {
                if (mSpeaking) {
                    if (showToast) {
                        ToastUtil.showToast(getString(R.string.stopping));
                    }
                    stopListening(false);
                    stopSpeaking();
                    uploadRecord(mDeviceInfo.getUId(), "4");
                } else {
                    //点击对讲时先提示啸叫
                    if (SharedPrefsManager.getBoolean("is_show_whistling_noise_dialog", true) && !isOnTouchCall) {
                        if (showToast) {
                            showWhistlingNoiseDialog();
                            return;
                        }
                    }
                    if (hasRecordAudioPermission(getString(R.string.audio_permission_hint),
                            getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                        if (showToast) {
                            ToastUtil.showToast(getString(R.string.opennig));
                        }
                        startSpeaking();
                    } else {

                        // A refused permission on a one-touch call goes back to the device's
                        // normal talk mode.
                        if (isOnTouchCall) {
                            isOnTouchCall = false;

                            isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);
                            initIntercomUI();
                        }

                    }
                }
            }
        }
    }

    /**
     * Only duplex talk starts here; simplex talk is started by the press listener.
     */
    @PermissionUtil.PermissionHelper(permissionResult = true, requestCode = 2)
    private void startSpeaking() {

        if (!isTalkSimplex) {
            mSpeaking = true;
            mCamera.TK_startSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID,1);
        }
    }

    /**
     * Nothing happens unless talking. A one-touch call goes back to the device's normal talk mode
     * after stopping.
     */
    protected void stopSpeaking() {
        if (mSpeaking) {
            mSpeaking = false;
            mCamera.TK_stopSoundToDevice(0);
            mCameraConnectLogHelper.tkCallStatus(mDevUID,5);
            updateSpeakingUI(mSpeaking);
            if (isOnTouchCall) {
                isTalkSimplex = DeviceConfig.isTalkSimplex(mDeviceInfo);

                isOnTouchCall = false;
                initIntercomUI();
            }
        }
    }

    /**
     * Simplex devices keep their press-driven UI, so only duplex devices are updated here.
     */
    private void updateSpeakingUI(final boolean speaking) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo == null) {
                    return;
                }
                if (!isTalkSimplex) {
                    LogUtil.e("CameraPlayerNewActivity", "setIntercom:" + speaking);
                    binding.setIntercom(speaking);

                    initIntercomUI();

                }
            }
        });
    }

    private void showWhistlingNoiseDialog() {
        SharedPrefsManager.putBoolean("is_show_whistling_noise_dialog", false);

        WhistlingNoiseDialog whistlingNoiseDialog = new WhistlingNoiseDialog(this);
        whistlingNoiseDialog.show();
    }

    /**
     * 选择清晰度
     */
    void selectQuality() {
        if (binding.getFullScreen()) {
            if (selectQualityPopup1 == null) {
                selectQualityPopup1 = new SelectQualityPopup1(this);
                selectQualityPopup1.setOnItemClickListener((view, position, quality) -> {
                    selectQualityPopup1.dismiss();
                    setCameraQuality(quality);
                });

                if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                    selectQualityPopup1.isAuto(true);
                } else {
                    selectQualityPopup1.isAuto(false);
                }
            }

            selectQualityPopup1.showAndSelect(curQuality, getWindow().getDecorView());
        } else {
            if (selectQualityPopup == null) {
                selectQualityPopup = new SelectQualityPopup(this);
                selectQualityPopup.setOnItemClickListener((view, position, quality) -> {
                    selectQualityPopup.dismiss();
                    setCameraQuality(quality);
                });

                if (DeviceConfig.supportClarityAuto(mDeviceInfo)) {
                    selectQualityPopup.isAuto(true);
                } else {
                    selectQualityPopup.isAuto(false);
                }
            }
            selectQualityPopup.showAndSelect(curQuality);
        }

    }

    /**
     * The load timeout is 25 seconds.
     */
    private void startLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.postDelayed(timeoutRunnable, 1000 * 25);
        }
    }

    private void removeLivingCountDown() {
        if (mP2PHandler != null && timeoutRunnable != null) {
            mP2PHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * retryCount is reset so a later start gets its two retries again.
     */
    private void stopPlayAndDisconnect() {
        retryCount = 0;
        if (mCamera != null) {
            stopPlay();
            LogUtil.e("CameraPlayerNewActivity", "TK_stopShow5555");
            mCamera.TK_stopShow(0);
            mCamera.TK_stop(0);
            mCamera.TK_disconnect();
            mCameraConnectLogHelper.tkDisconnect(mDevUID);
        }
    }

    private void stopPlay() {
        LogUtil.i("CameraPlayerNewActivity", "yj, stopPlay()");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetPlayerBg();
            }
        });
        mP2PConnecting = false;
    }

    /**
     * Shows the idle play button and cover and disables live.
     */
    private void resetPlayerBg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLiveStatus(false);

                setupIdleUI(true);

                binding.ivPlayerThumb.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void initHandler() {
        mP2PHandler = new P2PHandler(this);
        mDelayHandler = new DelayHandler(this);
    }

    /**
     * 录制按钮是否可以点击
     */
    protected void recordBtnClickable(boolean clickable) {
        binding.linRecord.setEnabled(clickable);
    }

    /**
     * Controls hide 5000 ms after being shown; a new show resets that wait.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        if (mP2PHandler != null) {
            // 延时发送隐藏控制栏的消息
            mP2PHandler.removeMessages(4627);
            mP2PHandler.sendEmptyMessageDelayed(4627, 5000L);
        }
    }

    public void hideMediaController() {
        binding.setShowMediaController(false);
        if (mP2PHandler != null) {
            mP2PHandler.removeMessages(4627);
        }
    }

    /**
     * Keeps the status manager and the binding's live flag in step.
     */
    private void setLiveStatus(boolean isLive) {
        mStatusManager.setupLivingStatus(isLive);
        binding.setLiveEnable(isLive);
    }

    /**
     * Restarts the 25-second timeout every time loading is shown.
     */
    protected void setupLoadingWidget() {
        setPlayerLoadingShow(true);
        removeLivingCountDown();
        startLivingCountDown();
        binding.playBtnLayout.setVisibility(View.GONE);
        binding.linOffLine.setVisibility(View.GONE);
    }

    /**
     * 停止加载圈，显示播放按钮
     */
    private void setupIdleUI(boolean showPlayBtn) {
        // l2DeviceOnline 1 labels the button as wake failed; otherwise it offers replay.
        runOnUiThread(() -> {
            setPlayerLoadingShow(false);
            binding.playBtnLayout.setVisibility(View.VISIBLE);
            if (showPlayBtn) {
                hideSleepStateUI();
                binding.tvPlayBtn.setVisibility(View.VISIBLE);
                if (l2DeviceOnline == 1) {
                    binding.tvPlayBtn.setText(R.string.wake_faile);
                } else {
                    binding.tvPlayBtn.setText(R.string.loading_timeout_replay);
                    getDeviceOnline();
                }
            } else {
                binding.tvPlayBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示引导对话框
     */
    private void guardCtrlDialog() {
        // The guide is sized to the live area, and closing it requests the overexposure state.
        int viewWidth = binding.linLiveContent.getMeasuredWidth();
        int viewHeight = binding.linLiveContent.getMeasuredHeight();
        GuideDialog dialog = new GuideDialog(this, viewWidth, viewHeight, mDeviceInfo.selfDevice(), sharedDeviceCanPlaybackVideo);
        dialog.setCancleClickListener(new GuideDialog.onCancleClickListener() {
            @Override
            public void cancle() {
                if (mP2PCommander != null) {
                    mP2PCommander.getOverexposure();
                }
            }
        });
        dialog.show();
    }

    /**
     * "0" or empty gives days, "1" months, and any other value years.
     */
    private String getTimeUnit(String threeMonthUnit) {
        if (TextUtils.isEmpty(threeMonthUnit)) {
            return getString(R.string.day);
        }
        if (threeMonthUnit.equals("0")) {
            return getString(R.string.day);
        } else if (threeMonthUnit.equals("1")) {
            return getString(R.string.month);
        } else {
            return getString(R.string.year);
        }
    }

    /**
     * 获取空闲套餐成功，弹出绑定对话框
     *
     * @param mResponse
     */
    @Override
    public void getIdleTweCallPkgSuccess(TweCallIdlePkgInfo mResponse) {
        // Only a response with a subscribe id shows the bind dialog; binding runs through the
        // shared IdlePackageBind presenter with this activity as context.
        if (mResponse != null && mResponse.getData() != null && !TextUtils.isEmpty(mResponse.getData().getSubscribeId())) {
            String title = mResponse.getData().getVasPkgName();
            String threeMonth = mResponse.getData().getDuration();
            String content = getResources().getString(R.string.remaining_days) + threeMonth + getTimeUnit(mResponse.getData().getDurationUnit());
            IdlePackBindDialog idlePackBindDialog = new IdlePackBindDialog(this);
            idlePackBindDialog.showDialog("3", title, content, threeMonth);
            idlePackBindDialog.setOnClickListener(new IdlePackBindDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {

                }

                @Override
                public void onRightBtnClick() {
                    NormalDialog.getInstance().showWaitingDialog(CameraPlayerNewActivity.this,
                            CameraPlayerNewActivity.this.getResources().getString(R.string.dialog_loading_binding),
                            true);
                    boolean isAli = mDeviceInfo.isPlatformAli();
                    if (IdlePackageBind.getOneUnusedPkgPresenter == null) {
                        IdlePackageBind.getOneUnusedPkgPresenter = new GetOneUnusedPkgPresenterImpl();
                    }
                    IdlePackageBind.mActivity = CameraPlayerNewActivity.this;
                    IdlePackageBind.mContext = CameraPlayerNewActivity.this;
                    IdlePackageBind.getOneUnusedPkgPresenter.vasOpenV2(mDeviceInfo.getUId(), mResponse.getData().getSubscribeId(), isAli, IdlePackageBind.callback);
                }
            });
        }
    }

    @Override
    public void onGetBannerContentSuccess(QueryUserBannerResponse.Data data, int code) {
        // The banner is ignored after the screen starts closing.
        if (isFinishing() || isDestroyed()) return;
        binding.setShowBanner(true);
        bannerData = data;
        cloudState(bannerData.getCloudUserBanner());
        showAiBanner(bannerData);
    }

    @Override
    public void onGetBannerContentFail() {
        binding.setShowBanner(false);
    }

    /**
     * The AI banner is shown only beside a visible cloud banner; alone, the cloud banner uses the
     * long layout.
     */
    private void showAiBanner(QueryUserBannerResponse.Data data) {
        binding.setShowAi(data.getAlgUserBanner() != null && binding.getShowCloud());
        if (!binding.getShowAi()) {
            binding.linCloudBg.setBackgroundResource(R.drawable.bg_cloud_banner_long);
            binding.tvRenew.setVisibility(View.VISIBLE);
            binding.clRenewNow.setVisibility(View.GONE);
        } else {
            binding.linCloudBg.setBackgroundResource(R.mipmap.bg_cloud_storage);
            binding.tvRenew.setVisibility(View.GONE);
            binding.clRenewNow.setVisibility(View.VISIBLE);
        }

        if (data.getAlgUserBanner() != null) {
            binding.tvAiTitle.setText(data.getAlgUserBanner().getTitle());
            binding.tvAiContent.setText(data.getAlgUserBanner().getContent());
            binding.tvAiRenewNow.setText(data.getAlgUserBanner().getButton());
        }
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds. For example, 90061000 ms shows
     * "01 day 01 hour 01 minutes"; under a day the slots shift to hours, minutes and seconds.
     */
    private void updateTimerDisplay(long diff, View view) {
        TextView timer1 = view.findViewById(R.id.tv_time_1);
        TextView timer2 = view.findViewById(R.id.tv_time_2);
        TextView timer3 = view.findViewById(R.id.tv_time_3);
        TextView timer4 = view.findViewById(R.id.tv_time_4);
        TextView timer5 = view.findViewById(R.id.tv_time_5);
        TextView timer6 = view.findViewById(R.id.tv_time_6);
        int day = (int) (diff / (24 * 60 * 60 * 1000));
        int hour = (int) (diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        int minute = (int) (diff % (60 * 60 * 1000) / (60 * 1000));
        int second = (int) (diff % (60 * 1000) / (1000));

        if (day > 0) {
            timer1.setText(String.format(Locale.getDefault(), "%02d", day));
            timer2.setText(ResUtils.getString(R.string.day));

            timer3.setText(String.format(Locale.getDefault(), "%02d", hour));
            timer4.setText(ResUtils.getString(R.string.hour));

            timer5.setText(String.format(Locale.getDefault(), "%02d", minute));
            timer6.setText(ResUtils.getString(R.string.minutes));
        } else {
            timer1.setText(String.format(Locale.getDefault(), "%02d", hour));
            timer2.setText(ResUtils.getString(R.string.hour));

            timer3.setText(String.format(Locale.getDefault(), "%02d", minute));
            timer4.setText(ResUtils.getString(R.string.minutes));

            timer5.setText(String.format(Locale.getDefault(), "%02d", second));
            timer6.setText(ResUtils.getString(R.string.lock_second_unit));
        }
    }

    private void setSupportPtzState(boolean isSupport) {
        binding.steeringWheelView.setSupportPtzState(isSupport);
        binding.steeringWheelViewLand.setSupportPtzState(isSupport);
    }

    /**
     * The codec id is read little-endian from bytes 4 to 7.
     */
    private void handleAudioOutputStream(byte[] data) {
        audioFormat = P2PPacket.byteArrayToInt_Little(data, 4);
        initAudioFormat();
    }

    private void initAudioFormat() {
        // Runs only when the reported format differs from the camera's input codec. A format of 0
        // (none reported yet) or below is not applied.
        if (audioFormat != mCamera.TK_getAudioInputCodecId(mSelectedChannel)) {
            LogUtil.i("CameraPlayerNewActivity", "==== initAudioFormat ====  myCamera.getAudioInputCodecId = " + mCamera.TK_getAudioInputCodecId(mSelectedChannel) + " AudioFormat = " + audioFormat);
            if (audioFormat > 0) {
                mCamera.TK_setAudioInputCodecId(mSelectedChannel, audioFormat);
            }
        }
    }

    /*****************获取设备音量大小回调****************************/
    private void getDeviceVolume(byte[] data) {
        // Needs at least 5 bytes: byte 0 is the microphone level and byte 4 the speaker level.
        if (data.length > 4) {
            LogUtil.e("CameraPlayerNewActivity", "获取音量大小回调:   麦克风音量：" + data[0] + "  喇叭音量：" + data[4]);

            binding.sbRadio.setProgress(data[0]);
            binding.tvRadioValue.setText(data[0] + "%");
            aiVolume = data[0];

            binding.sbSpeaker.setProgress(data[4]);
            binding.tvSpeakerValue.setText(data[4] + "%");
            aoVolume = data[4];
        }
    }

    /*****************设置设备音量大小回调****************************/
    private void setDeviceVolume(byte[] data) {

        // A non-zero first byte redraws both bars from the stored levels.
        if (data.length > 0 && data[0] != 0x00) {
            binding.sbRadio.setProgress(aiVolume);
            binding.tvRadioValue.setText(aiVolume + "%");

            binding.sbSpeaker.setProgress(aoVolume);
            binding.tvSpeakerValue.setText(aoVolume + "%");
        }

    }

    /**
     * Byte 0 selects the carrier label, codes 1 to 4. Byte 1 picks the bar: 0 empty, 1 to 6 one
     * step, then every 6 one more up to 25 and above; for example 15 shows signal_30.
     */
    private void getOperatorsSignals(byte[] data) {
        binding.setIs4gSignal(true);

        byte signal_operator = data[0];//获取运营商
        if (signal_operator == 0x01) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cm));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cm));
        } else if (signal_operator == 0x02) {
            binding.tv4gsignal.setText(getResources().getString(R.string.cu));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.cu));
        } else if (signal_operator == 0x03) {
            binding.tv4gsignal.setText(getResources().getString(R.string.ct));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.ct));
        } else if (signal_operator == 0x04) {
            binding.tv4gsignal.setText(getResources().getString(R.string.gd));
            binding.tv4gsignalLand.setText(getResources().getString(R.string.gd));
        }

        byte signal_csq = data[1];//获取信号强度
        LogUtil.e("CameraPlayerNewActivity", "信号值signal_csq:" + signal_csq);

        Drawable draw = null;
        if (signal_csq == 0) {
            draw = getResources().getDrawable(R.drawable.signal_0);
        } else if (signal_csq > 0 && signal_csq <= 6) {
            draw = getResources().getDrawable(R.drawable.signal_10);
        } else if (signal_csq > 6 && signal_csq <= 12) {
            draw = getResources().getDrawable(R.drawable.signal_20);
        } else if (signal_csq > 12 && signal_csq <= 18) {
            draw = getResources().getDrawable(R.drawable.signal_30);
        } else if (signal_csq > 18 && signal_csq <= 24) {
            draw = getResources().getDrawable(R.drawable.signal_40);
        } else if (signal_csq > 24) {
            draw = getResources().getDrawable(R.drawable.signal_50);
        }
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        binding.tv4gsignal.setCompoundDrawables(draw, null, null, null);
        binding.tv4gsignalLand.setCompoundDrawables(draw, null, null, null);

        // The next signal request follows 60 seconds later while live is enabled.
        if (binding.getLiveEnable() && mP2PHandler != null) {
            mP2PHandler.postDelayed(signalRunnable, 60000);
        }
    }

    /**
     * Only value 1 fades the banner in and stores "0"; closing it stores "1", so the banner is
     * shown again after rotation only while the flag ends with "0".
     */
    private void crossFade(int overexposure) {

        if (overexposure == 1) {
            binding.linOverexposure.setAlpha(0f);
            binding.linOverexposure.setVisibility(View.VISIBLE);

            SharedPrefsManager.putString("OVEREXPOSURE", "0");

            binding.linOverexposure.animate()
                    .alpha(1f)
                    .setDuration(1000)
                    .setListener(null);

            binding.tvCloseOverexposure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.linOverexposure.animate()
                            .alpha(0f)
                            .setDuration(500)
                            .setListener(null);
                    SharedPrefsManager.putString("OVEREXPOSURE", "1");
                }
            });
        }
    }

    /**
     * A repeat of the current quality is ignored, and only 1, 2, 3 and 6 are sent.
     */
    private void setCameraQuality(int quality) {
        if (quality == curQuality) return;
        mTmpDefinition = quality;
        if (quality == 3) setPreviewDefinition(3);
        if (quality == 1) setPreviewDefinition(1);
        if (quality == 2) setPreviewDefinition(2);
        if (quality == 6) setPreviewDefinition(6);
    }

    /**
     * 设置视频实时预览清晰度
     *
     * @param definition
     */
    public void setPreviewDefinition(int definition) {
        // A selected grid cell changes channel 0 without the loading widget, and display is
        // restarted 500 ms later.
        if (fourSelected && !fourCameraFullScreen) {
            LogUtil.i("CameraPlayerNewActivity", "四画面单击选中 ,设置预览清晰度");
            ToastUtil.showToast(getString(R.string.switching));
            mCamera.commandSetStreamReq(0, (byte) definition);
            if (mP2PHandler != null) {
                mP2PHandler.postDelayed(changeQualityRunnable, 500);
            }
            return;
        }
        if (mCamera != null) {
            setupLoadingWidget();
            mCamera.commandSetStreamReq(mSelectedChannel, (byte) definition);
        }
        // The pending restart is replaced so only one runs 500 ms after the latest request.
        if (mP2PHandler != null && changeQualityRunnable != null) {
            mP2PHandler.removeCallbacks(changeQualityRunnable);
            mP2PHandler.postDelayed(changeQualityRunnable, 500);
        }
    }

    /**
     * handler setPreviewDefinition之后 的返回
     *
     * @param data
     */
    private void handleVideoDefinition(byte[] data) {
        // The status is a little-endian int in the first 4 bytes; shorter replies are ignored.
        if (data == null || data.length <= 3) {
            return;
        }
        int status = P2PPacket.byteArrayToInt_Little(data, 0);
        handlerPreview(status);

    }

    /**
     * Only status 0 applies the requested quality; other values toast a failure.
     */
    private void handlerPreview(int status) {
        if (status == 0) {
            curQuality = mTmpDefinition;
            updateQualityUi(curQuality);
        } else {
            ToastUtil.showToast(getString(R.string.code_stream_switch_fail));
        }
    }

    /**
     * 根据选择的清晰度更新界面，并重置降低清晰度的判断状态
     */
    private void updateQualityUi(int quality) {
        // Every applied quality resets the step-down state: full bitrate, a request allowed, and
        // no pending prompt.
        this.saveQuality = quality;
        hasDropAndRetry = true;
        declineLevel = 100;
        goBack100Percent = false;
        // 3 maps to device quality 2, 1 to 1 and 2 to 0. 6 (automatic) leaves the device quality
        // unchanged, and only quality 3 clears hasSendDeclineQuality.
        if (quality == 3) {
            binding.tvQuality.setText(getString(R.string.super_clear));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.super_clear));
            binding.tvQualityFake.setText(getString(R.string.super_clear));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
            LogUtil.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：超清");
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
        if (quality == 6) {
            LogUtil.d("livehelloCodec", "从头开始，判断是否需要开始降低，此时的质量：自动");
            binding.tvQuality.setText(getString(R.string.automatic));
            tvQuality2.setVisibility(View.VISIBLE);
            tvQuality2.setText(getString(R.string.automatic));
            binding.tvQualityFake.setText(getString(R.string.automatic));
            tvQuality2.setBackgroundResource(R.drawable.bg_line_r3_ffffff);
        }
    }

    /**
     * Only logs the listen result.
     */
    private void audioVolumeCallback(Boolean startListenRet) {
        LogUtil.e("CameraPlayerNewActivity", "开启监听回调--startListenRet = " + startListenRet + "  " + (!binding.getIsOpenSound()) + "  mVolumeOn:" + mVolumeOn);
    }

    /**
     * 对讲SDK接口回调
     */
    private void handleSpeakingCallback(int ret) {
        LogUtil.e("CameraPlayerNewActivity", "hwq ==== 开启对讲回调 handleSpeakingCallback ==== ret = " + ret);
        // A negative result marks talk as stopped. Otherwise duplex talk also turns listening on,
        // and the call log gets status 2 for success or 3 for failure.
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
        int status = ret >= 0 ? 2 : 3;
        mCameraConnectLogHelper.tkCallStatus(mDevUID, status);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDevice(NewDeviceInfo deviceInfo) {
        // Only updates for the current device are applied.
        if (!mDeviceInfo.getDeviceid().equals(deviceInfo.getDeviceid())) {
            return;
        }
        mDeviceInfo = deviceInfo;
        onActivityResultUpdateDeviceInfo(mDeviceInfo, mDevUID);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(CustomSwitchSetResponseEvent event) {
        // Each relay reply stores its new value and redraws both buttons.
        if (mDeviceInfo != null && 66472 == event.getCmd()) {
            mDeviceInfo.setRelay1Switch(String.valueOf(event.getValue()));
        }
        if (mDeviceInfo != null && 66473 == event.getCmd()) {
            mDeviceInfo.setRelay2Switch(String.valueOf(event.getValue()));
        }
        updateRelayUI();
    }

    /**
     * 更新继电器开关状态
     */
    private void updateRelayUI() {
        boolean isOpen1 = false;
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


    /**
     * Request 2 is settings: result code 0 (RESULT_CANCELED) closes the player, and OK refreshes
     * the device and flow card. 3 is privacy mode, 4 rechecks the flow card, and 5 refreshes the
     * device.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == 0) {
                finish();
            } else if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                // The returned uid is stored into mDevUID as part of this call.
                onActivityResultUpdateDeviceInfo((NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO"),
                        mDevUID = data.getStringExtra("dev_uid"));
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
                ptzDirect = 0;
                getPtzRotationState();
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data != null) {
                NewDeviceInfo deviceInfos = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
                if (deviceInfos != null) {
                    mDeviceInfo = deviceInfos;
                    MainPageHelper.updateNewDeviceInfo(deviceInfos);
                }
                //设备隐私状态处理
                setPrivacyMaskStatusUI();
            }
        } else if (requestCode == 4) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(PrivacyMaskGetResponseEvent event) {
        // Only successful replies from the current device store the cover state and apply it.
        if (isFinishing()) {
            return;
        }

        LogUtil.e("CameraPlayerNewActivity", "PrivacyMaskGetResponseEvent:" + event.getStatus());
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
        // Masking disables live and cancels the load timeout, so no replay button appears behind
        // the mask.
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
        // Own devices outside local mode get the privacy button; shared devices only see the
        // state.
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
        // The renamed device is also renamed in the dropdown list.
        for (SearchDeviceResponse.DataBean.RowsBean rowsBean : switchNewDeviceInfo) {
            if (rowsBean.getDeviceId().equals(mDeviceInfo.getUId())) {
                rowsBean.setDeviceName(mDeviceInfo.getNickName());
                break;
            }
        }
        setShareAccountUI();
        initIntercomUI();
        // true lets a camera that was switched on start live again.
        upCameraSwitch(true);

        // The camera is looked up again in case the uid changed.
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


    /**
     * Posted so linLiveContent has a width before its height is derived from it.
     */
    private void initSoftMonitor() {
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
        // Fake-PTZ devices use a taller texture than the container; others use the plain ratio.
        // initPtz runs after every resize.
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

    /**
     * Portrait (height ≥ width) resizes for fake PTZ or the plain ratio, and 200 ms later tells
     * the monitor it is in portrait. Landscape fills the screen and resets the fake-PTZ layout.
     */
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
        if (mScreenHeight >= mScreenWidth) {
            if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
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
            updateTextureParams(mScreenWidth, mScreenHeight);
            if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                binding.softMonitor.resetFakePtzLayout();
            }
        }

    }

    /**
     * Width is always MATCH_PARENT; only the height is applied.
     */
    private void updateTextureParams(int width, int height) {
        mTextureView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        mTextureView.getLayoutParams().height = height;
    }

    /**
     * Container height is 3/4 or 9/16 of the width. For a 1080-wide screen that is 810 or 607.
     */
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
        lp.weight = 0;
        // 4:3 还是 16:9 同屏的比例
        if (DeviceConfig.is4Bi3PlayRatio(mDeviceInfo)) {
            lp.height = (int) (mScreenWidth * 3.0f / 4);
        } else {
            lp.height = (int) (mScreenWidth * 9.0f / 16);
        }
        binding.linLiveContent.setLayoutParams(lp);
    }

    /**
     * Fake-PTZ and 4:3 devices use the full screen height in pixels, others MATCH_PARENT.
     */
    public void updateSoftMonitorLandscapeSize() {
        if (mDeviceInfo == null) {
            return;
        }
        LinearLayout.LayoutParams linLiveContentLp =
                (LinearLayout.LayoutParams) binding.linLiveContent.getLayoutParams();
        linLiveContentLp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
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
            linLiveContentLp.height = (int) (mScreenWidth * 3f / 4f);
            binding.linLiveContent.setLayoutParams(linLiveContentLp);
            updateTextureParams(mScreenWidth, (int) (mScreenWidth * 3f / 4f));
        } else {
            float linLiveHeight = (mScreenWidth * 9f) / 16f;
            linLiveContentLp.height = 1 + (int) (linLiveHeight);
            binding.linLiveContent.setLayoutParams(linLiveContentLp);
            updateTextureParams(mScreenWidth, 1 + (int) (linLiveHeight));
        }
    }

    /**
     * Copies the monitor's current matrix so switchToLivePLay can restore the framing.
     */
    private void getLiveMatrix() {
        matrix = new Matrix();
        float[] val = new float[9];
        binding.softMonitor.getMatrix().getValues(val);
        matrix.setValues(val);
    }

    /**
     * 切换回直播时恢复假云台画面布局
     */
    public void switchToLivePLay() {
        // Restores the fake-PTZ layout and the saved framing in portrait only.
        if (!DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
            return;
        }
        // 横屏时不调整
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        LogUtil.e("假云台", "假云台777");
        fakePtzUpdateSoftMonitorPortraitSize();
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

    /**
     * After binding a 4G device, the stored QR text is shown once as a QR dialog and then cleared.
     * Otherwise cloud prompts run: a first-visit purchase dialog for unopened cloud, and idle
     * package binding for later visits, expired cloud and 4G data used up.
     */
    private void PopUpFrame() {
        if (isBindDevice && DeviceConfig.is4GDevice(mDeviceInfo)) {
            String str = SharedPrefsManager.getString("ResultQrCode", "");
            if (TextUtils.isEmpty(str)) {
                return;
            }
            int mDimension = MainUtil.dip2px(CameraPlayerNewActivity.this, 200);
            Bitmap mqBitmap = EncodingUtils.createQRCode(str, mDimension, mDimension, null);
            FourGQrCodeDialog dialog = new FourGQrCodeDialog(CameraPlayerNewActivity.this, str, mqBitmap, mDeviceInfo);
            dialog.setButtonOkListener(new FourGQrCodeDialog.ButtonOkListener() {
                @Override
                public void onClick(LinearLayout linearLayout) {
                    ViewToBitmap.saveErweima(linearLayout, mDeviceInfo.getDeviceid(), CameraPlayerNewActivity.this);
                }
            });
            dialog.showUnattendedDialog(CameraPlayerNewActivity.this);
            SharedPrefsManager.putString("ResultQrCode", "");
        } else {
            if (defaultShowCloud()) {
                boolean hasRedPkg = false;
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
                            IdlePackageBind.idlePackBin(this, CameraPlayerNewActivity.this, mDeviceInfo);
                        }
                    } else if ("EXPIRED".equalsIgnoreCase(mDeviceInfo.getCSDisplay())) {
                        IdlePackageBind.idlePackBin(this, CameraPlayerNewActivity.this, mDeviceInfo);
                    }
                }
            }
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
        // Only online devices are asked for idle two-way-call packages.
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
        // Local mode, global cloud off, unsupported cloud and panoramic devices never default to
        // cloud. Own devices follow the package setting. Shared devices with cloud permission
        // follow it too, or default to cloud when playback is not permitted.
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
        if (mDeviceInfo.hasCloudStoragePermission()) {
            if (CommonManager.isDefaultShowCloudStorage(getPackageName())) {
                return true;
            }
            return !sharedDeviceCanPlaybackVideo;
        }
        return false;
    }

    /**
     * Any pending poll is removed before a query runs here, so calls from onCreate and from a
     * recovered data state never stack polls.
     */
    private void queryFlowPkg() {
        if (mDeviceInfo != null) {
            if (mP2PHandler != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
            if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())) {
                    times++;
                    queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    if (mP2PHandler != null) {
                        // The next run is 600000 ms (10 minutes) later; a run still pending from
                        // an earlier call was removed above, so only one poll is ever queued.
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

    @Override
    public void querySuccess(QueryFlowPkgResponese queryFlowPkgResponese) {

        if (queryFlowPkgResponese == null || mDeviceInfo == null) {
            return;
        }
        // A remaining time of 1 to 72 hours shows the recharge dialog; flow types "3" and "5" pass
        // "0" to the purchase bundle and others pass "1".
        if (queryFlowPkgResponese.getSurplusTime() != null) {
            int surplusTime = Integer.parseInt(queryFlowPkgResponese.getSurplusTime());
            if (surplusTime <= 72 && surplusTime > 0) {
                FlowSurplusHoursDialog dialog = new FlowSurplusHoursDialog(this);
                dialog.showUnattendedDialog(CameraPlayerNewActivity.this, queryFlowPkgResponese.getSurplusTime());
                dialog.setButtonOkListener(new FlowSurplusHoursDialog.ButtonOkListener() {
                    @Override
                    public void onClick() {
                        if (mDeviceInfo != null) {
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
        // With no data left on a network-type "2" device, the out-of-data panel shows and polling
        // stops.
        if ("0".equals(queryFlowPkgResponese.getLeft_usage()) && "2".equals(mDeviceInfo.getNetworkType())) {
            mDeviceInfo.setLeftUsage(queryFlowPkgResponese.getLeft_usage());
            if (binding.linOutOfTraffic != null) {
                binding.linOutOfTraffic.setVisibility(View.VISIBLE);
            }
            if (mP2PHandler != null && queryFlowPkgRunnable != null) {
                mP2PHandler.removeCallbacks(queryFlowPkgRunnable);
            }
        } else {
            // When data returns while the panel shows, the panel hides, live restarts and polling
            // resumes.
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
        // Error "E_000_003" sends the user to log in again.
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
            CameraStatus.UID = mDeviceInfo.getUId();
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            mCamera.TK_registerIOTCListener(mSimpleIRegisterIOTCListener);
            isTalkSimplex = DeviceConfig.isTalkSimplex(MainPageHelper.getNewDeviceBeanById(mCamera.mUID));
            binding.tvTitle.setText(mDeviceInfo.getNickName());
            binding.tvTitle1.setText(mDeviceInfo.getNickName());
            setupLoadingWidget();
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
        // During a video call or in grid mode the stream keeps running across pause.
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
        // Clearing mIsInit makes the next onResume restart playback.
        mIsInit = false;
        binding.softMonitor.TK_deattachCamera();

        if (mCamera != null) {
            mCamera.TK_stopShow(mSelectedChannel);
        }

        removeTryConnect();
        removeLivingCountDown();
        hideSleepStateUI();

        super.onPause();
    }

    /**
     * Stops recording, talk and listening; used before grid switches and full-screen changes.
     */
    private void stopAllEvent() {
        initRecord(false);
        stopSpeaking();
        stopListening(false);
    }


    /**
     * Same teardown idea as a dropdown switch: leave full screen, unregister, then initData,
     * initSoftMonitor and initCamera with the new device.
     */
    private void initNewCamera() {
        mDevUID = mDeviceInfo.getUId();
        CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
        CameraStatus.UID = mDeviceInfo.getUId();
        cancelFullScreenPre();
        if (mCamera != null) {
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
        }
        isSwitchingChannel = true;
        initData(false);
        initSoftMonitor();
        initCamera();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void onNewIntent(final Intent newIntent) {
        super.onNewIntent(newIntent);
        this.newIntent = newIntent;
        LogUtil.e("CameraPlayerNewActivity", "onNewIntent");
        // Only an intent with device info switches the device.
        if (newIntent != null) {
            NewDeviceInfo info = (NewDeviceInfo) newIntent.getSerializableExtra("DEVICE_INFO");
            if (info != null) {
                mDeviceInfo = info;
                isOnTouchCall = newIntent.getBooleanExtra("isOnTouchCall", false);
                isLocalMonitor = newIntent.getBooleanExtra("gotoAp", false);
                initNewCamera();
            }
        }

        if (mDeviceInfo == null){
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Grid full screen after a disconnect only refreshes the cells. Single view after a pause
        // restarts live, or repeats the wake flow when the device was asleep. Video call and grid
        // mode resume without changes.
        if (fourSelected && binding.getFullScreen() && ComponentManager.disconnect) { //四路设备，全屏，重连。
            reloadFourCamera();
            super.onResume();
        } else if (!isOnlinkVideoCall && !fourSelected) {
            LogUtil.e("CameraPlayerNewActivity", "onResume ,mIsInit = " + mIsInit);
            if (!mIsInit) {
                showPlayerDefaultBg();
                if (binding.getIsSleep()) {
                    binding.wakeDeviceBtn.performClick();
                } else {
                    LogUtil.e("CameraPlayerNewActivity", " onResume livePlayClick  isScrenOff:" + isScrenOff);
                    // A screen-off pause marks live as restarted so the unlock handler does not
                    // reconnect again.
                    if (isScrenOff){
                        isLivePlay = true;
                    }
                    livePlayClick(true);
                }
                mSpeaking = false;
                initIntercomUI();
            }
            super.onResume();
        } else {
            super.onResume();
        }
    }

    /**
     * Each cell is rebound so the adapter reconnects it.
     */
    private void reloadFourCamera(){
        for (int i=0; i<mCameraList.size(); i++){
            FourCameraBean fourCameraBean = mCameraList.get(i);
            if (fourCameraBean != null){
                fourAdapter.updateData(fourCameraBean, i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners come off the camera before the handlers are cleared, so no callback reaches a
        // destroyed screen.
        super.onDestroy();
        LogUtil.e("CameraPlayerNewActivity", "onDestroy");
        BelvirexApplication.setIsLowPower(false);
        if (mCamera != null) {
            mCamera.TK_stopAcousticEchoCanceler();
            mCamera.TK_unregisterIOTCListener(mSimpleIRegisterIOTCListener);
            mCamera.TK_setOnDecodeListener(null);
        }
        if (mDeviceInfo != null) {
            // Own devices that stepped down during the session get a reset request, and
            // needCutFlow marks it.
            if(mDeviceInfo.selfDevice() && hasDrop){
                needDeclineBps(0,2,100);
                needCutFlow = true;
            }
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // -1 marks that no step-down level is stored.
        SharedPrefsManager.putInt("decline-level", -1);
        binding.softMonitor.TK_deattachCamera();
        if (mLocalHandler != null) mLocalHandler.removeCallbacksAndMessages(null);
        if (mP2PHandler != null) {
            mP2PHandler.removeCallbacksAndMessages(null);
            mP2PHandler = null;
        }
        if (mDelayHandler != null){
            mDelayHandler.removeCallbacksAndMessages(null);
            mDelayHandler = null;
        }

        // B1E devices are disconnected and their channel stopped on exit; others keep their
        // session.
        if(DeviceConfig.isB1E(mDeviceInfo)){
            if (mCamera != null) {
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                mCamera.TK_stop(0);
                LogUtil.e("onlineDevicesCount", "B1E需要断流");
            }
        }

        // Shuts the PTZ executor so no direction task outlives the screen.
        stopAddOrSubtract();
        // If the app is in the background, finish is called explicitly.
        if (BelvirexApplication.appInBackground) {
            LogUtil.e("CameraPlayerNewActivity", "资源不足，被系统回收，执行finish");
            finish();
        }
    }

    /**
     * Sends a quality request with IO type 805306419 carrying the three values in order.
     */
    private void needDeclineBps(int qualityTag, int defaultQuality, int saveQuality){
        LogUtil.e("livehelloCodec", "准备发送降低码率的命令");
        int timeStamp = 0;
        mCamera.TK_sendIOCtrlToChannel(timeStamp, 805306419,
                AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(qualityTag,defaultQuality,saveQuality));
    }

    // Marks 4K support when a decoder for the given MIME type handles widths above 3800
    private void queryMediaCodec(String mimeType) {
        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                for (String type : codecInfo.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        MediaCodecInfo.VideoCapabilities videoCapabilities = codecInfo.getCapabilitiesForType(type)
                                .getVideoCapabilities();
                        Range<Integer> supportedWidths = videoCapabilities.getSupportedWidths();
                        Range<Integer> supportedHeights = videoCapabilities.getSupportedHeights();
                        LogUtil.d("livehelloCodec", "MediaCodec：" + codecInfo.getName() + ", Support Max: "
                                + supportedWidths.getUpper() + " x " + supportedHeights.getUpper());
                        if (supportedWidths.getUpper() > 3800) {
                            isSupport4k = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Only one confirm dialog at a time. Confirm switches to quality 1; confirm and cancel both
     * set hasSendDeclineQuality, which stops the frame listener. Back closes the screen.
     */
    private void needUserAgree() {
        if (increaseDialog == null || !increaseDialog.isShowing()) {
            increaseDialog = new NewConfirmOrCancelDialog(this,
                    getString(R.string.tips),
                    getString(R.string.current_switch_quality),
                    getString(R.string.cancel),
                    getString(R.string.ipc_confirm));
            increaseDialog.setOnClickListener(new NewConfirmOrCancelDialog.onClickListener() {
                @Override
                public void onLeftBtnClick() {
                    increaseDialog.dismiss();
                    hasSendDeclineQuality = true;
                }

                @Override
                public void onRightBtnClick() {
                     setPreviewDefinition(1);
                     increaseDialog.dismiss();
                     hasSendDeclineQuality = true;
                }

                @Override
                public void onKeyBack() {
                    finish();
                }
            });
            increaseDialog.show();
        }
    }

    /**
     * Requests the device's quality state for saveQuality; the reply arrives as message 805306418.
     */
    public void getQuality(){
        mCamera.TK_sendIOCtrlToChannel(0, 805306417,
                AVIOCtrlDefine.SMsgVideoQualityReq.parseContent(0,saveQuality,0));
    }

    /**
     * Offline devices cannot switch. With the schedule enabled and reporting on, turning off asks
     * for confirmation once unless the user opted out.
     */
    public void cameraSwitch(View view) {
        if (!CommonUiHelper.interruptOverClick()){
            return;
        }

        if (!mDeviceInfo.isDeviceOnline()) {
            ToastUtil.showToast(getResources().getString(R.string.error_str_444));
            return;
        }

        if (mDeviceInfo.getVideoOnOffEnable() == 1) {
            isOnClickShutdown = true;
            boolean videoOnOffTimeStatus = DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo);
            if (videoOnOffTimeStatus) {
                setCameraSwitch();
            } else {
                if (!SharedPrefsManager.getBoolean("cameraTurnedOff", false)) {
                    showCameraTurnedOffDialog(false);
                } else {
                    setCameraSwitch();
                }
            }
        } else {
            setCameraSwitch();
        }
    }

    private void showCameraTurnedOffDialog(boolean isShowTime) {
        // Only one power dialog at a time; its cancel callback carries out the switch.
        if (cameraTurnedOffDialog == null || !cameraTurnedOffDialog.isShowing()) {
            cameraTurnedOffDialog = DialogHelper.showCameraTurnedOffDialog(this, new CameraTurnedOffDialog.OnClickListener() {
                @Override
                public void onCancel() {
                    setCameraSwitch();
                }

                @Override
                public void onSure() {
                }
            }, isShowTime);
        }
    }

    /**
     * With the schedule enabled and reporting off, value 1 is sent; otherwise the switch helper
     * derives the value from the current enable state. The reply arrives as ScreenFilppingEvent.
     */
    private void setCameraSwitch() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable));
            return;
        }
        int value;
        if (mDeviceInfo.getVideoOnOffEnable() == 1) {
            boolean videoOnOffTimeStatus = DeviceConfig.getVideoOnOffTimeStatus(mDeviceInfo);
            if (videoOnOffTimeStatus) {
                value = 1;
            } else {
                value = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
            }
        } else {
            value = DeviceListUtil.getInstance().switchValues(mDeviceInfo.getVideoOnOffEnable());
        }
        showToDismissDialog(getString(R.string.modification));
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setVideoOnOff(value));
    }

    /**
     * The waiting dialog closes after 5000 ms and the switch lock clears even if no reply came.
     */
    private void showToDismissDialog(String msg) {
        NormalDialog.getInstance().showWaitingDialog(this, msg, true);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOnClickShutdown = false;
                    NormalDialog.getInstance().dismissWaitingDialog();
                }
            }, 5000L);
        }
    }

    /**
     * Static, with a weak reference, so delayed hide messages do not keep a finished activity
     * alive.
     */
    private static class DelayHandler extends Handler {
        private WeakReference<CameraPlayerNewActivity> mWeakReference = null;

        public DelayHandler(CameraPlayerNewActivity cameraPlayerNewActivity) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(cameraPlayerNewActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mWeakReference == null || mWeakReference.get() == null || msg == null){
                return;
            }

            CameraPlayerNewActivity cameraPlayerNewActivity = mWeakReference.get();
            if (cameraPlayerNewActivity.isFinishing() || cameraPlayerNewActivity.isDestroyed()) {
                return;
            }

            // In grid mode the indicator is hidden on the full-screen view, or the cell's flag is
            // cleared and the cell redrawn; in single view the indicator is hidden.
            if (cameraPlayerNewActivity.fourSelected) {
                if (cameraPlayerNewActivity.fourCameraFullScreen) {
                    if (cameraPlayerNewActivity.binding.ptzPositionView.getVisibility() == View.VISIBLE){
                        cameraPlayerNewActivity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (cameraPlayerNewActivity.singleFourCameraBean != null){
                        cameraPlayerNewActivity.singleFourCameraBean.showPtz = false;
                    }
                    cameraPlayerNewActivity.fourAdapter.notifyItemChanged(cameraPlayerNewActivity.fourSinglePos, "ptzView");
                }
            } else {
                if (cameraPlayerNewActivity.binding.ptzPositionView.getVisibility() == View.VISIBLE){
                    cameraPlayerNewActivity.binding.ptzPositionView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    @Override
    public void getTweCallPkgStatusSuccess(TweCallPkgInfo.Data data) {
    }

    @Override
    public void getTweCallPkgStatusFailed() {
    }

    @Override
    public void getIdleTweCallPkgFailed() {
    }


    @Override
    public void queryAliCardSuccess(QueryAliCardInfoResponse queryAliCardInfoResponse) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ScreenFilppingEvent screenFilppingEvent) {
        // Only replies from the current device while this screen is on top are handled. Command
        // 66721 with status 0 stores the new enable value, and value 1 also marks the video as on.
        if (!AppUtil.isTopActivity(this)) return;
        if (screenFilppingEvent != null) {
            if (screenFilppingEvent.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                isOnClickShutdown = false;
                if (66721 == screenFilppingEvent.getCmd() && screenFilppingEvent.getStatus() == 0) {
                    ToastUtil.showShort(R.string.ipc_plan_set_success);
                    mDeviceInfo.setVideoOnOffEnable(screenFilppingEvent.getValue());
                    if (screenFilppingEvent.getValue() == 1) {
                        mDeviceInfo.setVideoOnOffSta(1);
                    }
                    upCameraSwitch(true);
                    initIntercomUI();
                } else {
                    ToastUtil.showShort(R.string.set_fail);
                }
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEventNew(NetworkChangeEventNew event) {
        LogUtil.i("CameraPlayerNewActivity", "网络是否连上11，hasNetWork = " + event.isConnected);
        // The grid manages its own connections, so network events are ignored there.
        if (!AppUtil.isTopActivity(this)) return;
        if (fourSelected) return;
        LogUtil.i("CameraPlayerNewActivity", "手机是否息屏， = event.isScrenOff:" + event.isScrenOff + "  event.isScrenStatus:" + event.isScrenStatus);
        if (event.isScrenStatus) {//息屏
            if (event.isScrenOff) {
                if (mCamera != null) {
                    mCamera.TK_disconnect();
                    isScrenOff = true;
                    isLivePlay = false;
                    LogUtil.e("CameraPlayerNewActivity", "监听--息屏断开");
                }
            } else {//解屏
                // The unlock reconnect runs only while the app is not in the background.
                if (BelvirexApplication.appInBackground) return;
                //解屏重连
                LogUtil.e("CameraPlayerNewActivity", "监听--解屏重连  isLivePlay:" + isLivePlay);
                // Reconnects only when live was not already restarted, re-initialising the socket
                // before calling onResume 100 ms later.
                if (!isLivePlay){
                    mP2PHandler.postDelayed(() -> {
                        isScrenOff = false;
                        IOTCAPIs.IOTC_ReInitSocket(0);
                        onResume();
                    }, 100);
                }
            }
        } else {
            // While the app is in the background, a network change only records the flag and
            // returns without reconnecting.
            if (BelvirexApplication.appInBackground) {
                BelvirexApplication.isNetChangeAppInForeground = true;
                return;
            }
            // A connected network in the foreground drops the session, then marks the socket as
            // re-initialised so onResume takes the reconnect branch 100 ms later.
            if (!event.isConnected || mCamera == null) return;
            mCamera.TK_disconnect();
            mP2PHandler.postDelayed(() -> {
                ComponentManager.isHasBeenSocketInit = true;
                IOTCAPIs.IOTC_ReInitSocket(0);
                LogUtil.e("xsh", " 1111111111 000000 netChange");
                onResume();
            }, 100);
        }
    }


    /**
     * Main-looper handler for SDK callbacks. Bundles carry "avChannel", "data", "ret" and values
     * per message, and the switch keys on the state or IO type code.
     */
    private class P2PHandler extends Handler {

        private final WeakReference<CameraPlayerNewActivity> activityWeakReference;

        public P2PHandler(CameraPlayerNewActivity activity) {
            super(Looper.getMainLooper());
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityWeakReference.get() == null) return;
            CameraPlayerNewActivity activity = activityWeakReference.get();
            Bundle bundle = msg.getData();
            int avChannel = bundle.getInt("avChannel");
            byte[] data = bundle.getByteArray("data");
            int ret = bundle.getInt("ret", -1);
            // Every message is dropped while another screen is on top, including PTZ direction
            // messages.
            if (!AppUtil.isTopActivity(CameraPlayerNewActivity.this)) {
                return;
            }
            switch (msg.what) {
                case 5:
                    LogUtil.e("CameraPlayerNewActivity", "yj, CONNECTION_STATE_WRONG_PASSWORD，密码错误");
                    break;
                // Codes 4 and 6 reconnect only for auth-key devices and never in grid mode.
                case 4:
                    if (fourSelected) {
                        return;
                    }
                    mCamera.TK_isSessionConnected();
                    if(!TextUtils.isEmpty(authKey)) {
                        reconnect();
                    }
                    break;
                case 1:
                    LogUtil.e("CameraPlayerNewActivity", "yj, CONNECTION_STATE_CONNECTING，P2P连接中...");
                    break;
                case 3:
                    LogUtil.e("CameraPlayerNewActivity", "yj, CONNECTION_STATE_DISCONNECTED，P2P连接断开了");
                    break;
                // On connection, display starts and QVGA is queried; a masked device shows the
                // mask right away.
                case 2:
                    LogUtil.i("CameraPlayerNewActivity", "P2P连接上了-> ");
                    startShow();
                    // 查询监控通道的QVGA状态
                    mCamera.commandGetQVGAWithChannel(0);

                    if (mDeviceInfo.getPtzCoverState() == 1) {
                        privacyHide(mDeviceInfo.getPtzCoverState());
                    }
                    break;
                case 96:
                    boolean listenRet = bundle.getBoolean("listenRet", false);
                    activityWeakReference.get().audioVolumeCallback(listenRet);
                    break;
                case 97:
                    handleSpeakingCallback(ret);
                    break;
                case 6:
                    LogUtil.e("CameraPlayerNewActivity", "超时 :data = " + msg.what);
                    if (fourSelected) {
                        return;
                    }
                    mCamera.TK_isSessionConnected();
                    if(!TextUtils.isEmpty(authKey)) {
                        reconnect();
                    }
                    break;
                // -92 always retries, within the retry limit.
                case -92:
                    activity.reconnect();
                    break;
                // -90 retries while binding; otherwise it stops and shows offline, except in grid
                // mode.
                case -90:
                    LogUtil.e("CameraPlayerNewActivity", "设备离线 :data = " + msg.what);
                    if (activity.isBindDevice) {
                        activity.reconnect();
                        return;
                    }
                    if (activity.fourSelected) {
                        return;
                    }
                    activity.stopPlayAndDisconnect();
                    activity.removeLivingCountDown();
                    activity.setOfflineUI();
                    break;
                // First frame is ready: reset retries, log the first-live record once, load codec,
                // mode, volume, flip, time zone and zoom, hide loading, enable live and start
                // phone sound.
                case 101:
                    retryCount = 0;
                    if (mDeviceInfo == null) {
                        return;
                    }
                    if (isFirstLiveVideo) {
                        isFirstLiveVideo = false;
                        uploadRecord(mDeviceInfo.getUId(), "1");
                    }
                    initAudioFormat();
                    mCamera.commandGetVideoModeReq(0);
                    mCamera.commandGetAudioOutFormatWithChannel(0);
                    mP2PCommander.getVolume();
                    mP2PCommander.getFlip();
                    removeLivingCountDown();
                    removeTryConnect();
                    mUERefresher.showPlayerContent();
                    setPlayerLoadingShow(false);
                    activity.setLiveStatus(true);
                    hideSleepStateUI();
                    mP2PCommander.getTimeZone(mDeviceInfo);
                    mP2PCommander.getZoom();
                    LogUtil.e("CameraPlayerNewActivity", "解码成功回调");
                    // The overexposure check runs only after the first-live-view flag has been
                    // cleared.
                    if (!(boolean) SharedPreferencesUtil.getInstance().getParam(CameraPlayerNewActivity.this, "QiaoAnZhiLian_liveView_first", "QiaoAnZhiLian_liveView_first", true)) {
                        mP2PCommander.getOverexposure();
                    }
                    if (mDeviceInfo.isLocalMode()) {
                        mP2PCommander.syncPhoneTime();
                    }
                    LogUtil.d("CameraPlayerNewActivity", "isBindDevice = " + activity.isBindDevice);
                    activity.isBindDevice = false;
                    mSoundOperateHelper.startSoundToPhone();
                    if (getmSoftMonitorHeight == 0) {
                        mMonitorPortInitHeight = binding.softMonitor.getHeight(); //获得软解解码画面矩形的高度
                        getmSoftMonitorHeight++;
                    }
                    LogUtil.e("CameraPlayerNewActivity", "isOnTouchCall:" + isOnTouchCall);
                    if (activity.mP2PHandler != null) {
                        // A one-touch call switches to duplex talk and turns sound and talk on one
                        // second after the first frame.
                        activity.mP2PHandler.postDelayed(() -> {
                            if (isOnTouchCall) {
                                isTalkSimplex = false;
                                initIntercomUI();
                                changeSoundVolume(false);
                                voiceIntercom(false);
                            }
                        }, 1000);
                    }

                    // Power is fetched over MQTT for cloud auth-key devices with a capacity, and
                    // for A7B battery devices.
                    if (!TextUtils.isEmpty(capacity)
                            && !TextUtils.isEmpty(authKey)
                            && !isLocalMonitor) {
                        getMqttPower();
                    } else {
                        if (DeviceConfig.isA7BBattery(mDeviceInfo, isLocalMonitor)) {
                            getMqttPower();
                        }
                    }
                    if (DeviceConfig.is4GDevice(mDeviceInfo)) {
                        mP2PCommander.getOperatorsAndSignals();
                    }
                    // B1E devices get the frame listener and an initial quality request, which
                    // starts the step-down flow.
                    if (DeviceConfig.isB1E(mDeviceInfo)) {
                        //P2P命令获取清晰度参数
                        LogUtil.d("livehelloCodec", "level->" + SharedPrefsManager.getInt("decline-level", -1) + "declineLevel->" + declineLevel);
                        mCamera.TK_setOnDecodeListener(dropFrameListener);
                        getQuality();
                    }
                    activity.showPtzCalibrateDialog();//云台校准
                    break;
                // The averaged bitrate string is stored for the frame listener's limit check; a
                // value that does not parse leaves mBitRate unchanged.
                case 99:
                    long speed = bundle.getLong("bitRate");
                    String averaged = BitRateCounter.getInstance().averaging(speed);
                    if (!TextUtils.isEmpty(averaged)) {
                        try {
                            mBitRate = Float.parseFloat(averaged);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Logs the averaged bitrate of channel 0 only.
                case 130:
                    if (avChannel == 0) {
                        long bitRate = bundle.getLong("bitRate");
                        String averagedRate = BitRateCounter.getInstance().averaging(bitRate);
                        if (!TextUtils.isEmpty(averagedRate)) {
                            LogUtil.d("livehelloCodec", "当前设备码率：" + averagedRate + "KB/S");
                        }
                    }
                    break;
                case 805306378:
                    LogUtil.e("CameraPlayerNewActivity", "设置音量回调");
                    setDeviceVolume(data);
                    break;
                case 805306380:
                    getDeviceVolume(data);
                    break;
                case 811:
                    handleAudioOutputStream(data);
                    break;
                case 4627:
                    activity.hideMediaController();
                    break;
                case 66073:
                    // The session id is the little-endian int in the first 4 bytes.
                    CameraStatus.SESSION_ID = P2PPacket.byteArrayToInt_Little(data, 0);
                    break;
                case 66331:
                case 66333:
                    LogUtil.e("CameraPlayerNewActivity", "回放回调");
                    break;
                case 805306418:
                    // Needs status 0 and 20 bytes: bytes 8 to 11 give the device quality, 12 to 15
                    // the decline level, and 16 to 19 the online count.
                    if (P2PPacket.byteArrayToInt_Little(data, 0) == 0 && data.length >= 20) {
                        byte[] you = new byte[4];
                        byte[] lee = new byte[4];
                        byte[] you_lee = new byte[4];
                        // 最底下 12~15
                        System.arraycopy(data, 12, you, 0, 4);
                        // 第二底 8~11
                        System.arraycopy(data, 8, lee, 0, 4);
                        // 在线设备数目 16~19
                        System.arraycopy(data, 16, you_lee, 0, 4);
                        int lowest = P2PPacket.byteArrayToInt_Little(you, 0);
                        int lowlow = P2PPacket.byteArrayToInt_Little(lee, 0);
                        int quality_value = P2PPacket.byteArrayToInt_Little(you_lee, 0);

                        LogUtil.d("livehelloCodec", "固件之前的清晰度参数:" + lowlow + "---low---" + lowest + "-----lowlow?,是否需要降低:" + jooanipcQuality + ", 在线设备数量：" + quality_value);
                        jooanipcQuality = lowlow;
                        declineLevel = lowest;
                        onlineDevicesCount = Math.max(quality_value, 1);// 至少按1台计

                        LogUtil.d("onlineDevicesCount", "在线设备数量：" + onlineDevicesCount);

                        // Device quality below 2 is left alone.
                        if (jooanipcQuality < 2) {
                            LogUtil.e("livehelloCodec", "清晰度高清, 该版本先不需要处理, 此时level = " + declineLevel);
                            return;
                        }
                        // For an automatic request, a level above 10 drops by 10 and is sent, for
                        // example 60 to 50. At 10 or below the user is asked instead, unless the
                        // dialog already shows.
                        if (isSetQualityStatus) {//若是当前画质设置有需要
                            if (declineLevel > 10) {
                                declineLevel = declineLevel - 10;
                                needDeclineBps(0, jooanipcQuality, declineLevel);
                            } else {
                                if (increaseDialog != null && increaseDialog.isShowing()) {
                                    return;
                                }
                                mLocalHandler.sendEmptyMessage(520);
                            }
                        }
                    }
                    break;
                case 262291:
                    byte exposure_value = data[0];
                    LogUtil.i("过曝提示回调:" + data.length + "  exposure_value:" + exposure_value);
                    crossFade(exposure_value);
                    break;
                case 120:
                    receiveSnapshotCommand();
                    break;
                case 66339:
                    byte quality = data[4];
                    curQuality = quality;
                    updateQualityUi(quality);
                    break;
                case 66353:
                    try {
                        byte[] modelData = new byte[16];
                        System.arraycopy(data, 0, modelData, 0, modelData.length);
                        deviceModel = MainUtil.getString(modelData);
                        LogUtil.i("设备信息：设备型号：" + deviceModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 805306425:
                    LogUtil.e("CameraPlayerNewActivity", "获取卡运营商和信号强度回调");
                    getOperatorsSignals(data);
                    break;
                // Acknowledges a quality request: clears the automatic mark and allows the next
                // request.
                case 805306420:
                    if (P2PPacket.byteArrayToInt_Little(data, 0) == 0 && data.length >= 20) {
                        byte[] you = new byte[4];
                        byte[] lowlow = new byte[4];
                        // 最底下 12~15
                        System.arraycopy(data, 12, you, 0, 4);
                        // 第二底 8~11
                        System.arraycopy(data, 8, lowlow, 0, 4);
                        int lowest = P2PPacket.byteArrayToInt_Little(you, 0);
                        LogUtil.d("livehelloCodec", "固件当前的清晰度参数:" + P2PPacket.byteArrayToInt_Little(lowlow, 0) + "---固件当前码率档:---" + lowest + "-----low----------low----------?,是否需要降低:" + jooanipcQuality);
                    }

                    if (needCutFlow && DeviceConfig.isB1E(mDeviceInfo)) {
                        needCutFlow = false;
                        LogUtil.e("onlineDevicesCount", "需要断流");
                    }

                    if (isSetQualityStatus) {//若是当前画质设置有需要
                        isSetQualityStatus = false;
                    }
                    CameraPlayerNewActivity.this.hasDropAndRetry = true;
                    break;
                case -10001:
                    LogUtil.e("CameraPlayerNewActivity", "~~~~~~DEVICE_DISCONNECT");
                    stopPlayAndDisconnect();
                    break;
                // The direction codes map to PTZ values. With flip on, left sends 3 and right 6;
                // without flip they swap. Up and down do the same with 1 and 2, and fake-PTZ
                // devices pan locally for up and down.
                case 501:
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    } else {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    }
                    break;
                case 502:
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(6, 1));
                    } else {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(3, 1));
                    }
                    break;
                case 503:
                    if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                        setFakePTZControl(503);
                        break;
                    }
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    } else {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    }
                    break;
                case 504:
                    if (DeviceConfig.supportFakePtzControl(mDeviceInfo)) {
                        setFakePTZControl(504);
                        break;
                    }
                    if (!DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0) {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(2, 1));
                    } else {
                        mCamera.TK_sendIOCtrlToChannel(0, 69633,
                                AVIOCtrlDefine.SMsgAVIoctrlPtzCmd.parseContent(1, 1));
                    }
                    break;
                case 69636:
                    // Zoom replies apply only while live on zoom devices; a value the ruler
                    // rejects falls back to 1.
                    if (mStatusManager.getLivingStatus() && data != null && data.length > 0) {
                        if (DeviceConfig.supportZoom(mDeviceInfo)) {
                            try {
                                binding.zoomRuleView.setCurrentValue(data[0]);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                binding.zoomRuleView.setCurrentValue(1);
                            }
                        }
                    }
                    break;
                // Flip replies apply in local mode only. Byte 4 is read directly, or inverted for
                // models whose flip bit is opposite.
                case 66419:
                    LogUtil.i("CameraPlayerNewActivity", "获取翻转回调:" + data.length);
                    if (mDeviceInfo.isLocalMode()) {
                        if (OldDeviceConfig.flipStatusIsOpposite(deviceModel)) {
                            int isFlip = data[4] == 0 ? 1 : 0;
                            mDeviceInfo.setFlipMirror(isFlip);
                            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && isFlip != 0);
                        } else {
                            int isFlip1 = data[4] == 0 ? 0 : 1;
                            mDeviceInfo.setFlipMirror(isFlip1);
                            setHardSoftMonitorFlip(!DeviceConfig.notSupportImageFlip(mDeviceInfo) && isFlip1 != 0);
                        }
                    }
                    break;
                case 66337:
                    Log.v("CameraPlayerNewActivity", "设置回调清晰度：" + mTmpDefinition);
                    //设置回调清晰度
                    activityWeakReference.get().declineLevel = 100;
                    activityWeakReference.get().handleVideoDefinition(data);
                    break;
                case 69634:
                    // Rotation report of 20 or 24 bytes. Byte 0 is the raw direction, 4 to 7 and 8
                    // to 11 the current x and y, and 12 to 15 and 16 to 19 the maximum x and y.
                    if (data != null && (data.length == 24 || data.length == 20)) {
                        byte[] you = new byte[4];
                        byte[] lowlow = new byte[4];
                        byte[] you_lee = new byte[4];
                        byte[] you_let = new byte[4];
                        byte[] lee_let = new byte[4];
                        byte[] you_you = new byte[4];
                        System.arraycopy(data, 0, you, 0, 1);
                        // 水平校准当前值 4~7
                        System.arraycopy(data, 4, lowlow, 0, 4);
                        //垂直校准当前值 8~11
                        System.arraycopy(data, 8, you_lee, 0, 4);
                        //水平校准最大值 12~15
                        System.arraycopy(data, 12, you_let, 0, 4);
                        //垂直校准最大值 16~19
                        System.arraycopy(data, 16, lee_let, 0, 4);

                        // 如果数组长度是24，才有20~23位
                        if (data.length == 24) {
                            System.arraycopy(data, 20, you_you, 0, 4);
                        }
                        int x_steps = P2PPacket.byteArrayToInt_Little(lowlow, 0);
                        int y_steps = P2PPacket.byteArrayToInt_Little(you_lee, 0);
                        int x_max_steps = P2PPacket.byteArrayToInt_Little(you_let, 0);
                        int y_max_steps = P2PPacket.byteArrayToInt_Little(lee_let, 0);

                        int direct = P2PPacket.byteArrayToInt_Little(you, 0);
                        // Direction 0 is ignored.
                        if (direct == 0) {
                            return;
                        }

                        int flipStatus = !DeviceConfig.notSupportImageFlip(mDeviceInfo) && mDeviceInfo.getFlipMirror() != 0 ? 1 : 0;
                        // 按上报方向和翻转状态换算出云台方向，未匹配时为0
                        int rotateDirect = 0;
                        if (direct == 2 && flipStatus == 0) {
                            rotateDirect = 503;
                        } else if (direct == 1 && flipStatus != 0) {
                            rotateDirect = 503;
                        } else if (direct == 6 && flipStatus != 0) {
                            rotateDirect = 502;
                        } else if (direct == 3 && flipStatus == 0) {
                            rotateDirect = 502;
                        } else if (direct == 6 && flipStatus == 0) {
                            rotateDirect = 501;
                        } else if (direct == 3 && flipStatus != 0) {
                            rotateDirect = 501;
                        }

                        if (direct == 1 && flipStatus == 0) {
                            rotateDirect = 504;
                        }
                        if (direct == 2 && flipStatus != 0) {
                            rotateDirect = 504;
                        }

                        PtzRotationInfoEvent mEvent = new PtzRotationInfoEvent();
                        mEvent.setDirect(rotateDirect);
                        mEvent.setX_cur_step(x_steps);
                        mEvent.setY_cur_step(y_steps);
                        mEvent.setX_max_steps(x_max_steps);
                        mEvent.setY_max_steps(y_max_steps);

                        activity.ptzDirect = rotateDirect;
                        String jsonResult = new Gson().toJson(mEvent);
                        LogUtil.d("CameraPlayerNewActivity", jsonResult);

                        // The position indicator is shown on the full-screen view, or on the
                        // selected cell, and hidden again 3000 ms after the last report.
                        if (fourSelected) {//四分屏，选中单个窗口
                            if (singleFourCameraBean == null) {
                                return;
                            }
                            boolean isSupportPtz = isSupportPtzRotation(singleFourCameraBean.newDeviceInfo);
                            setSupportPtzState(isSupportPtz);
                            if (isSupportPtz) {
                                if (fourCameraFullScreen) {//全屏
                                    binding.ptzPositionView.setVisibility(View.VISIBLE);
                                    mDelayHandler.removeCallbacksAndMessages(null);
                                    mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                                } else {//非全屏
                                    singleFourCameraBean.showPtz = true;
                                    fourAdapter.notifyItemChanged(fourSinglePos, "ptzView");
                                    mDelayHandler.removeCallbacksAndMessages(null);
                                    mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                                }
                            }
                        } else {
                            boolean isSupportPtz = isSupportPtzRotation();
                            setSupportPtzState(isSupportPtz);
                            if (isSupportPtz) {
                                binding.ptzPositionView.setVisibility(View.VISIBLE);
                                mDelayHandler.removeCallbacksAndMessages(null);
                                mDelayHandler.sendEmptyMessageDelayed(1, 3000);
                            }
                        }

                        // The report is drawn through the same handler as the MQTT rotation event.
                        onResponse(mEvent);
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
