/*
 * Shows and changes a lock's leave-home reminder switch and the voice packet that goes with it. On
 * creation it reads the device from the intent, points the static CameraStatus fields at that
 * device's MQTT address and UID, draws the switch from the stored value, and asks the presenter
 * for the voice packet list, whose callback fills in the current voice name, URL and id. Tapping
 * the switch dispatches a set command that carries those voice fields, and the EventBus subscriber
 * applies the device's reply to the switch and to mDeviceInfo. The voice row opens a picker for a
 * result, and finish hands the possibly updated device back to the caller.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.view.GetVoicePacketListView;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.presenter.device_set.GetVoicePacketListPresenterImpl;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.detection_alarm.NewVoiceWarmActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.CollectionUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.AddVoicePacketResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;
import com.raldatro.lib_mqtt.bean.lock_door.LockOutDoorRemindCommand;
import com.raldatro.lib_mqtt.bean.lock_door.LockOutDoorRemindResponseEvent;
import com.raldatro.lib_mqtt.global.CameraStatus;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockOutDoorRemindActivity extends BelvirexBaseActivity {

    private final String TAG = "LockOutRemindActivity";
    /**
     * A plain View acts as the switch: its on or off state shows only through the background
     * drawable chosen in setRemindSwitch.
     */
    @BindView(R.id.v_out_door_remind)
    View mRemindSwitch;
    @BindView(R.id.rl_record_duration)
    LinearLayout mRecordDurationLayout;
    /**
     * Its selected flag mirrors whether the reminder is on, and recordDurationClick reads it to
     * refuse opening the picker while the reminder is off.
     */
    @BindView(R.id.tv_record_duration)
    AppCompatTextView mRecordDurationTv;
    @BindView(R.id.v_record_duration)
    View mRecordDurationView;
    @BindView(R.id.tv_voice_name)
    AppCompatTextView mVoiceNameTv;

    private NewDeviceInfo mDeviceInfo;
    /**
     * Reminder value as last confirmed by the device, where 0 means off and any other value means
     * on. The switch handler sends the opposite of this value, and only a successful reply changes
     * it.
     */
    private int dl_reminder_for_goout;
    private List<AddVoicePacketResponse.WarnVoicePacketInfo> mResponseList;

    private GetVoicePacketListPresenterImpl listPresenter;
    private VoicePacketListResponse voicePacketListResponse;
    /**
     * These three voice fields go out with every switch command. Until the packet list loads they
     * stay 0 and empty, so a toggle before then sends those defaults.
     */
    private int mCurVoiceId = 0;
    private String mCurUrl = "";
    private String mCurVoiceName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any command can be sent so that onResponse receives the reply;
        // onDestroy unregisters it.
        EventBusHelper.registerEventBus(this);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            // These are static fields, so each screen that sets them overwrites the device that an
            // earlier screen stored there.
            CameraStatus.mMqttUri = mDeviceInfo.getMqttUrl();
            CameraStatus.UID = mDeviceInfo.getUId();
            dl_reminder_for_goout = mDeviceInfo.getDl_reminder_for_goout();
        }
        mL2OnclickHelper = new L2OnclickHelper(mDeviceInfo, this, new Handler());
        initView();
        // When the intent carries no device, dl_reminder_for_goout keeps its default 0 and the
        // switch is drawn off.
        setRemindSwitch(dl_reminder_for_goout);

        getVoicePackage();//去请求语音包 更改语音包名称
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        View backIv = findViewById(R.id.return_back);
        backIv.setOnClickListener(v -> {
            finish();
        });
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(getString(R.string.lock_out_door_remand));
        listPresenter = new GetVoicePacketListPresenterImpl(getVoicePacketListView);
        mRemindSwitch.setOnClickListener(v -> {
            // Accounts that do not own the device are stopped here, before any network check or
            // command.
            if (!mDeviceInfo.selfDevice()) {
                ToastUtil.showToast(getString(R.string.lock_account_no_permission));
                return;
            }
            if (!NetworkUtil.isAvailable()) {
                ToastUtil.showToast(getString(R.string.no_network_click));
                return;
            }
            // Toggles between 0 and 2: a stored 0 sends 2, and any non-zero value such as 2 sends
            // 0. The switch is not redrawn here; it waits for the reply.
            int value = 0;
            if (dl_reminder_for_goout == 0) {
                value = 2;
            }
            // The timeout starts before the dialog and the dispatch, and onResponse clears it
            // through removeTimeOut.
            requestTimeOut();
            NormalDialog.getInstance().showWaitingDialog(this, getResources().getString(R.string.setting), true);
            // Sends the current voice URL and id along with the new reminder value. The cmd number
            // must equal the one onResponse checks, or the reply is ignored.
            DeviceListUtil.getInstance().dispatch(new LockOutDoorRemindCommand
                    .Builder()
                    .dl_reminder_for_goout(value)
                    .action("set")
                    .url(mCurUrl)
                    .dl_voice_id(mCurVoiceId)
                    .cmd(66571)
                    .cmdType("request")
                    .build());
        });
    }

    @OnClick(R.id.rl_record_duration)
    public void recordDurationClick() {
        if (!mRecordDurationTv.isSelected()) {
            ToastUtil.showToast(getString(R.string.message_no_open_hint));
            return;
        }
        if (!mDeviceInfo.selfDevice()) {
            ToastUtil.showToast(getString(R.string.lock_account_no_permission));
            return;
        }
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.current_network_unavailable_check_network));
            return;
        }
        Intent intent = new Intent(this, NewVoiceWarmActivity.class);
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        intent.putExtra("VoicePacketListResponse", voicePacketListResponse);
        // Request code 104 is the one onActivityResult matches to read the picker's result.
        startActivityForResult(intent, 104);
    }

    /**
     * Runs on the main thread because it updates views and shows toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockOutDoorRemindResponseEvent response) {
        // The timeout and dialog are cleared before any filtering, so even a reply for another cmd
        // or device closes the waiting dialog.
        removeTimeOut();
        NormalDialog.getInstance().dismissWaitingDialog();
        LogUtil.d(TAG, " event==> " + new Gson().toJson(response));
        if (response.getCmd() == 66571) {
            // Replies whose from_id differs from this device's UID are dropped, as are all replies
            // when no device was passed in.
            if (mDeviceInfo == null || !TextUtils.equals(mDeviceInfo.getUId(), response.getFrom_id())) {
                return;
            }
            // Status 0 means success. The confirmed reminder value and voice id are written into
            // mDeviceInfo so that finish returns them to the caller.
            if (response.getStatus() == 0) {
                dl_reminder_for_goout = response.getDl_reminder_for_goout();
                setRemindSwitch(dl_reminder_for_goout);
                mDeviceInfo.setDl_reminder_for_goout(dl_reminder_for_goout);
                mDeviceInfo.setAlarmSoundSelect(response.getDl_voice_id());
                ToastUtil.showShort(R.string.set_success);
            } else {
                ToastUtil.showShort(R.string.set_fail);
            }
        }
    }

    /**
     * 设置出门提醒开关状态
     *
     * @param open 0 表示关闭
     */
    private void setRemindSwitch(int open) {
        // For example, 0 shows the off icon and clears the voice row's selected state, while 2
        // shows the on icon and selects it.
        if (open == 0) {
            mRemindSwitch.setBackgroundResource(R.drawable.icon_turn_off_blue);
        } else {
            mRemindSwitch.setBackgroundResource(R.drawable.icon_turn_on_blue);
        }
        mRecordDurationTv.setSelected(open != 0);
    }

    private void getVoicePackage() {
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
        // Only NumberFormatException is caught here; the presenter reports all other outcomes
        // through getVoicePacketListView.
        try {
            listPresenter.getVoicePacket(mDeviceInfo.getUId(), mDeviceInfo.getDeviceModel(), mDeviceInfo.getDeviceVersionInt());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Presenter callback. Both branches dismiss the loading dialog that getVoicePackage showed.
     */
    private GetVoicePacketListView getVoicePacketListView = new GetVoicePacketListView() {
        @Override
        public void getVoicePacketListSuccess(VoicePacketListResponse response) {
            NormalDialog.getInstance().dismissWaitingDialog();
            voicePacketListResponse = response;
            mResponseList = response.getVoice_packet_list();
            // The device's saved alarm sound id is turned into a string to match against the
            // packet list. A null or empty list leaves the name, URL and id unchanged.
            int voiceId = mDeviceInfo.getAlarmSoundSelect();
            if (mResponseList == null || mResponseList.isEmpty()) {
                return;
            }
            //先找对应的语音包信息.
            AddVoicePacketResponse.WarnVoicePacketInfo curVoice = CollectionUtil.INSTANCE.findCurrentVoiceId(String.valueOf(voiceId), mResponseList);

            if (curVoice != null) {
                mCurUrl = curVoice.getDownload_url();
                mCurVoiceName = curVoice.getAlias();
                // The binding may have been cleared by the time this asynchronous callback runs,
                // so the view is checked first.
                if (mVoiceNameTv != null) {
                    if (!TextUtils.isEmpty(mCurVoiceName)) {
                        mVoiceNameTv.setText(mCurVoiceName);
                    } else {
                        mVoiceNameTv.setText(getResources().getString(R.string.not_have));
                    }
                }
                // The id is adopted only when the matched packet has a non-empty packet id;
                // otherwise mCurVoiceId keeps its earlier value.
                if (!TextUtils.isEmpty(curVoice.getVoice_packet_id())) {
                    mCurVoiceId = voiceId;
                }
                return;
            }

            // No packet matched, so the voice fields and the name label keep their earlier values.
            LogUtil.d("xsh", " 3333333 voiceId==> " + voiceId);
        }

        @Override
        public void getVoicePacketListFail(String code) {
            NormalDialog.getInstance().dismissWaitingDialog();
            // These two codes send the user to log in again; any other failure only closes the
            // dialog.
            if ("E_000_003".equals(code) || "430".equals(code)) {
                tokenErrorToLogin();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without setting a result, and then nothing changes.
        if (requestCode == 104 && data != null) {
            VoicePacketListResponse response = (VoicePacketListResponse) data.getSerializableExtra("VoicePacketListResponse");
            if (response != null) {
                voicePacketListResponse = response;
                // A returned list replaces the cached one, so the lookup below uses the picker's
                // latest list.
                mResponseList = voicePacketListResponse.getVoice_packet_list();
            }
            NewDeviceInfo info = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            if (info != null) {
                mDeviceInfo = info;
                // The voice id is taken from the returned device even when the list is empty and
                // the method returns just after.
                mCurVoiceId = mDeviceInfo.getAlarmSoundSelect();
                if (mResponseList == null || mResponseList.isEmpty()) {
                    return;
                }
                AddVoicePacketResponse.WarnVoicePacketInfo curVoice = CollectionUtil.INSTANCE.findCurrentVoiceId(String.valueOf(mCurVoiceId), mResponseList);
                if (curVoice != null) {
                    mCurVoiceName = curVoice.getAlias();
                    mCurUrl = curVoice.getDownload_url();
                } else {
                    // With no match the label shows the placeholder text, but mCurUrl keeps its
                    // previous value.
                    mCurVoiceName = getResources().getString(R.string.not_have);
                }
                LogUtil.i(TAG, "mCurVoiceName = " + mCurVoiceName);
                mVoiceNameTv.setText(mCurVoiceName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegisterEventBus(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_out_door_remaind;
    }

    /**
     * Every exit, including the back button, passes through here and returns mDeviceInfo with
     * RESULT_OK.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }
}
