/*
 * Finds device snapshot files (by uid through PathConfig, or by a given path) and hands them to a
 * HeadPathListener, as a path and as a decoded bitmap. All callbacks run synchronously on the
 * caller's thread, so decoding also happens there.
 */
package com.belvirex.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belvirex.common.config.PathConfig;

import java.io.File;

/**
 * Device snapshots shown as list thumbnails and player backgrounds.
 */
public class MyBitmapUtil {

    public interface HeadPathListener {
        /**
         * The snapshot file's path, "" when there is none.
         */
        void getHeadPath(String path);

        /**
         * The snapshot scaled to the asked size, null when there is none.
         */
        void getHeadBitmap(Bitmap bitmap);
    }

    /**
     * The device's last main snapshot, "" when none was taken.
     */
    public static String getHeadPath(String uid) {
        String path = PathConfig.getMainSnapshotParentPath(uid);
        // "" rather than null means "no snapshot", so callers can test for an empty string.
        return new File(path).exists() ? path : "";
    }

    /**
     * Hands the device's last main snapshot path to the listener's getHeadPath.
     */
    public static void getHeadPath(String uid, HeadPathListener listener) {
        // Only getHeadPath is called here; getHeadBitmap is never called.
        listener.getHeadPath(getHeadPath(uid));
    }

    /**
     * Gives the picture at path to the listener, as a path and as a bitmap of width x height.
     */
    public static void getItemBg(String path, int width, int height, HeadPathListener listener) {
        boolean exists = path != null && new File(path).exists();
        listener.getHeadPath(exists ? path : "");
        // getHeadPath is always called before getHeadBitmap. A missing or null path gives "" and
        // null.
        listener.getHeadBitmap(exists ? decode(path, width, height) : null);
    }

    /**
     * As getItemBg; door locks use the path, the others the bitmap, so both are given.
     */
    public static void getItemBg(String path, int width, int height, boolean isDoorLock, HeadPathListener listener) {
        getItemBg(path, width, height, listener);
    }

    private static Bitmap decode(String path, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // A width or height of 0 or less returns the decoded size unchanged.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        // Scales to exactly width x height without keeping the aspect ratio, so 1920x1080 asked as
        // 200x200 is stretched.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
