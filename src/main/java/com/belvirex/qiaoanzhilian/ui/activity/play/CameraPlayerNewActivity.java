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

/**
 * This activity is its own touch listener and the view for the camera, flow-package, card-info,
 * banner and twe-call callbacks, so all of those write into the fields below on this one instance.
 */
public class CameraPlayerNewActivity extends PlayerBaseNewActivity
        implements View.OnTouchListener, CameraListener2, QueryFlowPkgView, QueryAliCardInfoView, IBannerView, TweCallView {

    /**
     * Final, so it is assigned once during construction and never changes after that.
     */
    private final String TAG;


    /**
     * Both stay 0 until they are assigned, so any size worked out from them before then comes out
     * as 0.
     */
    public int mScreenWidth, mScreenHeight;

    private SimpleIRegisterIOTCListener mSimpleIRegisterIOTCListener;

    protected StatusManager mStatusManager;

    public String mSnapshotPath; //图片地址
    public String mItemBgPath; //item 本地背景

    protected Bitmap mPlayerBgBitmap;

    protected File mImgFile;

    public TextureView mTextureView;

    public boolean isVideo;

    public boolean isLivePlay;

    public int mTmpDefinition;

    protected String mCloudUrl; //记录云地址

    public boolean mVolumeOn;


    protected ThreadTimer mThreadShowRecordTime;

    protected boolean mRecording;

    private long recordingTime;

    protected PlayLoadingView mPlayerLoadingView;


    protected UERefresher mUERefresher;

    private SelectQualityPopup selectQualityPopup;  //清画质窗口
    private SelectQualityPopup1 selectQualityPopup1;
    CameraTurnedOffDialog cameraTurnedOffDialog; //设备熄屏对话框
    NewConfirmOrCancelDialog increaseDialog;
    ConfirmOrCancelDialog cloudStorageDialog;//云存储对话框
    SpeakDialog speakDialog; //单双向对话框
    MyAdapter myAdapter;
    SpinnerPopWindow spinnerPopWindow;
    private View.OnTouchListener voiceIntercomTouchListener; //语音对讲触摸监听
    Runnable timeoutRunnable;
    Runnable wakeRunnable;
    /**
     * Boxed Boolean, so it can be null as well as true or false; unboxing it into a boolean while
     * null throws a NullPointerException.
     */
    private Boolean isTalkSimplex; //对讲是单向的还是双向的
    boolean isSpeakC9E;
    Runnable signalRunnable;
    private Intent newIntent;
    private DelayHandler mDelayHandler;    //切换P2P到后台后延迟处理并重连

    /**
     * Starts at 0 until a channel is assigned.
     */
    public int mSelectedChannel; //录像时回放通道

    public boolean mSpeaking;   // 双向语音是否开启

    public Handler mP2PHandler;

    private int mMonitorPortInitHeight;//回放时：竖向屏时，记录播放区域的原始高度。用来切换到横向屏再返回竖向屏时还原。

    protected WeakReferenceHandler mLocalHandler;

    int times; //解码回调的次数

    private InterfaceCtrl.SimpleOnDecodeListener dropFrameListener;

    public String mDevUID;  //设备的cameraId

    private String authKey;

    private String tmpOldPassword;

    /**
     * Starts false, so the activity does not count as connecting until this is set.
     */
    public boolean mP2PConnecting;

    private boolean mIsInit;

    public boolean isLocalMonitor;


    private SteerWheelPop steerWheelPop; //云台控制转盘

    boolean isShowLandPtz, isOnClickShutdown;
    private int mPosition;
    boolean isZoomSet;
    Matrix matrix;
    private P2PCommander mP2PCommander;

    private int presetHeight; //用于保存横向屏时预置点的高度，返回竖向屏时用来设置
    PresetFunction mPresetFunction;
    List<PresetPositionBean> presetPositionList;


    private int l2DeviceOnline; //作用:判断状态从离线切换到在线, 则更新视频模式为视频

    private int aiVolume, aoVolume; //扬声器音量值(级别), 在更新扬声器图标时使用.


    public int audioFormat;  //获取话音格式
    private boolean panoDevice;
    private ZoomAnimView zoomLoadingView; //zoomloading
    private boolean isOnlinkVideoCall;
    private boolean isCardBackShow;

    private int playerHeight; // 记录网络图像播放区域高度

    private int getmSoftMonitorHeight;

    private QueryFlowPkgPresenter queryFlowPkgPresenter;
    private QueryAliCardInfoPresenter queryAliCardInfoPresenter;
    Runnable queryFlowPkgRunnable;

    private ActivityCameraPlayerNewBinding binding;
    String capacity;

    protected boolean sharedDeviceCanCloudControl;

    protected boolean sharedDeviceCanPlaybackVideo;

    protected boolean sharedDeviceCanVoiceIntercom;

    private boolean isShowGuide;

    private IGuide settingGuide;
    private IGuide shareGuide;
    private QueryUserBannerResponse.Data bannerData;
    private IBannerPresenterImpl iBannerPresenter;

    /**
     * Final, so it must be assigned exactly once while the activity is constructed.
     */
    private final int banner_type;

    /**
     * Final; the same helper instance is kept for the whole life of the activity.
     */
    private final CameraConnectLogHelper mCameraConnectLogHelper;

    private PrivacyHideView privacyHideView; // 隐私视图

    private TweCallPresenter mTweCallPresenter; // 蓝牙门铃接电话presenter

    private TextView tvQuality2;

    private boolean needSendDeclineBps; // 标记是否需要网络降级
    /**
     * Starts false with each new activity instance.
     */
    private boolean hasSendDeclineQuality; // 用来标记是否已经发送了弱网降级指令

    long lastUpTime; // 4分屏下，上一次切换摄像机的时间戳，用于硬连接的离线弹框

    // 4分屏相关
    int fourAvChannel;
    boolean fourCameraFullScreen;
    boolean fourSelected;
    int fourSinglePos;
    FourCameraBean singleFourCameraBean;

    private PtzCalibrateHelper mPtzCalibrateHelper; // helper class to calibrate ptz

    private int curQuality;  //改变每一个的默认画质和p2p应答回调获取的画质

    private boolean isSetQualityStatus; //标记是否进行了切换画质的操作

    private int saveQuality; //用于保存设置成功了的即将要设置的画质

    /**
     * Final, so the same Runnable instance stays in place for the whole life of the activity.
     */
    private final Runnable changeQualityRunnable;


    private String deviceModel;

    private boolean isSupport4k;

    private SoundOperateHelper mSoundOperateHelper;// 摇一摇声音设置

    private boolean isOnTouchCall; // 调用Touch方法

    private boolean lowerPowerDialog;//低电量对话框

    private int jooanipcQuality;//Jooanipc新的画质

    private int onlineDevicesCount;//视频监测时，记录有效的设备数量，用来重置播放界面，即几个视频播放

    private boolean isPullDown; //4分屏下，标记是否有下拉操作，有下拉操作时再发送START_VIDEO指令

    private boolean isSwitchingChannel; //(切换播放模式)4分屏在做切换操作时，标记需要恢复第一个选中设备的状态

    /**
     * Starts false, so nothing counts as a retry until it is set.
     */
    private boolean hasDropAndRetry; //是否发送了重连接命令

    boolean requestVideoOnConnect;

    Runnable tryConnectRunnable; //断开连接后，尝试重新连接相机的runnable

    private boolean hasDrop; // 该视频帧是否丢弃掉

    private Handler handler;

    Runnable runnable;

    private CountDownTimer timer;

    Random random;
    int progress;

    private boolean needShowDeclineDialog; // 控制网络降级提示框是否弹出

    private int declineLevel; // 网络降级的等级，根据此等级判断弹出恢复网络连接弹出框

    /**
     * Starts at 0 with each new activity instance.
     */
    private int retryCount; // 检测断开的次数

    public boolean isScrenOff;//设备是否熄屏

    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    MonitorScaleListener scaleActionListener;
    ZoomRuleView.OnValueChangedListener valueChangedListener;

    private boolean clickCancelFullScreen;

    private boolean firstHandler;

    private boolean needCutFlow;

    private boolean goBack100Percent;

    private float mBitRate;  //获取码率
    private float currentRate;

}
