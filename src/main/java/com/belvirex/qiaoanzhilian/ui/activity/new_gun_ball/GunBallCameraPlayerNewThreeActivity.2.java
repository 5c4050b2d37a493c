package com.belvirex.qiaoanzhilian.ui.activity.new_gun_ball;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoPresenter;
import com.belvirex.biz_vas.flow_card.QueryAliCardInfoView;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgPresenter;
import com.belvirex.biz_vas.flow_card.QueryFlowPkgView;
import com.belvirex.common.handler.WeakReferenceHandler;
import com.belvirex.lib_common_ui.dialog.NewConfirmOrCancelDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.SpeakDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.view.listener.MoniterScaleChangeListener;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCameraPlayerNewThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.play.P2PCommander;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerBaseNewActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.ThreadTimer;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.status.StatusManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.widget.PlayLoadingView;
import com.raldatro.lib_common_data.bean.PresetPositionBean;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GunBallCameraPlayerNewThreeActivity extends PlayerBaseNewActivity implements View.OnTouchListener,QueryFlowPkgView,
        QueryAliCardInfoView {

    private final int capturePermissionInt = 100;
    private final int videoPermissionInt = 101;
    private final int presetPermissionInt = 102;
    private String mDevUID;

    private boolean isShowGuide = false;

    private boolean hasSendDeclineQuality;
    private boolean isSetQualityStatus;
    private boolean isSupport4k;
    private int curQuality = 3;

    private boolean mSpeaking = false;
    private boolean isLocalMonitor = false; // 是否正在进行本地监控
    // 临时清晰度
    private int mTmpDefinition = 1;
    private boolean isOnTouchCall = true; // 是否是长按来创建语音通话
    private Boolean isTalkSimplex=false; // 是否 单工 true 是单工
    private boolean mIsInit = true;

    private int onlineDevicesCount = 1;
    private ActivityGunBallCameraPlayerNewThreeBinding binding;
    private P2PCommander mP2PCommander;

    private int playerHeight =220;

    private Handler mP2PHandler;
    private PlayLoadingView mPlayerLoadingView;
    private StatusManager mStatusManager;
    private ThreadTimer mThreadShowRecordTime;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    private QueryFlowPkgPresenter queryFlowPkgPresenter;

    private int usableScreenHeight=0;
    private boolean isCardBackShow =false;
    private boolean zoomClick = false;



    private final CameraConnectLogHelper mCameraConnectLogHelper=new CameraConnectLogHelper();

    private boolean needGuideNext=false;


    private boolean lowerPowerDialog=false;

    boolean requestVideoOnConnect=false;

    Runnable tryConnectRunnable=new Runnable() {
        @Override
        public void run() {
            // The runnable is posted with a delay and may fire after the activity is gone.
            if(isDestroyed()) return;
            // 未成功出图，重新连接
            if(!binding.getLiveEnable() && mPlayerLoadingView.getVisibility()==View.VISIBLE){
                LogUtil.e("GunBallNewThreeActivity","10秒后未成功出图，重新建立连接");
                mCamera.TK_disconnect();
                mCameraConnectLogHelper.tkDisconnect(mDevUID);
                // Cleared before the new connect, so the new connection starts with this flag
                // false.
                requestVideoOnConnect=false;
                // connect is posted 200 ms after TK_disconnect instead of being called directly.
                mP2PHandler.postDelayed(() -> connect(),200);
            }
        }
    };

    Map<String,Boolean> mMap=new HashMap<>();

    int status=-1;

    private int retryCount=0;

    DecimalFormat decimalFormat = new DecimalFormat(".0");

    // 缩放倍数显示，回到 1.0 后延时隐藏
    MoniterScaleChangeListener moniterScaleChangeListener = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate1.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate1.setText("X" + rate);
            if (mLocalHandler != null) {
                // Any pending hide is removed first, so each scale change restarts the 4000 ms
                // timer, and zooming away from 1.0 keeps the label shown.
                mLocalHandler.removeMessages(123);
                // The comparison is on the formatted text: a scale of 1.04 formats as "1.0" and
                // also schedules the hide.
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(123, 4000);
                }
            }
        }
    };

    MoniterScaleChangeListener moniterScaleChangeListener2 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate2.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate2.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(124);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(124, 4000);
                }
            }
        }
    };

    MoniterScaleChangeListener moniterScaleChangeListener3 = new MoniterScaleChangeListener() {
        @Override
        public void onScaleChange(float scale) {
            if (!shieldRate()) {
                return;
            }
            binding.tvRate3.setVisibility(View.VISIBLE);
            String rate = decimalFormat.format(scale);
            binding.tvRate3.setText("X" + rate);
            if (mLocalHandler != null) {
                mLocalHandler.removeMessages(125);
                if (rate.equals("1.0")) {
                    mLocalHandler.sendEmptyMessageDelayed(125, 4000);
                }
            }
        }
    };

    Random random = new Random();
    int progress = 1;

    // 唤醒进度条，随机递增，最高停在 99
    Runnable wakeRunnable = new Runnable() {
        @Override
        public void run() {
            // The step is 0 to 5, so going from 1 to 99 takes at least 20 ticks of 500 ms, about
            // 10 s. A step of 0 leaves the bar unchanged.
            int step = random.nextInt(6);
            progress += step;
            LogUtil.i("GunBallNewThreeActivity", "progress = " + progress);
            if (progress < 99) {
                binding.wakeProgressBar.setProgress(progress);
                if (mP2PHandler != null) {
                    mP2PHandler.postDelayed(wakeRunnable, 500);
                }
            } else {
                // Rescheduling stops at this point, and the bar is held at 99, so this runnable
                // never shows 100.
                binding.wakeProgressBar.setProgress(99);
            }
        }
    };

    protected WeakReferenceHandler mLocalHandler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 512: {
                    // A second 512 while the timer exists does nothing, so only one record timer
                    // runs.
                    if (mThreadShowRecordTime != null) {
                        return;
                    }
                    mThreadShowRecordTime = new ThreadTimer(mLocalHandler);
                    mThreadShowRecordTime.start();
                    if(!binding.getIsOpenSound()){
                        changeSoundVolume(false);
                    }
                    binding.setRecording(true);
                }
                break;
                case 518: {
                    Bundle bundle = msg.getData();
                    bundle.getLong("recordTime");
                    String showStr = bundle.getString("showStr");
                    binding.tvRecordTime.setText(showStr);
                }
                break;
                case 123: {
                    binding.tvRate1.setText("");
                    binding.tvRate1.setVisibility(View.GONE);
                }
                break;
                case 124: {
                    binding.tvRate2.setText("");
                    binding.tvRate2.setVisibility(View.GONE);
                }
                break;
                case 125: {
                    binding.tvRate3.setText("");
                    binding.tvRate3.setVisibility(View.GONE);
                }
                break;
                case 520:
                    //3是1080P
                    if(saveQuality ==3 && needShowDeclineDialog){
                        // Cleared before anything else, so this block runs at most once until
                        // needShowDeclineDialog is set true again.
                        needShowDeclineDialog=false;
                        if(onlineDevicesCount>1){
                            // The decline command is sent only when more than one device is
                            // online; the user prompt below is shown in either case.
                            needDeclineBps(0,2,100);
                        }else{
                            LogUtil.e("livehelloCodec","不需要发送降低码率的命令");
                        }
                        // Setting this makes dropFrameListener return early from now on.
                        goBack100Percent =true;
                        needUserAgree();
                    }
                    break;
            }
        }
    };


    boolean isOnClickShutdown=false;
    /**
     * Any message sent to this handler dismisses the waiting dialog, whatever its what value.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };
    private int l2DeviceOnline=2;
    private int presetHeight =1000;
    private boolean isTomeout =false;

    int times=0;

    Runnable queryFlowPkgRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDeviceInfo != null) {
                //4G 流量卡 ，查询流量包
                if (DeviceConfig.isCUQueryFlowPkg(mDeviceInfo)) {
                    // A query is sent only with a non-empty UID and ICCID, network type "2", and
                    // left usage not "0".
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0".equals(mDeviceInfo.getLeftUsage())) {
                            // times counts the queries sent and is passed to the presenter.
                            times++;
                        queryFlowPkgPresenter.queryFlowPkg(mDeviceInfo.getUId(), mDeviceInfo.getICCID(),times);
                    }
                    // Reposts every 10 minutes (600000 ms) whether or not a query was sent. If
                    // neither branch matches, the polling stops.
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                } else if ("CT".equals(mDeviceInfo.getNetworkCarrier())) {
                    //4G 流量卡 ，查询流量包
                    if (!TextUtils.isEmpty(mDeviceInfo.getUId())
                            && !TextUtils.isEmpty(mDeviceInfo.getICCID()) && "2".equals(mDeviceInfo.getNetworkType()) && !"0.0".equals(mDeviceInfo.getLeftUsage())) {
                        queryAliCardInfoPresenter.queryAliCardInfo(mDeviceInfo.getUId());
                    }
                    mP2PHandler.postDelayed(this, 10 * 60 * 1000);
                }
            }
        }
    };

    Runnable timeoutRunnable=new Runnable() {
        @Override
        public void run() {
            LogUtil.e("GunBallNewThreeActivity","timeoutRunnable  直播超时，停止播放，断开连接");
            setTimeout();
        }
    };

    Runnable signalRunnable=new Runnable() {
        @Override
        public void run() {
            // Only 4G devices request operator and signal data.
            if (DeviceConfig.is4GDevice(mDeviceInfo)) {
                mP2PCommander.getOperatorsAndSignals();
            }
        }
    };


    private boolean isPullDown=false;

    public Runnable gunTimeOutRunnable=new Runnable() {
        @Override
        public void run() {
            // The play button appears only if the thumbnail is still visible when the timeout
            // fires.
            if(binding.ivPlayerThumb2.getVisibility() == View.VISIBLE){
                binding.playBtnLayoutGun.setVisibility(View.VISIBLE);
            }
        }
    };

    
    /** 点击取消全屏显示 */
    private boolean clickCancelFullScreen = false;


    boolean isSpeakC9E=false;
    long lastUpTime;

    NewConfirmOrCancelDialog increaseDialog;

    SpeakDialog speakDialog;

    private int saveQuality;


    private View.OnTouchListener voiceIntercomTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false outside simplex mode lets the touch fall through to other handling.
            if (!isTalkSimplex) {
                return false;
            }
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // A press within 1300 ms of the last release that ended a talk is rejected.
                if(System.currentTimeMillis()-lastUpTime<=1300){
                    ToastUtil.showShort(R.string.click_so_fast);
                    return true;
                }
                if (!mStatusManager.getLivingStatus()) {
                    ToastUtil.showToast(getResources().getString(R.string.network_poor), Toast.LENGTH_SHORT);
                    return true;
                }
                //判断是否是录音权限
                if (!hasRecordAudioPermission(getString(R.string.audio_permission_hint), getString(R.string.audio_permission_title), getString(R.string.audio_permission_content))) {
                    return true;
                }
                // In simplex mode with sound on, phone playback is muted while talking and unmuted
                // on release.
                if(binding.getIsOpenSound() && isTalkSimplex){
                    mCamera.TK_setSoundToPhoneMute(0,true);
                }
                isSpeakC9E=true;
                showSpeakDialog();
                binding.setIntercom(true);
                initIntercomUI();
                mCamera.TK_startSoundToDevice(0);
                mCameraConnectLogHelper.tkCallStatus(mDevUID,1);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (speakDialog != null && speakDialog.isShowing()) {
                    speakDialog.dismiss();
                }

                // Stop and logging run only if a talk actually started, so a release after a
                // rejected press does not stop the sound.
                if(isSpeakC9E){
                    lastUpTime=System.currentTimeMillis();
                    if(binding.getIsOpenSound() && isTalkSimplex){
                        mCamera.TK_setSoundToPhoneMute(0,false);
                    }
                    binding.setIntercom(false);
                    initIntercomUI();
                    isSpeakC9E=false;
                    mCamera.TK_stopSoundToDevice(0);
                    mCameraConnectLogHelper.tkCallStatus(mDevUID,5);
                }

                uploadRecord(mDeviceInfo.getUId(), "4");
            }
            return true;
        }
    };

    List<PresetPositionBean> presetPositionList = new ArrayList<>();

    /**
     * A quality change takes effect by stopping and then restarting the stream, in that order.
     */
    private final Runnable changeQualityRunnable = () -> {
        stopShow();
        startShow();
    };

    private boolean isDestroyed = false;

    private long gun2time = 0;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // 显示假三目枪2的时间戳（秒）
    public Runnable gun2TimeRunnable = new Runnable() {
        @Override
        public void run() {
            // gun2time is in seconds, and Date expects milliseconds, hence the factor of 1000.
            String time = sdf.format(new Date(Long.parseLong(String.valueOf(gun2time * 1000))));
            LogUtil.e("GunBallNewThreeActivity", "假三目枪2的时间戳:" + time);
            binding.tvGun2Time.setText(time);
            binding.tvBallTime.setText(time);
        }
    };

    private Runnable wipersTimeout = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast(getString(R.string.wipers_run_timeout));
        }
    };

    public boolean needCutFlow = false;
    private boolean firstHandler = true;
    private int declineLevel = 100;
    private int jooanipcQuality = 0;
    private boolean goBack100Percent = false;
    private float mBitRate = 0.0f;
    private boolean hasDropAndRetry = false;
    private boolean hasDrop = false;
    private float currentRate = 150.0f;

    private boolean needShowDeclineDialog=true;

    // 注册回调函数
    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener = new InterfaceCtrl.SimpleOnDecodeListener() {
        @Override
        public void onDecodeResult(Camera camera, int channel, int w, int h, long timestamp, boolean isKeyFrame, boolean needDecline, boolean isSupportRegulateFps, boolean isComplete) {
            super.onDecodeResult(camera,channel,w,h,timestamp,isKeyFrame,needDecline,isSupportRegulateFps,isComplete);
            // The early returns run in order: nothing happens once a quality decline was sent, or
            // once goBack100Percent is set, or for incomplete frames on 4K-capable devices.
            if (hasSendDeclineQuality) {
                return;
            }
            if (goBack100Percent){
                LogUtil.i("livehelloCodec","不用开始降");
                return;
            }
            if (!isComplete && isSupport4k) {
                return;
            }
            hasDrop=true;
            // At a level of 10 or below, the bitrate check is skipped and message 520 is posted,
            // unless the increase dialog is already showing.
            if(declineLevel <= 10){
                if (increaseDialog != null && increaseDialog.isShowing()) {
                    return;
                }
                if(jooanipcQuality==2 && firstHandler){
                    firstHandler=false;
                    LogUtil.e("livehelloCodec","清晰度需要下降为高清");
                }
                //处理降低清晰度
                mLocalHandler.sendEmptyMessage(520);
            }else{
                // Threshold is a percentage of currentRate: with currentRate 150 and declineLevel
                // 100 it is 150, and with declineLevel 50 it is 75.
                float suddenDropBitrate=(currentRate *declineLevel)/100;
                if(mBitRate>suddenDropBitrate || needDecline){
                    // The quality query runs only while hasDropAndRetry is set, and clearing it
                    // here limits it to one query per time the flag is set.
                    if(hasDropAndRetry){
                        isSetQualityStatus=true;
                        getQuality();
                        hasDropAndRetry=false;
                    }
                }
            }
        }
    };

    public boolean isScrenOff = false;
    public boolean isLivePlay = false;

}
