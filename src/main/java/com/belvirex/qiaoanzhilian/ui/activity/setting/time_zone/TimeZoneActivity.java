/*
 * Lets the user pick the device's time zone from a list, by one of two paths chosen by
 * FirmwareUtil.isOldVersion(). On old firmware, the current zone is read by sending IO control
 * 5024 to the P2P camera. The reply comes through the IOTC listener into mHandler and then
 * initComponent. A new zone is set by writing the chosen time string into the stored byte buffer
 * and sending 5040, and the handler's 5041 case then finishes. Otherwise, the current zone is read
 * from the device info, the new one is dispatched as an MQTT command, and a
 * FifthCommandResponseEvent finishes. Both paths end in setTimeZoneOK, which returns the time
 * string as "getTime" with RESULT_OK.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.time_zone;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.adapter.SingleCheckAdapter;
import com.belvirex.biz_dm.time_zone.ITimeZoneView;
import com.belvirex.biz_dm.time_zone.TimeZonePresenter;
import com.belvirex.common.util.MainUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.DeviceUtil;
import com.belvirex.qiaoanzhilian.ali.FirmwareUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.OtherUtil;
import com.raldatro.lib_common_data.bean.TimeZoneClass;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.camera.InterfaceCtrl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeZoneActivity extends BaseActivity<TimeZonePresenter> implements ITimeZoneView {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.belvirex_setting_device_time_zone_lv)
    ListView timeZoneLv;

    private SingleCheckAdapter adapter;

    private TimeZonePresenter mTimeZonePresenter;

    private P2PCamera mCamera = null;
    private NewDeviceInfo mDevice = null;
    /**
     * Raw zone buffer from the intent or the device reply. Bytes 12 to 267 hold the zone string,
     * and the whole buffer is reused as the template for a set request.
     */
    private byte[] timeZoneData;
    /**
     * 256-byte scratch area the zone name is copied into before decoding.
     */
    private byte[] szTimeZoneString = new byte[256];
    private List<TimeZoneClass> zones = new ArrayList<>();
    /**
     * Time string of the chosen or current zone, returned to the caller as "getTime".
     */
    private String timeZone = "";
    /**
     * Stays -1 until a row is tapped. The response handlers index zones with it.
     */
    private int mPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_time_zone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData, which calls getTimeZone on it. The EventBus registration below
        // is paired with the unregister in onDestroy.
        mTimeZonePresenter = new TimeZonePresenter(this);

        parseIntent();
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        titleTv.setText(R.string.modify_device_time_zone1);
        // The camera is looked up by UID. An empty UID leaves mCamera null, and the screen closes.
        if (mDevice != null && !TextUtils.isEmpty(mDevice.getUId())) {
            mCamera = DeviceUtil.getCamera(mDevice.getUId());
        }
        if (mDevice == null || mCamera == null) {
            finish();
            return;
        }

        // The result arrives in getTimeZoneSuccess, which replaces zones.
        mTimeZonePresenter.getTimeZone();
        // Registered before the request below is sent, so the device's reply reaches mHandler.
        mCamera.TK_registerIOTCListener(iRegisterIOTCListener);
        // 根据版本区分是否请求数据
        if (FirmwareUtil.isOldVersion()) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.getting), true);
            mCamera.TK_sendIOCtrlToChannel(0, 5024, AVIOCTRLDEFs.SMsgAVIoctrlTimeZone.parseContent());
        } else {
            initComponent();
        }
    }

    @Override
    public void getTimeZoneSuccess(List<TimeZoneClass> zones) {
        this.zones = zones;


    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDevice = (NewDeviceInfo) intent.getSerializableExtra("DEVICE_INFO");
            timeZoneData = intent.getByteArrayExtra("timeZoneData");
        }
    }

    private void setTimeZoneOK() {
        ToastUtil.showToast(R.string.time_zone_set_sent_success, Toast.LENGTH_LONG);
        Intent intent = new Intent();
        intent.putExtra("getTime", timeZone);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Receives the Messages built by the IOTC listener: what holds the message type and the "data"
     * bundle entry holds the payload. It is bound to the main thread, because the activity's
     * fields are initialised there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            ////////////////////////返回的时区信息//////////////////////////////////////
            Bundle bundle = msg.getData();
            byte[] data = bundle.getByteArray("data");

            switch (msg.what) {

                // time zone data returned by the device
                case 5025: {
                    // The length check guards the copy in initComponent, which reads 256 bytes
                    // from offset 12.
                    if (data != null && data.length > 3) {
                        timeZoneData = data;
                        getTimeZoneAnalysis(data);
                    } else {
                        ToastUtil.showToast(R.string.get_time_zone_fail, Toast.LENGTH_SHORT);
                    }
                }
                break;

                // time zone set acknowledged by the device
                case 5041: {
                    if (zones != null && zones.get(mPosition) != null) {
                        timeZone = zones.get(mPosition).getTime();
                    }
                    setTimeZoneOK();
                }
                break;
            }

            // Runs after every message, including types with no case, so any forwarded callback
            // closes the waiting dialog.
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    };

    private void getTimeZoneAnalysis(byte[] data) {
        try {
            initComponent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first index whose time value is contained in the device string, or 0 when none
     * matches or the list is empty. For example, if the second entry's time appears in the string,
     * the result is 1; with no match, the first row is preselected.
     */
    private int findZonePosition(List<TimeZoneClass> zones, String time) {
        int position = 0;

        if (zones == null || zones.isEmpty()) {
            return position;
        }
        for (int i = 0; i < zones.size(); i++) {
            TimeZoneClass timezone = zones.get(i);
            if (time != null && timezone.getTime() != null && time.contains(timezone.getTime())) {
                position = i;
                return position;
            }
        }

        return position;
    }

    /**
     * Matches on name instead of time. It returns the time of the first entry whose name is
     * contained in key, or "" when nothing matches.
     */
    private String findTimeZone(List<TimeZoneClass> zones, String key) {
        if (zones == null || zones.isEmpty()) {
            return "";
        }
        for (int i = 0; i < zones.size(); i++) {
            TimeZoneClass timezone = zones.get(i);
            if (key.contains(timezone.getName())) {
                return timezone.getTime();
            }
        }

        return "";
    }

    /**
     * Uses the same name test as findTimeZone but returns the index. When nothing matches it
     * returns 0, while findTimeZone returns "".
     */
    private int findTimeZonePosition(List<TimeZoneClass> zones, String key) {
        int position = 0;

        if (zones == null || zones.isEmpty()) {
            return position;
        }
        for (int i = 0; i < zones.size(); i++) {
            TimeZoneClass timezone = zones.get(i);
            if (key.contains(timezone.getName())) {
                return i;
            }
        }

        return position;
    }

    /**
     * Works out the current zone and its row, then builds the list. Old firmware decodes the zone
     * name from the byte buffer; newer firmware takes mDevice.getTimeZone(). The position is
     * looked up in OtherUtil.getDateEn() but used as a row of zones, so both lists need the same
     * order.
     */
    public void initComponent() {
        int position = 0;
        if (FirmwareUtil.isOldVersion()) {
            // Needs timeZoneData to hold at least 268 bytes, or arraycopy throws.
            System.arraycopy(timeZoneData, 12, szTimeZoneString, 0, 256);
            String key = MainUtil.getString(szTimeZoneString);
            timeZone = findTimeZone(OtherUtil.getDateEn(), key);
            LogUtil.i("timeZone:" + timeZone);
            position = findTimeZonePosition(OtherUtil.getDateEn(), key);
        } else {
            timeZone = mDevice.getTimeZone();
            position = findZonePosition(OtherUtil.getDateEn(), mDevice.getTimeZone());

        }


        // The adapter starts with the current zone's row checked, and the list scrolls to it.
        adapter = new SingleCheckAdapter(this, zones, position);
        timeZoneLv.setAdapter(adapter);
        timeZoneLv.smoothScrollToPosition(position);
        timeZoneLv.postInvalidate();
        timeZoneLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The dialog is shown before the request and closed by mHandler or after the
                // response event.
                NormalDialog.getInstance().showWaitingDialog(TimeZoneActivity.this, getString(R.string.setting), true);
                // mPosition is recorded before sending, because both success paths read
                // zones.get(mPosition).
                adapter.setSelectItem(position);
                mPosition = position;
                TimeZoneClass time = zones.get(position);

                if (time != null) {
                    if (FirmwareUtil.isOldVersion()) {
                        // Builds a zero-filled 256-byte field with the time string at its start
                        // and writes it over offset 12. The rest of the buffer is sent back as
                        // received. A time string longer than 256 bytes would make arraycopy
                        // throw.
                        byte[] newkey = new byte[256];
                        byte[] timekey = time.getTime().getBytes();
                        System.arraycopy(timekey, 0, newkey, 0, timekey.length);
                        System.arraycopy(newkey, 0, timeZoneData, 12, 256);
                        mCamera.TK_sendIOCtrlToChannel(0, 5040, timeZoneData);
                    } else {
                        // The command carries only the time string, and the target device is set
                        // through the static CameraStatus.UID just before dispatch.
                        CameraStatus.UID = mDevice.getUId();
                        DeviceListUtil.getInstance().dispatch(CommandFactory.getTimezoneCommand(new String(zones.get(position).getTime())));

                    }
                }

            }

        });

    }


    @OnClick(R.id.return_back)
    void returnBack() {
        quit();
    }

    /**
     * Result code 35 marks leaving without a change; RESULT_OK comes only from setTimeZoneOK.
     */
    private void quit() {
        Intent intent = new Intent();
        setResult(35, intent);
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        quit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Once mHandler is null, the listener's null checks drop late callbacks instead of posting
        // to a cleared handler.
        if (mCamera != null && iRegisterIOTCListener != null) {
            mCamera.TK_unregisterIOTCListener(iRegisterIOTCListener);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        EventBus.getDefault().unregister(this);
    }

    private InterfaceCtrl.SimpleIRegisterIOTCListener iRegisterIOTCListener = new InterfaceCtrl.SimpleIRegisterIOTCListener() {
        //this is a observer call back function
        @Override
        public void receiveSessionInfo(final Camera camera, int resultCode) {
            LogUtil.i("receiveSessionInfo" + resultCode);
            if (camera != mCamera || mHandler == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("requestDevice", ((P2PCamera) camera).getUUID());
            Message msg = mHandler.obtainMessage();
            msg.what = resultCode;
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }

        @Override
        public void receiveChannelInfo(final Camera camera, int resultCode, int resultCode1) {
            LogUtil.i("receiveChannelInfo" + resultCode1);
            if (mCamera != camera || mHandler == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("requestDevice", ((P2PCamera) camera).getUUID());

            bundle.putInt("sessionChannel", resultCode);


            Message msg = mHandler.obtainMessage();
            msg.what = resultCode1;
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }

        @Override
        public void receiveIOCtrlData(final Camera camera, int resultCode, int avIOCtrlMsgType, byte[] data) {
            LogUtil.i("receiveIOCtrlData" + resultCode);
            if (mCamera != camera || mHandler == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("sessionChannel", resultCode);
            bundle.putByteArray("data", data);

            Message msg = mHandler.obtainMessage();
            msg.what = avIOCtrlMsgType;
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvent commandResponseEvent) {
        LogUtil.i("FifthCommandResponseEvent.getStatus() = " + commandResponseEvent.getStatus());
        if (commandResponseEvent != null) {
            if (66357 == commandResponseEvent.getCmd() && 0 == commandResponseEvent.getStatus()) {
                {
                    if (zones != null && zones.get(mPosition) != null) {
                        timeZone = zones.get(mPosition).getTime();
                        if (mDevice != null) {
                            mDevice.setTimeZone(timeZone);
                        }
                    }
                    setTimeZoneOK();
                }
            }
        }
    }

}
