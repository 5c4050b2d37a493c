/*
 * Lets the user pick a gallery image or type a code, then returns the text to the caller. Both
 * paths end in deliver. The gallery path runs through onActivityResult and decode, and the typed
 * path goes there straight from the confirm button. An empty result or an image with no readable
 * code shows a toast and keeps the screen open, so the user can try again.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.capture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a QR code, from a picture of it in the gallery or typed in, and hands its text back to
 * the caller as RESULT_OK with extra "result". Extra "IsOnlyScan": the caller only wants the text.
 */
public class QrCodeCaptureActivity extends BaseActivity {
    /**
     * Request code for the gallery pick. onActivityResult ignores any other code, so no other
     * result started from this screen reaches decode.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_capture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.scan_qr_code);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_from_album).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE));
        findViewById(R.id.tv_confirm_code).setOnClickListener(v ->
                deliver(((EditText) findViewById(R.id.et_code)).getText().toString().trim()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that comes back without a content Uri, returns quietly with no
        // toast, unlike a pick whose image holds no code.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        deliver(decode(data.getData()));
    }

    /**
     * Returns the raw text of the first code found in the image. It returns null when none is
     * found or when the stream can't be opened or read, and deliver turns that null into the "not
     * found" toast.
     */
    private String decode(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            HmsScan[] scans = ScanUtil.decodeWithBitmap(this, bitmap, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
            // When the picture holds several codes, only the first result is used.
            return scans != null && scans.length > 0 && scans[0] != null ? scans[0].getOriginalValue() : null;
        } catch (IOException | SecurityException e) {
            // A stream that cannot be opened, or a read that is denied, is treated the same as an
            // image with no code.
            return null;
        }
    }

    private void deliver(String text) {
        // isEmpty covers both a null from decode and a blank typed code after trim, so input of
        // only spaces counts as not found.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(getString(R.string.no_qr_code_found));
            return;
        }
        // The caller reads the text from extra "result". Reaching here means the text is
        // non-empty.
        setResult(RESULT_OK, new Intent().putExtra("result", text));
        finish();
    }
}
