/*
 * Renders a view onto a white bitmap, inserts it into the shared image collection through
 * MediaStore as a PNG, and shows a toast for success or failure.
 */
package com.belvirex.qiaoanzhilian;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.belvirex.lib_common_ui.toast.ToastUtil;

import java.io.OutputStream;

/**
 * Saves what a view shows (the 4G card QR code panel) as a picture in the phone's album.
 */
public class ViewToBitmap {

    /** Draws view into a bitmap and stores it as "&lt;deviceId&gt;.png" in Pictures; toasts the result. */
    public static void saveErweima(View view, String deviceId, Activity activity) {
        boolean ok = false;
        // A view that has not been laid out has a width or height of 0, and createBitmap throws
        // for that. Clamping to 1 gives a 1×1 image instead.
        int w = Math.max(view.getWidth(), 1);
        int h = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first so that transparent parts of the view come out white in the saved
        // picture.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, deviceId + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH is a MediaStore column of API 29 and later; it puts the file under the
        // Pictures directory.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                // ok is set only when the stream opened and compression succeeded. PNG is
                // lossless, so the quality argument of 100 has no effect.
                ok = out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                ok = false;
            }
        }
        ToastUtil.showShort(ok ? R.string.capture_had_save_2_album : R.string.set_fail);
    }
}
