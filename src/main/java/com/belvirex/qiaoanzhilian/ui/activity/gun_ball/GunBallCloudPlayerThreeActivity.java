/*
 * Reads the device, the event data and up to three urls from the intent, and shows the third view
 * only when gun_url2 is set. It then starts play(), which asks M3U8Utils whether the ball url is
 * encrypted. Back on the UI thread, play() either gives each view its url directly or hands all
 * views to the createM3U8File variant matching the lens count. Every view's prepared callback
 * counts up mPrepared, and only when all views in use are prepared do they start together and the
 * spinner hide. Play and pause, onPause and onDestroy all act on the same set that views()
 * returns.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belvirex.common.bean.cloud.BackupCsData;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.databinding.ActivityGunBallCloudPlayerThreeBinding;
import com.belvirex.qiaoanzhilian.ui.activity.m3u8.M3U8Utils;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_video.ijk.IjkVideoView;

/**
 * Plays the cloud recording of an event of a multi-lens camera: the ball lens (url) and one or two
 * gun lenses (gun_url, gun_url2) side by side, started and paused together. Encrypted recordings
 * are decrypted through M3U8Utils first. Extras also: DEVICE_INFO, BackupCsData.
 */
public class GunBallCloudPlayerThreeActivity extends BelvirexBaseActivity {

    protected ActivityGunBallCloudPlayerThreeBinding binding;
    protected NewDeviceInfo mDeviceInfo;
    private BackupCsData mBackupCsData;
    private String mUrl;
    private String mGunUrl;
    private String mGunUrl2;
    /**
     * Number of views prepared since the last play(), which resets it.
     */
    private int mPrepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gun_ball_cloud_player_three);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mBackupCsData = (BackupCsData) getIntent().getSerializableExtra("BackupCsData");
        mUrl = getIntent().getStringExtra("url");
        mGunUrl = getIntent().getStringExtra("gun_url");
        mGunUrl2 = getIntent().getStringExtra("gun_url2");
        if (mDeviceInfo == null || TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }
        binding.tvTitle.setText(mDeviceInfo.getNickName());
        binding.setIsSelfDevice(mDeviceInfo.selfDevice());
        // Download is offered only when the event data came with the intent.
        binding.setIsDownloadEnable(mBackupCsData != null);
        binding.setShowMediaController(true);
        binding.setIsPlay(false);
        binding.returnBack.setOnClickListener(v -> finish());
        binding.ivPlayerOrPause.setOnClickListener(v -> playOrPause());
        binding.ivPlayerOrPauseLand.setOnClickListener(v -> playOrPause());
        boolean hasGun2 = !TextUtils.isEmpty(mGunUrl2);
        binding.ijkVideoView3.setVisibility(hasGun2 ? View.VISIBLE : View.GONE);
        binding.imgBg3.setVisibility(hasGun2 ? View.VISIBLE : View.GONE);
        for (IjkVideoView view : views()) {
            // Example with two lenses: the first prepared callback makes 1 and waits, the second
            // makes 2 and starts both, so the lenses begin in step. Until the last one reports
            // prepared, none starts and the spinner stays.
            view.setOnPreparedListener(mp -> {
                mPrepared++;
                if (mPrepared >= views().length) {
                    binding.circleProgress.setVisibility(View.GONE);
                    for (IjkVideoView v : views()) {
                        v.start();
                    }
                    binding.setIsPlay(true);
                }
            });
            // Any single view finishing shows the play icon, even if the others are still running.
            view.setOnCompletionListener(mp -> binding.setIsPlay(false));
        }
        play();
    }

    /**
     * The layout comes from DataBindingUtil.setContentView in onCreate, not from this id.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    /** The views in use: ball, first gun, and the second gun when there is one. */
    private IjkVideoView[] views() {
        // A new array is built on every call from the url fields. An empty gun_url wins over
        // everything else, so gun_url2 alone gives just the ball view.
        if (TextUtils.isEmpty(mGunUrl)) {
            return new IjkVideoView[]{binding.ijkVideoView};
        }
        if (TextUtils.isEmpty(mGunUrl2)) {
            return new IjkVideoView[]{binding.ijkVideoView, binding.ijkVideoView2};
        }
        return new IjkVideoView[]{binding.ijkVideoView, binding.ijkVideoView2, binding.ijkVideoView3};
    }

    private void play() {
        mPrepared = 0;
        binding.circleProgress.setVisibility(View.VISIBLE);
        // Only the ball url is checked, and the answer applies to every lens. A null answer counts
        // as not encrypted, and the views are touched only inside runOnUiThread.
        M3U8Utils.getInstance().isUseEncrypt(mUrl, isEncrypt -> runOnUiThread(() -> {
            if (!Boolean.TRUE.equals(isEncrypt)) {
                binding.ijkVideoView.setVideoPath(mUrl);
                if (!TextUtils.isEmpty(mGunUrl)) {
                    binding.ijkVideoView2.setVideoPath(mGunUrl);
                }
                if (!TextUtils.isEmpty(mGunUrl2)) {
                    binding.ijkVideoView3.setVideoPath(mGunUrl2);
                }
            } else if (TextUtils.isEmpty(mGunUrl)) {
                M3U8Utils.getInstance().createM3U8FileOne(mUrl, binding.ijkVideoView, false, mDeviceInfo, this);
            } else if (TextUtils.isEmpty(mGunUrl2)) {
                M3U8Utils.getInstance().createM3U8FileTwo(mUrl, binding.ijkVideoView, mGunUrl, binding.ijkVideoView2,
                        false, mDeviceInfo, this);
            } else {
                M3U8Utils.getInstance().createM3U8FileThree(mUrl, binding.ijkVideoView, mGunUrl, binding.ijkVideoView2,
                        mGunUrl2, binding.ijkVideoView3, false, mDeviceInfo, this);
            }
        }));
    }

    private void playOrPause() {
        // The ball view's state decides for all of them, so a lens that ended or lags is switched
        // to the same state as the ball.
        boolean playing = binding.ijkVideoView.isPlaying();
        for (IjkVideoView v : views()) {
            if (playing) {
                v.pause();
            } else {
                v.start();
            }
        }
        binding.setIsPlay(!playing);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Goes through playOrPause so the icon matches. This class has no onResume, so playback
        // stays paused until the user presses play.
        if (binding != null && binding.ijkVideoView.isPlaying()) {
            playOrPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            // Stops exactly the views that views() reports as in use, and does so before the base
            // class tears down.
            for (IjkVideoView v : views()) {
                v.stopPlayback();
            }
        }
        super.onDestroy();
    }
}
