/*
 * Handles pictures and videos picked for feedback. getFilePathByUri turns a picker uri into a file
 * path, copying content uris into the cache under a name from displayName. sizeOf and
 * getVideoDuration read that file, getCompatUri shares a file through FileProvider, and
 * getChangeFileName builds an upload name beside it.
 */
package com.belvirex.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picked pictures and videos (feedback attachments): a readable file for a picker uri, size,
 * duration, a shareable uri, an upload name.
 */
public class PhotoFileUtil {

    /**
     * A file path for uri: the file itself for file:// uris, else a copy of the content in the app's
     * cache. null when it can't be read.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // File uris are used in place, with no copy made.
            return uri.getPath();
        }
        // Copies go to the cache subfolder "picked".
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A later pick with the same display name overwrites the earlier copy.
        File copy = new File(dir, displayName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                // getName keeps only the last path part of the provider's name, so the copy always
                // lands inside the "picked" folder.
                return new File(cursor.getString(0)).getName();
            }
        } catch (RuntimeException ignored) {
        }
        String last = uri.getLastPathSegment();
        // Falls back to the uri's last segment, then to "picked_" plus the current millis.
        return last == null ? "picked_" + System.currentTimeMillis() : new File(last).getName();
    }

    /**
     * Size of the file in MB.
     */
    public static double sizeOf(String path) {
        // A missing file has length 0, so the result is 0; 1,048,576 bytes give 1.0.
        return new File(path).length() / 1048576d;
    }

    /**
     * Duration of the video in ms, 0 when it can't be read.
     */
    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Non-numeric metadata throws NumberFormatException, a RuntimeException, and gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // Released in finally on every path; newer platforms declare IOException on
                // release, so that is caught as well.
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /**
     * A content uri for the file through the app's FileProvider (authority packageName +
     * ".fileprovider").
     */
    public static Uri getCompatUri(Context context, File file, String packageName) {
        // The authority must match a provider declared in the manifest, and the file must lie
        // under its configured paths, or FileProvider throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, packageName + ".fileprovider", file);
    }

    /**
     * A new path beside path for the index-th upload: "feedback_<time>_<index>" with the old
     * extension.
     */
    public static String getChangeFileName(String path, int index) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension starts at the last dot and includes it, so "clip.tar.gz" keeps ".gz" and a
        // name with no dot gets none.
        String extension = dot < 0 ? "" : name.substring(dot);
        // Only builds a path and renames nothing. "/x/IMG_1.jpg" with index 2 gives
        // "/x/feedback_<millis>_2.jpg".
        return new File(file.getParentFile(), "feedback_" + System.currentTimeMillis() + "_" + index + extension).getPath();
    }
}
