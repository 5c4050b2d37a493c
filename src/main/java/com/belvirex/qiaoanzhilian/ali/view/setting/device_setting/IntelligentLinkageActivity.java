/*
 * Screen that turns intelligent linkage on or off for one device. It reads NewDeviceInfo from the
 * DEVICE_INFO extra and shows its switch state. A tap sends the opposite value as a command, with
 * a timeout running. A successful FifthCommandResponseEvents from the same device stops the
 * timeout and flips the switch. finish always returns the device info as the result, and a row
 * opens the linkage correction screen except for one device model.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.fifth_command.FifthCommandResponseEvents;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntelligentLinkageActivity extends BelvirexBaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.switch_view)
    View switchView;

    private String TAG = IntelligentLinkageActivity.class.getSimpleName();
    private boolean switchIsOpen;
    private NewDeviceInfo mDeviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData hides the correction row that
        // initView looks up.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        titleTv.setText(getString(R.string.intelligent_linkage));
        linkage_correction_layout=findViewById(R.id.linkage_correction_layout);
    }

    private void initData() {
        // Without this extra the switch stays off, but taps still reach setSwitch and onResponse,
        // which read mDeviceInfo.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        if (mDeviceInfo != null) {
            // Only the value 1 counts as on.
            switchIsOpen = mDeviceInfo.getIntelligentLinkageSwitch() == 1;
            switchView.setSelected(switchIsOpen);
            if (mDeviceInfo.getDeviceModel().equals("JA-B14")) {
                linkage_correction_layout.setVisibility(View.GONE);
            }
        }
    }

    private void initEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_linkage;
    }

    @Override
    public boolean useEvenusetBus() {
        return true;
    }

    RelativeLayout linkage_correction_layout;

    @OnClick({R.id.linkage_correction_layout, R.id.return_back, R.id.switch_view})
    void onButtonClick(View view) {
        switch (view.getId()) {

            case R.id.linkage_correction_layout:
                Intent intent = new Intent(this, LinkageCorrectionNewActivity.class);
                intent.putExtra("DEVICE_INFO", mDeviceInfo);
                startActivity(intent);
                break;

            case R.id.return_back:
                finish();
                break;
            case R.id.switch_view:
                // Requests the opposite of the current state; the local flag changes only when the
                // device answers.
                setSwitch(switchIsOpen ? 0 : 1);
                break;
        }
    }

    /**
     * 设置开关
     */
    private void setSwitch(int isOpen) {
        // Paired with removeTimeOut in onResponse when the device answers.
        requestTimeOut();
        // Sets the shared CameraStatus.UID to this device before the command is dispatched.
        CameraStatus.UID = mDeviceInfo.getUId();
        DeviceListUtil.getInstance().dispatch(CommandFactory.setIntelligentLinkageMode(isOpen));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(FifthCommandResponseEvents event) {
        // Failed or null events are ignored, so the timeout keeps running.
        if (event != null && event.getStatus() == 0) {
            Log.i(TAG, "fromId = " + event.getFrom_id() + " deviceId = " + mDeviceInfo.getDeviceid());
            // Answers from other devices are ignored.
            if (event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                removeTimeOut();
                Log.i(TAG, "cmd = " + event.getCmd() + " status = " + event.getStatus());
                if (88008 == event.getCmd() && event.getStatus() == 0) {
                    ToastUtil.showToast("设置成功");
                    Log.i(TAG, "getValue = " + event.getValue());
                    // The stored switch takes the value the device reports, while the view toggles
                    // the local flag.
                    mDeviceInfo.setIntelligentLinkageSwitch(event.getValue());
                    switchView.setSelected(switchIsOpen = !switchIsOpen);
                }
            }
        }
    }

    @Override
    public void finish() {
        // Every exit, including the back button, returns RESULT_OK with the current device info.
        Intent intent = new Intent();
        intent.putExtra("DEVICE_INFO", mDeviceInfo);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
