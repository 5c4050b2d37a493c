/*
 * Writes one trace line per decoded video frame of a P2P camera into a cache text file, and only
 * while the developer switch is on. Registering under a name deletes that name's old file,
 * unregisters any listener still held for the name, and then stores the camera with a new listener
 * in the shared map. stop and deleteTukByte look the name up in that map to unregister the
 * listener. The listener appends lines until it reaches MAX_LINES or a write fails.
 */
package com.belvirex.qiaoanzhilian;

import android.content.Context;
import android.graphics.Bitmap;

import com.belvirex.p2p.camera.P2PCamera;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Debug trace of the video a player receives: one line per frame (time, channel, size) in a file of the
 * app's cache named by the player ("app_out1" ...), at most MAX_LINES lines a session.
 */
public class CameraVideoUtils {

    /**
     * The cap counts per registration: the counter lives in each new listener, so registering
     * again starts it at zero.
     */
    static final int MAX_LINES = 2000;

    /** The developer switch ("naked flow" on the test-environment screen): traces are written only while on. */
    public static boolean isOpenWriteVideo = false;

    /** The trace listener of each name, with its camera. */
    private static final Map<String, Object[]> traces = new ConcurrentHashMap<>();

    public static void TK_registerVideoDataListener(Context context, P2PCamera camera, String name) {
        if (!isOpenWriteVideo || context == null || camera == null || name == null) {
            return;
        }
        // The old file is deleted first, so each registration starts an empty trace. stop then
        // drops an earlier listener of the same name, so two listeners never append to one file.
        File file = traceFile(context, name);
        file.delete();
        stop(name);
        InterfaceCtrl.IRegisterIOTCListener listener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
            private int lines;

            @Override
            public void receiveFrameData(Camera c, int avChannel, Bitmap bitmap) {
                if (lines >= MAX_LINES || bitmap == null) {
                    return;
                }
                lines++;
                // The file is opened in append mode and closed on every frame, so lines already
                // written stay on disk even if the listener is never unregistered.
                try (FileWriter w = new FileWriter(file, true)) {
                    w.write(String.format(Locale.ENGLISH, "%d ch%d %dx%d%n", System.currentTimeMillis(),
                            avChannel, bitmap.getWidth(), bitmap.getHeight()));
                } catch (IOException ignored) {
                    // A failed write sets the counter to the cap, so the listener goes quiet
                    // instead of failing again on every later frame.
                    lines = MAX_LINES;
                }
            }
        };
        // The entry layout is camera at index 0 and listener at index 1, which is what stop casts
        // them back to.
        traces.put(name, new Object[]{camera, listener});
        camera.TK_registerIOTCListener(listener);
    }

    private static void stop(String name) {
        Object[] old = traces.remove(name);
        if (old != null) {
            ((Camera) old[0]).TK_unregisterIOTCListener((InterfaceCtrl.IRegisterIOTCListener) old[1]);
        }
    }

    /** Ends the trace of that name and removes its file. */
    public static void deleteTukByte(Context context, String name) {
        if (name != null) {
            stop(name);
        }
        if (context != null && name != null) {
            traceFile(context, name).delete();
        }
    }

    /**
     * For example, the name "app_out1" gives the file app_out1.txt directly inside the cache
     * directory.
     */
    static File traceFile(Context context, String name) {
        return new File(context.getCacheDir(), name + ".txt");
    }
}
