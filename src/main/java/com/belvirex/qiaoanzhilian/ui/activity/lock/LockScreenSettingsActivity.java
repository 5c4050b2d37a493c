/*
 * Shows and changes a lock's automatic screen-brightness switch and screen-on duration. onCreate
 * reads the device info extra, seeds `screenStatus` and `screenShowDuration` from it, and writes
 * the device's MQTT URI and UID into the shared static `CameraStatus`. Tapping the switch or the
 * duration row dispatches a screen-settings command through `DeviceListUtil` and shows a waiting
 * dialog. The reply arrives as a `LockScreenSettingsResponseEvent` on the main thread, which
 * updates the fields, the device info and the UI. finish() hands the possibly updated device info
 * back as the activity result.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.gun_ball.CharacteristicUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockCloseScreenListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.LockAutoCloseScreenDialog;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.lock_door.screen_settings.LockScreenSettingsResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockScreenSettingsActivity extends BelvirexBaseActivity {

    /**
     * Assigned by `LockScreenSettingsActivity_ViewBinding`, not by findViewById; setUI
     * dereferences it.
     */
    @BindView(R.id.tv_auto_close_screen)
    AppCompatTextView mCloseScreenTv;

    private LockAutoCloseScreenDialog dialog;
    private LinearLayout mLLAutoCloseScreen;
    private View mSwitch;
    private NewDeviceInfo mDeviceInfo;
    /**
     * A value of 1 shows the "on" icon in setUI; any other value shows "off".
     */
    private int screenStatus = 0;
    /**
     * Seconds; shown as text such as "10s" and passed to the duration dialog as its starting
     * choice.
     */
    private int screenShowDuration = 10;//初始默认10秒


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any command can be sent, so the response event is not missed;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();

        mDeviceInfo = (NewDeviceInfo)intent.getSerializableExtra("DEVICE_INFO");
        if(mDeviceInfo != null ){
            // If the extra is missing, the defaults 0 and 10 stay in place.
            screenStatus = mDeviceInfo.getDl_lcd_auto_screen_bright();

            screenShowDuration = mDeviceInfo.getDl_lcd_auto_screen_bright_duration();

            // These are static fields shared across the app, overwritten each time this screen
            // opens with a device.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
        }
        initView();
        // Must run after initView, because setUI uses `mSwitch`, which initView assigns.
        setUI();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_screen_settings;
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(view -> {
            finish();
        });
        TextView tvTitle = findViewById(R.id.title_tv);
        tvTitle.setText(getResources().getString(R.string.lock_screen_settings));

        mLLAutoCloseScreen = findViewById(R.id.rl_auto_close_screen);
        mSwitch = findViewById(R.id.v_call_screen_switch);

        mLLAutoCloseScreen.setOnClickListener(view ->{
            if(!NetworkUtil.isAvailable()){
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // Repeated taps while the dialog is open do not stack a second dialog.
            if (dialog != null && dialog.isShowing()){
                return;
            }
            // The chosen time goes to sendScreenSettings, which keeps the current switch state and
            // changes only the duration.
            dialog = new LockAutoCloseScreenDialog(LockScreenSettingsActivity.this, screenShowDuration, new LockCloseScreenListener() {
                @Override
                public void chooseTime(int time) {
                    sendScreenSettings(time);
                }
            });
            dialog.show();
        });
        mSwitch.setOnClickListener(view ->{
            if(!NetworkUtil.isAvailable()){
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            NormalDialog.getInstance().showWaitingDialog(LockScreenSettingsActivity.this, getString(R.string.setting),true);
            // Sends the inverse of the stored state, so an open switch sends 0 and a closed one
            // sends 1; the duration is sent unchanged.
            int status = !CharacteristicUtil.getInstance().switchIsOpen(mDeviceInfo.getDl_lcd_auto_screen_bright())?1:0;
            DeviceListUtil.getInstance().dispatch(CommandFactory.getScreenSettings(status, screenShowDuration, 66573));
        });

    }
    private void sendScreenSettings(int time) {
        NormalDialog.getInstance().showWaitingDialog(LockScreenSettingsActivity.this, getString(R.string.setting),true);
        CameraStatus.UID = mDeviceInfo.getUId();
        // `screenShowDuration` is not changed here; it only takes the new value once the device
        // confirms it in onEventCallback.
        DeviceListUtil.getInstance().dispatch(CommandFactory.getScreenSettings(screenStatus,time,66573));

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(LockScreenSettingsResponseEvent event) {
        // Dismissed for every event, before the command and the device info are checked.
        NormalDialog.getInstance().dismissWaitingDialog();
        // Only replies carrying the same command code this screen sends are handled.
        if(event.getCmd() == 66573 && mDeviceInfo != null){
            if(event.getStatus() == 0){
                // On status 0 the device-reported values win and are copied into `mDeviceInfo`, so
                // finish() returns them.
                screenStatus = event.getDl_lcd_auto_screen_bright();
                screenShowDuration = event.getDl_lcd_auto_screen_bright_duration();
                mDeviceInfo.setDl_lcd_auto_screen_bright(screenStatus);
                mDeviceInfo.setDl_lcd_auto_screen_bright_duration(screenShowDuration);
                setUI();
                ToastUtil.showShort(R.string.set_success);
            }else{
                ToastUtil.showShort(R.string.set_fail);
                // Restores the last confirmed duration from the device info; the UI is not
                // redrawn.
                screenShowDuration = mDeviceInfo.getDl_lcd_auto_screen_bright_duration();
            }

        }
    }

    private void setUI(){
        mCloseScreenTv.setText(screenShowDuration+"s");
        if(screenStatus == 1){
            mSwitch.setBackgroundResource(R.drawable.icon_turn_on_blue);
        }else{
            mSwitch.setBackgroundResource(R.drawable.icon_turn_off_blue);
        }
    }
    @Override
    public void finish() {
        // The extra is always set, even when nothing changed, and holds null if no device info was
        // passed in.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO",mDeviceInfo);
        setResult(RESULT_OK,intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy(), so events still reach this instance during the
        // base class teardown.
        EventBus.getDefault().unregister(this);
    }
}
