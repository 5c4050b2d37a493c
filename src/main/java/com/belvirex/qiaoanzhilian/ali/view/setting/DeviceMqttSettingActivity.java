/*
 * Sets one device value and waits for the device to confirm it. sendToDevice records the pending
 * cmd and its apply step, shows a waiting dialog, arms a timeout and dispatches the command.
 * onResponse passes replies from this device to onReply, which clears the pending state and runs
 * apply only on status 0. Only one command is pending at a time: a second send replaces the first
 * one's cmd, apply step and timer. sendAliProperty skips all of this and applies the value at
 * once.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import android.os.Handler;
import android.os.Looper;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.setting.SettingsCtrl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.Executor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * A sub-settings screen that sets one value on the device: MQTT on Belvirex devices (the reply is
 * a FifthCommandResponseEvents with the same cmd), an Aliyun property set on Aliyun devices (no
 * direct reply; the value is taken as sent). A waiting dialog covers the wait, up to
 * TIMEOUT_MS.
 */
public abstract class DeviceMqttSettingActivity extends SettingSubActivity {

    /**
     * Ten seconds, in milliseconds, before an unanswered command counts as failed.
     */
    static final long TIMEOUT_MS = 10_000;

    /**
     * Bound to the main looper, so the timeout runs on the same thread as onResponse
     * (ThreadMode.MAIN) and the pending fields need no locking.
     */
    private final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * -1 means nothing is pending; onReply compares incoming cmds against it.
     */
    private int mPendingCmd = -1;
    private Runnable mPendingApply;

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    /**
     * Sends the command built by command (after the device is targeted); apply runs once the
     * device confirms.
     */
    protected void sendToDevice(int cmd, CommandBuilder command, Runnable apply) {
        // Runs before command.build() below, because the builders read CameraStatus.UID when they
        // build.
        targetDevice();
        mPendingCmd = cmd;
        mPendingApply = apply;
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        // Drops any earlier timer, so only the latest command can time out.
        mTimeoutHandler.removeCallbacksAndMessages(null);
        mTimeoutHandler.postDelayed(() -> {
            // Guards against a timer firing after its command was answered or replaced; then the
            // pending cmd no longer matches and nothing happens.
            if (mPendingCmd == cmd) {
                mPendingCmd = -1;
                mPendingApply = null;
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showShort(R.string.set_fail_try_again_later);
            }
        }, TIMEOUT_MS);
        // The command is built only here, after targetDevice, which is why callers pass a
        // CommandBuilder rather than a built Executor.
        DeviceListUtil.getInstance().dispatch(command.build());
    }

    /** Sets one Aliyun property and applies it. */
    protected void sendAliProperty(String property, Object value, Runnable apply) {
        Map<String, Object> params = new HashMap<>();
        params.put(property, value);
        // No reply is awaited; apply and the success toast run as soon as updateSettings returns.
        SettingsCtrl.getInstance().updateSettings(mDevice.getUId(), params);
        apply.run();
        ToastUtil.showShort(R.string.set_success);
    }

    /** Called for replies of the pending command; true when handled. */
    protected boolean onReply(int cmd, int status) {
        // Replies for another cmd, or any reply while nothing is pending (-1), return false so a
        // subclass can handle them.
        if (cmd != mPendingCmd) {
            return false;
        }
        mTimeoutHandler.removeCallbacksAndMessages(null);
        NormalDialog.getInstance().dismissWaitingDialog();
        // Copied before the fields are cleared so it can still run below.
        Runnable apply = mPendingApply;
        mPendingCmd = -1;
        mPendingApply = null;
        // Status 0 is success; any other status leaves the screen's state as it was.
        if (status == 0) {
            if (apply != null) {
                apply.run();
            }
            ToastUtil.showShort(R.string.set_success);
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        // fromThisDevice also accepts a null from_id, so replies with no sender are matched by cmd
        // alone.
        if (event != null && fromThisDevice(event.getFrom_id())) {
            onReply(event.getCmd(), event.getStatus());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a pending timeout from dismissing dialogs or toasting after the screen is gone.
        mTimeoutHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Defers building the command until sendToDevice has targeted the device.
     */
    public interface CommandBuilder {
        Executor build();
    }
}
