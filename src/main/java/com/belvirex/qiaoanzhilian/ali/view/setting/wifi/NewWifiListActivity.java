/*
 * Lists the Wi-Fi networks the camera sees and moves the camera to a chosen one over its TUTK
 * session. initRows registers mListener, connects if needed and sends the list request. Replies
 * are posted to the main thread and handled in onReply, which builds one row per network. A row
 * asks for the password, and setWifi sends the set request while keeping the SSID in mPendingSsid.
 * On success the SSID goes to mConnectedSsid and onto the device, fillResult returns it, and
 * onDestroy unregisters the listener and drops queued replies.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.wifi;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingSubActivity;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.nio.charset.StandardCharsets;

/**
 * Moves the device to another Wi-Fi network: the networks the device sees (TUTK list-Wi-Fi request,
 * 832 -> 833), then the chosen one with its password (834 -> 835). Returns the new network as
 * "connected_WiFi".
 */
public class NewWifiListActivity extends SettingSubActivity {

    static final int IOCTRL_LIST_WIFI_REQ = 832;
    static final int IOCTRL_LIST_WIFI_RESP = 833;
    static final int IOCTRL_SET_WIFI_REQ = 834;
    static final int IOCTRL_SET_WIFI_RESP = 835;
    /** SWifiAp: char ssid[32], char mode, char enctype, char signal, char status. */
    static final int AP_SIZE = 36;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private P2PCamera mCamera;
    private String mPendingSsid;
    private String mConnectedSsid;

    /**
     * Accepts replies only from this page's camera. It hands them to the main looper, so views
     * change on the main thread whichever thread delivers the reply.
     */
    private final InterfaceCtrl.SimpleIRegisterIOTCListener mListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int type, byte[] data) {
            if (camera == mCamera) {
                mHandler.post(() -> onReply(type, data));
            }
        }
    };

    @Override
    protected int titleRes() {
        return R.string.network_setting;
    }

    @Override
    protected void initRows() {
        mCamera = DeviceUtil.getCamera(mDevice.getUId());
        // Ali-platform devices, or a uid with no camera, get a hint and no request. mCamera can
        // stay null here, which onDestroy checks.
        if (mDevice.isPlatformAli() || mCamera == null) {
            showHint(getString(R.string.device_temporarily_not_support_the_feature));
            return;
        }
        showHint(getString(R.string.wifi_current, mDevice.getSSID() == null ? "" : mDevice.getSSID()));
        // Registered before any request goes out, so the reply cannot arrive unheard.
        mCamera.TK_registerIOTCListener(mListener);
        if (!mCamera.TK_isSessionConnected()) {
            mCamera.TK_connect(mCamera.getUID(), "admin", mCamera.getPassword());
        }
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
        // The list request carries four zero bytes.
        mCamera.TK_sendIOCtrlToChannel(0, IOCTRL_LIST_WIFI_REQ, new byte[4]);
    }

    void onReply(int type, byte[] data) {
        if (type == IOCTRL_LIST_WIFI_RESP) {
            NormalDialog.getInstance().dismissWaitingDialog();
            mContainer.removeAllViews();
            // A null reply, or one shorter than 4 bytes, gives a count of 0; otherwise the count
            // is read little-endian from the first four bytes.
            int count = data != null && data.length >= 4 ? P2PPacket.byteArrayToInt_Little(data, 0) : 0;
            // Stops at the count or at the first entry that would run past the data. For example,
            // count 3 with 80 bytes gives two rows, because a third would need 112 bytes.
            for (int i = 0; i < count && 4 + (i + 1) * AP_SIZE <= data.length; i++) {
                byte[] ssidBytes = new byte[32];
                System.arraycopy(data, 4 + i * AP_SIZE, ssidBytes, 0, 32);
                String ssid = MainUtil.getString(ssidBytes);
                // The signal byte is read signed and shown with a percent sign.
                int signal = data[4 + i * AP_SIZE + 34];
                addRow(ssid, signal + "%", v -> askPassword(ssid));
            }
            // Only a count of 0 or less shows the "no Wi-Fi" section; a count cut short by the
            // length check does not.
            if (count <= 0) {
                addSection(getString(R.string.no_wifi_found));
            }
        } else if (type == IOCTRL_SET_WIFI_RESP) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // A missing or short reply counts as -1, so only a 0 actually read means success.
            int result = data != null && data.length >= 4 ? P2PPacket.byteArrayToInt_Little(data, 0) : -1;
            // Success closes the page; failure leaves it open for another try.
            if (result == 0) {
                mConnectedSsid = mPendingSsid;
                mDevice.setSSID(mConnectedSsid);
                ToastUtil.showShort(R.string.set_success);
                finish();
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
    }

    private void askPassword(String ssid) {
        EditText pwd = new EditText(this);
        pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(this).setTitle(ssid).setView(pwd)
                .setPositiveButton(R.string.ok, (d, w) -> setWifi(ssid, pwd.getText().toString()))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Builds a 76-byte request. The SSID bytes go at offset 0 and the password bytes at offset 32,
     * each cut at 32 bytes and zero-padded. Byte 64 is set to 1, and byte 65 is 1 for an empty
     * password or 4 otherwise; the rest stays zero.
     */
    void setWifi(String ssid, String password) {
        byte[] req = new byte[76];
        byte[] s = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] p = password.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(s, 0, req, 0, Math.min(32, s.length));
        System.arraycopy(p, 0, req, 32, Math.min(32, p.length));
        req[64] = 1;
        req[65] = (byte) (password.isEmpty() ? 1 : 4);
        // Held until the reply. A second set sent before then replaces it, so the next success
        // records the later SSID.
        mPendingSsid = ssid;
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        mCamera.TK_sendIOCtrlToChannel(0, IOCTRL_SET_WIFI_REQ, req);
    }

    @Override
    protected void fillResult(Intent result) {
        if (mConnectedSsid != null) {
            result.putExtra("connected_WiFi", mConnectedSsid);
        }
    }

    @Override
    protected void onDestroy() {
        if (mCamera != null) {
            mCamera.TK_unregisterIOTCListener(mListener);
        }
        // Drops replies still queued, so onReply never runs after the page is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
