/*
 * Shows a door-lock settings screen with one toggle for the app intercom switch, and sends the
 * toggle request through the device command channel. onCreate registers with EventBus and reads
 * the device from the "DEVICE_INFO" extra. It then stores the device's MQTT URL and UID in
 * CameraStatus and draws the current switch state. A tap dispatches command 66572, and the
 * matching response event updates the field, the device object and the drawable. finish hands the
 * device back to the caller, and onDestroy unregisters from EventBus.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.lock_door.doorbell.LockDellSettingsCommand;
import com.raldatro.lib_mqtt.bean.lock_door.doorbell.LockDellSettingsResponseEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockDoorLingSettingActivity extends BelvirexBaseActivity {
    @BindView(R.id.v_app_video)
    View mAppVideoSwitch;

    /**
     * Last known switch value: 0 draws the off icon and any other value draws the on icon. It
     * stays 0 when no device extra is given.
     */
    private int mAppTelephone = 0;

    /**
     * 标记是哪条设备
     */
    private NewDeviceInfo mDeviceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_door_ling_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化eventBus
        EventBus.getDefault().register(this);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            mAppTelephone = mDeviceInfo.getDl_intercom_switch();
            LogUtil.d("xsh", " mAppTelephone==> " + mAppTelephone);
            initUI(mAppTelephone);
        }
        initView();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener((v) -> {
            finish();
        });
        TextView textView = findViewById(R.id.title_tv);
        textView.setText(getString(R.string.lock_door_bell_setting));

        // The checks run in order: with no device nothing happens, a device this account does not
        // own gets a permission toast, and no network gets a network toast. Only after all three
        // pass is a request sent.
        mAppVideoSwitch.setOnClickListener((v) -> {
           if (mDeviceInfo == null) return;
           if (!mDeviceInfo.selfDevice()){
               ToastUtil.showToast(getString(R.string.lock_account_no_permission));
               return;
           }
            if (!NetworkUtil.isAvailable()){
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // Flips the stored value: 1 becomes 0, while 0 or any other value becomes 1. The field
            // itself changes only when a successful response arrives.
            int switchValue = mAppTelephone == 1 ? 0 : 1;
            NormalDialog.getInstance().showWaitingDialog(LockDoorLingSettingActivity.this, getResources().getString(R.string.setting), true);
            DeviceListUtil.getInstance().dispatch(new LockDellSettingsCommand.Builder().
                    dl_intercom_switch(switchValue).cmd(66572).cmdType("request")
                    .build());
        });
    }

    /**
     * Every event of this type dismisses the waiting dialog, but only command 66572 is acted on.
     * On status 0 the screen adopts the value the device reports, not the one requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(LockDellSettingsResponseEvent event) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (event.getCmd() == 66572) {
            if (mDeviceInfo == null) return;
            if (event.getStatus() == 0) {
                mAppTelephone = event.getDl_intercom_switch();
                mDeviceInfo.setDl_intercom_switch(mAppTelephone);
                initUI(mAppTelephone);
                ToastUtil.showShort(R.string.set_success);
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
    }

    private void initUI(int dl_intercom_switch) {
        if (dl_intercom_switch == 0) {
            mAppVideoSwitch.setBackgroundResource(R.drawable.icon_turn_off_blue);
        } else {
            mAppVideoSwitch.setBackgroundResource(R.drawable.icon_turn_on_blue);
        }
    }

    /**
     * Runs on every close, including the back button, so the caller always gets RESULT_OK with the
     * device object, carrying any switch value set here.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册eventbus
        EventBus.getDefault().unregister(this);
    }
}
