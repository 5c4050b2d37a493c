/*
 * Sets the URL on the video view and waits for its prepared callback, which sizes the seek bar to
 * the duration, starts playback and begins mTick. mTick copies the current position into the seek
 * bar and the time label every SimpleCloudPlayerActivity.TICK_MS on the main looper. Pause,
 * completion and a drag in progress stop it; play, prepare and the end of a drag restart it.
 * onDestroy drops every pending tick before stopping playback.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityL2CloudPlayerBinding;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Plays a time album (the day's events of a doorbell or lock made into one video; extras url,
 * fileName, DEVICE_INFO): play / pause and seek.
 */
public class L2CloudPlayerActivity extends BelvirexBaseActivity {

    private ActivityL2CloudPlayerBinding binding;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUrl;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // mTick reposts itself, so every post must be paired with removeCallbacks at stop
            // time, or two chains would run side by side.
            int pos = binding.cloudIjkVideoView.getCurrentPosition();
            binding.sbTime.setProgress(pos);
            binding.tvVideoPosition.setText(SimpleCloudPlayerActivity.format(pos));
            mHandler.postDelayed(this, SimpleCloudPlayerActivity.TICK_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_l2_cloud_player);
        mUrl = getIntent().getStringExtra("url");
        // Without a url there is nothing to play, so the screen closes before any view is wired.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }
        NewDeviceInfo deviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        String fileName = getIntent().getStringExtra("fileName");
        // The title falls back from fileName to the device nickname, and then to an empty string.
        binding.tvTitle.setText(!TextUtils.isEmpty(fileName) ? fileName
                : deviceInfo != null ? deviceInfo.getNickName() : "");
        binding.returnBack.setOnClickListener(v -> finish());
        binding.ivPlayerOrPause.setOnClickListener(v -> {
            if (binding.cloudIjkVideoView.isPlaying()) {
                binding.cloudIjkVideoView.pause();
                binding.ivPlayerOrPause.setSelected(false);
                mHandler.removeCallbacks(mTick);
            } else {
                binding.cloudIjkVideoView.start();
                binding.ivPlayerOrPause.setSelected(true);
                // Removing before posting keeps a single tick chain even if a tick is already
                // queued.
                mHandler.removeCallbacks(mTick);
                mHandler.post(mTick);
            }
        });
        binding.sbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Ticks stop while the user drags, so the thumb is not pulled back to the playing
                // position under the finger.
                mHandler.removeCallbacks(mTick);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek happens only on release, with progress in the same unit as getDuration
                // and getCurrentPosition; ticking then resumes.
                binding.cloudIjkVideoView.seekTo(seekBar.getProgress());
                mHandler.post(mTick);
            }
        });
        binding.cloudIjkVideoView.setOnPreparedListener(mp -> {
            int duration = binding.cloudIjkVideoView.getDuration();
            // An unknown or negative duration clamps the seek bar maximum to 0, while the label is
            // formatted from the raw value.
            binding.sbTime.setMax(Math.max(duration, 0));
            binding.tvDuration.setText(SimpleCloudPlayerActivity.format(duration));
            binding.loadingBar.setVisibility(View.GONE);
            binding.cloudIjkVideoView.start();
            binding.ivPlayerOrPause.setSelected(true);
            mHandler.post(mTick);
        });
        binding.cloudIjkVideoView.setOnCompletionListener(mp -> {
            binding.ivPlayerOrPause.setSelected(false);
            mHandler.removeCallbacks(mTick);
        });
        binding.cloudIjkVideoView.setVideoPath(mUrl);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable and message, so no tick touches the views
        // after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (binding != null) {
            binding.cloudIjkVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
