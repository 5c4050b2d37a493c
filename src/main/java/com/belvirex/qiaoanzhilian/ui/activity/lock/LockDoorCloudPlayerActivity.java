/*
 * Plays two cloud-stored videos from a lock device side by side, the main clip and a second "gun"
 * clip, and keeps them in step with a shared play/pause button, seek bar, replay button and
 * progress readout. onCreate reads the clip URLs, device info and backup data from the Intent,
 * builds the views, then calls playCloudVideo. Four flags (video1Prepared, video2Prepared,
 * playComplete1, playComplete2) gate the shared controls, so playback only starts once both
 * players are prepared and only counts as finished once both complete. MyHandler ticks the
 * progress once a second, and the class also handles snapshots, downloads, brightness and volume
 * gestures, backup ("collection") results and previous/next navigation.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.basic.util.QMUIDisplayHelper;
import com.belvirex.basic.util.StatusBarUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenter;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.DateUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.common.util.ScreenUtils;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ali.data.bean.CloudVideoInfoData;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.cloud.video_down.CloudVideoDownPresenterImpl;
import com.belvirex.qiaoanzhilian.databinding.ActivityLockCloudPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.backup.BackupCloudVideoListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.EventKt;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.helper.PopupwindowHelper;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U8Utils;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayCallback;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.CloudPlayerAdapter;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture.CloudPlayGestureDetector;
import com.belvirex.qiaoanzhilian.ui.activity.play.control.gesture.GestureCallback;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.belvirex.qiaoanzhilian.ui.activity.ui.dialog.ToastLikeDialog;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_video.ijk.TextureRenderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LockDoorCloudPlayerActivity extends BelvirexBaseActivity implements BackupCsVideoView,
        GestureCallback, CloudPlayCallback, CloudVideoDownPresenterImpl.CloudVideoDownCallBack, DownloadVideoMonitor.FinishedListener {
    /**
     * Message code for the once-a-second progress tick in MyHandler; it is sent by playCloudVideo
     * and resetPlayState and removed on pause, completion and destroy.
     */
    private static final int PROGRESS_BAR = 4626;

    String activity_str;
    private ActivityLockCloudPlayerBinding binding;
    private String TAG = "LockDoorCloudPlayerActivity";
    private boolean isCloudPlayFullScreen = false;
    private CloudThumbnailListRsp.EventImageInfo eventImageInfo;
    private GetBackupVideoListResponse.EventImageInfo backupEventImageInfo;
    protected String mCloudUrl;
    protected String mGunCloudUrl;
    private BackupCsData mBackupCsData;
    /**
     * Taken from the "cloud_play_type" extra (default -1); the value 3 hides download and
     * snapshot, shows the message-detail panel, hides previous/next and logs an extra access
     * record.
     */
    private int mCloudType;
    private boolean initGetValue = false;
    public String mDevUID;
    /**
     * Set when playback is started and cleared by stopCloudPlay, so that stopping twice does not
     * call stopPlayback twice.
     */
    private boolean mCloudPlaying = false;
    boolean isLoadCloudVideo = false;
    public PlayerStatus.ScreenMode mScreenMode = PlayerStatus.ScreenMode.PORTRAIT;
    public NewDeviceInfo mDeviceInfo = null;
    private CloudPlayerAdapter adapter;
    private BackupCsVideoPresenter backupCsVideoPresenter;
    private CloudVideoDownPresenterImpl cloudVideoDownPresenter;
    private GestureDetector gestureDetector;
    /**
     * True while the finger is on the seek bar, so that MyHandler and playComplete leave the thumb
     * where the user is dragging it.
     */
    private boolean seekBarDraging = false;
    private PopupwindowHelper mPopupwindowHelper;
    AudioManager audioManager;
    /**
     * Volume of STREAM_MUSIC saved by setSilent just before muting, and written back when sound is
     * turned on again or a new clip starts.
     */
    int currentVolume;
    private Boolean videoStarted = false;
    /**
     * Duration of the first player in milliseconds, read once both players are prepared; it sets
     * the seek bar maximum and the end time shown when playback completes.
     */
    private long videoDuration = 0;

    private MessageData mMessageData;
    private String support_backup;

    private ToastLikeDialog mDownloadDialog;
    private final kotlin.jvm.functions.Function1<Boolean, Unit> downloadEnableListener = new kotlin.jvm.functions.Function1<Boolean, Unit>() {
        @Override
        public Unit invoke(Boolean value) {
            return null;
        }
    };


    @Override
    protected int getLayoutId() {
        return 0;
    }

    private boolean isSilent = false;
    /**
     * Backup state of the current clip: read from BackupCsData on create and on clip change, set
     * to 1 by backupSucess and to 0 by cancelCollectionSuccess.
     */
    private int backupFlag;

    private boolean isFirstLoadActivity = true;
    private CloudVideoData.VideoContent videoContent;
    private boolean isTimeAlum;

    /**
     * Shows the brightness/volume circle for message 0x21 and hides it for 0x2C; the gesture
     * callbacks send the first and onTouchEvent sends the second when the finger lifts.
     */
    private final Handler mNetworkHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x21:
                    showCircleProgress();
                    break;
                case 0x2C:
                    hideCircleProgress();
                    break;
            }
        }
    };

    /**
     * Closes any open collection popup and the saved-to-album dialog so they don't cover the
     * download toast, then downloads only if the storage permission check returns true.
     */
    public void downloadClick(View view) {
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            download();
        }
    }

    /**
     * Checks the network first and then free space from PlayerUtil.getAvailableSize, stopping
     * below 300, before queuing anything. A task is added only when BackupCsData is present; the
     * finish listener is registered first so onSuccess/onFailure/onRemove reach this activity, and
     * the previous download toast is hidden so mDownloadDialog always refers to the latest one.
     */
    private void download() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showShort(R.string.pls_check_network);
            return;
        }
        if (PlayerUtil.getAvailableSize() < 300) {
            DialogHelper.showWarmingDialog(this, getString(R.string.no_space_for_download));
            return;
        }
        if (mBackupCsData != null) {
            DownloadVideoMonitor.registerFinishListener(this);
            hideDownloadToast();
            mDownloadDialog = DownloadVideoMonitor.addDownloadTask(this, mDevUID, mDeviceInfo.getDevicePasswd(),
                    mBackupCsData, mCloudUrl, isTimeAlum, mGunCloudUrl);
        }
    }

    private void hideDownloadToast() {
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
    }

    private void hideCollectionSuccessPopup() {
        if (collectionSuccessPopup != null && collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.dismiss();
        }
    }

    /**
     * Matches on the video id built from the device UID and the clip's source event ids, so
     * results for other downloads in the monitor are ignored and only the current clip's dialog is
     * updated to success.
     */
    @Override
    public void onSuccess(@NonNull String videoId) {
        if (TextUtils.equals(EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()), videoId)) {
            hideCollectionSuccessPopup();
            PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, true);
        }
    }

    /**
     * Uses the same video-id match as onSuccess and marks the current download dialog as failed.
     */
    @Override
    public void onFailure(@NonNull String videoId) {
        if (TextUtils.equals(EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()), videoId)) {
            hideCollectionSuccessPopup();
            PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
            DownloadVideoMonitor.updateDialogStatus(this, mDownloadDialog, false);
        }
    }

    @Override
    public void onRemove(@NonNull String videoId) {
        // Re-queries whether the current clip is still downloading after any task is removed from
        // the monitor.
        checkDownloading();
    }

    /**
     * Saves a snapshot of both video views.
     *
     * @param view
     */
    public void snapshotBtnClick(View view) {
        // interruptOverClick returning false stops repeated taps; the permission check must pass
        // before either capture is attempted.
        if (!CommonUiHelper.interruptOverClick()) return;
        if (hasWriteExternalStoragePermission(getString(R.string.str_redorwrite_description), getString(R.string.str_unopened_redorwrite_perssion), getString(R.string.str_redorwrite_perssion), 0)) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.downloading), true);
            String savePath = SnapshotHelper.getSnapshotPath();
            // The first player's capture decides the user feedback: on success the picture is
            // post-processed and the saved-to-album popup is shown, on failure a capture-failed
            // toast appears.
            boolean screenShot = binding.cloudIjkVideoView.screenShot(savePath);

            if (screenShot) {
                NormalDialog.getInstance().dismissWaitingDialog();
                // The 5-megapixel check comes before the 3-megapixel one, so a device reporting
                // both gets the 5-megapixel processing; otherwise the file is handled at its
                // captured size.
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(this, savePath);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(this, savePath);
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(savePath));
                }
                hideDownloadToast();
                hideCollectionSuccessPopup();
                mPopupwindowHelper = PopupwindowHelper.getPopupWindowHelper(mPopupwindowHelper).showSavedImages2Album(this);
            } else {
                NormalDialog.getInstance().dismissWaitingDialog();
                LogUtil.d("bitmap save failed !!!");
                ToastUtil.showToast(getResources().getString(R.string.capture_fail));
            }
            // The second player is captured to its own path after the first; its result only
            // decides whether that file is post-processed, with no toast or popup of its own.
            String savePath2 = SnapshotHelper.getGunSnapshotPath();
            boolean screenShot2 = binding.cloudIjkVideoView2.screenShot(savePath2);
            if (screenShot2) {
                if (DeviceConfig.supportScreenshot5MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modify5millonPictureResolution(this, savePath2);
                } else if (DeviceConfig.supportScreenshot3MillionPixels(mDeviceInfo)) {
                    SnapshotHelper.modifyPictureResolution(this, savePath2);
                } else {
                    SnapshotHelper.handleMsgSnapshotPic(this, new File(savePath2));
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.setStatusBarTextColorBlack(this);
        // Bound before any Intent data is read, because initView and playCloudVideo below use
        // binding views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lock_cloud_player);
        Intent intent = getIntent();
        if (intent != null) {
            mCloudUrl = intent.getStringExtra("url");
            mGunCloudUrl = intent.getStringExtra("gun_url");

        }
        // Created before playCloudVideo, which sends PROGRESS_BAR through this handler.
        myHandler = new MyHandler(this);
        mDeviceInfo = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
        // The DEVICE_INFO extra is required: its id, UID, nickname and password are used
        // throughout without null checks.
        mDevUID = mDeviceInfo.getDeviceid();
        mCloudType = getIntent().getIntExtra("cloud_play_type", -1);
        // Type 3 clips log an extra access record of type "6"; every opening also logs type "3" at
        // the end of onCreate.
        if (mCloudType == 3) {
            uploadRecord(mDeviceInfo.getUId(), "6");
        }
        // Built after mCloudType is known because it receives the play type and the whole Intent;
        // it resolves previous/next clip URLs and reports back through CloudPlayCallback.
        adapter = new CloudPlayerAdapter(this, mCloudType, getIntent(), this);
        mBackupCsData = (BackupCsData) getIntent().getSerializableExtra("BackupCsData");
        mMessageData = (MessageData) getIntent().getSerializableExtra("MessageData");
        if (mBackupCsData != null) {
            backupFlag = mBackupCsData.getBackup_flag();
            Log.e(TAG, "backupFlag:" + backupFlag);
        }
        support_backup = getIntent().getStringExtra("support_backup");
        videoContent = (CloudVideoData.VideoContent) getIntent().getSerializableExtra("VideoContent");
        isTimeAlum = getIntent().getBooleanExtra("isTimeAlum", false);
        eventImageInfo = (CloudThumbnailListRsp.EventImageInfo) getIntent().getSerializableExtra("EventImageInfo");
        backupEventImageInfo = (GetBackupVideoListResponse.EventImageInfo) getIntent().getSerializableExtra("EventImageInfoBackUp");
        activity_str = getIntent().getStringExtra("activity");
        backupCsVideoPresenter = new BackupCsVideoPresenterImpl(this);
        cloudVideoDownPresenter = new CloudVideoDownPresenterImpl(this);
        // All extras must be read first: initView depends on mCloudType, mMessageData, isTimeAlum
        // and the "activity" extra.
        initView();
        playCloudVideo(mCloudUrl, mGunCloudUrl, false);
        getPopup();
        // Expects BackupCsData to have been supplied, since the video id is built from its source
        // event ids.
        checkDownloading();
        uploadRecord(mDeviceInfo.getUId(), "3");
    }

    /**
     * Posts a JSON body {header, operationTime, operationType} for one device UID to the V2 cloud
     * API. The request runs on the IO scheduler and the result arrives on the main thread, where
     * only its error code or exception message is logged.
     */
    protected void uploadRecord(String device_id, String operationType) {
        List<String> uids = new ArrayList<>();
        uids.add(device_id);

        CloudApiV2 api = RetrofitWrapper.getV2Instance().create(CloudApiV2.class);
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV2Header(uids));
        map.put("operationTime", System.currentTimeMillis());
        map.put("operationType", operationType);
        api.uploadOperationRecord(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(header -> LogUtil.i(TAG, "上传访问记录结果：" + header.error_code), e -> LogUtil.e(TAG, "上传访问记录错误：" + e.getMessage()));

    }

    /**
     * Asks DownloadVideoMonitor whether the current clip (device UID plus source event ids) is
     * already being downloaded, passing downloadEnableListener as the callback.
     */
    private void checkDownloading() {
        DownloadVideoMonitor.checkTaskIfDownloading(EventKt.getVideoId(mDeviceInfo.getUId(), mBackupCsData.getSource_event_id_list()),
                downloadEnableListener);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // Falls back to the generic lock label when there is no device info or the nickname is
        // empty.
        if (mDeviceInfo != null && !TextUtils.isEmpty(mDeviceInfo.getNickName())) {
            binding.txName.setText(getString(R.string.device) + mDeviceInfo.getNickName());
        }else{
            binding.txName.setText(getString(R.string.device) + getString(R.string.lock_intelligent));
        }
        if (mMessageData != null) {
            binding.txAlarmType.setText(mMessageData.getMessageAction());
            binding.txTime.setText(getString(R.string.time) + "：" + mMessageData.getEvent_date() + "  "  + mMessageData.getCameraName());
        }
        // Type 3 playback has no download or snapshot buttons; showMediaController repeats this
        // choice each time the controls reappear.
        if (mCloudType == 3) {
            binding.downloadIv.setVisibility(View.GONE);
            binding.snapshotIv.setVisibility(View.GONE);
            binding.msgDetailLayout.setVisibility(View.VISIBLE);
        } else {
            binding.downloadIv.setVisibility(View.VISIBLE);
            binding.snapshotIv.setVisibility(View.VISIBLE);
        }
        binding.titleTv.setText(mDeviceInfo.getNickName());
        initIjkVideoView();
        setVideoPlayerHeight();
        // The "activity" extra must be present; opening from the backup list always shows
        // previous/next, otherwise they are hidden for time-album and type 3 clips.
        if (!activity_str.equals("BackupCloudVideo")) {
            if (isTimeAlum || mCloudType == 3) {
                binding.ivCloudPlayPrevious.setVisibility(View.GONE);
                binding.ivCloudPlayNext.setVisibility(View.GONE);
            } else {
                binding.ivCloudPlayPrevious.setVisibility(View.VISIBLE);
                binding.ivCloudPlayNext.setVisibility(View.VISIBLE);
            }
        } else {
            binding.ivCloudPlayPrevious.setVisibility(View.VISIBLE);
            binding.ivCloudPlayNext.setVisibility(View.VISIBLE);
        }

        // The selected state of this button means paused: a tap while unselected pauses both
        // players and selects it, a tap while selected starts both and clears it.
        binding.ivPlayerOrPause.setOnClickListener(v -> {
            if (!v.isSelected()) {
                binding.cloudIjkVideoView.pause();
                binding.cloudIjkVideoView2.pause();
            } else {
                binding.cloudIjkVideoView.start();
                binding.cloudIjkVideoView2.start();
            }
            v.setSelected(!v.isSelected());
        });

        // The listener is set on the M3U8Utils singleton; a failed read shows a toast and closes
        // the waiting dialog opened by playCloudVideo.
        M3U8Utils.getInstance().setPlayVideoListener(new M3U8Utils.PlayVideoListener() {
            @Override
            public void playVideoSuccess() {

            }

            @Override
            public void playVideoFail() {
                ToastUtil.showShort("文件读取失败，请稍后再试！");
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        });
        showMediaController();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initIjkVideoView() {
        // Touches are ignored until this player is prepared; a touch-down toggles the control bar.
        // Returning false lets the view's normal touch handling continue.
        binding.cloudIjkVideoView.setOnTouchListener((v, event) -> {
            if (!video1Prepared) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.linController.getVisibility() == View.VISIBLE) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
                return false;
            }
            return false;
        });

        // Same toggle for the second player, gated on its own prepared flag, so either video
        // surface can show or hide the controls.
        binding.cloudIjkVideoView2.setOnTouchListener((v, event) -> {
            if (!video2Prepared) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.linController.getVisibility() == View.VISIBLE) {
                    hideMediaController();
                } else {
                    showMediaController();
                }
                return false;
            }
            return false;
        });
        // Only tracks whether a drag is in progress; returning false leaves the seek bar free to
        // move its thumb.
        binding.sbTime.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    seekBarDraging = true;
                }

                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    seekBarDraging = false;
                }
                return false;
            }
        });
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Because the bar's max is the first clip's duration in milliseconds, the progress is
            // a position in milliseconds, and both players seek to the same point to stay in step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.v(TAG, "onStopTrackingTouch:" + seekBar.getProgress());
                binding.cloudIjkVideoView.seekTo(seekBar.getProgress());
                binding.cloudIjkVideoView2.seekTo(seekBar.getProgress());
            }
        });

        // Replay does nothing when there is no main URL; otherwise both players start and
        // resetPlayState re-enables the seek bar and restarts the progress tick.
        binding.ivReplay.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mCloudUrl)) {
                binding.ivReplay.setVisibility(View.GONE);
                binding.cloudIjkVideoView.start();
                binding.cloudIjkVideoView2.start();
                resetPlayState();
            }
        });

        binding.ivPlayerOrPause.setOnClickListener(v -> {
            if (!v.isSelected()) {
                binding.cloudIjkVideoView.pause();
                binding.cloudIjkVideoView2.pause();

            } else {
                binding.cloudIjkVideoView.start();
                binding.cloudIjkVideoView2.start();
            }
            v.setSelected(!v.isSelected());
        });
        // isSilent flips on every tap and setSilent applies it, saving the volume before muting so
        // it can be restored.
        binding.ivVoice.setOnClickListener(v -> {
            isSilent = !isSilent;
            setSilent(isSilent);

        });
    }

    /**
     * Besides flipping the binding flag, re-applies the type 3 rule so download and snapshot never
     * reappear for those clips.
     */
    public void showMediaController() {
        binding.setShowMediaController(true);
        if (mCloudType == 3) {
            binding.downloadIv.setVisibility(View.GONE);
            binding.snapshotIv.setVisibility(View.GONE);
            binding.msgDetailLayout.setVisibility(View.VISIBLE);
        } else {
            binding.downloadIv.setVisibility(View.VISIBLE);
            binding.snapshotIv.setVisibility(View.VISIBLE);
        }
    }

    public void hideMediaController() {
        binding.msgDetailLayout.setVisibility(View.GONE);
        binding.setShowMediaController(false);
        binding.downloadIv.setVisibility(View.GONE);
        binding.snapshotIv.setVisibility(View.GONE);
    }

    /**
     * The AudioManager is fetched lazily on first use. Muting saves the current STREAM_MUSIC level
     * in currentVolume before setting it to 0; unmuting writes that saved level back. ivVoice is
     * selected when sound is on.
     */
    private void setSilent(boolean isSil) {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }
        if (audioManager != null) {
            if (isSil) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(false);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                binding.ivVoice.setSelected(true);
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Hides the brightness/volume circle 5 ms after the finger lifts, so it only stays
            // visible during a gesture.
            mNetworkHandler.sendEmptyMessageDelayed(0x2C, 5);
        }
        // The detector exists only after playCloudVideo has run setGestureDetector; before that,
        // touches fall back to the default handling.
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }

    }


    /**
     * Rebuilt on every playCloudVideo call; CloudPlayGestureDetector reports swipes back through
     * setLightness and setAudio on this activity.
     */
    public void setGestureDetector() {
        CloudPlayGestureDetector detector = new CloudPlayGestureDetector();
        detector.setGestureCallbackGunBall(this);
        gestureDetector = new GestureDetector(detector);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "video1Prepared = " + video1Prepared);
        // Only the first player's prepared flag is checked before both players are restarted and
        // the progress tick resumes after onPause stopped it.
        if (video1Prepared) {
            binding.cloudIjkVideoView.start();
            binding.cloudIjkVideoView2.start();
            resetPlayState();
        }
    }

    @Override
    public void setLightness(float rate) {
        Window window = getWindow();
        WindowManager.LayoutParams windowManager = window.getAttributes();
        windowManager.screenBrightness = windowManager.screenBrightness + (rate / 255.0f);
        if (windowManager.screenBrightness > 1.0f) {
            windowManager.screenBrightness = 1.0f;
        } else if (windowManager.screenBrightness < 0.2) {
            windowManager.screenBrightness = 0.2f;
        }

        mNetworkHandler.sendEmptyMessage(0x21);
        binding.cameraPlayerCircleProgress.setText(getString(R.string.brightness));
        binding.cameraPlayerCircleProgress.setProgress((int) (windowManager.screenBrightness * 100));
        window.setAttributes(windowManager);
    }

    /**
     * Changes the media volume by the given step and shows it in the circle progress.
     *
     * @param rate
     */
    @Override
    public void setAudio(int rate) {
        // The local audioManager and currentVolume shadow the fields, so volume gestures never
        // change the level that setSilent restores.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Example: volume 10 with rate 2 gives 12, shown as (int)(12 * 6.67) = 80; anything above
        // 100 is shown as 100.
        int setVolume = currentVolume + rate;
        binding.cameraPlayerCircleProgress.setText(getString(R.string.volume));
        int progress_value = (int) (setVolume * 6.67f);
        if (progress_value > 100) {
            binding.cameraPlayerCircleProgress.setProgress(100);
        } else {
            binding.cameraPlayerCircleProgress.setProgress(progress_value);
        }
        mNetworkHandler.sendEmptyMessage(0x21);
        // The new level is applied only when it lies between 0 and the stream maximum; outside
        // that range the circle still shows the computed value but the volume does not change.
        if (setVolume >= 0 && setVolume <= maxVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, setVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    private void hideCircleProgress() {
        binding.cameraPlayerCircleProgress.setVisibility(View.GONE);
    }

    private void showCircleProgress() {
        binding.cameraPlayerCircleProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Resets all four prepared/complete flags and the pause button, opens a waiting dialog that
     * prepareShowVideo or a failure callback closes, and starts the progress tick. Sources are set
     * only when videoPath is non-null. The encryption check answers through a callback: encrypted
     * clips go through M3U8Utils.createM3U8FileTwo for both views, plain clips are set on the UI
     * thread via runOnUiThread.
     */
    public void playCloudVideo(String videoPath, String videoPath2, boolean useLocalCloudUrl) {
        playComplete1 = false;
        playComplete2 = false;
        video1Prepared = false;
        video2Prepared = false;
        binding.ivPlayerOrPause.setSelected(false);
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.video_acquisition), true);
        mCloudPlaying = true;
        binding.cloudIjkVideoView.setHudView(binding.hudView);
        binding.cloudIjkVideoView2.setHudView(binding.hudView);
        binding.sbTime.setEnabled(true);
        videoStarted = true;
        myHandler.sendEmptyMessage(PROGRESS_BAR);
        // The AudioManager exists only once setSilent has run; in that case the saved volume is
        // written back for the new clip.
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }
        if (videoPath != null) {
            LogUtil.e("leleTest", "videoPath=" + videoPath + "   videoPath2=" + videoPath2);
            M3U8Utils.getInstance().isUseEncrypt(videoPath, isEncrypt -> {
                LogUtil.i(TAG, "isEncrypt = " + String.valueOf(isEncrypt));
                if (isEncrypt) {
                    M3U8Utils.getInstance().createM3U8FileTwo(videoPath, binding.cloudIjkVideoView, videoPath2, binding.cloudIjkVideoView2
                            , useLocalCloudUrl, mDeviceInfo, LockDoorCloudPlayerActivity.this);
                } else {
                    runOnUiThread(() -> {
                        binding.cloudIjkVideoView.setVideoPath(videoPath);
                        binding.cloudIjkVideoView2.setVideoPath(videoPath2);
                    });
                }
            });
        }
        setGestureDetector();
        // These listeners are set right away, while the sources are set later in the encryption
        // callback, so they are in place before either player can report.
        binding.cloudIjkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                isLoadCloudVideo = false;
                video1Prepared = true;
                prepareShowVideo();
            }
        });

        binding.cloudIjkVideoView2.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                isLoadCloudVideo = false;
                video2Prepared = true;
                prepareShowVideo();
            }
        });

        binding.cloudIjkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                playComplete1 = true;
                playComplete();
            }
        });

        binding.cloudIjkVideoView2.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                playComplete2 = true;
                Log.i(LockDoorCloudPlayerActivity.this.TAG, "setOnCompletionListener");
                playComplete();
            }
        });

    }

    /**
     * Only the first player's duration sets the seek bar range and the total time label; the
     * second player is assumed to follow the same timeline.
     */
    private void getVideoTime() {
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        videoDuration = binding.cloudIjkVideoView.getDuration();
        Log.i(TAG, "videoDuration1 = " + videoDuration);
        binding.tvDuration.setText(DateUtil.getSecondByMill(videoDuration));
        binding.sbTime.setMax((int) videoDuration);
    }

    /**
     * Puts the controls back into the playing state after a replay or resume, including re-sending
     * PROGRESS_BAR so the once-a-second tick runs again.
     */
    private void resetPlayState() {
        videoStarted = true;
        playComplete1 = false;
        playComplete2 = false;
        binding.sbTime.setEnabled(true);
        binding.ivPlayerOrPause.setSelected(false);
        binding.sbTime.setProgress(0);
        binding.tvVideoPosition.setText("00:00");
        myHandler.sendEmptyMessage(PROGRESS_BAR);
        binding.ivReplay.setVisibility(View.GONE);
        binding.ivPlayerOrPause.setVisibility(View.VISIBLE);
    }


    /**
     * Set by each player's prepared callback and cleared by playCloudVideo; shared controls and
     * touch toggling wait on them.
     */
    boolean video1Prepared = false;
    boolean video2Prepared = false;
    /**
     * Set by each player's completion callback and cleared by playCloudVideo and resetPlayState;
     * playComplete needs both to be true.
     */
    boolean playComplete1 = false;
    boolean playComplete2 = false;


    // Only treated as finished once both videos have completed
    private void playComplete() {
        // When both clips have ended, the progress tick stops, the labels and seek bar jump to the
        // full duration (unless a drag is in progress), the seek bar is disabled and the controls
        // are shown with the replay button.
        if (playComplete1 && playComplete2) {
            binding.ivReplay.setVisibility(View.VISIBLE);
            binding.ivPlayerOrPause.setVisibility(View.GONE);
            NormalDialog.getInstance().dismissWaitingDialog();
            myHandler.removeMessages(PROGRESS_BAR);
            binding.tvVideoPosition.setText(DateUtil.getSecondByMill(videoDuration));
            if (!seekBarDraging) {
                binding.sbTime.setProgress((int) videoDuration);
            }
            binding.sbTime.setEnabled(false);
            videoStarted = false;
            if (binding.linController.getVisibility() == View.GONE) {
                showMediaController();
            }
        }
    }

    /**
     * Called from both prepared callbacks; only the second call, when both flags are true, starts
     * the clips. Both players start together so they stay in sync.
     */
    private void prepareShowVideo() {
        LogUtil.i(TAG, "video1Prepared = " + video1Prepared + " video2Prepared =" + video2Prepared);
        if (video1Prepared && video2Prepared) {
            binding.ivVoice.setSelected(true);
            getVideoTime();
            binding.ivReplay.setVisibility(View.GONE);
            binding.ivPlayerOrPause.setVisibility(View.VISIBLE);

            binding.cloudIjkVideoView.start();
            binding.cloudIjkVideoView2.start();
            Handler handler = new Handler();
            // The players are revealed, the placeholder images hidden and the waiting dialog
            // closed 800 ms after start.
            handler.postDelayed(() -> {
                binding.cloudIjkVideoView.setVisibility(View.VISIBLE);
                binding.cloudIjkVideoView2.setVisibility(View.VISIBLE);
                NormalDialog.getInstance().dismissWaitingDialog();
                binding.imgBg1.setVisibility(View.GONE);
                binding.imgBg2.setVisibility(View.GONE);
            }, 800);

            // Posted to the first view's queue so that after start it switches to a
            // TextureRenderView rotated 90 degrees; the second view keeps its own renderer.
            binding.cloudIjkVideoView.post(() -> {
                TextureRenderView textureRenderView = new TextureRenderView(this);
                binding.cloudIjkVideoView.setRenderView(textureRenderView);
                binding.cloudIjkVideoView.setDegree(90);
            });
        }
    }

    @SuppressLint("HandlerLeak")
    private MyHandler myHandler;

    /**
     * Does nothing unless playback was started since the last stop, so the calls from
     * getCloudUrlSuccess and onDestroy cannot stop the players twice.
     */
    protected void stopCloudPlay() {
        if (!mCloudPlaying)
            return;
        mCloudPlaying = false;
        binding.cloudIjkVideoView.stopPlayback();
        binding.cloudIjkVideoView2.stopPlayback();
    }

    @Override
    public void downCloudVideoFail() {

    }

    /**
     * The download presenter may call back off the main thread, so the dialog and toast are moved
     * onto it.
     */
    @Override
    public void downCloudVieoNetworkError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(getString(R.string.network_error_try_again_later));
            }
        });
    }

    @Override
    public void downCloudVieoSuccess(String filePaht) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(getResources().getString(R.string.m3u_download_success));
            }
        });
    }


    public void returnBackClick(View view) {
        finish();
    }

    public void favoriteClick(View view) {
    }

    /**
     * The adapter looks up the neighbouring clip for this device and answers through
     * getCloudUrlSuccess, noPreviousFile/noNextFile or getCloudUrlFail.
     */
    public void playPreviousClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) return;
        adapter.getPreviousCloudVideoUrl(mDeviceInfo.getUId());
    }

    public void playNextClick(View view) {
        if (!CommonUiHelper.interruptOverClick()) return;
        adapter.getNextCloudVideoUrl(mDeviceInfo.getUId());
    }

    private PopupWindow collectionSuccessPopup;

    /**
     * Builds the collection popup once; its "view" link opens the backup video list for this
     * device and the close icon dismisses it.
     */
    private void getPopup() {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.popup_collection_success, null, false);
        collectionSuccessPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupView.findViewById(R.id.tv_click_view).setOnClickListener(v -> {
            Intent intent = new Intent(this, BackupCloudVideoListActivity.class);
            intent.putExtra("DEVICE_INFO", mDeviceInfo);
            startActivity(intent);
        });
        popupView.findViewById(R.id.img_close).setOnClickListener(v -> collectionSuccessPopup.dismiss());
    }

    /**
     * Marks the clip as backed up and closes the other overlays. If the popup isn't already
     * showing it appears 200 px above the bottom, and any earlier 4628 message is removed so the
     * 3000 ms auto-dismiss timer always starts again.
     */
    @Override
    public void backupSucess() {
        this.backupFlag = 1;
        NormalDialog.getInstance().dismissWaitingDialog();
        hideDownloadToast();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        if (!collectionSuccessPopup.isShowing()) {
            collectionSuccessPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 200);
            Log.e(TAG, "0x1214");
            myHandler.removeMessages(4628);
            myHandler.sendEmptyMessageDelayed(4628, 3000);
        }
    }

    @Override
    public void backupError(String code) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // The token error sends the user to login, four known codes get their own messages, and
        // any other code is appended to the generic failure text.
        if ("E_000_003".equals(code)) {
            tokenErrorToLogin();
        } else if ("E_008_031".equals(code)) {
            ToastUtil.showShort(getString(R.string.cloud_storage_expired_renew_try_again));
        } else if ("E_008_032".equals(code)) {
            ToastUtil.showShort(getString(R.string.E_008_032));
        } else if ("E_008_033".equals(code)) {
            ToastUtil.showShort(getString(R.string.E_008_033));
        } else if ("E_008_034".equals(code)) {
            ToastUtil.showShort(getString(R.string.E_008_034));
        } else {
            ToastUtil.showShort(getString(R.string.favorite_fail) + code);
        }
    }

    @Override
    public void backupFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getString(R.string.network_error_try_again_later));
    }

    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> event_result) {
        hideDownloadToast();
        hideCollectionSuccessPopup();
        PopupwindowHelper.hideSaveAlbumDialog(mPopupwindowHelper);
        ToastUtil.showToast(getString(R.string.unsubscribed));
        // Resets the backup state after an unsubscribe, after the download toast, collection popup
        // and saved-to-album dialog are closed.
        backupFlag = 0;
    }

    @Override
    public void cancelCollectionError(String code) {

    }

    @Override
    public void cancelCollectionFail() {

    }

    @Override
    public void noPreviousFile() {
        ToastUtil.showShort(R.string.no_previous_file);
    }

    @Override
    public void noNextFile() {
        ToastUtil.showShort(R.string.no_next_file);
    }

    @Override
    public void showLoadingDialog() {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
    }

    @Override
    public void getCloudUrlSuccess(String url, BackupCsData backupCsData, String videoUrl2) {
        mBackupCsData = backupCsData;
        mCloudUrl = url;
        mGunCloudUrl = videoUrl2;
        backupFlag = backupCsData.getBackup_flag();
        stopCloudPlay();
        playCloudVideo(url, videoUrl2, false);
        checkDownloading();
    }

    @Override
    public void getCloudUrlSuccess(String url, BackupCsData backupCsData, String videoUrl2, String videoUrl3) {
    }

    @Override
    public void getCloudUrlSuccess(String url, CloudVideoInfoData infoData) {
    }

    @Override
    public void getCloudUrlFail(String code) {
        // The returned code itself is shown as the toast text.
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(code);
    }


    @Override
    protected boolean enableButter() {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both players pause together and the tick is removed so no progress updates run while in
        // the background; onResume restarts them.
        binding.cloudIjkVideoView.pause();
        binding.cloudIjkVideoView2.pause();
        myHandler.removeMessages(PROGRESS_BAR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the download monitor and clears every pending handler message,
        // including the self-rescheduling tick and the popup timer, before stopping playback.
        DownloadVideoMonitor.unRegisterFinishListener(this);
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        stopCloudPlay();
    }

    // Updates the play progress every second and auto-dismisses the collection popup
    private static class MyHandler extends Handler {
        /**
         * A weak reference, so delayed messages still in the queue don't keep a finished activity
         * alive; once it is gone messages are ignored.
         */
        private WeakReference<LockDoorCloudPlayerActivity> weakReference;

        public MyHandler(LockDoorCloudPlayerActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LockDoorCloudPlayerActivity activity = weakReference.get();
            if (activity == null) return;
            // Reads the first player's position in milliseconds, updates the time label and,
            // unless the user is dragging, the seek bar, then schedules itself again 1000 ms later
            // until PROGRESS_BAR is removed.
            if (msg.what == PROGRESS_BAR) {
                int currentPosition = activity.binding.cloudIjkVideoView.getCurrentPosition();
                activity.binding.tvVideoPosition.setText(DateUtil.getSecondByMill(currentPosition));
                if (!activity.seekBarDraging) {
                    activity.binding.sbTime.setProgress(currentPosition);
                }
                sendEmptyMessageDelayed(PROGRESS_BAR, 1000);
            }
            if (msg.what == 4628) {
                if (activity.collectionSuccessPopup != null && activity.collectionSuccessPopup.isShowing())
                    activity.collectionSuccessPopup.dismiss();
            }
        }
    }

    /**
     * Sizes the player area to the screen height plus 4dp and derives both video heights from it.
     */
    private void setVideoPlayerHeight() {
        // The two container heights are the 16:9 and 9:16 scalings of base = total * 144 / 337.
        // Because 16/9 + 9/16 = 337/144, together they come to about total. For example, a screen
        // height of 2000 plus a 4 dp value of 12 px gives total 2012, base 859, heights 1527 and
        // 483.
        int screenHeight = ScreenUtils.getScreenHeight(this);
        StatusBarUtil.setTransparent(this);
        int statusBarHeight = QMUIDisplayHelper.getStatusBarHeightNew(this);
        LogUtil.d("player_size", " height-->  " + statusBarHeight);
        ViewGroup.LayoutParams viewGroupParam = binding.rlCloudLiveShow.getLayoutParams();

        int dpValue = QMUIDisplayHelper.dpToPx(4);
        int total = screenHeight + dpValue;
        int videoViewHeight = (total * 144) / 337;
        int videoViewWidth = videoViewHeight * 16 / 9;
        int videoViewTwoWidth = videoViewHeight * 9 / 16;

        ((LinearLayout.LayoutParams) viewGroupParam).height = total;
        videoPlayerHeight = videoViewWidth;
        videoPlayerWidth = videoViewHeight;
        videoPlayerTwoHeight = videoViewTwoWidth;
        videoPlayerTwoWidth = videoViewHeight;
        setVideoSize(videoPlayerWidth, videoPlayerHeight, videoPlayerTwoHeight);
    }

    private int videoPlayerHeight = 220;
    private int videoPlayerTwoHeight = 220;
    private int videoPlayerWidth = 220;
    private int videoPlayerTwoWidth = 220;

    /**
     * Only the heights of the two player containers are changed; height goes to the first and
     * height2 to the second.
     */
    private void setVideoSize(int width, int height, int height2) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.lineIjk1.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.lineIjk2.getLayoutParams();
        layoutParams.height = height;
        layoutParams1.height = height2;
        binding.lineIjk1.setLayoutParams(layoutParams);
        binding.lineIjk2.setLayoutParams(layoutParams1);
    }

}
