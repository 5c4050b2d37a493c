package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.ConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup;
import com.belvirex.lib_common_ui.dialog.SelectQualityPopup1;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.PtzCalibrateHelper;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewFourBinding;
import com.belvirex.qiaoanzhilian.ui.activity.Preset.PresetFunction;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.helper.SoundOperateHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.ue.UERefresher;
import com.belvirex.qiaoanzhilian.ui.activity.play.listener.SimpleIRegisterIOTCListener;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.OutOfTrafficView;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.MyAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SpinnerPopWindow;
import com.belvirex.qiaoanzhilian.ui.activity.popupwindow.SteerWheelPop;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.qw.curtain.lib.IGuide;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GunBallCameraPlayerNewFourActivity extends PlayerBaseNewActivity implements View.OnTouchListener,QueryFlowPkgView
        ,QueryAliCardInfoView {
    private static final String TAG = "GunBallNewFourActivity";
    private ActivityGunBallCameraPlayerNewFourBinding binding;

    private String authKey;
    private Intent newIntent;
    private PtzCalibrateHelper mPtzCalibrateHelper;
    private DelayHandler mDelayHandler;
    private Handler mP2PHandler;
    private StatusManager mStatusManager;

    private boolean navBarVisible;

    protected boolean sharedDeviceCanPlaybackVideo;
    protected boolean sharedDeviceCanVoiceIntercom;
    protected boolean sharedDeviceCanCloudControl;

    private UERefresher mUERefresher;

    private OutOfTrafficView outOfTrafficView;
    private PlayLoadingView mPlayerLoadingView;

    private MyAdapter myAdapter;
    private SpinnerPopWindow spinnerPopWindow;
    private SteerWheelPop steerWheelPop;
    private TextView tvQuality2;
    PresetFunction mPresetFunction;
    public int audioFormat;
    private SelectQualityPopup1 selectQualityPopup1;
    private SelectQualityPopup selectQualityPopup;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    protected SoundOperateHelper mSoundOperateHelper;
    private boolean isChangeWindow;

    String capacity;
    int pointX;
    int pointY;
    FourCameraBean singleFourCameraBean;

    /**
     * Request codes must stay distinct so each permission result can be told apart.
     */
    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;

    private int curQuality = 3;

    private int mSystemUiVisibilityPortrait;

    private boolean mSpeaking = false;
    private boolean isLocalMonitor = false;

    private int mTmpDefinition = 1;
    private boolean isOnTouchCall = true;
    private Boolean isTalkSimplex = false;

    private int playerHeight =220;
    private boolean mIsInit = true;

    private int presetHeight =1000;
    private int usableScreenHeight = 0;
    private boolean isCardBackShow = false;

    private String mDevUID;
    private P2PCommander mP2PCommander;
    private ThreadTimer mThreadShowRecordTime;
    private int aiVolume;
    private int aoVolume;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;
    private final CameraConnectLogHelper mCameraConnectLogHelper = new CameraConnectLogHelper();

    private int fourAvChannel;


    private IGuide shareGuide;
    private IGuide settingGuide;

    private boolean needGuideNext = false;

    private boolean isShowGuide = false;

    private boolean lowerPowerDialog = false;

    private boolean isTomeout ;
    /**
     * Runs only while no picture has appeared and the loading view is still shown, so a stream
     * that started in the meantime is left alone.
     */
    Runnable tryConnectRunnable = new Runnable() {

        @Override
        public void run() {
            // The runnable is posted with a delay and can fire after the activity is gone, so it
            // returns before touching the binding or the camera.
            if (isDestroyed()) {
                return;
            }

            // 仍未出图时断开并重新建立连接
            if (!binding.getLiveEnable() && mPlayerLoadingView.getVisibility() == View.VISIBLE) {
                LogUtil.e(TAG, "10秒后未成功出图，重新建立连接");
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);

                // If the session still reports connected after TK_disconnect, the reconnect waits
                // 2000 ms; otherwise it happens at once. With mP2PHandler null, the delayed branch
                // skips the reconnect entirely.
                if (mCamera.TK_isSessionConnected()) {
                    if (mP2PHandler != null) {
                        mP2PHandler.postDelayed(() -> {
                            connect();
                        }, 2000);

                    }
                } else {
                    connect();
                }
            }
        }
    };

    Map<String, Boolean> mMap = new HashMap<>();
    private boolean zoomClick;
    ConfirmOrCancelDialog cloudStorageDialog;

    int multipleMotorsType = 0;
    int multipleMotorsDoubleType = 1;
    int fourSinglePos;

    int status = -1;
    private int retryCount = 0;
    private boolean mLinkageViewIsOnTouch = false;
    // 判断摇杆是否在最下面
    private boolean mLinkageViewIsBottom = false;
    /**
     * The pattern has no leading digit, so values below 1 show without a zero, e.g. 0.5 becomes
     * ".5".
     */
    DecimalFormat decimalFormat = new DecimalFormat(".0");
    /**
     * Zoom is shown with one decimal, e.g. 2.04 becomes "X2.0". The pending hide is always
     * cancelled first, and only a zoom that rounds to "1.0" hides the label after 4000 ms. Any
     * other zoom keeps it on screen.
     */
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float i) {
            if (!shieldRate()) return;

            binding.tvRate1.setVisibility(View.VISIBLE);
            String format = decimalFormat.format(i);
            binding.tvRate1.setText("X" + format);
            if (mLocalHandler != null) {
                // Messages 123, 124 and 125 belong to tvRate1, tvRate2 and tvRate3 and are cleared
                // in mLocalHandler. The same code must be used in both places.
                mLocalHandler.removeMessages(123);
                if (format.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };
    MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float i) {
            if (!shieldRate()) return;

            binding.tvRate2.setVisibility(View.VISIBLE);
            String format = decimalFormat.format(i);
            binding.tvRate2.setText("X" + format);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (format.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }
        }
    };
    MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float i) {
            if (!shieldRate()) return;

            binding.tvRate3.setVisibility(View.VISIBLE);
            String format = decimalFormat.format(i);
            binding.tvRate3.setText("X" + format);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (format.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
                }
            }
        }
    };
    Random random = new Random();
    int progress = 1;
    /**
     * Adds a random 0 to 5 every 500 ms. The average step is 2.5, so going from 1 to 99 takes
     * about 40 ticks, roughly 20 seconds. The bar stops at 99 and never reaches 100, and progress
     * is not reset here.
     */
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            int nextInt = random.nextInt(6);
            progress = progress + nextInt;
            LogUtil.i(TAG, "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                // Without mP2PHandler the bar advances only one step.
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable, 500);
                }
            } else {
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    private boolean isPullDown = false;

    public Runnable gunTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // The play button appears on timeout only while the thumbnail is still visible,
            // meaning the second view never showed a picture.
            if (binding.ivPlayerThumb2.getVisibility() == View.VISIBLE) {
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }

        }
    };

    private boolean clickCancelFullScreen = false;
    SpeakDialog speakDialog;
    long lastUpTime;
    boolean isSpeakC9E = false;
    /**
     * Push-to-talk is active only in simplex mode; otherwise it returns false so the touch goes to
     * other handlers. Every handled event returns true and is consumed.
     */
    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isTalkSimplex) return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // 距上次松开不足1300毫秒时忽略按下
                if ((System.currentTimeMillis() - lastUpTime) > 1300) {
                    if (!mStatusManager.getLivingStatus()) {
                        ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
                        return true;
                    }
                    if (hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                        // Phone playback is muted while talking and unmuted on release, only when
                        // sound is on and the mode is simplex.
                        if (binding.getIsOpenSound() && isTalkSimplex) {
                            //先关闭声音
                            mCamera.TK_setSoundToPhoneMute(0,true);
                        }
                        isSpeakC9E = true;
                        showSpeakDialog();
                        binding.setIntercom(true);
                        initIntercomUI();
                        mCamera.TK_startSoundToDevice(0);
                        mCameraConnectLogHelper.tkCallStatus(mDevUID, 1);
                    }

                } else {
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                //关闭喊话
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }
                // Cleanup and the lastUpTime stamp happen only if talking actually started, so a
                // rejected or too-fast press does not restart the 1300 ms window.
                if (isSpeakC9E) {
                    lastUpTime = System.currentTimeMillis();
                    if (binding.getIsOpenSound() && isTalkSimplex) {
                       // 取消静音
                        mCamera.TK_setSoundToPhoneMute(0,false);
                    }
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E = false;
                    mCamera.TK_stopSoundToDevice(0);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID, 5);
                }
                // Sent on every release or cancel, even when no talk was started.
                uploadRecord(mDeviceInfo.getUId(), "4");

            }
            return true;
        }
    };

    List<PresetPositionBean> presetPositionList = new ArrayList<>();

    /**
     * Changing quality restarts the stream. Stop must come before start so the new stream does not
     * overlap the old one.
     */
    private final Runnable changeQualityRunnable = () -> {
        stopShow();
        startShow();
    };

    int times = 0;

    // 每10分钟查询一次流量卡信息
    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                        // The counter grows once per CU query sent and is passed along, so the
                        // first query carries 1.
                        times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(), times);
                    }
                    mP2PHandler.postDelayed(this, 600000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    // The CT branch compares leftUsage with "0.0", while the CU branch compares it
                    // with "0".
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId()) && !TextUtils.isEmpty(mDeviceInfo.getICCID())
                            && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mP2PHandler.postDelayed(this, 600000);
                }
            }
        }
    };

    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e(TAG, "timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();
        }
    };

    /**
     * Runs on the thread of the handler's looper. 512 and 518 come from ThreadTimer, and 123 to
     * 125 come from the zoom listeners.
     */
    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 512:
                    // 开始录像计时
                    if (mThreadShowRecordTime != null) {
                        return;
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if (!binding.getIsOpenSound()) {
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                    break;
                case 518:
                    // 刷新录像时长
                    Bundle data = message.getData();
                    data.getLong("recordTime");
                    String showStr = data.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                    break;
                case 123:
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                    break;
                case 124:
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                    break;
                case 125:
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    private boolean isDestroyed = false;
}
