/*
 * Shows and changes a door lock's night-vision mode (off, infrared or colour) and its strategy
 * (auto, forced day or forced night). onCreate reads a serialized NewDeviceInfo from the intent,
 * points the shared static CameraStatus fields at that device, and draws the starting choice with
 * setNightUI. After a network check, each row click edits mNightMode and mNightStrategy and calls
 * sendCommands, which shows a waiting dialog and dispatches one request carrying both values. The
 * reply arrives as an EventBus event on the main thread; it either adopts and draws the confirmed
 * values or rolls the fields back. finish hands the device info back as the activity result.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.lock_door.night_setting.LockNightSettingsCommand;
import com.raldatro.lib_mqtt.bean.lock_door.night_setting.LockNightSettingsResponseEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 门锁夜视设置
 */
public class LockNightSettingsActivity extends BelvirexBaseActivity {

    @BindView(R.id.cl_color_night_mode)
    ConstraintLayout clColorNightMode;
    @BindView(R.id.cl_red_night_mode)
    ConstraintLayout clRedNightMode;
    @BindView(R.id.cl_close_night)
    ConstraintLayout clCloseNight;
    @BindView(R.id.cl_auto)
    ConstraintLayout clAuto;
    @BindView(R.id.cl_tv_force_day)
    ConstraintLayout clTvForceDay;
    @BindView(R.id.cl_force_night)
    ConstraintLayout clForceNight;

    @BindView(R.id.tv_color_night_mode)
    AppCompatTextView mTvColorNightMode;
    @BindView(R.id.tv_color_night_mode_tip)
    AppCompatTextView mTvColorNightModeTip;
    @BindView(R.id.tv_red_night_mode)
    AppCompatTextView mTvRedNightMode;
    @BindView(R.id.tv_red_night_mode_tip)
    AppCompatTextView mTvRedNightModeTip;
    @BindView(R.id.tv_close_night)
    AppCompatTextView mTvCloseNight;
    @BindView(R.id.img_color_night_mode)
    AppCompatImageView mColorNightMode;
    @BindView(R.id.img_red_night_mode)
    AppCompatImageView mRedNightMode;
    @BindView(R.id.img_close_night)
    AppCompatImageView mCloseNight;
    @BindView(R.id.img_auto)
    AppCompatImageView mAuto;
    @BindView(R.id.img_force_day)
    AppCompatImageView mForceDay;
    @BindView(R.id.img_force_night)
    AppCompatImageView mForceNight;

    /**
     * Last confirmed settings for the device, or null when the intent has no extra. The success
     * branch of onEventCallback writes into it, and finish returns it. sendCommands calls getUId
     * on it, so it must be set before any click can send a command.
     */
    private NewDeviceInfo mDeviceInfo;
    /**
     * Confirmation dialog for the forced-day row; showConfirmDialog replaces it with a new
     * instance on every call.
     */
    private CommonDialog mDeleteDialog = null;
    /**
     * 夜视 (1:红外，2:彩光，0:关闭）
     */
    private int mNightMode = 0;
    /**
     * 夜视模式策略  (0:自动 1:强制白天 2:强制夜晚)
     */
    private int mNightStrategy = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_night_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEventCallback receives replies only while
        // this activity exists.
        EventBus.getDefault().register(this);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            // These are static fields shared with other code, so they are pointed at this device
            // before any command is dispatched.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
        }
        initView();

        // Without device info, both values stay at 0, which means night vision off and strategy
        // auto.
        if (mDeviceInfo != null) {
            mNightMode = mDeviceInfo.getNight_vision_mode();
            mNightStrategy = mDeviceInfo.getNight_vision_strategy();
        }
        // Draws the starting state. Click handlers never call this, so the screen only changes
        // once a reply confirms new values.
        setNightUI(mNightMode,mNightStrategy);
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(view -> finish());
        TextView vTitle = findViewById(R.id.title_tv);
        vTitle.setText(getResources().getString(R.string.lock_night_settings));

        initOnClick();
    }

    /**
     * Sends the full mode and strategy pair each time, not just the value that changed. UID is
     * assigned again at send time so the shared static field names this device. The waiting dialog
     * shown here is dismissed in onEventCallback, and the cmd value must match the one that method
     * filters on.
     */
    private void sendCommands() {
        NormalDialog.getInstance().showWaitingDialog(LockNightSettingsActivity.this, getResources().getString(R.string.loading), true);
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(new LockNightSettingsCommand.Builder()
                .night_vision_mode(mNightMode)
                .night_vision_strategy(mNightStrategy)
                .cmd(66581).cmdType("request").build());
    }

    private void initOnClick() {
        //彩光夜视点击
        clColorNightMode.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // While the strategy is forced day (1), taps on the colour and infrared rows are
            // ignored and nothing is sent.
            if (mNightStrategy == 1) return;
            mNightMode = 2;
            sendCommands();
        });
        //红色夜视点击
        clRedNightMode.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            if (mNightStrategy == 1) return;
            mNightMode = 1;
            sendCommands();
        });
        //关闭夜视点击
        clCloseNight.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // While the strategy is forced night (2), turning night vision off is ignored.
            if (mNightStrategy == 2) return;
            mNightMode = 0;
            sendCommands();
        });
        //自动时段点击
        clAuto.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // Auto always pairs with colour mode 2, whatever the previous mode was. For example,
            // mode 1 with strategy 2 is sent as mode 2 with strategy 0.
            mNightStrategy = 0;
            mNightMode = 2;
            sendCommands();
        });
        //强制白天点击
        clTvForceDay.setOnClickListener(view -> {
            // Unlike the other rows, this one changes no field here; the values are set only in
            // the dialog's OK listener.
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            //弹出提示框
            showConfirmDialog();

        });
        //强制夜晚点击
        clForceNight.setOnClickListener(view -> {
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // Forced night is always sent together with colour mode 2.
            mNightStrategy = 2;
            mNightMode = 2;
            sendCommands();
        });
    }

    /**
     * 接收回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(LockNightSettingsResponseEvent event) {
        // Dismissed for every event of this type, before the cmd is checked.
        NormalDialog.getInstance().dismissWaitingDialog();
        // Only replies carrying the same cmd value that sendCommands sends are handled. Replies
        // that arrive while mDeviceInfo is null are ignored.
        if (event.getCmd() == 66581) {
            if (mDeviceInfo != null) {
                // Status 0 counts as success. The device's values are copied into mDeviceInfo so
                // that finish returns them.
                if (event.getStatus() == 0) {
                    mNightMode = event.getNight_vision_mode();
                    mNightStrategy = event.getNight_vision_strategy();
                    mDeviceInfo.setNight_vision_mode(mNightMode);
                    mDeviceInfo.setNight_vision_strategy(mNightStrategy);
                    ToastUtil.showShort(R.string.set_success);
                    setNightUI(event.getNight_vision_mode(),event.getNight_vision_strategy());
                } else {
                    // On failure, the values a click set ahead of time are restored from the last
                    // confirmed copy. The screen needs no redraw because it never showed those
                    // values.
                    mNightMode = mDeviceInfo.getNight_vision_mode();
                    mNightStrategy = mDeviceInfo.getNight_vision_strategy();
                    ToastUtil.showShort(R.string.set_fail);
                }
            }
        }
    }

    /**
     * The cancel listener does nothing, so cancelling leaves both fields unchanged. OK sets
     * strategy 1 with mode 0 (forced day with night vision off) and sends the command.
     */
    private void showConfirmDialog() {
        String title = getString(R.string.lock_night_settings_confirm);
        String content = getString(R.string.lock_night_settings_force_close_night_tip);
        String okStr = getString(R.string.ok);
        String cancelStr = getString(R.string.cancel);
        mDeleteDialog = new CommonDialog(this, title, content, okStr, cancelStr, true,
                new NormalDialog.OnButtonCancelListener() {
                    @Override
                    public void onClick() {

                    }
                },
                new NormalDialog.OnButtonOkListener() {
                    @Override
                    public void onClick() {
                        mNightStrategy = 1;
                        mNightMode = 0;
                        sendCommands();
                    }
                });
        mDeleteDialog.show();
    }

    /**
     * The parameters shadow the fields, so this draws only the values passed in; onEventCallback
     * passes the event's values. The chosen mode row gets icon_list_true, and rows that don't
     * apply get the lighter colour_CCCCCC text. A mode outside 0 to 2 leaves the mode views
     * unchanged.
     */
    private void setNightUI(int mNightMode,int mNightStrategy) {
        if (mNightMode==0){
            mColorNightMode.setImageResource(R.drawable.icon_list_false);
            mRedNightMode.setImageResource(R.drawable.icon_list_false);
            mCloseNight.setImageResource(R.drawable.icon_list_true);

            mTvColorNightMode.setTextColor(this.getResources().getColor(R.color.color_CCCCCC));
            mTvColorNightModeTip.setTextColor(this.getResources().getColor(R.color.color_CCCCCC));
            mTvRedNightMode.setTextColor(this.getResources().getColor(R.color.color_CCCCCC));
            mTvRedNightModeTip.setTextColor(this.getResources().getColor(R.color.color_CCCCCC));
            mTvCloseNight.setTextColor(this.getResources().getColor(R.color.color_1A1A1A));

        }else if (mNightMode==1){
            mColorNightMode.setImageResource(R.drawable.icon_list_false);
            mRedNightMode.setImageResource(R.drawable.icon_list_true);
            mCloseNight.setImageResource(R.drawable.icon_list_false);

            mTvColorNightMode.setTextColor(this.getResources().getColor(R.color.color_1A1A1A));
            mTvColorNightModeTip.setTextColor(this.getResources().getColor(R.color.color_1A1A1A));
            mTvRedNightMode.setTextColor(this.getResources().getColor(R.color.color_1A1A1A));
            mTvRedNightModeTip.setTextColor(this.getResources().getColor(R.color.color_1A1A1A));
            mTvCloseNight.setTextColor(this.getResources().getColor(R.color.color_CCCCCC));

        }else if (mNightMode==2){
            mColorNightMode.setImageResource(R.drawable.icon_list_true);
            mRedNightMode.setImageResource(R.drawable.icon_list_false);
            mCloseNight.setImageResource(R.drawable.icon_list_false);

            mTvColorNightMode.setTextColor(this.getResources().getColor(R.color.color_1A1A1A));
            mTvColorNightModeTip.setTextColor(this.getResources().getColor(R.color.color_1A1A1A));
            mTvRedNightMode.setTextColor(this.getResources().getColor(R.color.color_1A1A1A));
            mTvRedNightModeTip.setTextColor(this.getResources().getColor(R.color.color_1A1A1A));
            mTvCloseNight.setTextColor(this.getResources().getColor(R.color.color_CCCCCC));

        }
            // Ticks exactly one strategy row. A value outside 0 to 2 leaves all three ticks as
            // they were.
            if (mNightStrategy==0){
                mAuto.setImageResource(R.drawable.icon_list_true);
                mForceDay.setImageResource(R.drawable.icon_list_false);
                mForceNight.setImageResource(R.drawable.icon_list_false);

            }else if (mNightStrategy==1){
                mAuto.setImageResource(R.drawable.icon_list_false);
                mForceDay.setImageResource(R.drawable.icon_list_true);
                mForceNight.setImageResource(R.drawable.icon_list_false);

            }else if (mNightStrategy==2){
                mAuto.setImageResource(R.drawable.icon_list_false);
                mForceDay.setImageResource(R.drawable.icon_list_false);
                mForceNight.setImageResource(R.drawable.icon_list_true);
            }
            // Under auto, every mode text ends in colour_1A1A1A, overriding the lighter colour set
            // above. For example, mode 2 with strategy 0 first lightens the off row's text, then
            // darkens it again here.
            if (mNightStrategy==0){
                if (mNightMode!=0){
                    mTvCloseNight.setTextColor(this.getResources().getColor(R.color.color_1A1A1A));
                    mCloseNight.setImageResource(R.drawable.icon_list_false);
                }
                mTvColorNightMode.setTextColor(this.getResources().getColor(R.color.color_1A1A1A));
                mTvColorNightModeTip.setTextColor(this.getResources().getColor(R.color.color_1A1A1A));
                mTvRedNightMode.setTextColor(this.getResources().getColor(R.color.color_1A1A1A));
                mTvRedNightModeTip.setTextColor(this.getResources().getColor(R.color.color_1A1A1A));
            }

    }

    /**
     * Reached from the back button in initView as well. It always reports RESULT_OK with the
     * current mDeviceInfo, which can be null when the intent had none.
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
        // Matches the register call in onCreate, so no further events are delivered to this
        // instance.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
