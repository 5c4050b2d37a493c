/*
 * Lets the user pick the device's time zone from a fixed list and sends it either as an MQTT
 * command or, for old Belvirex firmware, as a TUTK IOCTRL built from the struct the caller passed
 * in. The MQTT path finishes through onResponse and onReply. The P2P path remembers the chosen
 * index in mPending and finishes in onP2PReply on the main thread. onDestroy unregisters the IOTC
 * listener and drops posted replies.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.time_zone;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.p2p.camera.P2PPacket;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.DeviceMqttSettingActivity;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The device's time zone, picked from OtherUtil.getDateEn(). Firmware with MQTT gets
 * getTimezoneCommand (66357); old firmware gets the TUTK time-zone struct ("timeZoneData" from the
 * hub, zone string at offset 12) with 5040 -> 5041. Returns the device with the zone set.
 */
public class NewTimeZoneActivity extends DeviceMqttSettingActivity {

    static final int CMD_TIME_ZONE = 66357;
    static final int IOCTRL_SET_TIME_ZONE = 5040;
    static final int IOCTRL_SET_TIME_ZONE_RESP = 5041;

    /**
     * IOTC replies arrive off the main thread and are posted here before they touch views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<TimeZoneClass> mZones;
    private TextView[] mOptions;
    private P2PCamera mCamera;
    /**
     * Index awaiting a P2P reply, or -1 when none; it is reset after every reply.
     */
    private int mPending = -1;

    private final InterfaceCtrl.SimpleIRegisterIOTCListener mListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        @Override
        public void receiveIOCtrlData(Camera camera, int avChannel, int type, byte[] data) {
            if (camera == mCamera && type == IOCTRL_SET_TIME_ZONE_RESP) {
                mHandler.post(() -> onP2PReply(data));
            }
        }
    };

    @Override
    protected int titleRes() {
        return R.string.time_zone;
    }

    @Override
    protected void initRows() {
        mZones = OtherUtil.getDateEn();
        if (mZones == null || mZones.isEmpty()) {
            return;
        }
        String current = mDevice.getTimeZone();
        int checked = -1;
        CharSequence[] labels = new CharSequence[mZones.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = mZones.get(i).getTime();
            // The first zone whose label equals the stored zone is checked; with no match, checked
            // stays -1 and nothing is checked.
            if (checked < 0 && current != null && current.equals(mZones.get(i).getTime())) {
                checked = i;
            }
        }
        mOptions = addOptions(labels, checked, this::choose);
    }

    private void choose(int index) {
        String time = mZones.get(index).getTime();
        Runnable apply = () -> {
            mDevice.setTimeZone(time);
            checkOption(mOptions, index);
        };
        byte[] timeZoneData = getIntent().getByteArrayExtra("timeZoneData");
        // The old path needs at least 268 bytes, because the zone string is written at offset 12
        // and is 256 bytes long.
        if (mDevice.isPlatformBelvirex() && FirmwareUtil.isOldVersion() && timeZoneData != null && timeZoneData.length >= 268) {
            mCamera = DeviceUtil.getCamera(mDevice.getUId());
            if (mCamera == null) {
                ToastUtil.showShort(R.string.set_fail);
                return;
            }
            mCamera.TK_registerIOTCListener(mListener);
            // The string is copied into a zero-filled 256-byte buffer, truncated at 256 bytes,
            // then placed into a clone, so the caller's other bytes are kept and the extra itself
            // is not changed. For example, a 9-byte zone fills bytes 12 to 20 and leaves 21 to 267
            // zero.
            byte[] zone = new byte[256];
            byte[] bytes = time.getBytes();
            System.arraycopy(bytes, 0, zone, 0, Math.min(256, bytes.length));
            byte[] request = timeZoneData.clone();
            System.arraycopy(zone, 0, request, 12, 256);
            mPending = index;
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.setting), true);
            mCamera.TK_sendIOCtrlToChannel(0, IOCTRL_SET_TIME_ZONE, request);
            return;
        }
        // The newer path passes apply as the completion step of the MQTT send.
        sendToDevice(CMD_TIME_ZONE, () -> CommandFactory.getTimezoneCommand(time), apply);
    }

    private void onP2PReply(byte[] data) {
        NormalDialog.getInstance().dismissWaitingDialog();
        // Success needs a zero little-endian int at offset 0 and a pending index; a missing or
        // short reply counts as -1.
        int result = data != null && data.length >= 4 ? P2PPacket.byteArrayToInt_Little(data, 0) : -1;
        if (result == 0 && mPending >= 0) {
            mDevice.setTimeZone(mZones.get(mPending).getTime());
            checkOption(mOptions, mPending);
            ToastUtil.showShort(R.string.set_success);
        } else {
            ToastUtil.showShort(R.string.set_fail);
        }
        mPending = -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvent event) {
        // The reply's command id and status go to onReply.
        if (event != null) {
            onReply(event.getCmd(), event.getStatus());
        }
    }

    @Override
    protected void onDestroy() {
        if (mCamera != null) {
            mCamera.TK_unregisterIOTCListener(mListener);
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
