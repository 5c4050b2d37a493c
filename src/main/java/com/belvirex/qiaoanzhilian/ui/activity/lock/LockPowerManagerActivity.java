/*
 * Lets the user switch a lock between two power modes, stored as 7 for standard and 8 for power
 * saving in the device's power_saving_mode property string. The screen reads the current mode from
 * the device passed in the intent and marks the matching option. A click marks the new option at
 * once and dispatches a set command. The EventBus reply carries the mode the device reports, which
 * replaces both the UI state and the stored property. The updated device is then posted on
 * EventBus and returned to the caller by finish.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.electric_manager.ElectricManagerEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockPowerManagerActivity extends BelvirexBaseActivity {

    @BindView(R.id.v_standard_mode)
    AppCompatImageView vStandMode;
    @BindView(R.id.v_save_power_mode)
    AppCompatImageView vSavePowerMode;
    @BindView(R.id.rl_standard_mode)
    ConstraintLayout rlStandardMode;

    private NewDeviceInfo mDeviceInfo;
    /**
     * -1 marks an unknown mode, which setPowerUI shows with neither option selected.
     */
    private int powerSavingMode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any command can be sent so that onResponse sees the reply; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
        }
        initView();
        initData();
    }

    private void initView() {
        View backIv = findViewById(R.id.return_back);
        backIv.setOnClickListener(v -> finish());
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(getString(R.string.power_management));
    }

    private void initData() {
        // A null or empty property keeps -1. A non-numeric string would make Integer.parseInt
        // throw here.
        if (mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode() != null && !mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode().isEmpty()) {
            powerSavingMode = Integer.parseInt(mDeviceInfo.getBelvirexInfo().getProperties().getPower_saving_mode());
        }
        setPowerUI(powerSavingMode);
    }

    @OnClick(R.id.rl_standard_mode)
    public void clickStandMode() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        // 7 is the value setPowerUI treats as the standard option.
        powerSavingMode = 7;
        setPowerSavingMode();
    }

    @OnClick(R.id.rl_save_power_mode)
    public void clickSavePowerMode() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }
        powerSavingMode = 8;
        setPowerSavingMode();
    }

    private void setPowerSavingMode() {
        NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.setting), true);
        // The chosen option is selected before the device answers; onResponse later replaces it
        // with the mode the device reports.
        setPowerUI(powerSavingMode);
        DeviceListUtil.getInstance().dispatch(CommandFactory.setPowerSavingMode(powerSavingMode));
    }

    private void setPowerUI(int powerSavingMode) {
        if (powerSavingMode == 7) {
            vStandMode.setSelected(true);
            vSavePowerMode.setSelected(false);
        } else if (powerSavingMode == 8) {
            vStandMode.setSelected(false);
            vSavePowerMode.setSelected(true);
        } else {
            vStandMode.setSelected(false);
            vSavePowerMode.setSelected(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ElectricManagerEvent electricManagerEvent) {
        // The waiting dialog shown in setPowerSavingMode closes for every reply, whether it
        // succeeded or failed.
        dismissWaitDialog();
        if (electricManagerEvent.getStatus() == 0) {
            ToastUtil.showToast(getString(R.string.set_success));
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
        // The mode always comes from the reply, even on failure. For example, a click on 8 that
        // the device answers with 7 reselects standard.
        powerSavingMode = electricManagerEvent.getPower_saving_mode();
        setPowerUI(powerSavingMode);
        // Stored back as a decimal string, for example 8 becomes "8", matching the format initData
        // parses.
        mDeviceInfo.getBelvirexInfo().getProperties().setPower_saving_mode(powerSavingMode + "");
        // Posts the updated device to other EventBus subscribers, in addition to returning it
        // through finish.
        EventBus.getDefault().post(mDeviceInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_power_manager;
    }

    /**
     * Every exit, including the back button, returns mDeviceInfo with RESULT_OK so the caller sees
     * the updated mode.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
