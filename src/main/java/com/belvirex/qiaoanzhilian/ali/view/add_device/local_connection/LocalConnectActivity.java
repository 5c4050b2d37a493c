/*
 * Connects straight to a camera over P2P while the phone is on the camera's hotspot. connect
 * checks the SSID and picks a password. It then either uses the device id kept for that hotspot or
 * asks the camera for it through AddDevicePresenter, whose success callback leads to
 * connectCamera. The presenter reports back through connectSuccess or connectFail. mSsid,
 * mDeviceId and mPassword carry one attempt across those steps. The connect button stays disabled
 * from the tap until a failure turns it back on or a success closes the screen.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.biz_dm.add_device.AddDevicePresenter;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.local_connect.CreateCameraConnectPresenter;
import com.belvirex.biz_dm.local_connect.CreateCameraConnectPresenterImpl;
import com.belvirex.biz_dm.util.LocalConnectUtil;
import com.belvirex.biz_dm.view.IAddDeviceView;
import com.belvirex.common.bean.local_connect.LocalConnectData;
import com.belvirex.common.callback.CreateCameraConnectView;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.play.CameraPlayerNewActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * Stand-alone mode: with the phone on the camera's own hotspot, the camera is watched over P2P, with
 * no account or cloud. The camera's id and password are the ones kept for this hotspot
 * (LocalConnectUtil); the first time, the id comes from the camera itself (getPlatformID) and the
 * password is the initial one. Once connected, the pair is kept for the hotspot and the player opens
 * in local mode ("gotoAp"). A wrong password (P2P result 5) asks for the password.
 */
public class LocalConnectActivity extends BaseActivity implements CreateCameraConnectView, IAddDeviceView {

    /**
     * P2P result code handled as a wrong password. Any other failure code is shown inside the
     * toast text instead.
     */
    private static final int WRONG_PASSWORD = 5;

    /**
     * Created in onCreate. It is unregistered on every success, every failure and in onDestroy.
     */
    private CreateCameraConnectPresenter mConnectPresenter;
    private EditText mEtPassword;
    /**
     * mSsid, mDeviceId and mPassword describe the current attempt. connect and connectCamera write
     * them, and connectSuccess reads them to save the pair.
     */
    private String mSsid;
    private String mDeviceId;
    private String mPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_connect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.local_mode);
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mEtPassword = findViewById(R.id.et_local_password);
        mConnectPresenter = new CreateCameraConnectPresenterImpl(this);
        findViewById(R.id.tv_to_wifi_settings).setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        findViewById(R.id.tv_local_connect).setOnClickListener(v -> connect());
    }

    private void connect() {
        // The SSID is read at tap time, so switching Wi-Fi between taps starts a fresh lookup for
        // the new hotspot.
        mSsid = new WifiUtil(this).getCurrentSSID();
        if (!CommonUtil.isBelvirexAp(mSsid)) {
            ToastUtil.showToast(getString(R.string.connect_camera_hotspot_first));
            return;
        }
        LocalConnectData kept = LocalConnectUtil.getLocalConnectBySsid(this, mSsid);
        String typed = mEtPassword.getText().toString().trim();
        // Password priority is typed text, then the kept password, then the initial one. Example:
        // a kept entry with "a1" and an empty field gives "a1", and typing "b2" overrides it for
        // this attempt.
        mPassword = !TextUtils.isEmpty(typed) ? typed : kept != null ? kept.getPassword() : LocalConnectUtil.INITIAL_PWD;
        // Disabled so a second tap cannot start a parallel attempt. failed turns it back on.
        findViewById(R.id.tv_local_connect).setEnabled(false);
        if (kept != null) {
            connectCamera(kept.getDeviceId());
        } else {
            // No entry is kept for this hotspot, so the camera is asked for its id. The answer
            // arrives in getDeviceUidSuccess or in one of the failure callbacks.
            new AddDevicePresenter(this).getDeviceUid(true, null, null, null);
        }
    }

    /** The P2P connect waits for the old session to close, so it runs off the main thread. */
    private void connectCamera(String deviceId) {
        mDeviceId = deviceId;
        // Local copies, so the thread uses this attempt's values even if a later tap rewrites the
        // fields.
        String ssid = mSsid, password = mPassword;
        new Thread(() -> mConnectPresenter.onCreateCameraConnect(ssid, deviceId, password)).start();
    }

    @Override
    public void getDeviceUidSuccess(SendData2DeviceBean deviceIdBean) {
        // The id the camera reports becomes mDeviceId through connectCamera, and connectSuccess
        // saves it for this hotspot.
        connectCamera(deviceIdBean.getTutkid());
    }

    @Override
    public void getDeviceUidFailure(boolean isLastCount) {
        // Posted to the main thread because failed changes a view and shows a toast.
        runOnUiThread(() -> failed(getString(R.string.connect_camera_hotspot_first)));
    }

    @Override
    public void getDeviceUidError() {
        runOnUiThread(() -> failed(getString(R.string.connect_failed)));
    }

    @Override
    public void connectSuccess(P2PCamera camera, String ssid) {
        runOnUiThread(() -> {
            // Ignores a success for a hotspot other than the current attempt's, and one that
            // arrives while the screen is closing.
            if (isFinishing() || !TextUtils.equals(ssid, mSsid)) {
                return;
            }
            mConnectPresenter.onUnRegisterConnect();
            LocalConnectData data = new LocalConnectData(ssid, mDeviceId, mPassword);
            // Once saved, the next connect on this hotspot skips the id lookup and reuses this
            // password.
            LocalConnectUtil.saveLocalConnectData(this, data);
            NewDeviceInfo deviceInfo = LocalConnectUtil.localConnectDataCastDeviceBean(data, null, null, null);
            Intent intent = new Intent(this, CameraPlayerNewActivity.class);
            intent.putExtra("DEVICE_INFO", deviceInfo);
            // Opens the player in local mode with the pair that was just saved.
            intent.putExtra("gotoAp", true);
            startActivity(intent);
            finish();
        });
    }

    @Override
    public void connectFail(P2PCamera camera, int resultCode, String ssid) {
        runOnUiThread(() -> {
            mConnectPresenter.onUnRegisterConnect();
            if (resultCode == WRONG_PASSWORD) {
                // The password field is shown and cleared so the next tap uses a newly typed
                // password rather than the kept one.
                mEtPassword.setVisibility(View.VISIBLE);
                mEtPassword.setText("");
                failed(getString(R.string.local_password_wrong));
            } else {
                failed(getString(R.string.connect_failed) + " (" + resultCode + ")");
            }
        });
    }

    /**
     * Ends a failed attempt: turns the connect button back on and shows why.
     */
    private void failed(String text) {
        findViewById(R.id.tv_local_connect).setEnabled(true);
        ToastUtil.showToast(text);
    }

    @Override
    protected void onDestroy() {
        // Stops presenter callbacks for a connect that is still running after the screen is gone.
        mConnectPresenter.onUnRegisterConnect();
        super.onDestroy();
    }
}
