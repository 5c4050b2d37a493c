/*
 * Lets the user pick one of four alarm volume levels (100, 66, 33, 0) for a lock, sends the choice
 * as a command and confirms it from the reply event. onCreate registers with EventBus and, when
 * the "DEVICE_INFO" extra is present, copies its MQTT URL and UID into static CameraStatus fields
 * before any command leaves this screen. Each click handler checks the network, moves the check
 * mark at once, shows a waiting dialog and dispatches setSoundAlarmVolume. onResponse then either
 * commits the reported volume to mDeviceInfo and posts the device on EventBus, or restores the
 * last confirmed level. finish always hands the device info back as the result.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.alert_volume.AlertVolumeEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门锁音量设置
 */

public class LockVolumeSettingActivity extends BelvirexBaseActivity {

    /**
     * Check marks for the four levels; setVoiceUI sets exactly one of them to the selected
     * drawable.
     */
    @BindView(R.id.select_high_modu_v)
    View mHighV;
    @BindView(R.id.select_middle_modu_v)
    View mMiddleV;
    @BindView(R.id.select_low_modu_v)
    View mLowV;
    @BindView(R.id.select_mute_v)
    View mMuteV;
    /**
     * Last volume read from the device info or confirmed by a reply; a failed reply restores it.
     * initView replaces the starting 66.
     */
    private int mAlarmVolume = 66;

    private NewDeviceInfo mDeviceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_volume;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");

        // CameraStatus holds static values shared across the process, so they are set here for the
        // device this screen controls.
        if (mDeviceInfo != null) {
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
        }

        initView();
    }

    @OnClick(R.id.select_high_modu_fl)
    public void clickHigh() {
        // When offline, the click only shows a toast; neither the selection nor the device
        // changes.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }

        // The mark moves before the device answers; onResponse moves it back to mAlarmVolume if
        // the reply is not a success.
        setVoiceUI(100);
        DialogHelper.showToDismissDialog(LockVolumeSettingActivity.this, getString(R.string.modification));
        // The second argument is 0 in all four handlers; only the level differs.
        DeviceListUtil.getInstance().dispatch(CommandFactory.setSoundAlarmVolume(100, 0));
    }

    @OnClick(R.id.select_middle_modu_fl)
    public void clickMiddle() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }

        // Same sequence as clickHigh, with level 66.
        setVoiceUI(66);
        DialogHelper.showToDismissDialog(LockVolumeSettingActivity.this, getString(R.string.modification));
        DeviceListUtil.getInstance().dispatch(CommandFactory.setSoundAlarmVolume(66, 0));
    }

    @OnClick(R.id.select_low_modu_fl)
    public void clickLow() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }

        // Same sequence as clickHigh, with level 33.
        setVoiceUI(33);
        DialogHelper.showToDismissDialog(LockVolumeSettingActivity.this, getString(R.string.modification));
        DeviceListUtil.getInstance().dispatch(CommandFactory.setSoundAlarmVolume(33, 0));
    }

    @OnClick(R.id.select_mute_fl)
    public void clickMute() {
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }

        // Same sequence as clickHigh, with level 0, which selects the mute mark.
        setVoiceUI(0);
        DialogHelper.showToDismissDialog(LockVolumeSettingActivity.this, getString(R.string.modification));
        DeviceListUtil.getInstance().dispatch(CommandFactory.setSoundAlarmVolume(0, 0));
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(view -> {
            finish();
        });

        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setText(getString(R.string.lock_volume_settings));

        // Shows the stored level; a value other than 0, 33, 66 or 100 falls back to the middle
        // mark.
        mAlarmVolume = mDeviceInfo.getAlarmVolume();
        setVoiceUI(mAlarmVolume);
    }

    /**
     * Delivered on the main thread, so views can be changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(AlertVolumeEvent event) {
        Log.e("ddd", "设置成功");
        // Every AlertVolumeEvent closes the waiting dialog and cancels its timeout, including one
        // that is then treated as a failure.
        dismissWaitDialog();
        removeTimeOut();
        // Success needs cmd 66528 and status 0; anything else shows a failure toast and restores
        // mAlarmVolume. A success whose listening_test is not 0 changes nothing and shows no
        // toast.
        if (66528 == event.getCmd() && event.getStatus() == 0) {
            if (event.getListening_test() == 0) {
                mAlarmVolume = event.getAlarm_volume();

                setVoiceUI(mAlarmVolume);

                // The shared device object is updated before it is posted, so subscribers and the
                // result from finish both carry the new level.
                mDeviceInfo.setAlarmVolume(mAlarmVolume);
                // 发送eventbus使内层的数据同步
                EventBus.getDefault().post(mDeviceInfo);

                ToastUtil.showToast(getString(R.string.set_success));
            }
        } else {
            ToastUtil.showShort(R.string.set_fail);
            setVoiceUI(mAlarmVolume);
        }
    }

    /**
     * Example: voice 50 matches no case and selects the middle mark, the same as 66.
     */
    private void setVoiceUI(int voice) {
        if (voice == 0) {
            mHighV.setBackgroundResource(R.drawable.icon_list_false);
            mMiddleV.setBackgroundResource(R.drawable.icon_list_false);
            mLowV.setBackgroundResource(R.drawable.icon_list_false);
            mMuteV.setBackgroundResource(R.drawable.icon_list_true);
        } else if (voice == 33) {
            mHighV.setBackgroundResource(R.drawable.icon_list_false);
            mMiddleV.setBackgroundResource(R.drawable.icon_list_false);
            mLowV.setBackgroundResource(R.drawable.icon_list_true);
            mMuteV.setBackgroundResource(R.drawable.icon_list_false);
        } else if (voice == 66) {
            mHighV.setBackgroundResource(R.drawable.icon_list_false);
            mMiddleV.setBackgroundResource(R.drawable.icon_list_true);
            mLowV.setBackgroundResource(R.drawable.icon_list_false);
            mMuteV.setBackgroundResource(R.drawable.icon_list_false);
        } else if (voice == 100) {
            mHighV.setBackgroundResource(R.drawable.icon_list_true);
            mMiddleV.setBackgroundResource(R.drawable.icon_list_false);
            mLowV.setBackgroundResource(R.drawable.icon_list_false);
            mMuteV.setBackgroundResource(R.drawable.icon_list_false);
        } else {
            mHighV.setBackgroundResource(R.drawable.icon_list_false);
            mMiddleV.setBackgroundResource(R.drawable.icon_list_true);
            mLowV.setBackgroundResource(R.drawable.icon_list_false);
            mMuteV.setBackgroundResource(R.drawable.icon_list_false);
        }
    }

    @Override
    public void finish() {
        // Runs for the back button as well, so the caller always gets the device info with any
        // confirmed volume, and RESULT_OK is set even when nothing changed.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so that no more events reach this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
