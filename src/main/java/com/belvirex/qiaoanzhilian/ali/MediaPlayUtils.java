/*
 * A lazily created singleton that owns at most one MediaPlayer. play, stopPlayVoice and release
 * are synchronized on the instance, so starting a sound, stopping and a completion callback never
 * interleave. Every play first stops and releases the previous player.
 */
package com.belvirex.qiaoanzhilian.ali;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.belvirex.basic.log.LogUtil;

/**
 * One sound at a time (ring tone of a call, voice prompts of device set-up): starting a sound stops
 * the one playing.
 */
public class MediaPlayUtils {

    private static final String TAG = "MediaPlayUtils";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile MediaPlayUtils sInstance;
    private MediaPlayer mMediaPlayer;

    public static MediaPlayUtils getInstance() {
        if (sInstance == null) {
            synchronized (MediaPlayUtils.class) {
                if (sInstance == null) {
                    sInstance = new MediaPlayUtils();
                }
            }
        }
        return sInstance;
    }

    /** Plays uri once. */
    public void playVoice(Context context, Uri uri) {
        play(context, uri, false);
    }

    /** Plays uri over and over until stopPlayVoice. */
    public void playVoiceLoop(Context context, Uri uri) {
        play(context, uri, true);
    }

    private synchronized void play(Context context, Uri uri, boolean loop) {
        stopPlayVoice();
        try {
            // MediaPlayer.create prepares the player synchronously and returns null when the uri
            // cannot be played.
            MediaPlayer player = MediaPlayer.create(context, uri);
            if (player == null) {
                LogUtil.e(TAG, "cannot play " + uri);
                return;
            }
            player.setLooping(loop);
            // Only non-looping players release themselves on completion; a looping one plays until
            // stopPlayVoice.
            player.setOnCompletionListener(mp -> {
                if (!mp.isLooping()) {
                    release(mp);
                }
            });
            // The player is stored before it starts, so a stop from another thread can reach it.
            mMediaPlayer = player;
            player.start();
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "play " + uri + " failed: " + e);
        }
    }

    public synchronized void stopPlayVoice() {
        // The field is cleared before releasing, so that release, comparing identity, treats this
        // player as no longer current.
        MediaPlayer player = mMediaPlayer;
        mMediaPlayer = null;
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException ignored) {
                // already stopped
            }
            player.release();
        }
    }

    private synchronized void release(MediaPlayer mp) {
        // The identity check stops the completion of an older player from clearing a field that
        // now holds a newer one.
        if (mMediaPlayer == mp) {
            mMediaPlayer = null;
        }
        mp.release();
    }
}
