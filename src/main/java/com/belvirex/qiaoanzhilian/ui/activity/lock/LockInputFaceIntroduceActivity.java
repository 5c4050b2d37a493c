/*
 * Introduces face enrollment for a lock user and, when the next button is tapped, asks the lock
 * over Bluetooth to start enrollment. onCreate registers with EventBus and reads the device and
 * the lock user from the intent. sendMsg sends only when the connection map marks the device's
 * Bluetooth name as connected; it builds an encrypted command and starts a 5-second timeout. The
 * EventBus callback cancels that timeout on status "5" and opens the face capture screen, or on
 * "-1" and shows a failure toast. onDestroy cancels pending callbacks and unregisters.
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
 * 智能门锁，录入人脸介绍页面
 */

public class LockInputFaceIntroduceActivity extends BelvirexBaseActivity {

    private AppCompatTextView mNextTv;
    private NewDeviceInfo mDeviceInfo;
    private LockUserListResponse.LockUserInfo mLockUserInfo;
    /**
     * Main-thread handler that holds only the enrollment timeout, so clearing all of its callbacks
     * cancels just that timeout.
     */
    private Handler mHandle = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_input_face_introduce;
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
        textView.setText(getString(R.string.lock_input_face));

        mNextTv = (AppCompatTextView) findViewById(R.id.input_face_next_tv);
        mNextTv.setOnClickListener((v) -> {
            //去收录人脸
            sendMsg();
        });
    }

    /**
     * Runs on the main thread. Every event dismisses the waiting dialog, but events with an empty
     * response or status code are otherwise ignored, and status codes other than "5" and "-1"
     * leave the timeout pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendBleDeviceBean sendBleDeviceBean) {
        LogUtil.d("xsh", " status_code--> " + sendBleDeviceBean.getStatus_code());
        NormalDialog.getInstance().dismissWaitingDialog();
        if (sendBleDeviceBean != null
                && !TextUtils.isEmpty(sendBleDeviceBean.getResponse())
                && !TextUtils.isEmpty(sendBleDeviceBean.getStatus_code())) {
            if (sendBleDeviceBean.getStatus_code().equals("5")) {
                mHandle.removeCallbacksAndMessages(null);
                //录入人脸界面
                IntentUtil.enterStartInputFaceActivity(LockInputFaceIntroduceActivity.this, mDeviceInfo, mLockUserInfo);
            } else if (sendBleDeviceBean.getStatus_code().equals("-1")) {
                mHandle.removeCallbacksAndMessages(null);
                // The toast appears only while this screen is on top, so a failure that arrives
                // after the user navigates away stays silent.
                if (AppUtil.isTopActivity(LockInputFaceIntroduceActivity.this)) {
                    ToastUtils.showShort(LockInputFaceIntroduceActivity.this, getString(R.string.lock_input_failed_try_again));
                }
            }
        }
    }

    private void sendMsg() {
        BLEManager bleManager = LockDoorBleManager.getInstance().getLockBleManager();

        HashMap<String, Boolean> map = LockDoorBleManager.getInstance().getConnectStatusMap();

        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());

        // The connection map is keyed by the name derived from the MAC address, so a missing key
        // and a false value both count as not connected.
        if (map.containsKey(bleName) && Boolean.TRUE.equals(map.get(bleName))) {
            //说明已经连接上了，再作发送
            NormalDialog.getInstance().showWaitingDialog(LockInputFaceIntroduceActivity.this, getString(R.string.lock_requesting), false);
            //拼接请求参数
            String command = "cmd=6" + "\r" + "usrmode=" + (mLockUserInfo.getType() == 1 ? "1" : "0") + "\rusrid=" + mLockUserInfo.getSmartLockUserId() + "\r";

            LogUtil.d("BLEManager", " bleName--> " + bleName + " send==> " + command);
            LogUtil.d("xsh", " 加密前send==> " + command);

            // The plain command is key=value pairs, each ended by "\r". For a type 1 user with
            // lock user id 12 it reads "cmd=6\rusrmode=1\rusrid=12\r"; any other type gives
            // usrmode=0.
            String encrypt = StringsUtil.getEncrypt(command);
            LogUtil.d("xsh", " 加密后send==> " + encrypt);
            if (!TextUtils.isEmpty(encrypt)) {
                // The envelope's len field is the encrypted string's character count, so a
                // 24-character result gives "enc=1\rlen=24\rdata=<result>\rend=1\r". An empty
                // encryption result means nothing is sent.
                command = "enc=1" + "\r" + "len=" + encrypt.length() + "\r" + "data=" + encrypt + "\r" + "end=1" + "\r";
                LogUtil.d("xsh", " 最终发送给设备的数据==> " + command);
                bleManager.lockSendMessage(command);
            }
            // The timeout is scheduled even when nothing was sent. After 5000 ms with no "5" or
            // "-1" reply, the dialog closes and, if this screen is on top, the failure toast
            // appears.
            mHandle.postDelayed(() -> {
                NormalDialog.getInstance().dismissWaitingDialog();
                if (AppUtil.isTopActivity(LockInputFaceIntroduceActivity.this)) {
                    ToastUtils.showShort(LockInputFaceIntroduceActivity.this, getString(R.string.lock_input_failed_try_again));
                }
            }, 5 * 1000L);

        } else {
            ToastUtils.showShort(this, getString(R.string.lock_ble_disconnect_tip));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callbacks stops the timeout from touching the dialog or showing a toast
        // after the screen is gone.
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }
        EventBusHelper.unRegisterEventBus(this);
    }
}
