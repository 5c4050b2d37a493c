/*
 * Guide-video player that receives its video URL in the "url" intent extra. Playback goes through
 * a local HttpProxyCacheServer proxy into a VideoView, with a custom MediaController that shows or
 * hides a Group of controls. A seek bar and a position label are refreshed each second by
 * mTimeRunable, and a FileDownloader saves mp4 files. change2FullScreen switches between an inset
 * 16:9 card and an edge-to-edge layout, once at start-up and again on each configuration change;
 * back actions leave landscape before finishing. onViewCreated relies on the url, proxy server and
 * downloader that onCreateStart sets up, and onDestroy releases all three.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.iot.link.ui.component.wheelview.DimensionUtil;
import com.danikula.videocache.HttpProxyCacheServer;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.DateUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.RoundCornerConstraintLayout;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FileDownloader;

import java.util.Locale;

/**
 * @功能描述： 引导视频播放
 */
public class GuideVideoActivity extends BelvirexBaseActivity {

    @BindView(R.id.video_view)
    VideoView mVideoView;

    @BindView(R.id.tv_video_position)
    TextView mTvVideoPosition;

    @BindView(R.id.sb_time)
    SeekBar mSeekBar;

    @BindView(R.id.return_back)
    ImageView ivBack;

    @BindView(R.id.iv_download)
    ImageView ivDownload;

    @BindView(R.id.tv_duration)
    TextView mTvDuration;

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;

    @BindView(R.id.iv_full_screen)
    ImageView mFullScreen;

    @BindView(R.id.title_tv)
    TextView mTvTitle;

    @BindView(R.id.layout_container)
    RoundCornerConstraintLayout mLayoutContainer;

    @BindView(R.id.iv_play)
    ImageView mIvPlay;

    @BindView(R.id.group_controller)
    Group mController;

    /**
     * Visible from view creation until the video is prepared, and again whenever buffering starts
     * during playback.
     */
    @BindView(R.id.iv_loading)
    View loadingView;

    /**
     * Created once per activity in onCreateStart and shut down in onDestroy.
     */
    private HttpProxyCacheServer mServer;

    private String url;
    /**
     * Records whether the video was playing when the user released the seek bar. The seek-complete
     * listener reads it to decide whether to resume.
     */
    private boolean isPlay;

    private FileDownloader mFileDownloader;

    /**
     * The player handed over when the video is prepared; the seek-complete listener is attached to
     * it.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Clicks are ignored while a download is running, and only URLs ending in "mp4" start one. The
     * button stays disabled until the downloader's listener enables it again.
     */
    @OnClick(R.id.iv_download)
    void downloadClick() {
        if (mFileDownloader.isDownload) {
            return;
        }
        if (!TextUtils.isEmpty(url) && url.endsWith("mp4")) {
            ToastUtil.showShort(R.string.start_download);
            ivDownload.setEnabled(false);
            ivDownload.setImageResource(R.drawable.icon_play_download);
            mFileDownloader.downloadMp4(url,getString(R.string.download_video));
        }
    }

    /**
     * In landscape, a reported angle of 90 requests reverse landscape and 270 requests landscape.
     * Any other angle leaves the requested orientation unchanged.
     */
    @Override
    protected void screenChange(boolean isPortrait, int temOri) {
        super.screenChange(isPortrait, temOri);
        if (isPortrait){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (temOri == 90){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else if (temOri == 270){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * The "url" extra key must match the one read in onCreateStart. The video's host is the
     * belvirex.server setting's when it is set.
     */
    public static void start(Context context, String videoUrl) {
        Intent intent = new Intent(context, GuideVideoActivity.class);
        intent.putExtra("url", RetrofitWrapper.toServer(videoUrl));
        context.startActivity(intent);
    }

    @Override
    protected void onCreateStart() {
        super.onCreateStart();
        // The null check keeps an existing proxy in place rather than creating a second one.
        if (mServer == null) {
            mServer = new HttpProxyCacheServer(getApplicationContext());
        }
        url = getIntent().getStringExtra("url");

        mFileDownloader = new FileDownloader(this);
        // Runs when the downloader reports a finished download, restoring the download icon and
        // re-enabling the button.
        mFileDownloader.setDownloadListener(() -> {
            ivDownload.setEnabled(true);
            ivDownload.setImageResource(R.drawable.ic_video_download);
        });
        // Registered here and unregistered in onDestroy, so both calls must stay paired.
        mFileDownloader.registerReceiver();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        loadingView.setVisibility(View.VISIBLE);
        // Seeking and play or pause stay disabled until the prepared listener enables them, once
        // the duration is known.
        mSeekBar.setEnabled(false);
        mIvPlay.setEnabled(false);
        Locale.getDefault().getLanguage();
        mFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only requests the new orientation; the layout itself is rebuilt by
                // change2FullScreen when the configuration change arrives.
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

            }
        });

        mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView.isPlaying()) {
                    // Hides the spinner on pause, so a spinner shown during buffering doesn't stay
                    // on screen while paused.
                    loadingView.setVisibility(View.GONE);
                    mIvPlay.setImageResource(R.drawable.exo_icon_play);
                    mVideoView.pause();
                } else {
                    mIvPlay.setImageResource(R.drawable.ic_video_pause);
                    mVideoView.start();
                }

            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isPlay = mVideoView.isPlaying();
                if (isPlay) {
                    //如果手艺停止拖动的时候，是播放状态，则在seekTo内部处理，当seekTo完成后，直接播放
                    //如果设置了seek监听，则应该是在seek监听回调默认执行播放
                    mVideoView.pause();
                }
                // The seek bar's maximum is the duration in milliseconds, so progress is a
                // position in milliseconds. For example, a progress of 30000 seeks to 30 s.
                mVideoView.seekTo(seekBar.getProgress());
            }
        });

        //注意播放设置监听，要在播放之前即以前，否则将不生效
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                Log.d("TAG", "what:" + what + ", extra:" + extra);
                // Rendering start, track lagging and buffering end hide the spinner. Buffering
                // start shows it only while the video is playing. Returning false leaves each
                // event marked as not handled.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        loadingView.setVisibility(View.GONE);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        //播放中开始缓冲时显示加载动画
                        if (mVideoView.isPlaying()) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                return false;
            }
        });

        mVideoView.setOnPreparedListener(mp -> {

            mMediaPlayer = mp;
            // Attached here because the MediaPlayer only becomes available when the video is
            // prepared.
            mp.setOnSeekCompleteListener(mp1 -> {
                if (isPlay) {
                    mVideoView.start();
                }
            });
            loadingView.setVisibility(View.GONE);
            mTvVideoPosition.setText("00:00");
            mSeekBar.setProgress(0);
            // The duration is in milliseconds. Using it as the seek bar maximum keeps progress in
            // the same unit as getCurrentPosition.
            int duration = mVideoView.getDuration();
            mSeekBar.setMax(duration);
            mTvDuration.setText(DateUtil.getSecondByMill(duration));
            // Starts the one-second refresh. The runnable reposts itself until onDestroy removes
            // it.
            mVideoView.postDelayed(mTimeRunable, 1 * 1000);
            mSeekBar.setEnabled(true);
            mIvPlay.setEnabled(true);
            mIvPlay.setImageResource(R.drawable.ic_video_pause);
            mVideoView.start();
        });

        mVideoView.setOnCompletionListener(mp -> {
            mIvPlay.setImageResource(R.drawable.exo_icon_play);
            // Pins the seek bar to its end and shows the play icon; the refresh timer keeps
            // running after completion.
            mSeekBar.setProgress(mVideoView.getDuration());
        });
        //此处禁用VideoView自带的controller，需要修改控制时要把isShowing()和show()重写，否则出现错误因为VideoView的controlle显示状态可能会被改成false,此时会导致自己自定的controller中的显示图标
        // 业务处理正常，但是不显示
        mVideoView.setMediaController(new MediaController(this) {

            @Override
            public void show() {
                mController.setVisibility(View.VISIBLE);
            }

            // Shows the controls, then posts a task that hides them again after timeout
            // milliseconds.
            @Override
            public void show(int timeout) {
                mController.setVisibility(View.VISIBLE);
                mController.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mController.setVisibility(View.GONE);
                    }
                }, timeout);
            }

            @Override
            public boolean isShowing() {
                return mController.getVisibility() == View.VISIBLE;
            }

            @Override
            public void hide() {
                mController.setVisibility(View.GONE);
            }
        });
        // 通过缓存代理播放视频
        if (!TextUtils.isEmpty(url)) {
            // Playing the proxy URL lets the cache server store the stream as it plays. With an
            // empty url no path is set, so the spinner stays visible and the controls stay
            // disabled.
            String proxyUrl = mServer.getProxyUrl(url);
            mVideoView.setVideoPath(proxyUrl);
        }
        //第一次初始化后，修改全屏状态
        change2FullScreen();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_video;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brings the play or pause icon back in line with the actual playback state on return.
        if (mVideoView.isPlaying()) {
            mIvPlay.setImageResource(R.drawable.ic_video_pause);
        } else {
            mIvPlay.setImageResource(R.drawable.exo_icon_play);
        }
    }

    @Override
    protected void onPause() {
        // Playback is paused before super.onPause(). When the activity is finishing, portrait is
        // requested as it closes.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mIvPlay.setImageResource(R.drawable.exo_icon_play);
        }
        super.onPause();
        if (isFinishing()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @OnClick(R.id.return_back)
    void back() {
        // In landscape, a first press only returns to portrait; a press in portrait finishes the
        // activity.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressedSupport() {
        int orientation = getResources().getConfiguration().orientation;
        // Matches back(): system back first leaves landscape and only then goes through the normal
        // back handling.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        // The refresh runnable is removed before playback stops, so it can't post again against a
        // stopped view.
        mVideoView.removeCallbacks(mTimeRunable);
        mVideoView.stopPlayback();
        if (mServer != null) {
            mServer.shutdown();
        }

        mFileDownloader.unregisterReceiver();

        super.onDestroy();
    }

    /**
     * Each second, copies the playback position in milliseconds to the label and the seek bar,
     * then reposts itself on the VideoView.
     */
    private Runnable mTimeRunable = new Runnable() {
        @Override
        public void run() {

            int currentPosition = mVideoView.getCurrentPosition();
            mTvVideoPosition.setText(DateUtil.getSecondByMill(currentPosition));
            mSeekBar.setProgress(currentPosition);
            mVideoView.postDelayed(this, 1 * 1000);
        }
    };

    /**
     * In landscape, margins are cleared, the 16:9 ratio is dropped and width and height are set to
     * 0 with the bottom tied to the parent, so the container fills the screen and the titles are
     * hidden. In portrait, it uses 16 dp side margins, a 19 dp top margin and a 16:9 ratio with no
     * bottom constraint, so the ratio sets the height.
     */
    private void change2FullScreen() {
        int orientation = this.getResources().getConfiguration().orientation;
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            ivBack.setImageResource(R.drawable.back_write);
            setFullScreen(this);
            mLayoutContainer.enableCorner(false);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mLayoutContainer.getLayoutParams();
            params.bottomMargin = 0;
            params.rightMargin = 0;
            params.topMargin = 0;
            params.leftMargin = 0;
            params.dimensionRatio = null;
            params.width = 0;
            params.height = 0;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            mLayoutContainer.setLayoutParams(params);
            mTvTitle.setVisibility(View.GONE);
            mRlTitle.setVisibility(View.GONE);
            mFullScreen.setImageResource(R.drawable.ic_fullscreen_exit);
        } else {

            // The black back arrow is set only when the app's package name matches
            // PKG_NAME_ZHI_LIAN.
            if (PlatformConstant.PKG_NAME_ZHI_LIAN.equals(getApplication().getPackageName())) {
                ivBack.setImageResource(R.drawable.icon_black_arrow);
            }
            mLayoutContainer.enableCorner(true);
            cancelFullScreen(this);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mLayoutContainer.getLayoutParams();
            params.leftMargin = (int) DimensionUtil.dip2px(16);
            params.rightMargin = (int) DimensionUtil.dip2px(16);
            params.topMargin = (int) DimensionUtil.dip2px(19);
            params.dimensionRatio = "16:9";
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            mTvTitle.setText(R.string.play_machines);
            mTvTitle.setVisibility(View.VISIBLE);
            mRlTitle.setVisibility(View.VISIBLE);
            mFullScreen.setImageResource(R.drawable.ic_video_full_screen);
            mLayoutContainer.setLayoutParams(params);
        }
    }

    /**
     * Called when the configuration changes without the activity being recreated, and rebuilds the
     * layout for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        change2FullScreen();
    }

}
