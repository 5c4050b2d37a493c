/*
 * Builds the QR text from the Wi-Fi extra and the account and draws it with encode. Meanwhile it
 * asks WaitingForBindingActivity.fetchDeviceIds for the account's current device ids. The "heard
 * the beep" view is enabled once that fetch answers. It then starts WaitingForBindingActivity with
 * reverse_scan set and the ids as "known_ids", and that screen compares later lists against them.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;

/**
 * Reverse QR add: shows a QR code holding the router Wi-Fi and the account for the camera's lens
 * ("S=ssid\nP=password\nU=userId\nR=region"); once the camera has beeped, the user goes on to
 * wait for it to show up in the account; "heard the beep" is enabled once the account's devices
 * before the camera's bind are known. Extras "WIFI_BEAN" (WifiBean), "is4GAdd".
 */
public class AddByQrCodeActivity extends BaseActivity {

    /**
     * Null until the fetch answers, and still null if it failed. In that case the waiting screen
     * takes its own first list as the baseline.
     */
    private ArrayList<String> mKnownIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_by_qr_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WifiBean wifi = (WifiBean) getIntent().getSerializableExtra("WIFI_BEAN");
        boolean is4GAdd = getIntent().getBooleanExtra("is4GAdd", false);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.scan_code_add);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        // A missing WifiBean gives empty S= and P= values instead of a crash; the user id and
        // region are always included.
        String content = "S=" + (wifi == null ? "" : wifi.getSsid()) + "\nP=" + (wifi == null ? "" : wifi.getPwd())
                + "\nU=" + AccountManager.getUserId() + "\nR=" + AccountManager.getRegion();
        ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(encode(content, 600));
        View heardBeep = findViewById(R.id.tv_heard_beep);
        heardBeep.setOnClickListener(v -> {
            Intent intent = new Intent(this, WaitingForBindingActivity.class);
            intent.putExtra("reverse_scan", true);
            intent.putExtra("is4GAdd", is4GAdd);
            // Added only when the fetch succeeded; otherwise the extra is absent.
            if (mKnownIds != null) {
                intent.putStringArrayListExtra("known_ids", mKnownIds);
            }
            startActivity(intent);
            finish();
        });
        // The account's devices before the camera can see the code: the one bound after it is the new one.
        heardBeep.setEnabled(false);
        // The listener is called on the main thread, so it can enable the view directly. It
        // enables it on failure too, so the user is never stuck.
        WaitingForBindingActivity.fetchDeviceIds(ids -> {
            mKnownIds = ids == null ? null : new ArrayList<>(ids);
            heardBeep.setEnabled(true);
        });
    }

    /**
     * Always returns a size by size bitmap. If encoding throws, the error is only logged and the
     * bitmap stays as created, with no pixels set.
     */
    static Bitmap encode(String content, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        try {
            // The matrix is requested at the bitmap's own width and height, so the loops below
            // copy it one pixel to one pixel.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // One setPixel per pixel: at 600 that is 360,000 calls, made on the main
                    // thread from onCreate.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            LogUtil.e("AddByQrCodeActivity", "QR: " + e.getMessage());
        }
        return bitmap;
    }
}
