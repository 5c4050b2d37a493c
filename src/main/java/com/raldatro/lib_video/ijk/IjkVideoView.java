/*
 * Plays one path or URL at a time with an IjkMediaPlayer drawn onto a TextureRenderView child, and
 * exposes that player as a MediaController.MediaPlayerControl. setVideoPath discards any previous
 * player, builds a new one, routes its callbacks to the listeners set on this view and prepares it
 * asynchronously. The prepared callback then applies a pending seek and a pending start. The
 * surface and the player are created independently, so whichever of the two arrives second
 * attaches the surface to the player. mPrepared gates every command and query: before preparation
 * they return defaults or are stored for later.
 */
package com.raldatro.lib_video.ijk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TableLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view of the cloud players: plays a path or URL with ijkplayer on a texture. setVideoPath
 * opens and prepares the video; start / pause / seekTo work once it is prepared (a start asked
 * before is kept and done then). Also rotates the picture and saves a frame.
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {

    /**
     * Replaced on every setVideoPath; null before the first path, after a null path and after
     * stopPlayback.
     */
    public IjkMediaPlayer mMediaPlayer;
    private TextureRenderView mRenderView;
    private Surface mSurface;
    private String mPath;
    /**
     * True only between the player's prepared callback and the next release, and checked by start,
     * pause, seekTo and every query.
     */
    private boolean mPrepared;
    /**
     * Set by start and cleared by pause, stopPlayback, completion and error, so a start asked
     * before preparation is carried out by the prepared callback; setVideoPath does not clear it,
     * so it carries over to the next path.
     */
    private boolean mStartWhenPrepared;
    /**
     * Milliseconds stored by seekTo before preparation, applied and reset by the prepared
     * callback; 0 means no pending seek.
     */
    private long mSeekWhenPrepared;
    /**
     * Kept so that a render view set later gets the same rotation.
     */
    private int mDegree;
    private MediaController mMediaController;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the view always has a render view before any path is
        // set.
        setRenderView(new TextureRenderView(context));
    }

    public void setRenderView(TextureRenderView renderView) {
        // The new view's listener sets mSurface again once its own texture is available.
        if (mRenderView != null) {
            removeView(mRenderView);
        }
        mRenderView = renderView;
        mRenderView.setRotation(mDegree);
        mRenderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The texture may become available before or after setVideoPath: an existing
                // player gets the surface here, otherwise setVideoPath picks mSurface up.
                mSurface = new Surface(surface);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mMediaPlayer != null) {
                    // The player is detached before the texture goes away; returning true lets the
                    // TextureView release the SurfaceTexture itself.
                    mMediaPlayer.setSurface(null);
                }
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // Index 0 keeps the video beneath any other children of this layout.
        addView(mRenderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Turns the picture by degree (90 shows a portrait recording upright). */
    public void setDegree(int degree) {
        mDegree = degree;
        if (mRenderView != null) {
            mRenderView.setRotation(degree);
        }
    }

    /** Player statistics would go in hudView; this player shows none. */
    public void setHudView(TableLayout hudView) {
    }

    public void setMediaController(MediaController controller) {
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    public void setVideoPath(String path) {
        // Any earlier player is reset and released first, so at most one exists; the prepared flag
        // and pending seek start over, while a pending start survives.
        release();
        mPath = path;
        mPrepared = false;
        mSeekWhenPrepared = 0;
        // A null path leaves the view with no player at all.
        if (path == null) {
            return;
        }
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            // Order matters: mark prepared, apply the stored seek, notify the caller, then start.
            // Because mPrepared is already true, start or seekTo called from the caller's listener
            // acts at once.
            mPrepared = true;
            if (mSeekWhenPrepared > 0) {
                mp.seekTo(mSeekWhenPrepared);
                mSeekWhenPrepared = 0;
            }
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            if (mStartWhenPrepared) {
                mp.start();
            }
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            // Playback that has ended must not restart on its own at the next preparation.
            mStartWhenPrepared = false;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        });
        // With no listener set, info is reported as not handled (false).
        mMediaPlayer.setOnInfoListener((mp, what, extra) -> mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra));
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // An error cancels a pending start; the result is the caller's listener's answer, or
            // false when none is set.
            mStartWhenPrepared = false;
            return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
        });
        try {
            // A surface that already exists is attached now; otherwise the texture listener
            // attaches it later.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public String getVideoPath() {
        return mPath;
    }

    @Override
    public void start() {
        // Recorded even when nothing can start yet, so the prepared callback starts playback; with
        // no player, the request waits for the next setVideoPath.
        mStartWhenPrepared = true;
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        mStartWhenPrepared = false;
        // Pause is sent only to a player that is running.
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void stopPlayback() {
        // Clearing the flag keeps the next setVideoPath from starting by itself.
        mStartWhenPrepared = false;
        release();
    }

    private void release() {
        if (mMediaPlayer != null) {
            // The field is nulled after release so every guard in this class sees no player.
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    @Override
    public int getDuration() {
        // Returns -1 until prepared; the player's long milliseconds are narrowed to int.
        return mMediaPlayer != null && mPrepared ? (int) mMediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return mMediaPlayer != null && mPrepared ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec) {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo(msec);
        } else {
            // Stored for the prepared callback, and a later call overwrites it; seekTo(0) here
            // stores nothing, since 0 means no seek.
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Buffering is not tracked, so this always reports 0.
        return 0;
    }

    @Override
    public boolean canPause() {
        // Pausing and seeking in both directions are always offered, whatever the source.
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // Unlike the other queries, this one does not wait for preparation; it returns 0 only when
        // there is no player.
        return mMediaPlayer != null ? mMediaPlayer.getAudioSessionId() : 0;
    }

    /** Mutes (0) or restores (1) the sound. */
    public void setVolume(float volume) {
        if (mMediaPlayer != null) {
            // The same value is used for the left and right channels.
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    /** Saves the frame on screen as a JPEG at path; false when there is none or writing fails. */
    public boolean screenShot(String path) {
        if (mRenderView == null || !mRenderView.isAvailable()) {
            return false;
        }
        Bitmap bitmap = mRenderView.getBitmap();
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        // A bare file name has no parent, so no directories are made for it; the result of mkdirs
        // is ignored, and a failure surfaces as an IOException when the stream opens.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality is 90 of 100; try-with-resources closes the stream whatever compress
            // returns.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The controller is hidden both when the view leaves the window and when it stops being
        // visible, so it does not stay on screen without its view.
        if (mMediaController != null) {
            mMediaController.hide();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE && mMediaController != null) {
            mMediaController.hide();
        }
    }
}
