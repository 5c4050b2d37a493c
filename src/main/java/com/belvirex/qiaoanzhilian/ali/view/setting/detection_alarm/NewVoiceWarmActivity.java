/*
 * Lists the voice packets from the intent as options, with the one whose id matches the device's
 * current alarm sound checked. Picking a packet sends the command, shows a waiting dialog and
 * starts a 10 s timeout. The answer or the timeout, whichever comes first, closes the dialog,
 * because the answer removes the pending timeout. Only a successful answer changes the device's
 * selection and re-checks an option, so a failing or silent device leaves the old choice stored.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingSubActivity;
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;
import com.raldatro.lib_mqtt.bean.lock_door.LockOutDoorRemindCommand;
import com.raldatro.lib_mqtt.bean.lock_door.LockOutDoorRemindResponseEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;
import java.util.List;

/**
 * The voice a lock plays for its going-out reminder, picked from the device's voice packets
 * (extras DEVICE_INFO and VoicePacketListResponse, request 104 of the reminder screen). A choice is
 * sent as the reminder command (66571, action "set", the packet's url and id, the reminder left as
 * it is); the device's answer decides the voice the device info keeps. Both extras go back.
 */
public class NewVoiceWarmActivity extends SettingSubActivity {

    static final int CMD_OUT_DOOR_REMIND = 66571;
    /**
     * The delay, in milliseconds, before the waiting dialog is closed with a failure toast.
     */
    static final long TIME_OUT_MS = 10000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main looper and only closes the dialog and shows a toast, leaving the device as
     * it was.
     */
    private final Runnable mTimeOut = () -> {
        NormalDialog.getInstance().dismissWaitingDialog();
        ToastUtil.showShort(R.string.set_fail);
    };
    private VoicePacketListResponse mResponse;
    private List<AddVoicePacketResponse.WarnVoicePacketInfo> mVoices = Collections.emptyList();
    private TextView[] mRows;

    @Override
    protected int titleRes() {
        return R.string.voice_warm_title;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    @Override
    protected void initRows() {
        mResponse = (VoicePacketListResponse) getIntent().getSerializableExtra("VoicePacketListResponse");
        if (mResponse != null && mResponse.getVoice_packet_list() != null) {
            mVoices = mResponse.getVoice_packet_list();
        }
        // With no packets, a hint replaces the list and mRows stays null, which onResponse checks.
        if (mVoices.isEmpty()) {
            showHint(getString(R.string.not_have));
            return;
        }
        CharSequence[] labels = new CharSequence[mVoices.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = mVoices.get(i).getAlias();
        }
        // A current sound that is not in the list gives -1.
        mRows = addOptions(labels, indexOf(mDevice.getAlarmSoundSelect()), this::choose);
    }

    /**
     * Ids are compared as strings, so voiceId is turned into text first; for example, 3 matches
     * "3" but not "03".
     */
    private int indexOf(int voiceId) {
        for (int i = 0; i < mVoices.size(); i++) {
            if (TextUtils.equals(mVoices.get(i).getVoice_packet_id(), String.valueOf(voiceId))) {
                return i;
            }
        }
        return -1;
    }

    private void choose(int index) {
        AddVoicePacketResponse.WarnVoicePacketInfo voice = mVoices.get(index);
        int voiceId;
        // The packet id is a string but the command takes an int, so a non-numeric id fails here
        // before anything is sent.
        try {
            voiceId = Integer.parseInt(voice.getVoice_packet_id());
        } catch (NumberFormatException e) {
            ToastUtil.showShort(R.string.set_fail);
            return;
        }
        targetDevice();
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
        // Removing the pending timeout first keeps only one timeout when the user picks again
        // before an answer, and the newest pick restarts the 10 s.
        mHandler.removeCallbacks(mTimeOut);
        mHandler.postDelayed(mTimeOut, TIME_OUT_MS);
        // The current going-out reminder value is sent back unchanged, so only the voice changes.
        DeviceListUtil.getInstance().dispatch(new LockOutDoorRemindCommand.Builder()
                .dl_reminder_for_goout(mDevice.getDl_reminder_for_goout())
                .action("set")
                .url(voice.getDownload_url())
                .dl_voice_id(voiceId)
                .cmd(CMD_OUT_DOOR_REMIND)
                .cmdType("request")
                .build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockOutDoorRemindResponseEvent response) {
        // Answers for other commands or other devices are skipped without touching the dialog or
        // the timeout.
        if (response.getCmd() != CMD_OUT_DOOR_REMIND || !fromThisDevice(response.getFrom_id())) {
            return;
        }
        mHandler.removeCallbacks(mTimeOut);
        NormalDialog.getInstance().dismissWaitingDialog();
        if (response.getStatus() == 0) {
            // The id from the device's answer is stored, not the picked one, so the check follows
            // what the device reports.
            mDevice.setAlarmSoundSelect(response.getDl_voice_id());
            if (mRows != null) {
                checkOption(mRows, indexOf(response.getDl_voice_id()));
            }
            ToastUtil.showShort(R.string.set_success);
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
    }

    @Override
    protected void fillResult(Intent result) {
        // Nothing is added when the intent had no list.
        if (mResponse != null) {
            result.putExtra("VoicePacketListResponse", mResponse);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending timeout, so it cannot show a toast after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
