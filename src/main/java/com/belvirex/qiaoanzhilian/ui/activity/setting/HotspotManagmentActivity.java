/*
 * Builds the hotspot screen from the base settings activity's rows: two single-line fields
 * prefilled from the device's cached MiFiInfo, then a save row. save validates the input and
 * passes CommandFactory.setMiFi to sendToDevice. The SetMiFiEvent reply from this device goes to
 * onReply. The completion lambda given to sendToDevice updates the cached info and closes the
 * screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.raldatro.lib_common_data.bean.v3.device_list.MiFiInfo;
import com.raldatro.lib_mqtt.bean.set_mifi.SetMiFiEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Name and password of a 4G device's Wi-Fi hotspot (MiFi), sent with MQTT setMiFi (66561). The
 * password needs 8 to 32 characters.
 */
public class HotspotManagmentActivity extends DeviceMqttSettingActivity {

    static final int CMD_MIFI = 66561;

    private EditText mSsidEt;
    private EditText mPwdEt;

    @Override
    protected int titleRes() {
        return R.string.hotspot_management;
    }

    @Override
    protected void initRows() {
        MiFiInfo info = mDevice.getMifiInfo();
        addSection(getString(R.string.hotspot_name));
        mSsidEt = new EditText(this);
        mSsidEt.setSingleLine(true);
        mSsidEt.setId(R.id.hotspot_ssid_et);
        addSection(getString(R.string.hotspot_password));
        mPwdEt = new EditText(this);
        mPwdEt.setSingleLine(true);
        mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPwdEt.setId(R.id.hotspot_pwd_et);
        // The name field is inserted at child index 1, after the first child. When the container
        // starts empty, that child is the name section. The password field is appended after its
        // own section.
        mContainer.addView(mSsidEt, 1);
        mContainer.addView(mPwdEt);
        if (info != null) {
            mSsidEt.setText(info.getMifi_ssid());
            mPwdEt.setText(info.getMifi_pwd());
        }
        // Added after the fields, so the save row comes last.
        addRow(getString(R.string.save), "", v -> save());
    }

    void save() {
        // The name is trimmed but the password is taken as typed, so spaces count toward its 8..32
        // length.
        String ssid = mSsidEt.getText().toString().trim();
        String pwd = mPwdEt.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            // An empty name only shows the field's title as a toast and sends nothing.
            ToastUtil.showShort(R.string.hotspot_name);
            return;
        }
        if (pwd.length() < 8 || pwd.length() > 32) {
            ToastUtil.showShort(R.string.hotspot_password_length);
            return;
        }
        MiFiInfo info = mDevice.getMifiInfo();
        // The switch value is carried over from the cached info. With no cached info, the value 1
        // is sent.
        int sw = info == null ? 1 : info.getMifi_switch();
        sendToDevice(CMD_MIFI, () -> CommandFactory.setMiFi(sw, ssid, pwd), () -> {
            // Without cached info there is nothing to update locally, but the screen still closes.
            if (info != null) {
                info.setMifi_ssid(ssid);
                info.setMifi_pwd(pwd);
                mDevice.setMifiInfo(info);
            }
            finish();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SetMiFiEvent event) {
        // Replies from other devices are ignored; the reply's own cmd is passed on to onReply.
        if (event != null && fromThisDevice(event.getFrom_id())) {
            onReply(event.getCmd(), event.getStatus());
        }
    }
}
