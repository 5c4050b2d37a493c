/*
 * Static helpers for the live players of P2P cameras. A snapshot takes the channel's last decoded
 * frame, crops one half if asked, saves it on a worker thread and reports the file on the main
 * thread. snapshotUpdateAlbum then copies a saved file into the album at the resolution the device
 * model supports. The remaining helpers pick soft or hardware decoding from the device model,
 * animate the small preview window in and out, and stop and disconnect every camera in
 * P2PManager's list.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.presenter.CameraListener2;
import com.belvirex.qiaoanzhilian.ui.activity.play.pano.SnapshotHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import java.io.File;

/**
 * Shared player chores on a TUTK camera: snapshots of a channel, copying them to the album, the decode
 * choice, the small-window animation and dropping every session.
 */
public class P2pPlayHelper {

    private static final String TAG = "P2pPlayHelper";

    /** Longest local recording, in ms (the SDK closes the file when it is reached). */
    public static long recordingTime = 30 * 60 * 1000L;

    /**
     * Duration of both the grow and the shrink animation of the small window.
     */
    private static final long ANIM_MS = 300;

    /**
     * Soft decoding (which also gives YUV frames and the colour filter) for B15 devices; the others
     * decode in hardware.
     */
    public static boolean isRunSoft(NewDeviceInfo deviceInfo) {
        // A null device counts as hardware decoding.
        return deviceInfo != null && DeviceConfig.isB15(deviceInfo);
    }

    /** The colour filter runs in the soft decoder, so hardware-decoded devices go without it. */
    public static boolean getShieldAVFilterDevice(NewDeviceInfo deviceInfo) {
        // A null device therefore gets true.
        return !isRunSoft(deviceInfo);
    }

    /**
     * Snapshot of the whole channel picture. The listener's first flag tells a ball (channel 0)
     * picture: the multi-lens players keep a ball picture not for the album as the main thumbnail.
     */
    public static void snapshotCommand(P2PCamera camera, int avChannel, String path, Context context,
                                       boolean isMove, CameraListener2 listener, boolean isSelectCapture) {
        // Always keeps the whole frame; the three flags reported are avChannel == 0, isMove again
        // and isSelectCapture, so channel 0 reports the first flag true and channel 2 false.
        snapshot(camera, avChannel, path, isMove, listener, avChannel == 0, isMove, isSelectCapture, 0);
    }

    /**
     * Snapshot of a channel that carries two gun lenses stacked: half picks the top (true) or bottom
     * lens, unless whole is set.
     */
    public static void snapshotCommand(P2PCamera camera, int avChannel, String path, Context context,
                                       boolean isMove, CameraListener2 listener, boolean flag1, boolean half,
                                       boolean whole) {
        // whole wins over half: whole true gives part 0 whatever half says; otherwise half true
        // gives 1 (top) and false gives 2 (bottom).
        snapshot(camera, avChannel, path, isMove, listener, flag1, half, whole, whole ? 0 : half ? 1 : 2);
    }

    /** part: 0 whole frame, 1 top half, 2 bottom half. The listener hears on the main thread. */
    private static void snapshot(P2PCamera camera, int avChannel, String path, boolean isMove,
                                 CameraListener2 listener, boolean f1, boolean f2, boolean f3, int part) {
        // With no camera, no path or no frame yet, the method returns without calling the
        // listener, so the listener hears only about saved files.
        if (camera == null || path == null) {
            return;
        }
        // The frame is fetched on the calling thread; only cropping and saving run on the worker.
        Bitmap frame = camera.getLastFrame(avChannel);
        if (frame == null) {
            LogUtil.e(TAG, "snapshot: no picture yet on channel " + avChannel);
            return;
        }
        // Bound to the main looper before the thread starts, so the worker can post the report to
        // the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap shot = crop(frame, part);
            boolean ok = SnapshotHelper.saveBitmap(shot, path);
            // Only a cropped copy is recycled; the frame obtained from the camera is not.
            if (shot != frame) {
                shot.recycle();
            }
            // A failed save calls nothing.
            if (ok && listener != null) {
                File file = new File(path);
                main.post(() -> listener.onSnapshotComplete(path, isMove, file, f1, f2, f3));
            }
        }, "snapshot").start();
    }

    private static Bitmap crop(Bitmap frame, int part) {
        if (part == 0) {
            return frame;
        }
        // A 1080-row frame gives h = 540: top half rows 0 to 539, bottom half rows 540 to 1079;
        // with 1081 rows the last row is in neither half.
        int h = frame.getHeight() / 2;
        return Bitmap.createBitmap(frame, 0, part == 1 ? 0 : h, frame.getWidth(), h);
    }

    /** Puts a snapshot into the album at the size the device's snapshots are sold with. */
    public static void snapshotUpdateAlbum(NewDeviceInfo deviceInfo, File file, Context context) {
        if (file == null) {
            return;
        }
        // 5-megapixel support is checked first, so a device reporting both sizes gets the
        // 5-megapixel resizing; a null device goes straight to the plain album copy.
        if (deviceInfo != null && DeviceConfig.supportScreenshot5MillionPixels(deviceInfo)) {
            SnapshotHelper.modify5millonPictureResolution(context, file.getAbsolutePath());
        } else if (deviceInfo != null && DeviceConfig.supportScreenshot3MillionPixels(deviceInfo)) {
            SnapshotHelper.modifyPictureResolution(context, file.getAbsolutePath());
        } else {
            SnapshotHelper.handleMsgSnapshotPic(context, file);
        }
    }

    /** As above; the flags are the players' own (layout and follow-up of the snapshot). */
    public static void snapshotUpdateAlbum(NewDeviceInfo deviceInfo, File file, Context context, boolean flag1,
                                           boolean flag2, boolean flag3) {
        snapshotUpdateAlbum(deviceInfo, file, context);
    }

    public static void showSmallWindowAnim(View smallWindow, View icon) {
        if (smallWindow == null) {
            return;
        }
        // Made visible before the animation starts so the scale-up is drawn.
        smallWindow.setVisibility(View.VISIBLE);
        // Pivot (1, 1) relative to the view itself, so the window grows out of its bottom-right
        // corner.
        ScaleAnimation grow = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        grow.setDuration(ANIM_MS);
        smallWindow.startAnimation(grow);
        if (icon != null) {
            AlphaAnimation fade = new AlphaAnimation(1f, 0f);
            fade.setDuration(ANIM_MS);
            icon.startAnimation(fade);
            icon.setVisibility(View.GONE);
        }
    }

    public static void hideSmallWindowAnim(View smallWindow) {
        if (smallWindow == null) {
            return;
        }
        // Shrinks towards the same bottom-right corner the window grew from.
        ScaleAnimation shrink = new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        shrink.setDuration(ANIM_MS);
        smallWindow.startAnimation(shrink);
        smallWindow.setVisibility(View.GONE);
    }

    /** Stops channel 0 and closes the session of every camera (network change, logout). */
    public static void disconnectAllDevice() {
        for (P2PCamera camera : P2PManager.mP2PCameraList) {
            if (camera != null) {
                // Only channel 0 is stopped before each session is closed.
                camera.TK_stop(0);
                camera.TK_disconnect();
            }
        }
    }
}
