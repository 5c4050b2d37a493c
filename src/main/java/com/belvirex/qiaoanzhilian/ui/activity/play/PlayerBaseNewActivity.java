/*
 * Base activity for live viewing of a multi-channel P2P camera: channel 0 is the ball camera and
 * channels 1 and 2 are the gun cameras. It starts and stops per-channel recordings on mCamera,
 * collects their results through success flags, a 5 s timeout runnable and the caller's
 * mLocalHandler, and counts snapshot callbacks to decide when to show the album entry. It also
 * builds the four-picture grid and its device picker, and persists the chosen uids through
 * FourPictureHelper. It fills device lists from searchDevice and shows a PTZ popup that
 * PtzToastHandler dismisses after a delay. mCamera and mDeviceInfo must be set, and
 * initFourAdapter must have run, before the record, snapshot and four-picture methods are used.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvirex.basic.concurrent.ThreadPool;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.CameraConnectLogHelper;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.DeleteFourDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.LocalVideoActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.SearchDevicePresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.FourPictureHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.P2pPlayHelper;
import com.belvirex.qiaoanzhilian.ui.activity.four_picture.PopupWindowRight;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.FourCameraBean;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.GridDividerItemDecoration;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.RecordListener;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.raldatro.lib_mqtt.bean.PtzRotationInfoEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.noober.background.drawable.DrawableCreator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PlayerBaseNewActivity extends BelvirexBaseActivity implements CameraListener2 {
    private final String TAG = "PlayBaseActivity";
    /**
     * Channel indexes for the three streams. They match the literal 0, 1 and 2 passed to
     * TK_startRecording*, TK_stopRecording and snapshotCommand below.
     */
    public final int defaultAvChannel = 0;

    public final int defaultAvChannel2 = 1;

    public final int defaultAvChannel3 = 2;


    public boolean isRunSoft = true;
    public boolean softMonitorPrepare = false;
    public boolean softMonitorPrepare2 = false;
    public boolean softMonitorPrepare3 = false;
    public boolean gunIsLoadSuccess = false;
    public NewDeviceInfo mDeviceInfo = null;
    public P2PCamera mCamera = null;
    public long loadTime;

    /**
     * Message "what" sent to mLocalHandler when a recording round is finished. Both
     * recordTimeoutRunnable and recordResult send it.
     */
    public final int recordConstant = 0x200;
    /**
     * Delay in milliseconds (5000) after which recordTimeOut fires recordTimeoutRunnable.
     */
    public final int SINGLE_GUN_TIME_OUT = 5 * 1000;

    public final int SINGLE_GUN_TIME_OUT2 = 10 * 1000;
    /**
     * 总共发出的截图命令条数
     */
    private int snapshotSum = 0;

    /**
     * 当前截图完成的数量
     */
    private int snapshotCount = 0;

    /**
     * 总共的截图命令是否需要等待结束
     */
    private boolean waitResult = true;

    public long mStartConnectTime = 0;
    public int firstCreateChannel = 0;
    public boolean isConnected = false;
    protected int ptzDirect = 0;

    /**
     * 是否正在执行发送命令
     */
    public volatile boolean isTaskRunning = false;

    /**
     * Maps a window position to an av channel. It starts as the identity {0, 1, 2}, and
     * changeWindowType swaps entries in place.
     */
    public int[] windowChannel = new int[]{0, 1, 2};


    public boolean isBindDevice = false;

    public boolean recordBallResult = false;
    public boolean recordGun1Result = false;
    public boolean recordGun2Result = false;


    public boolean recordBallSuccess = false;
    public boolean recordGunSuccess = false;
    public boolean recordGun2Success = false;

    /**
     * Guards against sending recordConstant after the timeout runnable has already sent it. Every
     * record* start resets it to false, the timeout runnable sets it true, and recordResult posts
     * only while it is false.
     */
    boolean hasSendRecord = false;

    /**
     * Handler supplied by recordTimeOut. It stays null until then, so recordResult and the timeout
     * runnable cannot send recordConstant before recordTimeOut has been called.
     */
    private Handler mLocalHandler;

    /**
     * Runs 5 s after recordTimeOut and always dismisses the waiting dialog. If at least one
     * channel flag reports success, it marks hasSendRecord and sends recordConstant, so the caller
     * goes on with a partial result. With no successes, only the dialog is closed.
     */
    Runnable recordTimeoutRunnable = () -> {
        LogUtil.i(TAG, "recordBallSuccess = " + recordBallSuccess +" ,recordGunSuccess = " + recordGunSuccess+ ",recordGun2Success = "+recordGun2Success);
        if (!recordBallSuccess && !recordGunSuccess && !recordGun2Success) {
            NormalDialog.getInstance().dismissWaitingDialog();
        } else {
            NormalDialog.getInstance().dismissWaitingDialog();
            if (mLocalHandler != null) {
                hasSendRecord = true;
                mLocalHandler.sendEmptyMessage(recordConstant);
            }
        }
    };


    /**
     * Creates a one-thread scheduled pool. scheduledExecutor stays null until this runs, so
     * callers must invoke it before scheduling anything.
     */
    public void initScheduled() {
        scheduledExecutor = Executors.newScheduledThreadPool(1);
    }

    public ScheduledExecutorService scheduledExecutor;

    /**
     * Paths of the recording currently started on channels 0, 1 and 2. stopRecordBall,
     * stopRecordGun and stopRecordGun2 read them to publish or delete the file.
     */
    private String recordPath;
    private String gunBallRecordPath;
    private String gunBallRecordPath2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The PTZ handler exists only from here until onDestroy. Outside that window showPtzToast
        // and hidePtzToast skip scheduling the dismiss message.
        super.onCreate(savedInstanceState);
        mPtzHandler = new PtzToastHandler(this);
    }

    /**
     * Counts one finished sub-snapshot and shows the album entry once the count reaches
     * snapshotSum, regardless of waitResult. Example: after setSnapshotSum(3), the third call
     * makes snapshotCount 3, and 3 <= 3 shows it. With snapshotSum 0, the first call already shows
     * it.
     */
    protected void onSubSnapShotComplete(boolean isUpdateAlbum) {
        snapshotCount++;
        if (isUpdateAlbum && snapshotSum <= snapshotCount) {
            mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupwindowHelper).showSavedImages2Album(this);
        }
    }

    /**
     * 设置截图总数量，不等待所有截图任务完成再显示相册入口
     *
     * @param count 总共需要截图的数量
     */
    public void notWaitResult(int count) {
        // Resets the counter and clears waitResult. onSnapshotComplete will then never open the
        // album entry itself, while onSubSnapShotComplete still compares the count with the sum.
        this.snapshotSum = count;
        this.snapshotCount = 0;
        this.waitResult = false;
    }

    /**
     * 表明截图按钮需要截图的总数量
     *
     * @param count 总共需要截图的数量
     */
    public void setSnapshotSum(int count) {
        // Resets the counter and sets waitResult, so onSnapshotComplete shows the album entry when
        // snapshotCount reaches count.
        this.snapshotSum = count;
        this.snapshotCount = 0;
        this.waitResult = true;
    }


    /**
     * 更改窗口排序
     */
    public void changeWindowType(int windowType) {
        // Type 2 swaps positions 0 and 1, type 3 swaps 0 and 2, and other values change nothing.
        // Swaps apply to the current array, not to the initial one. Example: {0,1,2} with type 2
        // gives {1,0,2}, then type 3 gives {2,0,1}, and type 2 applied twice restores the order.
        if (windowType == 2) {  //主窗口：球机->一号枪->二号枪
            int tempChannel = windowChannel[0];
            windowChannel[0] = windowChannel[1];
            windowChannel[1] = tempChannel;
        }
        if (windowType == 3) {
            int tempChannel = windowChannel[0];
            windowChannel[0] = windowChannel[2];
            windowChannel[2] = tempChannel;
        }
    }

    /**
     * Maps channel 0, 1 or 2 to its label string. Any other channel returns an empty string.
     */
    public String getCameraName(int avChannel) {
        LogUtil.i(TAG, "channel = " + avChannel);
        if (avChannel == 0) {  //球机
            return getResources().getString(R.string.camera_ball_string);
        } else if (avChannel == 1) //一号枪
        {
            return getResources().getString(R.string.camera_gun1_string);
        } else if (avChannel == 2) //二号枪
        {
            return getResources().getString(R.string.camera_gun2_string);
        }
        return "";
    }

    /**
     * With windowType 3, channels 1 and 2 use the ball-first and ball-second labels instead of the
     * gun labels. Channel 0 and all other window types behave like the one-argument overload, and
     * an unknown channel yields "".
     */
    public String getCameraName(int avChannel, int windowType) {
        LogUtil.i(TAG, "channel = " + avChannel);
        if (windowType == 3) {
            if (avChannel == 0) {  //球机
                return getResources().getString(R.string.camera_ball_string);
            } else if (avChannel == 1) //主窗口球机
            {
                return getResources().getString(R.string.camera_ball_string_first);
            } else if (avChannel == 2) //二号窗口球机
            {
                return getResources().getString(R.string.camera_ball_string_second);
            }
        } else {
            if (avChannel == 0) {  //球机
                return getResources().getString(R.string.camera_ball_string);
            } else if (avChannel == 1) //一号枪
            {
                return getResources().getString(R.string.camera_gun1_string);
            } else if (avChannel == 2) //二号枪
            {
                return getResources().getString(R.string.camera_gun2_string);
            }
        }
        return "";
    }


    /**
     * Same flow as the two-argument recordBall, except that isMoveOptional picks a "_lockBall.mp4"
     * file name. mCamera must be non-null when this is called, because TK_stopRecording runs on
     * the calling thread before any null check. The listener is called on the worker thread. It
     * gets false if the start call throws, and it is not called at all if mCamera has become null
     * by then.
     */
    public void recordBall(boolean isHasAudio,boolean isMoveOptional, RecordListener listener) {
        // The file name is the current millisecond count. Example: at 12345 ms the path is
        // PATH_RECORD + "12345.mp4", or "12345_lockBall.mp4" when isMoveOptional is set.
        String recordPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
        if(isMoveOptional){
            recordPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + "_lockBall.mp4";
        }
        this.recordPath = recordPath;
        OtherUtil.createNewFile(this.recordPath);
        LogUtil.i(TAG, "ballPath:" + this.recordPath);
        // Stops any recording already running on channel 0 before a new one starts. The result is
        // only logged.
        boolean stopResult =  mCamera.TK_stopRecording(0);
        LogUtil.e(TAG,"stopRecording = "+stopResult);
        hasSendRecord = false;
        // The local variable was reassigned above, so the lambda needs this effectively-final
        // copy.
        String finalRecordPath = recordPath;
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
            if (mCamera != null) {
                boolean startRecordingResult = false;
                try {
                    if (isHasAudio) {
                        startRecordingResult = mCamera.TK_startRecordingForChannel(finalRecordPath, true, 0, P2pPlayHelper.recordingTime);
                    } else {
                        startRecordingResult = mCamera.TK_startRecordingWithoutAudio(finalRecordPath, true, 0, P2pPlayHelper.recordingTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.i(TAG, "球机录屏，startRecordingResult = " + startRecordingResult);
                if (listener != null) {
                    listener.recordResult(startRecordingResult);
                }
            }
        });
    }

    /**
     * 录屏球机
     */
    public void recordBall(boolean isHasAudio, RecordListener listener) {
        // Starts a channel-0 recording into a fresh timestamped file and stores the path for
        // stopRecordBall. mCamera must be non-null at the call. The start runs on a worker thread,
        // and the listener gets its boolean result there.
        String recordPath = PathConfig.PATH_RECORD + System.currentTimeMillis() + ".mp4";
        this.recordPath = recordPath;
        OtherUtil.createNewFile(this.recordPath);
        LogUtil.i(TAG, "ballPath:" + this.recordPath);
        boolean stopResult =  mCamera.TK_stopRecording(0);
        LogUtil.e(TAG,"stopRecording = "+stopResult);
        hasSendRecord = false;
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
            if (mCamera != null) {
                boolean startRecordingResult = false;
                try {
                    if (isHasAudio) {
                        // The lambda captures the local path, so a later call that overwrites the
                        // recordPath field does not change the file this task records into.
                        startRecordingResult = mCamera.TK_startRecordingForChannel(recordPath, true, 0, P2pPlayHelper.recordingTime);
                    } else {
                        startRecordingResult = mCamera.TK_startRecordingWithoutAudio(recordPath, true, 0, P2pPlayHelper.recordingTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.i(TAG, "球机录屏，startRecordingResult = " + startRecordingResult);
                if (listener != null) {
                    listener.recordResult(startRecordingResult);
                }
            }
        });
    }

    /**
     * 录屏枪机
     */
    public void recordGun(boolean isHasAudio, RecordListener listener) {
        //时间戳+2
        long time = System.currentTimeMillis() + 2;
        // The +2 ms offset keeps this path distinct from a ball path made in the same millisecond.
        // Example: at 1000 ms the ball writes "1000.mp4", gun 1 writes "1002.mp4" and gun 2 writes
        // "1005.mp4".
        String path = PathConfig.PATH_RECORD + time + ".mp4";
        gunBallRecordPath = path;
        OtherUtil.createNewFile(path);
        LogUtil.i(TAG, "gunBallVideoPath:" + path);
        boolean stopResult =  mCamera.TK_stopRecording(1);
        LogUtil.e(TAG,"stopRecording2 = "+stopResult);
        hasSendRecord = false;
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
            if (mCamera != null) {
                boolean startRecordingResult = false;
                try {
                    if (isHasAudio) {
                        startRecordingResult = mCamera.TK_startRecordingForChannel(path, true, 1, P2pPlayHelper.recordingTime);
                    } else {
                        startRecordingResult = mCamera.TK_startRecordingWithoutAudio(path, true, 1, P2pPlayHelper.recordingTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.i(TAG, "录屏枪机1，startRecordingResult1 = " + startRecordingResult + " , hasSendRecord = "+hasSendRecord);
                if (listener != null) {
                    listener.recordResult(startRecordingResult);
                }
            }
        });
    }


    /**
     * 录屏枪机2
     */
    public void recordGun2(boolean isHasAudio, RecordListener listener) {
        //时间戳+5
        long time = System.currentTimeMillis() + 5;
        // Gun 2 uses a +5 ms offset, so its file name differs from those of the ball and gun 1 in
        // the same round.
        gunBallRecordPath2 = PathConfig.PATH_RECORD + time + ".mp4";
        OtherUtil.createNewFile(gunBallRecordPath2);
        LogUtil.i(TAG, "gunBallRecordPath2:" + gunBallRecordPath2);
        boolean stopResult =  mCamera.TK_stopRecording(2);
        LogUtil.e(TAG,"stopRecording3 = "+stopResult);
        hasSendRecord = false;
        ThreadPool.Builder.single().setImmediatelyShutdown(true).builder().execute(() -> {
            if (mCamera != null) {
                boolean startRecordingResult = false;
                try {
                    // Channel 2 is always recorded without audio, and isHasAudio is not consulted.
                    // The task reads the gunBallRecordPath2 field when it runs, not a captured
                    // local.
                    startRecordingResult = mCamera.TK_startRecordingWithoutAudio(gunBallRecordPath2, true, 2, P2pPlayHelper.recordingTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.i(TAG, "录屏枪机2，startRecordingResult2 = " + startRecordingResult);
                if (listener != null) {
                    listener.recordResult(startRecordingResult);
                }
            }
        });
    }

    /**
     * Stops channel 0. On a true result an existing file is passed to
     * SnapshotHelper.handleMsgSnapshotMp4. On false the file is deleted if present.
     * recordBallSuccess is cleared on failure, and on success only when a path is set. Any
     * exception, including one from a null mCamera, is caught and logged.
     */
    public void stopRecordBall() {
        try {
            recordBallResult = mCamera.TK_stopRecording(0);
            LogUtil.i(TAG, "recordBallResult = " + recordBallResult);
            if (recordBallResult) {
                //录屏成功
                if(!TextUtils.isEmpty(recordPath)){
                    File file = new File(recordPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(this, file);
                    }
                    recordBallSuccess = false;
                }
            } else {
                //录屏失败，删除文件
                if(!TextUtils.isEmpty(recordPath)){
                    File file = new File(recordPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                recordBallSuccess = false;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "录屏球机失败");
        }
    }

    /**
     * Stops channel 1 with the same publish-or-delete handling as stopRecordBall. Here
     * recordGunSuccess is cleared in either branch only when gunBallRecordPath is non-empty.
     */
    public void stopRecordGun() {
        try {
            recordGun1Result = mCamera.TK_stopRecording(1);
            LogUtil.i(TAG, "recordGun1Result = " + recordGun1Result);
            if (recordGun1Result) {
                //录屏成功
                if(!TextUtils.isEmpty(gunBallRecordPath)){
                    File file = new File(gunBallRecordPath);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(this, file);
                    }
                    recordGunSuccess = false;
                }
            } else {
                //录屏失败，删除文件
                if(!TextUtils.isEmpty(gunBallRecordPath)){
                    File file = new File(gunBallRecordPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    recordGunSuccess = false;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "录屏枪机1失败");
        }
    }

    /**
     * Stops channel 2 with the same handling as stopRecordGun, using gunBallRecordPath2 and
     * recordGun2Success.
     */
    public void stopRecordGun2() {
        try {
            recordGun2Result = mCamera.TK_stopRecording(2);
            LogUtil.i(TAG, "recordGun2Result = " + recordGun2Result);
            if (recordGun2Result) {
                //录屏成功
                if(!TextUtils.isEmpty(gunBallRecordPath2)){
                    File file = new File(gunBallRecordPath2);
                    if (file.exists()) {
                        SnapshotHelper.handleMsgSnapshotMp4(this, file);
                    }
                    recordGun2Success = false;
                }
            } else {
                //录屏失败，删除文件
                if(!TextUtils.isEmpty(gunBallRecordPath2)){
                    File file = new File(gunBallRecordPath2);
                    if (file.exists()) {
                        file.delete();
                    }
                    recordGun2Success = false;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "录屏枪机2失败");
        }
    }

    /**
     * Stores the handler that will receive recordConstant and posts the timeout runnable 5000 ms
     * ahead. It must be called before recordResult can deliver any message.
     */
    public void recordTimeOut(Handler handler) {
        this.mLocalHandler = handler;
        //超时拦截
        handler.postDelayed(recordTimeoutRunnable, SINGLE_GUN_TIME_OUT);
    }

    /**
     * Cancels every pending copy of the timeout runnable on the stored handler. Before
     * recordTimeOut has been called it does nothing.
     */
    public void removeRecordTimeOut() {
        if (mLocalHandler != null && recordTimeoutRunnable != null)
            mLocalHandler.removeCallbacks(recordTimeoutRunnable);
    }

    /**
     * @param channelCount 枪机数量
     */
    public void recordResultDeal(int channelCount) {
        // Calls recordResult only when every channel in use has reported success. Count 1 checks
        // the ball, 2 checks the ball and gun 1, and 3 checks all three; any other count does
        // nothing. Example: count 2 with only the ball flag set sends nothing, and the 5 s timeout
        // handles the round instead.
        if (channelCount == 1) {
            if (recordBallSuccess) {
                recordResult();
            }
        } else if (channelCount == 2) {
            if (recordBallSuccess && recordGunSuccess) {
                recordResult();
            }
        } else if (channelCount == 3) {
            if (recordBallSuccess && recordGunSuccess && recordGun2Success) {
                recordResult();
            }
        }
    }

    /**
     * Skipped once the timeout runnable has already reported. Otherwise, on the UI thread, it
     * sends recordConstant, cancels the pending timeout and closes the waiting dialog.
     */
    public void recordResult() {
        LogUtil.i(TAG, "recordResult() ,hasSendRecord = "+hasSendRecord);
        if (!hasSendRecord) {
            runOnUiThread(() -> {
                if (mLocalHandler != null) {
                    mLocalHandler.sendEmptyMessage(recordConstant);
                }
                removeRecordTimeOut();
                NormalDialog.getInstance().dismissWaitingDialog();
            });
        }
    }


    /**
     * 球机截图
     */
    public void snapshotMainBall(String fileName, boolean isDeleteAfterTransfer) {
        // Builds the path under the main snapshot location and takes a channel-0 snapshot with
        // isMoveOptional false. isDeleteAfterTransfer is passed on as isSelectCapture.
        String snapshotPath = PathConfig.getMainSnapshotPath(fileName);
        sendSnapshotCommand(snapshotPath, false, isDeleteAfterTransfer);
    }

    /**
     * 枪机1--截图
     */
    public void snapshotMainGun(String fileName, boolean isDeleteAfterTransfer) {
        // Same as snapshotMainBall but for channel 1, using the gun main snapshot path.
        String snapshotPath = PathConfig.getGunMainSnapshotPath(fileName);
        sendSnapshotGunCommand(snapshotPath, false, isDeleteAfterTransfer);
    }

    /**
     * 发送截图指令(球机截图)
     */
    public void sendSnapshotCommand(String path, boolean isMoveOptional, boolean isSelectCapture) {
        LogUtil.i(TAG, "球机截图");
        // The activity, which implements CameraListener2, is passed in two argument positions.
        P2pPlayHelper.snapshotCommand(mCamera, 0, path, this, isMoveOptional, this, isSelectCapture);
    }

    /**
     * 发送截图指令(枪机1截图)
     */
    public void sendSnapshotGunCommand(String path, boolean isMoveOptional, boolean isSelectCapture) {
        LogUtil.i(TAG, "枪机1截图");
        P2pPlayHelper.snapshotCommand(mCamera, 1, path, this, isMoveOptional, this, isSelectCapture);
    }


    /**
     * 发送截图指令(枪机2截图)
     */
    public void sendSnapshotGunCommand2(String path, boolean isMoveOptional, boolean isSelectCapture) {
        LogUtil.i(TAG, "枪机2截图");
        P2pPlayHelper.snapshotCommand(mCamera, 2, path, this, isMoveOptional, this, isSelectCapture);
    }


    private PopupwindowHelper mPopupwindowHelper;

    /**
     * 显示已保存到相册的入口
     */
    public void showSavedImages2Album() {
        // The helper returned is kept and passed back on the next call, so the same
        // PopupwindowHelper instance can be reused.
        mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupwindowHelper).showSavedImages2Album(this);
    }

    /**
     * Counts one finished snapshot. When isMove is true, the file goes to the album update and the
     * album entry opens once waitResult is set and the count reaches snapshotSum. Otherwise it
     * sends the main-bitmap broadcast. Example: after setSnapshotSum(2), the first callback gives
     * count 1 with no entry and the second gives 2, which shows it.
     */
    @Override
    public void onSnapshotComplete(String snapshotPath, boolean isMove, File file, boolean isShowToast, boolean isAlbumSave, boolean isSelectCapture) {
        LogUtil.i(TAG, "截图完成，snapshotPath = " + snapshotPath + " isUpdateAlbum = " + isMove);
        snapshotCount++;
        if(isMove){
            P2pPlayHelper.snapshotUpdateAlbum(mDeviceInfo, file, this, false, false, false);
            if(snapshotSum <= snapshotCount && waitResult) {
                mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupwindowHelper).showSavedImages2Album(this);
            }
        }else{
            handleSnapShowSuccess();
        }
    }

    /**
     * Sends the "changeMainBitmap" broadcast only when mDeviceInfo is set.
     */
    public void handleSnapShowSuccess() {
        LogUtil.i(TAG, "发送广播，更新背景图片");
        if (mDeviceInfo == null) {
            return;
        }
        Intent intent = new Intent("changeMainBitmap");
        sendBroadcast(intent);
    }


    /******************************************  fourCamera ****************************************************/
    public FourAdapter fourAdapter;
    /**
     * 4路摄像头的数据源
     */
    public ArrayList<FourCameraBean> mCameraList = new ArrayList<>();


    /**
     * Wires mCameraList to a 2-column grid and starts it hidden. It must run before
     * addFourCameraClick, which uses fourAdapter. mCameraList holds fixed slots where null means
     * empty, and the four-lens branch needs at least four of them.
     */
    public void initFourAdapter(RecyclerView multipleRecyclerView) {
        fourAdapter = new FourAdapter(this, mCameraList);
        // Overrides canScrollVertically to return false so the grid stays fixed to its cells.
        multipleRecyclerView.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                //禁止rv滑动
                return false;
            }
        });
        multipleRecyclerView.setAdapter(fourAdapter);
        multipleRecyclerView.setVisibility(View.GONE);
        deleteFourDialog = new DeleteFourDialog(this);
        multipleRecyclerView.addItemDecoration(new GridDividerItemDecoration(
                android.graphics.Color.parseColor("#7A7A7A"),
                3));//rv画分割线
    }

    /**
     * Created in initFourAdapter and null until then.
     */
    public DeleteFourDialog deleteFourDialog;
    public PopupWindowRight popupWindowRight;
    /**
     * Filled by searchDevice with type 6 and replaced by the list returned from the picker's
     * confirm.
     */
    public List<SearchDeviceResponse.DataBean.RowsBean> allDeviceInfoList = new ArrayList<>();

    /**
     * Does nothing while the picker is showing. It marks the current device as selected and also
     * selects every device whose uid is in the saved four-picture list, then opens the picker.
     * mDeviceInfo must be non-null, and allDeviceInfoList should already be filled by
     * searchDevice(6, ...).
     */
    public void addFourCameraClick() {
        if (popupWindowRight != null && popupWindowRight.isShowing()) {
            return;
        }
        List<String> listUid = FourPictureHelper.getFourCameraList();
        for (SearchDeviceResponse.DataBean.RowsBean rowsBean : allDeviceInfoList) {
            if (rowsBean.getDeviceId().equals(mDeviceInfo.getUId())) {
                LogUtil.i(TAG, "默认选中 name = " + rowsBean.getDeviceName());
                rowsBean.setFourSelect(true);
            } else {
                if (listUid.contains(rowsBean.getDeviceId())) {
                    rowsBean.setFourSelect(true);
                } else {
                    rowsBean.setFourSelect(false);
                }
            }
        }
        // The picker is half the stored screen height; for example, an mHeight of 2000 gives 1000.
        int height = ComponentManager.mHeight / 2;
        popupWindowRight = new PopupWindowRight(this, height, allDeviceInfoList, mDeviceInfo);
        popupWindowRight.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        popupWindowRight.setOnClickListener(new PopupWindowRight.onClickListener() {
            @Override
            public void setOnCancel() {
                popupWindowRight.dismiss();
            }

            @Override
            public void setOnComfirm(List<SearchDeviceResponse.DataBean.RowsBean> dataBeanList) {
                popupWindowRight.dismiss();
                if (dataBeanList == null) {
                    return;
                }
                allDeviceInfoList = dataBeanList;
                for (SearchDeviceResponse.DataBean.RowsBean rowsBean : allDeviceInfoList) {
                    if (!rowsBean.isFourSelect()) {
                        for (FourCameraBean cameraBean : mCameraList) {
                            if (cameraBean != null && cameraBean.p2PCamera != null) {
                                if (cameraBean.p2PCamera.getUID().equals(rowsBean.getDeviceId())) {
                                    LogUtil.i(TAG, "要移除的设备" + rowsBean.getDeviceName());
                                    fourAdapter.deleteByUid(rowsBean.getDeviceId());
                                    FourPictureHelper.deleteFourCameraList(cameraBean.p2PCamera.getUID());
                                }
                            }
                        }
                    } else {
                        NewDeviceInfo oldDevice = MainPageHelper.getDeviceInfoById(rowsBean.getDeviceId());
                        if (oldDevice == null) {
                            continue;
                        }
                        if (!FourPictureHelper.isLoadCamera(rowsBean.getDeviceId(), mCameraList)) {
                            LogUtil.i(TAG, "name = " + rowsBean.getDeviceName());
                            //保存更新的uid
                            P2PCamera p2PCamera = P2PManager.getInstance().getCameraByUid(rowsBean.getDeviceId());
                            if (p2PCamera == null) {
                                continue;
                            }
                            LogUtil.i(TAG, "uid = " + rowsBean.getDeviceId());
                            boolean canAdd = FourPictureHelper.getCameraListCanAdd(rowsBean.getDeviceType(), mCameraList);
                            if (canAdd) {
                                if (!DeviceConfig.FourCamera(oldDevice)) {  //不是四目设备
                                    FourCameraBean cameraBean = new FourCameraBean(0, p2PCamera, oldDevice);
                                    // A single-lens device takes the first null slot. If no slot
                                    // is null, the bean is not placed.
                                    for (int i = 0; i < mCameraList.size(); i++) {
                                        if (mCameraList.get(i) == null) {
                                            mCameraList.set(i, cameraBean);
                                            LogUtil.i(TAG, "更新adapter1 , pos = " + i);
                                            fourAdapter.updateData(cameraBean, i);
                                            break;
                                        }
                                    }
                                    // A binocular device also takes a second free slot, holding
                                    // its channel 1.
                                    if (DeviceConfig.BinocularLensType(oldDevice)) {  //双目添加两次
                                        cameraBean = new FourCameraBean(1, p2PCamera, oldDevice);
                                        for (int i = 0; i < mCameraList.size(); i++) {
                                            if (mCameraList.get(i) == null) {
                                                mCameraList.set(i, cameraBean);
                                                LogUtil.i(TAG, "更新adapter2, pos = " + i);
                                                fourAdapter.updateData(cameraBean, i);
                                                break;
                                            }
                                        }
                                    }
                                } else {  //四目设备，刷新3次
                                    FourCameraBean cameraBean = new FourCameraBean(0, p2PCamera, oldDevice, true);
                                    FourCameraBean cameraBean2 = new FourCameraBean(1, p2PCamera, oldDevice, true);
                                    FourCameraBean cameraBean3 = new FourCameraBean(2, p2PCamera, oldDevice, true);

                                    // A four-lens device takes fixed slots 1 to 3 for its channels
                                    // 0 to 2, overwriting whatever was there, while slot 0 keeps
                                    // the current view.
                                    mCameraList.set(1, cameraBean);
                                    mCameraList.set(2, cameraBean2);
                                    mCameraList.set(3, cameraBean3);

                                    fourAdapter.updateData(cameraBean, 1);
                                    fourAdapter.updateData(cameraBean2, 2);
                                    fourAdapter.updateData(cameraBean3, 3);
                                    break;
                                }

                            } else {
                                //已达摄像头最大值
                                popupWindowRight.choiceDeviceListRecyclerAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
                LogUtil.i(TAG, "mCameraList = " + mCameraList);
                // Saves the slot list after every non-null confirm, including when a break ended
                // the loop early.
                FourPictureHelper.saveFourCameraList(mCameraList);
            }
        });
    }


    /********************************************   four ******************************************************/

    ToastLikeWindow toastLikeWindow;


    /**
     * Creates the toast window on first use. Its action opens LocalVideoActivity and its back
     * action calls onBackPressedSupport. The call returns early while the window is showing.
     * Otherwise the window appears 300 px above the bottom.
     */
    protected void stopRecordShowToast() {
        if (toastLikeWindow == null) {
            toastLikeWindow = PopupwindowHelper.showToastLikeWindow(this, new ToastLikeWindow.OnReactiveListener() {
                        @Override
                        public void onAction() {
                            Intent intent = new Intent(PlayerBaseNewActivity.this, LocalVideoActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onBack(Dialog dialog) {
                            onBackPressedSupport();
                        }
                    }
            );
        }
        if (toastLikeWindow.isShowing()) {
            return;
        }
        toastLikeWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 300);
        // new Handler() binds to the calling thread's looper, so this must be called on a looper
        // thread such as the UI thread. The window is dismissed 3000 ms later unless the activity
        // is destroyed.
        new Handler().postDelayed(() -> {
            if (!PlayerBaseNewActivity.this.isDestroyed()) {
                toastLikeWindow.dismiss();
            }
        }, 3000);


    }

    /***************************************   mqtt add ***********************************************/
    public void getMqttPower() {
        //获取电量
        LogUtil.i(TAG, "获取电量");
        // Sends the power request command through DeviceListUtil. The reply is not handled here.
        DeviceListUtil.getInstance().dispatch(CommandFactory.requestPower());
    }

    protected PtzToastHandler mPtzHandler;
    public void searchDevice(int type, String uid) {
        // The lists change only on success; a failure leaves allDeviceInfoList and
        // switchNewDeviceInfo as they were. uid is read only for types other than 6.
        mSearchDevicePresenterImpl.searchDevice(type, "", new SearchDevicePresenterImpl.SearchDeviceCallBack() {
            @Override
            public void getDeviceListSuccess(List<SearchDeviceResponse.DataBean.RowsBean> rowsBeanList) {
                // Type 6 fills the four-picture picker. It takes only "BELVIREX" devices that are not
                // low-power. Where cached device info is needed for filtering and is missing, the
                // device is skipped.
                if (type == 6) {
                    allDeviceInfoList.clear();
                    for (SearchDeviceResponse.DataBean.RowsBean rowsBean : rowsBeanList) {
                        if (rowsBean.getSolution() != null && rowsBean.getSolution().equalsIgnoreCase("BELVIREX")) {
                            if(rowsBean.getLowPowerConsumption()){
                                continue;
                            }
                            if (DeviceConfig.FourCamera(mDeviceInfo)) { //四目：排除双目和Ling设备
                                NewDeviceInfo oldInfo1 = MainPageHelper.getDeviceInfoById(rowsBean.getDeviceId());
                                if(oldInfo1 == null){
                                    continue;
                                }
                                if (DeviceConfig.BinocularLensType(oldInfo1) || DeviceConfig.isLing(oldInfo1)) {
                                    continue;
                                }else {
                                    allDeviceInfoList.add(rowsBean);
                                }

                            } else {
                                // When the current device is three-lens, only four-lens candidates
                                // are excluded, and rows without cached info are skipped.
                                if (DeviceConfig.ThreeCamera(mDeviceInfo)) { //三目选择单目设备
                                    NewDeviceInfo oldInfo1 = MainPageHelper.getDeviceInfoById(rowsBean.getDeviceId());
                                    if(oldInfo1 == null){
                                        continue;
                                    }
                                    if (DeviceConfig.FourCamera(oldInfo1)) {
                                        continue;
                                    }else {
                                        allDeviceInfoList.add(rowsBean);
                                    }
                                } else {  //普通单目设备和双目设备
                                    // A binocular current device excludes four-lens candidates.
                                    // Any other current device accepts every non-low-power
                                    // BELVIREX row.
                                    if (DeviceConfig.BinocularLensType(mDeviceInfo) && !DeviceConfig.FourCamera(mDeviceInfo)
                                            && !DeviceConfig.ThreeCamera(mDeviceInfo)) {  //双目
                                        NewDeviceInfo oldInfo1 = MainPageHelper.getDeviceInfoById(rowsBean.getDeviceId());
                                        if(oldInfo1 == null){
                                            continue;
                                        }
                                        if (DeviceConfig.FourCamera(oldInfo1)) {
                                            continue;
                                        }else {
                                            allDeviceInfoList.add(rowsBean);
                                        }
                                    } else {
                                        allDeviceInfoList.add(rowsBean);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Other types fill the switch list. All "BELVIREX" devices are included, but a
                    // non-BELVIREX device is included only when it is the current uid, which is also
                    // marked checked. uid must not be null here, and rows with a null solution are
                    // skipped.
                    switchNewDeviceInfo.clear();
                    for (SearchDeviceResponse.DataBean.RowsBean rowsBean : rowsBeanList) {
                        if (rowsBean.getSolution() != null) {
                            if (rowsBean.getSolution().equalsIgnoreCase("BELVIREX")) {
                                if (uid.equals(rowsBean.getDeviceId())) {
                                    rowsBean.setCheck(true);
                                }
                                switchNewDeviceInfo.add(rowsBean);
                            } else {
                                if (uid.equals(rowsBean.getDeviceId())) {
                                    rowsBean.setCheck(true);
                                    switchNewDeviceInfo.add(rowsBean);
                                }
                            }
                        }

                    }
                }


            }

            @Override
            public void getDeviceListFail(String error) {
            }
        });
    }

    /**
     * Returns without calling the listener when nothing is saved. Details are queried for the
     * deduplicated uids, while the listener gets the saved list in its original order with
     * duplicates. Example: saved [A, B, A] queries A and B in set order and reports [A, B, A].
     */
    public void getFourCameraList(String uid, GetSaveFourListener getSaveFourListener) {
        //是否有保存的数据
        List<String> saveFourUid = FourPictureHelper.getFourCameraList();
        if (saveFourUid.isEmpty()) {  //没有保存数据
            return;
        }
        List<String> returnSaveFourUid = new ArrayList<>();
        Set<String> uidSetFour = new HashSet<>();
        for (String s : saveFourUid) {
            uidSetFour.add(s);  //去重
            returnSaveFourUid.add(s);
        }
        //清除要获取详情的集合
        saveFourUid.clear();
        //重新赋值
        saveFourUid.addAll(uidSetFour);
        //获取设备详情
        mSearchDevicePresenterImpl.queryDeviceDetail(saveFourUid, new SearchDevicePresenterImpl.DeviceDetailCallback() {
            @Override
            public void getDeviceDetailSuccess(List<NewDeviceInfo> deviceInfo) {
                //保存查询到的设备到内存里去
                for (NewDeviceInfo newDeviceInfo : deviceInfo) {
                    // Only devices not yet cached are added, so repeated loads do not duplicate
                    // entries in the shared device list.
                    if (MainPageHelper.getNewDeviceBeanById(newDeviceInfo.getUId()) == null) {
                        MainPageHelper.getDeviceListData().add(newDeviceInfo);
                    }
                }
                if (getSaveFourListener != null) {
                    getSaveFourListener.onSaveFourIdList(returnSaveFourUid);
                }
            }

            @Override
            public void getDeviceDetailFail(String error) {
                // On failure the listener is never called. The user gets a toast, and the waiting
                // dialog is closed.
                ToastUtil.showToast("获取设备信息失败！");
                NormalDialog.getInstance().dismissWaitingDialog();

            }
        });
    }

    /**
     * Receives the saved four-picture uids in stored order, duplicates included.
     */
    public interface GetSaveFourListener {
        void onSaveFourIdList(List<String> returnSaveFourList);
    }


    /**
     * Posts one operation record for uid with the V2 header, the current time in milliseconds and
     * the event name. The request runs on the io scheduler and the result is handled on the main
     * thread. Success and error are only logged.
     */
    protected void uploadRecord(String uid, String event) {
        List<String> uidList = new ArrayList<>();
        uidList.add(uid);
        CloudApiV2 cloudServiceV2 = RetrofitWrapper.getV2Instance().create(CloudApiV2.class);
        Map<String, Object> param = new HashMap<>();
        param.put("header", HeaderHelper.getV2Header(uidList));
        param.put("operationTime", System.currentTimeMillis());
        param.put("operationType", event);
        // Gson serialises the map into the JSON body sent with content type application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(param));
        cloudServiceV2.uploadOperationRecord(requestBody).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(baseDataResponse -> {
                    LogUtil.i(TAG, "上传访问记录结果：" + baseDataResponse.error_code);
                }, throwable -> {
                    LogUtil.e(TAG, "上传访问记录错误：" + throwable.getMessage());
                });
    }

    /**************************************** mqtt回调   ******************************************************/
    protected PtzRotationInfoEvent rotationEvent;

    /**
     * Runs on the main looper and keeps only a weak reference, so a pending delayed message does
     * not hold the activity. Any message dismisses the PTZ popup if the activity is still alive
     * and not finishing.
     */
    public static class PtzToastHandler extends Handler {
        private WeakReference<PlayerBaseNewActivity> mWeakReference = null;

        public PtzToastHandler(PlayerBaseNewActivity activity) {
            super(Looper.getMainLooper());
            this.mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == mWeakReference) {
                return;
            }

            PlayerBaseNewActivity activity = mWeakReference.get();
            if (null == activity) {
                return;
            }

            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            if (activity.mPtzToast != null) {
                activity.mPtzToast.dismiss();
            }
        }
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it inflates the popup on first use,
     * sets the text and shows it centred. If the popup is already showing, showAtLocation does
     * nothing, but the text has already been updated in place.
     */
    protected void showPtzToast(String msg) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (mPtzHandler != null && mPtzHandler.hasMessages(1)) {
            mPtzHandler.removeMessages(1);
            mPtzHandler.sendEmptyMessageDelayed(1, 2000);
        }

        if (mPtzToast == null) {
            mPtzToast = new PopupWindow(this);
            View contentView = LayoutInflater.from(this)
                    .inflate(R.layout.toast_custom_new, null);
            mPtzToast.setContentView(contentView);
            mPtzToast.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView textView = mPtzToast.getContentView().findViewById(R.id.toast_message);
        textView.setText(msg);
        mPtzToast.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // Removing message 1 before posting restarts the 2000 ms countdown on every call. Example:
        // calls at 0 ms and 1500 ms hide the popup at about 3500 ms.
        if (mPtzHandler != null) {
            mPtzHandler.removeMessages(1);
            mPtzHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    /**
     * Replaces any pending delayed dismiss with an immediate one. After onDestroy has cleared the
     * handler, it does nothing.
     */
    protected void hidePtzToast() {
        if (mPtzHandler != null) {
            mPtzHandler.removeMessages(1);
            mPtzHandler.sendEmptyMessage(1);
        }
    }

    /** Shows each pane's placeholder picture before video arrives; players with thumbnails override it. */
    protected void showPlayerDefaultBg() {
    }


    private PopupWindow mPtzToast;

    protected boolean isFirstLiveVideo = true;


    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Clears pending PTZ messages and nulls the handler, so later show or hide calls skip
     * scheduling. Both popups are dismissed, and mPtzToast is reset so it would be created again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toastLikeWindow != null && toastLikeWindow.isShowing()) {
            toastLikeWindow.dismiss();
        }
        if (mPtzHandler != null) {
            mPtzHandler.removeCallbacksAndMessages(null);
            mPtzHandler = null;
        }
        if (mPtzToast != null) {
            mPtzToast.dismiss();
            mPtzToast = null;
        }

    }

    /**
     * Builds an outline-only rounded rectangle: the stroke colour comes from the resource id, the
     * corner radius is 6dp and the stroke width is 1dp. No fill colour is set.
     */
    protected Drawable getEventBackground(int colorResId) {
        return new DrawableCreator.Builder()
                .setStrokeColor(ContextCompat.getColor(this, colorResId))
                .setCornersRadius(getResources().getDimension(R.dimen.dp_6))
                .setStrokeWidth(getResources().getDimension(R.dimen.dp_1))
                .build();
    }

    /**
     * Does nothing unless the camera, the handler and the log helper are all non-null. The session
     * mode is read once and logged now and again 10000 ms later with the same captured value.
     */
    protected void tkConnectMode(String uid, Handler handler, CameraConnectLogHelper cameraConnectLogHelper) {
        if (mCamera != null && cameraConnectLogHelper != null && handler != null) {
            int mode = mCamera.getSessionMode();
            cameraConnectLogHelper.tkConnectMode(uid, mode);
            handler.postDelayed(() -> {
                cameraConnectLogHelper.tkConnectMode(uid, mode);
            }, 10000);
        }
    }

    /**
     * Shared by searchDevice and getFourCameraList for the device list and detail queries.
     */
    public SearchDevicePresenterImpl mSearchDevicePresenterImpl = new SearchDevicePresenterImpl();
    /**
     * Filled by searchDevice for types other than 6. It is cleared only when a search succeeds.
     */
    public List<SearchDeviceResponse.DataBean.RowsBean> switchNewDeviceInfo = new ArrayList<>();

}
