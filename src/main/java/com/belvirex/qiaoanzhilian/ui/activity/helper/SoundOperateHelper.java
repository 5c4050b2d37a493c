/*
 * Streams audio from a P2P camera to the phone on a main channel and up to two extra channels,
 * starting each one muted and waiting for the camera's start-listen reply through a registered
 * IOTC listener. If no reply comes within TIME_OUT (20000 ms), or the reply reports failure while
 * not yet open, it starts all stored channels again. A successful reply on the main channel marks
 * the stream open, fires the opened callback, and can unmute and report the change. Activity
 * lifecycle events drive it: resume registers the listener, pause stops audio and unregisters, and
 * destroy cancels the pending timeout.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 描述：自动接听监听
 */
public class SoundOperateHelper implements DefaultLifecycleObserver {
    public static final String TAG = "SoundOperateHelper";

    /**
     * Set only in onDestroy; the timeout runnable checks it so a retry that fires after
     * destruction does nothing.
     */
    private final AtomicBoolean isDestroyed = new AtomicBoolean(false);
    public static final int TIME_OUT = 20000;
    /**
     * True once a successful start-listen reply has arrived for the current main channel; start
     * calls skip restarting while it is set, and onPause or resetOpened clear it.
     */
    private final AtomicBoolean isOpen = new AtomicBoolean(false);
    private int channel = 0;
    /**
     * Optional extra channels; null means the channel is not used by start, stop or mute.
     */
    private Integer channel1;
    private Integer channel2;
    /**
     * The activity's content view, used only to post and cancel the timeout runnable on its
     * handler.
     */
    private View mView;
    private P2PCamera mP2PCamera;
    private final AtomicBoolean openSound = new AtomicBoolean(false);
    private OnSoundOpenedListener mOnSoundOpenedListener;
    private final OnSoundOpenedOnceEnableChange mOnSoundOpenedOnceEnableChange;

    /**
     * When true, the next successful open unmutes every channel and reports onChange(true), then
     * clears itself so this happens once.
     */
    private boolean onceCallBackChange = false;

    private final InterfaceCtrl.SimpleIRegisterIOTCListener listener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void retStartListen(Camera camera, int channelNo, Boolean success) {
            super.retStartListen(camera, channelNo, success);
            Log.d(TAG, "retStartListen");
            // Any reply cancels the pending timeout, even a reply for a channel other than the
            // main one.
            removeTimeOut();
            // Replies for the extra channels change no state; only the main channel decides open
            // or retry.
            if (SoundOperateHelper.this.channel != channelNo) {
                return;
            }

            if (success != null && success) {
                Log.d(TAG, "retStartListen success");
                // Callbacks run only on the change from closed to open, so repeated success
                // replies do not fire them again.
                if (!isOpen.get()) {
                    if (mOnSoundOpenedListener != null) {
                        mOnSoundOpenedListener.onOpened();
                    }
                    if (mOnSoundOpenedOnceEnableChange != null && onceCallBackChange) {
                        // Channels were started muted in startSoundToPhoneChannel, so this is what
                        // makes the audio audible.
                        setSoundToPhoneMute(false);
                        mOnSoundOpenedOnceEnableChange.onChange(true);
                        onceCallBackChange = false;
                    }
                }
                isOpen.set(true);
            } else {
                if (!isOpen.get()) {
                    // A failed or null result restarts all channels at once, which also posts a
                    // fresh timeout.
                    startSoundAllToPhone();
                }

            }
        }
    };
    private final Runnable timeoutRunnable;


    /**
     * The timeout runnable is built first because it is final and the listener and start methods
     * refer to it.
     */
    public SoundOperateHelper(AppCompatActivity mActivity, P2PCamera p2PCamera, int channel, OnSoundOpenedOnceEnableChange onSoundOpenedOnceEnableChange) {
        this.timeoutRunnable = () -> {
            if (isDestroyed.get()) {
                return;
            }
            if (!isOpen.get()) {
                startSoundAllToPhone();
            }
        };
        mP2PCamera = p2PCamera;
        this.channel = channel;
        mActivity.getLifecycle().addObserver(this);
        mView = mActivity.findViewById(android.R.id.content);
        mP2PCamera.TK_registerIOTCListener(listener);
        this.mOnSoundOpenedOnceEnableChange = onSoundOpenedOnceEnableChange;
    }

    public void setOnSoundOpenedListener(OnSoundOpenedListener mOnSoundOpenedListener) {
        this.mOnSoundOpenedListener = mOnSoundOpenedListener;
    }

    private void removeTimeOut() {
        if (mView != null) {
            mView.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // Registers the listener again because onPause unregisters it.
        mP2PCamera.TK_registerIOTCListener(listener);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        if (mP2PCamera == null) {
            return;
        }
        Log.d(TAG, "onPause");
        // Clearing the open flag lets the next start call restart the streams instead of being
        // skipped.
        isOpen.set(false);
        removeTimeOut();
        stopSoundToPhone();
        mP2PCamera.TK_unregisterIOTCListener(listener);
    }

    /**
     * Retry path used by the timeout and by failed replies; it reuses the stored channels and
     * keeps them muted.
     */
    private void startSoundAllToPhone() {
        startSoundToPhone(channel, channel1, channel2, false);
    }

    /**
     * Resets the main channel to 0 and drops both extra channels.
     */
    public void startSoundToPhone() {
        startSoundToPhone(0, null, null, false);
    }

    public void startSoundToPhone(boolean soundEnabled) {
        startSoundToPhone(0, null, null, soundEnabled);
    }

    /**
     * When the channel changes, the old open state no longer applies. Example: from channel 0 to
     * 2, channel becomes 2, onceCallBackChange is set because 2 is non-zero, isOpen is cleared,
     * and streaming restarts on channel 2.
     */
    public void startSoundToPhone(int channel, boolean soundEnabled) {
        if (channel != this.channel) {
            this.channel = channel;
            if (channel != 0) {
                onceCallBackChange = true;
            }
            resetOpened();
        }
        startSoundToPhone(channel, null, null, soundEnabled);
    }

    public void startSoundToPhone(int channel, Integer channel1, boolean soundEnabled) {
        startSoundToPhone(channel, channel1, null, soundEnabled);
    }

    public void startSoundToPhone(int channel, Integer channel1, Integer channel2) {
        startSoundToPhone(channel, channel1, channel2, false);
    }

    /**
     * Stores the channels so later stop, mute and retry calls use them; when already open it only
     * updates these fields and starts nothing.
     */
    public void startSoundToPhone(int channel, Integer channel1, Integer channel2, boolean soundEnabled) {
        Log.d(TAG, "startSoundToPhone");
        this.channel = channel;
        this.channel1 = channel1;
        this.channel2 = channel2;
        openSound.set(soundEnabled);
        if (!isOpen.get()) {
            startSoundToPhoneChannel();

            if (mView != null) {
                // Removing before posting keeps at most one timeout pending.
                mView.removeCallbacks(timeoutRunnable);
                mView.postDelayed(timeoutRunnable, TIME_OUT);
            }
        }
    }

    /**
     * Stops the main channel and any non-null extra channel.
     */
    private void stopSoundToPhone() {
        if (mP2PCamera == null) {
            return;
        }
        mP2PCamera.TK_stopSoundToPhone(channel);
        if (this.channel1 != null) {
            mP2PCamera.TK_stopSoundToPhone(this.channel1);
        }
        if (this.channel2 != null) {
            mP2PCamera.TK_stopSoundToPhone(this.channel2);
        }
    }

    private void setSoundToPhoneMute(boolean mute) {
        if (mP2PCamera == null) {
            return;
        }
        mP2PCamera.TK_setSoundToPhoneMute(channel, mute);
        if (this.channel1 != null) {
            mP2PCamera.TK_setSoundToPhoneMute(this.channel1, mute);
        }
        if (this.channel2 != null) {
            mP2PCamera.TK_setSoundToPhoneMute(this.channel2, mute);
        }
    }

    /**
     * For each channel it mutes, stops, then starts, so a stream already running is restarted and
     * stays silent until a later unmute.
     */
    private void startSoundToPhoneChannel() {
        if (mP2PCamera == null) {
            return;
        }

        mP2PCamera.TK_setSoundToPhoneMute(channel, true);
        mP2PCamera.TK_stopSoundToPhone(channel);
        mP2PCamera.TK_startSoundToPhone(channel, false);
        if (channel1 != null) {
            mP2PCamera.TK_setSoundToPhoneMute(channel1, true);
            mP2PCamera.TK_stopSoundToPhone(channel1);
            mP2PCamera.TK_startSoundToPhone(channel1, false);
        }
        if (channel2 != null) {
            mP2PCamera.TK_setSoundToPhoneMute(channel2, true);
            mP2PCamera.TK_stopSoundToPhone(channel2);
            mP2PCamera.TK_startSoundToPhone(channel2, false);
        }
    }


    /**
     * Lets the next start call restart the streams even though a reply already marked them open.
     */
    public void resetOpened() {
        Log.d(TAG, "reset opened");
        isOpen.set(false);
    }

    /**
     * When open, it mutes or unmutes every channel and returns soundEnabled. When not open and
     * enabling, it starts the streams with onceCallBackChange set so success unmutes them, and
     * returns false. When not open and disabling, it does nothing and returns true.
     */
    public boolean setSoundToPhoneEnabled(boolean soundEnabled, boolean hasToast) {
        if (isOpen.get()) {
            if (hasToast) {
                if (soundEnabled) {
                    ToastUtil.showShort(R.string.opennig);
                } else {
                    ToastUtil.showShort(R.string.stopping);
                }
            }
            if (mP2PCamera != null) {
                //P2P操作
                Log.d(TAG, "-------------开始操作-----------------");
                Log.d(TAG, "TK_setSoundToPhoneMute:" + !soundEnabled);
                setSoundToPhoneMute(!soundEnabled);
            }
            return soundEnabled;
        } else if (soundEnabled) {
            if (hasToast) {
                ToastUtil.showShort(R.string.opennig);
            }
            onceCallBackChange = true;
            startSoundToPhone(channel, channel1, channel2, true);
        }

        return !soundEnabled;
    }

    /**
     * Called once each time the stream goes from closed to open.
     */
    public interface OnSoundOpenedListener {
        void onOpened();
    }

    /**
     * Reports the unmute that follows a successful open when onceCallBackChange is set.
     */
    public interface OnSoundOpenedOnceEnableChange {
        void onChange(boolean soundEnabled);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Stopping audio and unregistering are left to onPause, which the lifecycle delivers
        // before onDestroy.
        Log.d(TAG, ActivityManager.getInstance().getTopActivity() + "：onDestroy");
        isDestroyed.set(true);
        removeTimeOut();
        DefaultLifecycleObserver.super.onDestroy(owner);
        // With the view gone, later timeout posts and removals are skipped.
        mView = null;
    }

}
