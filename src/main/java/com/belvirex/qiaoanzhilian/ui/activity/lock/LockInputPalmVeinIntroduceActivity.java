/*
 * Introduces palm vein enrollment for a lock user and, when the next button is tapped, asks the
 * lock over Bluetooth to start it. onCreate registers with EventBus and reads the device and the
 * lock user from the intent. sendMsg checks the connection map, builds and encrypts a command,
 * starts a 5-second timeout, and sends the framed message on a new background thread. The EventBus
 * callback cancels the timeout on status "5" and opens the palm vein capture screen, or on "-1"
 * and shows a failure toast. onDestroy cancels the timeout and unregisters.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.m7.imkfsdk.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能门锁，录入PalmVein介绍页
 */

public class LockInputPalmVeinIntroduceActivity extends BelvirexBaseActivity {

    private AppCompatTextView mNextTv;
    private NewDeviceInfo mDeviceInfo;
    private LockUserListResponse.LockUserInfo mLockUserInfo;
    /**
     * Holds only the enrollment timeout posted by sendMsg, which is why removing all of its
     * callbacks cancels that timeout.
     */
    private Handler mHandle = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_input_palm_vein_introduce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.registerEventBus(this);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mLockUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        initView();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener((v) -> {
            finish();
        });

        TextView textView = findViewById(R.id.title_tv);
        textView.setText(getString(R.string.lock_input_palm_vein_title));

        mNextTv = (AppCompatTextView) findViewById(R.id.input_palm_vein_next_tv);
        mNextTv.setOnClickListener((v) -> {
            //去录入PalmVein
            sendMsg();
        });
    }

    private void sendMsg() {
        BLEManager bleManager = LockDoorBleManager.getInstance().getLockBleManager();

        HashMap<String, Boolean> map = LockDoorBleManager.getInstance().getConnectStatusMap();

        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());

        // Connected means the map holds the Bluetooth name derived from the MAC address with the
        // value true. Otherwise only the disconnected toast is shown.
        if (map.containsKey(bleName) && Boolean.TRUE.equals(map.get(bleName))) {
            //说明已经连接上了，再作发送
            NormalDialog.getInstance().showWaitingDialog(LockInputPalmVeinIntroduceActivity.this, getString(R.string.lock_requesting), false);
            //拼接请求参数
            String command = "cmd=7" + "\r" + "usrmode=" + (mLockUserInfo.getType() == 1 ? "1" : "0") + "\rusrid=" + mLockUserInfo.getSmartLockUserId() + "\r";

            // The plain command uses the same layout with cmd=7. A type 1 user with lock user id
            // 12 gives "cmd=7\rusrmode=1\rusrid=12\r", and any other type gives usrmode=0.
            String encrypt = StringsUtil.getEncrypt(command);

            // An empty encryption result sends nothing and schedules no timeout, so the waiting
            // dialog stays open until an event dismisses it.
            if (!TextUtils.isEmpty(encrypt)) {
                command = "enc=1" + "\r" + "len=" + encrypt.length() + "\r" + "data=" + encrypt + "\r" + "end=1" + "\r";

                // A final copy is needed because the background lambda can capture only
                // effectively final locals, and command was reassigned.
                final String sendMsg = command;

                // The timeout is posted before the send thread starts, so no reply can arrive
                // before the timeout exists to be cancelled.
                mHandle.postDelayed(() -> {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    if (AppUtil.isTopActivity(LockInputPalmVeinIntroduceActivity.this)) {
                        ToastUtils.showShort(LockInputPalmVeinIntroduceActivity.this, getString(R.string.lock_input_failed_try_again));
                    }
                }, 5 * 1000L);

                // The send runs on a new thread off the main thread, while the timeout and the
                // event handling stay on the main thread.
                new Thread(() -> {
                    bleManager.lockSendMessage(sendMsg);
                }).start();
            }
        } else {
            ToastUtils.showShort(this, getString(R.string.lock_ble_disconnect_tip));
        }
    }

    /**
     * Every event closes the dialog, but only events with a non-empty response and status code go
     * further. Codes other than "5" and "-1" leave the timeout running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendBleDeviceBean sendBleDeviceBean) {
        LogUtil.d("xsh", " status_code--> " + sendBleDeviceBean.getStatus_code());
        NormalDialog.getInstance().dismissWaitingDialog();
        if (sendBleDeviceBean != null
                && !TextUtils.isEmpty(sendBleDeviceBean.getResponse())
                && !TextUtils.isEmpty(sendBleDeviceBean.getStatus_code())) {
            if (sendBleDeviceBean.getStatus_code().equals("5")) {
                //录入PalmVein
                mHandle.removeCallbacksAndMessages(null);
                IntentUtil.enterStartInputPalmVeinActivity(LockInputPalmVeinIntroduceActivity.this, mDeviceInfo, mLockUserInfo);
            } else if (sendBleDeviceBean.getStatus_code().equals("-1")) {
                mHandle.removeCallbacksAndMessages(null);
                if (AppUtil.isTopActivity(LockInputPalmVeinIntroduceActivity.this)) {
                    ToastUtils.showShort(LockInputPalmVeinIntroduceActivity.this, getString(R.string.lock_input_failed_try_again));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }
        EventBusHelper.unRegisterEventBus(this);
    }
}
