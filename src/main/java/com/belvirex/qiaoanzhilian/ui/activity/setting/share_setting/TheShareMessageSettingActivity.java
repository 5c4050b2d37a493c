/*
 * Shows one on/off switch for push notices about a device shared with the user. The device comes
 * from the "DEVICE_INFO" intent extra, and the presenter is asked for the current state, which
 * comes back through queryBeSharePushNoticeSucess and sets openStatus and the icon. A tap on the
 * icon sends the opposite value through the presenter behind a waiting dialog. openStatus changes
 * only when the presenter reports success, so a failed request leaves the switch as it was. Both
 * the back key and the return button finish with result code 38.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share_setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.OnClick;

import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.TheShareMessagePresenter;
import com.belvirex.qiaoanzhilian.ui.activity.setting.share.TheShareMessageView;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

public class TheShareMessageSettingActivity extends BelvirexBaseActivity implements TheShareMessageView {

    private TheShareMessagePresenter TheShareMessagePresenter;
    private NewDeviceInfo mDevice = null;

    private AppCompatImageView ivDeviceMessageNotification;

    /**
     * State the icon currently shows: 1 is on, 0 is off. It changes only on a query result or a
     * confirmed set.
     */
    private int openStatus = 1;
    /**
     * Value sent by the last tap. It is held here until beSharePushNoticeSuccess copies it into
     * openStatus.
     */
    int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initDevice, which sends its query through this presenter.
        TheShareMessagePresenter = new TheShareMessagePresenter(this);
        initDevice();
        initView();
    }


    private void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.message_settings);
        ivDeviceMessageNotification = findViewById(R.id.iv_device_message_notification);

        // Taps need mDevice's id, so a missing device extra closes the screen.
        if (mDevice == null) {
            finish();
        }


    }

    private void initDevice() {
        NewDeviceInfo device = (NewDeviceInfo) getIntent().getExtras().getSerializable("DEVICE_INFO");
        // The state query is sent only when a device was passed in.
        if (device != null) {
            this.mDevice = device;
            TheShareMessagePresenter.queryBeSharePushNotice(device.getDeviceid());
        }

    }

    private void initStatus(boolean b) {
        if (b) {
            openStatus = 1;
        } else {
            openStatus = 0;
        }
        // Passes the new state and the icon view to DeviceListUtil so the icon matches openStatus.
        DeviceListUtil.getInstance().setCheckBoxBg2(openStatus, ivDeviceMessageNotification);
    }


    @Override
    public void onBackPressedSupport() {
        quit();
    }

    private void quit() {
        Intent intent = new Intent();
        setResult(38, intent);
        finish();
    }

    @OnClick({R.id.return_back, R.id.iv_device_message_notification})
    void onSwitchClick(View view) {
        switch (view.getId()) {
            case R.id.iv_device_message_notification:
                // Flips the current state. For example, openStatus 1 sends status 0, and
                // openStatus 0 sends status 1.
                if (openStatus == 1) {
                    status = 0;
                } else if (openStatus == 0) {
                    status = 1;
                }
                showWaiting();
                TheShareMessagePresenter.beSharePushNotice(mDevice.getDeviceid(), status);
                break;
            case R.id.return_back:
                quit();
                break;
        }
    }


    /**
     * On a failed query, openStatus keeps its starting value of 1 and the icon is left as laid
     * out.
     */
    @Override
    public void queryBeSharePushNoticeFail() {

    }

    @Override
    public void queryBeSharePushNoticeSucess(boolean b) {
        initStatus(b);
    }


    @Override
    public void beSharePushNoticeSuccess() {
        hideWaiting();
        // Only now does the requested value become the shown state.
        openStatus = status;
        DeviceListUtil.getInstance().setCheckBoxBg2(openStatus, ivDeviceMessageNotification);
    }

    @Override
    public void beSharePushNoticeFail() {
        // openStatus is untouched here, so the next tap requests the same value again.
        hideWaiting();
    }

    private void hideWaiting() {
        NormalDialog.getInstance().dismissWaitingDialog();
    }

    private void showWaiting() {
        // Either set callback, success or failure, dismisses this dialog.
        NormalDialog.getInstance().showWaitingDialog(this, this.getString(R.string.setting), true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_the_share_message_setting;
    }
}
