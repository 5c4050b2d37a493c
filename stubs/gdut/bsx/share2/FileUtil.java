/*
 * Stand-in for gdut.bsx.share2.FileUtil (Share2, not served): a shareable Uri for a file. From Android N the
 * file's MediaStore entry (looked up by path, added when missing) in the table its content type names; the
 * file:// Uri before that or when no entry can be had. Null for a missing file.
 */
package gdut.bsx.share2;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

public class FileUtil {

    public static Uri getFileUri(Context context, String shareContentType, File file) {
        if (context == null || file == null || !file.exists()) {
            return null;
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = getContentUri(context, shareContentType, file);
        }
        return uri != null ? uri : Uri.fromFile(file);
    }

    private static Uri getContentUri(Context context, String type, File file) {
        Uri table;
        if (type != null && type.startsWith("image/")) {
            table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (type != null && type.startsWith("video/")) {
            table = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (type != null && type.startsWith("audio/")) {
            table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else {
            table = MediaStore.Files.getContentUri("external");
        }
        String path = file.getAbsolutePath();
        try (Cursor cursor = context.getContentResolver().query(table, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(table, cursor.getLong(0));
            }
        } catch (RuntimeException ignored) {
            // No media store here: fall through.
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, path);
            return context.getContentResolver().insert(table, values);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
