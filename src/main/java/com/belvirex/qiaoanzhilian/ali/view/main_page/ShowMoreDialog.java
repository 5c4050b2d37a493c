/*
 * Builds the per-device "more" popup and routes its rows to DialogOnClick callbacks.
 * isShowCloudStorageItem decides the layout. When it is true, the cloud row opens cloud storage
 * and a separate row holds the alarm push toggle. When it is false, the cloud row becomes the
 * alarm message list and the warning row becomes the push toggle. The settings row is blocked
 * while the device is rebooting or switching data cards. Lock-door devices get their own row set
 * instead. setWarmPush(int) later reports the push result, using the same condition to choose
 * which icon and progress bar to update.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.CountDownTextView;
import com.belvirex.qiaoanzhilian.R;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class ShowMoreDialog extends Dialog {
    /**
     * Spinner for the push toggle in cloud-storage mode. mProgressbar_alarm_push2 is its
     * counterpart in the other mode.
     */
    private ProgressBar mProgressBarAlarmPush;
    private ProgressBar mProgressbar_alarm_push2;
    private ImageView tv_show_turn_on;
    private NewDeviceInfo mDevice;
    private ImageView tv_warm_message;
    private CountDownTextView deviceSettingTv;

    /**
     * isTurn_on set to false hides the alarm push row in cloud-storage mode. isSettingUp only
     * chooses the settings icon.
     */
    public ShowMoreDialog(final Context context, final DialogOnClick dialogOnClick,
                          boolean isTurn_on, NewDeviceInfo device, boolean isSettingUp) {
        super(context, R.style.DialogTheme);
        this.mDevice = device;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_more, null);
        setContentView(view);
        view.findViewById(R.id.rl_device_share).setOnClickListener(view1 -> {
            if (dialogOnClick != null) {
                dialogOnClick.onShare();
            }
        });
        view.findViewById(R.id.rl_device_setting).setOnClickListener(view12 -> {
            // The reboot check runs first, so a device that is both rebooting and switching cards
            // shows the reboot toast.
            if(isRebooting()){
                ToastUtil.showToast(context.getResources().getString(R.string.device_rebooting));
                return;
            }

            if (isDataCardSwitchDevice()) {
                ToastUtil.showToast(context.getResources().getString(R.string.switching_between_data_cards));
                return;
            }

            if (dialogOnClick != null) {
                dialogOnClick.onSetting();
            }

        });
        LinearLayout rlFirst =  view.findViewById(R.id.rl_first);
        LinearLayout rlSecond =  view.findViewById(R.id.rl_second);
        LinearLayout rlLockDoor = view.findViewById(R.id.rl_lock_door);
        LinearLayout rl_clound = view.findViewById(R.id.rl_device_clound);
        ImageView tv_clound = view.findViewById(R.id.tv_device_clound);
        TextView tx_clound = view.findViewById(R.id.tx_device_clound);
        tv_warm_message = view.findViewById(R.id.tv_warm_message);
        TextView tx_warm_message = view.findViewById(R.id.tx_warm_message);

        LinearLayout rlAlarmPush = view.findViewById(R.id.warning_push);
        mProgressBarAlarmPush = view.findViewById(R.id.progressbar_alarm_push);
        mProgressbar_alarm_push2 = view.findViewById(R.id.progressbar_alarm_push2);
        ImageView tv_device_setting = view.findViewById(R.id.tv_device_setting);
        if(isSettingUp){
            tv_device_setting.setImageResource(R.drawable.show_device_setting_up_black);
        }else {
            tv_device_setting.setImageResource(R.drawable.main_show_device_setting);
        }
        // Without the cloud item, the cloud and warning rows are relabelled to the message list
        // and the push switch, and the separate push row is hidden.
        if(!isShowCloudStorageItem()){
            tv_clound.setImageResource(R.drawable.show_device_warm);
            tx_clound.setText(context.getString(R.string.alarm_msg_list));
            tv_warm_message.setImageResource(R.drawable.icon_turn_on_blue);
            tx_warm_message.setText(context.getString(R.string.alarm_push_switch));
            rlAlarmPush.setVisibility(View.INVISIBLE);
        }else if (!isTurn_on) {
            rlAlarmPush.setVisibility(View.INVISIBLE);
        }
        // The mode is checked again at click time, so the action follows the current cloud-storage
        // state.
        rl_clound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOnClick != null) {
                    if(isShowCloudStorageItem()){
                        dialogOnClick.onCloud();
                    }else {
                        dialogOnClick.onWarmInfoList();
                    }
                }
            }
        });
        // 事件回调
        view.findViewById(R.id.rl_device_warm).setOnClickListener(view14 -> {
            if (dialogOnClick != null) {
                if(isShowCloudStorageItem()){
                    dialogOnClick.onWarmInfoList();
                }else {
                    dialogOnClick.onWarmPush(tv_warm_message);//推送
                }
            }
        });

        // The rows below belong to the lock-door layout shown at the end of the constructor.
        view.findViewById(R.id.rl_lock_device_share).setOnClickListener(view16 -> {
            if (dialogOnClick != null) {
                dialogOnClick.onShare();
            }
        });
        view.findViewById(R.id.rl_lock_warm_message).setOnClickListener(view15 -> {
            if (dialogOnClick != null) {
                dialogOnClick.onWarmInfoList();
            }
        });
        view.findViewById(R.id.rl_lock_device_clound).setOnClickListener(view17 -> {
            if (dialogOnClick != null) {
                dialogOnClick.onCloud();
            }
        });

        tv_show_turn_on = view.findViewById(R.id.tv_show_turn_on);
        // Sets the starting push icon on the icon and spinner pair that matches the layout mode.
        if(isShowCloudStorageItem()){
            initWarmStatusUI(device,tv_show_turn_on,mProgressBarAlarmPush);
        }else {
            initWarmStatusUI(device,tv_warm_message,mProgressbar_alarm_push2);
        }

        tv_show_turn_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogOnClick != null) {
                    dialogOnClick.onWarmPush(tv_show_turn_on);//推送
                }
            }
        });

        deviceSettingTv = view.findViewById(R.id.device_setting);
        // Resumes the one-minute reboot countdown from the stored start time. A start 20 s ago
        // leaves 60000 - 20000 = 40000 ms. A start more than 60 s ago restarts the full 60000 ms.
        if(isRebooting()){
            long sRebootStartTime = AccountManager.getDeviceRebootTime(mDevice.getDeviceid());
            long nowTime = System.currentTimeMillis() - sRebootStartTime;
            long time = 0;
            if(nowTime > 60 * 1000){
                time = 60 * 1000;
            }else{
                time = 60 * 1000 - nowTime;
            }
            deviceSettingTv.setTextColor(context.getResources().getColor(R.color.select_tv_color));
            deviceSettingTv.startCountDown(time);
        }else{
            deviceSettingTv.setTextColor(context.getResources().getColor(R.color.black_title1));
        }

        // Runs last, so for lock doors it overrides the visibility set above by showing only the
        // lock row set.
        if (DeviceConfig.isLockDoor(mDevice)){
            rlLockDoor.setVisibility(View.VISIBLE);
            rlFirst.setVisibility(View.GONE);
            rlSecond.setVisibility(View.GONE);
        }

    }

    /**
     * Any positive stored reboot time counts as rebooting, however old it is.
     */
    private boolean isRebooting() {
        long deviceRebootTime = AccountManager.getDeviceRebootTime(mDevice.getUId());
        if (deviceRebootTime > 0) {
            return true;
        }
        return false;
    }

    /**
     * A switch is in progress when the stored id for this device is non-empty and equal to the
     * device's own id.
     */
    private boolean isDataCardSwitchDevice() {
        String devId = AccountManager.getDoubleFlowCardSoftSwitch(mDevice.getDeviceid());
        if (TextUtils.isEmpty(devId) == false && mDevice.getDeviceid().equals(devId)) {
            return true;
        }

        return false;
    }

    /**
     * With null data, the spinner and icon stay as the layout left them.
     */
    private void initWarmStatusUI(NewDeviceInfo data,ImageView view,ProgressBar bar) {
        if (data != null) {
            if (data.getMsgPushEnable()) {
                view.setImageResource(R.drawable.icon_turn_on_blue);
            } else {
                view.setImageResource(R.drawable.icon_turn_off_blue);
            }
            bar.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * pushStatus 1 shows the on icon, and any other value shows off. It hides the matching
     * spinner, unless that spinner was never found in the layout.
     */
    public void setWarmPush(int pushStatus) {
        if(isShowCloudStorageItem()){
            if (mProgressBarAlarmPush != null) {
                if (pushStatus == 1) {
                    tv_show_turn_on.setImageResource(R.drawable.icon_turn_on_blue);
                } else {
                    tv_show_turn_on.setImageResource(R.drawable.icon_turn_off_blue);
                 }
                mProgressBarAlarmPush.setVisibility(View.GONE);
                tv_show_turn_on.setVisibility(View.VISIBLE);
            }
        }else{
            if (mProgressbar_alarm_push2 != null) {
                if (pushStatus == 1) {
                    tv_warm_message.setImageResource(R.drawable.icon_turn_on_blue);
                } else {
                    tv_warm_message.setImageResource(R.drawable.icon_turn_off_blue);
                }
                mProgressbar_alarm_push2.setVisibility(View.GONE);
                tv_warm_message.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * A state of 2 shows the open switch, and any other value, including the default 0, shows the
     * closed switch.
     */
    public void setWarmPush(View view) {
        if (getState() == 2) {
            view.setBackgroundResource(R.drawable.switch_open);
        } else {
            view.setBackgroundResource(R.drawable.switch_close);
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Starts at 0 and changes only through setState.
     */
    private int state;

    public interface DialogOnClick {
        void onShare();

        void onWarmPush(ImageView mImgBturn_on_off);

        void onSetting();

        void onCloud();

        void onWarmInfoList();

    }

    /**
     * Needs cloud storage to be enabled globally and the device to support the v2 cloud function.
     * It is evaluated fresh on every call.
     */
    private boolean isShowCloudStorageItem(){
        return CommonManager.isOpenCloudStorage() && !DeviceConfig.notSupportCloudFunctionV2(mDevice);
    }



}
