/*
 * Reads the device, event and URL extras, then finishes early if there is nothing to play.
 * Otherwise it installs the listeners and starts play(), which asks M3U8Utils whether the stream
 * is encrypted and then either hands the video view to M3U8Utils or sets the path directly. The
 * prepared listener starts playback and a self-reposting tick on the main-looper handler that
 * moves the seek bar every half second; the completion listener stops the tick and sets
 * mCompleted, so the next play press rewinds. Favorite requests go through
 * BackupCsVideoPresenterImpl, which answers through the BackupCsVideoView callbacks; these update
 * the event's backup_flag and the binding's favorite state.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.belvirex.biz_vas.cloud_storage.BackupCsVideoPresenterImpl;
import com.belvirex.biz_vas.cloud_storage.BackupCsVideoView;
import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivitySimpleCloudPlayerBinding;
import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadVideoMonitor;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U8Utils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.DeleteCloudVideoStorageResponse;

import java.util.List;
import java.util.Locale;

/**
 * Plays one cloud recording of a single-lens camera (extras url, DEVICE_INFO, BackupCsData,
 * isTimeAlum, cloudVideoTime, support_backup): play / pause, seek, sound on/off, full screen, download of
 * the event to the album, and keeping it in the cloud favorites (when the list said the server supports
 * it, support_backup "1"). Encrypted recordings are decrypted through M3U8Utils first.
 */
public class SimpleCloudPlayerActivity extends BelvirexBaseActivity implements BackupCsVideoView {

    /**
     * Interval of the progress refresh: every 500 ms the seek bar and the position label follow
     * the video view.
     */
    static final long TICK_MS = 500;

    private ActivitySimpleCloudPlayerBinding binding;
    /**
     * Main-looper handler, so mTick touches views on the UI thread; onDestroy clears every
     * callback from it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private NewDeviceInfo mDeviceInfo;
    private BackupCsData mBackupCsData;
    private String mUrl;
    private boolean mIsTimeAlum;
    /**
     * Sound toggle; the video view's volume is set to 0 or 1 from it, and the voice icon's
     * selected state mirrors it.
     */
    private boolean mMute;
    /**
     * Set on completion, so the next play/pause press seeks to 0 before starting; play() and that
     * rewind clear it.
     */
    private boolean mCompleted;

    /**
     * Reposts itself after every run and so keeps going until it is removed; callers remove it
     * before posting it again (a seek-bar drag removes it on touch start) so that two chains do
     * not overlap.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            int pos = binding.cloudIjkVideoView.getCurrentPosition();
            binding.sbTime.setProgress(pos);
            binding.tvVideoPosition.setText(format(pos));
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_simple_cloud_player);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mBackupCsData = (BackupCsData) getIntent().getSerializableExtra("BackupCsData");
        mUrl = getIntent().getStringExtra("url");
        mIsTimeAlum = getIntent().getBooleanExtra("isTimeAlum", false);
        // Without a device or a URL there is nothing to play or to title, so the screen closes;
        // the later methods rely on mDeviceInfo being non-null.
        if (mDeviceInfo == null || TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }
        binding.titleTv.setText(mDeviceInfo.getNickName());
        binding.setShowMediaController(true);
        binding.setFullScreen(false);
        // The favorite state comes from the event's backup_flag, where 1 means kept; without event
        // data it is off.
        binding.setIsFavorite(mBackupCsData != null && mBackupCsData.getBackup_flag() == 1);
        // The keep button shows only when there is event data and support_backup is exactly "1";
        // any other value, or a missing extra, hides it.
        boolean canKeep = mBackupCsData != null && "1".equals(getIntent().getStringExtra("support_backup"));
        binding.rlFavorite.setVisibility(canKeep ? View.VISIBLE : View.GONE);
        binding.setIsPlay(false);
        initListeners();
        // Listeners are installed before play(), so the prepared and completion callbacks are
        // already in place when the path is set.
        play();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    private void initListeners() {
        binding.returnBack.setOnClickListener(v -> onBackPressed());
        binding.ivPlayerOrPause.setOnClickListener(v -> playOrPause());
        binding.ivPlayerOrPauseLand.setOnClickListener(v -> playOrPause());
        binding.ivVoice.setOnClickListener(v -> {
            mMute = !mMute;
            binding.ivVoice.setSelected(mMute);
            binding.cloudIjkVideoView.setVolume(mMute ? 0f : 1f);
        });
        binding.ivFullScreen.setOnClickListener(v -> setFullScreen(true));
        binding.ivCloseFullScreen.setOnClickListener(v -> setFullScreen(false));
        View.OnClickListener favorite = v -> favorite();
        binding.rlFavorite.setOnClickListener(favorite);
        binding.ivLandFavorite.setOnClickListener(favorite);
        View.OnClickListener download = v -> download();
        binding.rlPortDownload.setOnClickListener(download);
        binding.ivLandDownload.setOnClickListener(download);
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user update the label here; the tick's own setProgress already
                // writes the text itself.
                if (fromUser) {
                    binding.tvVideoPosition.setText(format(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the tick during a drag so it does not pull the thumb back to the playing
                // position.
                mHandler.removeCallbacks(mTick);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar's range is the duration in milliseconds (set when the video is
                // prepared), so the progress value is directly a position to seek to.
                binding.cloudIjkVideoView.seekTo(seekBar.getProgress());
                mHandler.post(mTick);
            }
        });
        binding.cloudIjkVideoView.setOnPreparedListener(mp -> {
            int duration = binding.cloudIjkVideoView.getDuration();
            // A negative duration (unknown length) is clamped to 0 so the seek bar maximum stays
            // valid.
            binding.sbTime.setMax(Math.max(duration, 0));
            binding.tvDuration.setText(format(duration));
            binding.cameraPlayerCircleProgress.setVisibility(View.GONE);
            binding.cloudIjkVideoView.start();
            binding.setIsPlay(true);
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
        });
        binding.cloudIjkVideoView.setOnCompletionListener(mp -> {
            mCompleted = true;
            binding.setIsPlay(false);
            mHandler.removeCallbacks(mTick);
            // Pins the bar to its end, because the last tick may have read a position short of the
            // duration.
            binding.sbTime.setProgress(binding.sbTime.getMax());
        });
    }

    private void play() {
        mCompleted = false;
        binding.cameraPlayerCircleProgress.setVisibility(View.VISIBLE);
        // The encryption check answers through a callback. For encrypted streams, M3U8Utils gets
        // the video view and this activity and sets up playback itself. The plain branch goes
        // through runOnUiThread before it touches the view.
        M3U8Utils.getInstance().isUseEncrypt(mUrl, isEncrypt -> {
            if (Boolean.TRUE.equals(isEncrypt)) {
                M3U8Utils.getInstance().createM3U8FileOne(mUrl, binding.cloudIjkVideoView, false, mDeviceInfo, this);
            } else {
                runOnUiThread(() -> binding.cloudIjkVideoView.setVideoPath(mUrl));
            }
        });
    }

    private void playOrPause() {
        // After completion the view sits at the end, so it rewinds to 0 first; the isPlaying check
        // then falls through to start, replaying from the beginning.
        if (mCompleted) {
            binding.cloudIjkVideoView.seekTo(0);
            mCompleted = false;
        }
        if (binding.cloudIjkVideoView.isPlaying()) {
            binding.cloudIjkVideoView.pause();
            binding.setIsPlay(false);
            mHandler.removeCallbacks(mTick);
        } else {
            binding.cloudIjkVideoView.start();
            binding.setIsPlay(true);
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
        }
    }

    private void setFullScreen(boolean full) {
        binding.setFullScreen(full);
        // Landscape for full screen and portrait otherwise; the binding's fullScreen flag drives
        // the layout and what Back does.
        setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Queues the event's video for download to the album (the event comes from the list item). */
    private void download() {
        // Without event data there is nothing to download.
        if (mBackupCsData == null) {
            return;
        }
        // The device's UId and password go with the event and URL; mIsTimeAlum is passed through
        // unchanged.
        DownloadVideoMonitor.addDownloadTask(this, mDeviceInfo.getUId(), mDeviceInfo.getDevicePasswd(),
                mBackupCsData, mUrl, mIsTimeAlum);
    }

    /** Keeps the event in the cloud favorites, or takes a kept one out. */
    private void favorite() {
        if (mBackupCsData == null) {
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
        BackupCsVideoPresenterImpl presenter = new BackupCsVideoPresenterImpl(this);
        // The current favorite flag picks the request: a kept event is removed, any other is
        // added. Every result callback below dismisses the waiting dialog shown above.
        if (binding.getIsFavorite()) {
            presenter.deleteBackupCloudVideoStorage(mBackupCsData, mDeviceInfo.getUId());
        } else {
            presenter.backupCsVideo(mDeviceInfo.getUId(), mBackupCsData);
        }
    }

    @Override
    public void backupSucess() {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Keeps the event object in step with the server, so later reads of backup_flag agree with
        // the icon.
        mBackupCsData.setBackup_flag(1);
        binding.setIsFavorite(true);
        ToastUtil.showShort(R.string.favorite_success);
    }

    @Override
    public void backupError(String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // E_000_003 sends the user back to log in, E_008_031 asks them to renew the cloud plan and
        // try again, and any other code is shown after the failure text.
        if ("E_000_003".equals(errorCode)) {
            tokenErrorToLogin();
        } else if ("E_008_031".equals(errorCode)) {
            ToastUtil.showShort(R.string.cloud_storage_expired_renew_try_again);
        } else {
            ToastUtil.showShort(getString(R.string.favorite_fail) + errorCode);
        }
    }

    @Override
    public void backupFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.network_error_try_again_later);
    }

    @Override
    public void cancelCollectionSuccess(List<DeleteCloudVideoStorageResponse.EventResult> resultList) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Clears the flag so the next favorite press sends an add again.
        mBackupCsData.setBackup_flag(0);
        binding.setIsFavorite(false);
    }

    @Override
    public void cancelCollectionError(String errorCode) {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(getString(R.string.favorite_fail) + errorCode);
    }

    @Override
    public void cancelCollectionFail() {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.network_error_try_again_later);
    }

    static String format(long ms) {
        // Negative times show as 00:00, and minutes are not folded into hours: for example,
        // 3,725,000 ms is 3725 s and prints as 62:05.
        long s = Math.max(ms, 0) / 1000;
        return String.format(Locale.ENGLISH, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void onBackPressed() {
        // In full screen, Back first returns to portrait and stays on the screen; a second press
        // leaves.
        if (binding != null && binding.getFullScreen()) {
            setFullScreen(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses when the screen leaves the foreground and shows the play icon, so the user
        // resumes with a tap.
        if (binding != null && binding.cloudIjkVideoView.isPlaying()) {
            binding.cloudIjkVideoView.pause();
            binding.setIsPlay(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops every pending tick before stopping playback, so no tick reads the view afterwards.
        mHandler.removeCallbacksAndMessages(null);
        if (binding != null) {
            binding.cloudIjkVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
