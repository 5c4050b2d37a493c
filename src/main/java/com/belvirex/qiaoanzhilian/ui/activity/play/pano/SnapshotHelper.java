/*
 * Builds timestamped snapshot paths under the app's snapshot folder and writes bitmaps there as
 * JPEG. It also publishes pictures and MP4 recordings into the shared album through MediaStore.
 * Every resize entry point goes through rescale, which decodes the file and, unless width is 0,
 * scales it to a fixed 16:9 size. It then re-encodes the picture over the same path and, if asked,
 * hands it to toAlbum. toAlbum inserts a MediaStore entry and streams the file's bytes into it, so
 * the local file must already be complete when it is called.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.pano;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.config.PathConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where snapshots go, and how pictures and recordings reach the phone's album.
 */
public class SnapshotHelper {

    private static final String TAG = "SnapshotHelper";

    /** Sizes the album copy is scaled to for cameras that take 3 and 5 megapixel snapshots. */
    static final int W_3M = 2304, H_3M = 1296;
    /**
     * 2304 x 1296 is about 2.99 million pixels and 2960 x 1665 about 4.93 million; both are 16:9,
     * so a 16:9 snapshot is scaled without distortion.
     */
    static final int W_5M = 2960, H_5M = 1665;

    /** A new file for a snapshot of the main (ball) lens. */
    public static String getSnapshotPath() {
        return newPath("IMG_");
    }

    /** A new file for a snapshot of the gun lens. */
    public static String getGunSnapshotPath() {
        return newPath("IMG_GUN_");
    }

    /** A new file for a snapshot of the second gun lens. */
    public static String getGun2SnapshotPath() {
        return newPath("IMG_GUN2_");
    }

    /**
     * Creates the snapshot folder on demand. The stamp has millisecond resolution, so two calls
     * with the same prefix in the same millisecond return the same path.
     */
    private static String newPath(String prefix) {
        File dir = new File(PathConfig.PATH_ROOT, "snapshot");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ENGLISH).format(new Date());
        return new File(dir, prefix + stamp + ".jpg").getAbsolutePath();
    }

    /** Writes the bitmap as a JPEG; false when it could not. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // Fails only when the folder is missing and cannot be created; an existing folder is used
        // as it is.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The result is compress's own success flag, and try-with-resources closes the stream
            // in every case.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtil.e(TAG, "saveBitmap failed: " + e.getMessage());
            return false;
        }
    }

    /** Copies a snapshot into the album (Pictures). */
    public static Uri handleMsgSnapshotPic(Context context, File file) {
        return toAlbum(context, file, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg",
                Environment.DIRECTORY_PICTURES);
    }

    /** Copies a recording into the album (Movies). */
    public static Uri handleMsgSnapshotMp4(Context context, File file) {
        return toAlbum(context, file, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4",
                Environment.DIRECTORY_MOVIES);
    }

    /** Scales a snapshot to 3 megapixels, then copies it into the album. */
    public static Uri modifyPictureResolution(Context context, String path) {
        // Written at quality 90 and always handed to the album.
        return rescaleToAlbum(context, path, W_3M, H_3M);
    }

    /** Scales a snapshot to 5 megapixels, then copies it into the album. */
    public static Uri modify5millonPictureResolution(Context context, String path) {
        return rescaleToAlbum(context, path, W_5M, H_5M);
    }

    /** As modifyPictureResolution, written at JPEG quality 60; into the album when toAlbum. */
    public static Uri modifyPictureResolution60(Context context, String path, int lens, boolean toAlbum) {
        return rescale(context, path, W_3M, H_3M, 60, toAlbum);
    }

    /**
     * Same as modifyPictureResolution60, but scaled to the 5-megapixel size.
     */
    public static Uri modify5millonPictureResolution60(Context context, String path, int lens, boolean toAlbum) {
        return rescale(context, path, W_5M, H_5M, 60, toAlbum);
    }

    /** The snapshot at its own size, written at JPEG quality 60; into the album when toAlbum. */
    public static Uri originalImageCapture60(Context context, String path, int lens, boolean toAlbum) {
        // Width 0 makes rescale skip scaling, so only the JPEG quality changes.
        return rescale(context, path, 0, 0, 60, toAlbum);
    }

    private static Uri rescaleToAlbum(Context context, String path, int width, int height) {
        return rescale(context, path, width, height, 90, true);
    }

    /** Re-encodes the picture (scaled unless width is 0), then copies it into the album if asked. */
    private static Uri rescale(Context context, String path, int width, int height, int quality,
                               boolean toAlbum) {
        if (path == null) {
            return null;
        }
        // If decoding gives no bitmap, the file is left untouched, but it is still published below
        // when toAlbum is set.
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src != null) {
            // The aspect ratio is not kept: the bitmap is stretched to exactly width x height.
            Bitmap scaled = width > 0 ? Bitmap.createScaledBitmap(src, width, height, true) : src;
            // Opening the output truncates the original file, so the re-encoded picture replaces
            // it in place. This works because the source was fully decoded into memory first.
            try (FileOutputStream out = new FileOutputStream(path)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } catch (IOException e) {
                LogUtil.e(TAG, "rescale failed: " + e.getMessage());
            }
            // createScaledBitmap can return src itself when the size already matches; this check
            // keeps one bitmap from being recycled twice.
            if (scaled != src) {
                scaled.recycle();
            }
            src.recycle();
        }
        return toAlbum ? handleMsgSnapshotPic(context, new File(path)) : null;
    }

    private static Uri toAlbum(Context context, File file, Uri collection, String mime, String dir) {
        // Returns null without touching MediaStore when there is no context or the file does not
        // exist.
        if (context == null || file == null || !file.exists()) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        // Places the entry under Pictures or Movies in shared storage; DISPLAY_NAME reuses the
        // local file name.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        Uri uri = null;
        try {
            // Once insert returns an entry, that uri is returned even if the copy below throws;
            // the exception is only logged.
            uri = resolver.insert(collection, values);
            if (uri != null) {
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = resolver.openOutputStream(uri)) {
                    if (out != null) {
                        byte[] buf = new byte[8192];
                        int n;
                        // Copies in 8 KB chunks until read reports the end of the stream.
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "album copy failed: " + e.getMessage());
        }
        return uri;
    }
}
