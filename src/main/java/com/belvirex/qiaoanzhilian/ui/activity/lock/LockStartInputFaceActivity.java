/*
 * Runs the face-enrollment step for a door lock user. It reads the device and user from the
 * intent, then waits for the lock's Bluetooth reply, which arrives over EventBus, and opens a
 * success or failure screen. A 30-second timer started in initView fails the step unless success
 * comes first, and a reported Bluetooth disconnect also fails it. On a successful reply, the
 * returned id is uploaded through addLockPwdId before the success screen opens. Back press asks
 * for confirmation, then sends an encrypted cancel command and returns to the user detail page.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.Beans.LockBleStatusBean;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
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
 * desc: Smart door lock - the "add face" screen of the add sub user flow
 */
public class LockStartInputFaceActivity extends BelvirexBaseActivity {
    /**
     * Passed in as "DEVICE_INFO". Its MAC address gives the Bluetooth name, and its UId keys the
     * server upload.
     */
    private NewDeviceInfo mDeviceInfo;
    /**
     * The user being enrolled, passed as "LOCK_DOOR_USER_INFO". It supplies the user id and type
     * for the lock commands and the upload.
     */
    private LockUserListResponse.LockUserInfo mLockUserInfo;
    /**
     * Kept so pressBack can tell whether the exit dialog is already showing.
     */
    private CommonDialog mDeleteDialog = null;
    /**
     * Main-thread handler that holds the timeout and delayed-navigation callbacks. enterFailed,
     * enterSuccess and onDestroy each clear it.
     */
    private Handler mHandle = new Handler();
    /**
     * Latch so the failure page opens once, even if the timeout, a disconnect and an error reply
     * all arrive.
     */
    private boolean mEnterFailed = false;
    /**
     * Checked by every timeout runnable, and used by enterSuccess as its own latch.
     */
    private boolean mEnterSuccess = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_start_input_face;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Event Bus registration
        EventBusHelper.registerEventBus(this);
        // Both extras must be present, because later methods call into them directly.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mLockUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        initView();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(view -> pressBack());
        ((TextView) findViewById(R.id.title_tv)).setText(getResources().getString(R.string.lock_input_face));
        //Timeout processing
        mHandle.postDelayed(() -> {
            if (!mEnterSuccess) {
                enterFailed();
            }
        },30000);
    }

    /**
     * Sends only when the connect-status map holds this lock's name mapped to true. Otherwise it
     * shows the disconnect toast and starts no timer.
     */
    private void sendMsg() {
        BLEManager mBLEManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        if (connectStatusMap.containsKey(bleName) && Boolean.TRUE.equals(connectStatusMap.get(bleName))) {
            //Send command CMD = 6 to enter a face
            String msg = "cmd=6\rusrmode="+(mLockUserInfo.getType()==1?"1":"0")+"\rusrid="+ mLockUserInfo.getSmartLockUserId() +"\r";
            LogUtil.d("BLEManager", " bleName--> " + bleName + " send==> " + msg);
            mBLEManager.lockSendMessage(msg);
            //Timeout processing
            mHandle.postDelayed(() -> {
                if (!mEnterSuccess) {
                    enterFailed();
                }
            }, 30000);
        } else {
            ToastUtils.showShort(this, getString(R.string.lock_ble_disconnect_tip));
        }
    }

    /**
     * Uses the same connection check as sendMsg, but both branches end on the user detail page.
     */
    private void sendExitMsg() {
        BLEManager mBLEManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        if (connectStatusMap.containsKey(bleName) && Boolean.TRUE.equals(connectStatusMap.get(bleName))) {
            //Send command CMD = 10 to cancel this command
            String msg = "cmd=10\rusrtype=6\r";
            LogUtil.d("BLEManager", " bleName--> " + bleName + " send==> " + msg);
            LogUtil.d("xsh", " \u52a0\u5bc6\u524dsend==> " + msg);
            // The cancel command goes out encrypted, wrapped as enc=1, len, data and end=1. An
            // empty encryption result sends nothing but still navigates.
            String encrypt = StringsUtil.getEncrypt(msg);
            LogUtil.d("xsh", " \u52a0\u5bc6\u540esend==> " + encrypt);
            if (!TextUtils.isEmpty(encrypt)) {
                mBLEManager.lockSendMessage("enc=1\rlen="+encrypt.length()+"\rdata="+encrypt+"\rend=1\r");
            }
            // Navigation runs 300 ms later on mHandle, so clearing the handler before then drops
            // it.
            mHandle.postDelayed(() -> enterLockUserDetail(),300);
        } else {
            ToastUtils.showShort(this, getString(R.string.lock_ble_disconnect_tip));
            enterLockUserDetail();
        }
    }

    /**
     * Receive Bluetooth connection status, disconnect processing
     *
     * @param lockBluetoothStatusEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockBleStatusBean lockBluetoothStatusEvent) {
        // Only a BLE_STATUS event reporting false fails the step. A connected status is ignored.
        if (lockBluetoothStatusEvent != null && lockBluetoothStatusEvent.getType() == LockConstant.BLE_STATUS) {
            if (!lockBluetoothStatusEvent.isBleStatus()) {
                enterFailed();
            }
        }
    }

    /**
     * Handle Bluetooth response (face entry)
     *
     * @param Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendBleDeviceBean Event) {

        // Every reply dismisses the waiting dialog first, including replies that are then ignored.
        NormalDialog.getInstance().dismissWaitingDialog();

        if (Event != null) {
            if (TextUtils.isEmpty(Event.getResponse()) || TextUtils.isEmpty(Event.getStatus_code())) {
                return;
            }
            // Only replies to command 6 act. A reply to the command 10 cancel returns at once, and
            // other responses are ignored. Status "0" means the lock enrolled the face.
            if (Event.getResponse().equals("6") || Event.getResponse().equals("10")) {
                if(Event.getResponse().equals("10")) return;
                if (Event.getStatus_code().equals("0")) {//Adding face succeeded
                    uploadPwdId(Event);
                } else {//Adding a face failed
                    enterFailed();
                }
            }
        }
    }

    /**
     * After entry is successful
     */

    private void uploadPwdId(SendBleDeviceBean Event) {
        // A success reply without an id is dropped, which leaves the timeout to fail the step. The
        // id must parse as a decimal integer.
        if (TextUtils.isEmpty(Event.getId())) return;
        int tag = Integer.parseInt(Event.getId());
        //Send the ID to the application server to save it
        LockDoorModelImpl.getInstance().addLockPwdId(mDeviceInfo.getUId(),
                mLockUserInfo.getSmartLockUserId(), 3, tag, 0, new LockDoorModel.LockAddLockPwdIdListener() {
                    @Override
                    public void dataSuccess(int code, int passwordId) {
                        // Success opens with the server's code and password id.
                        enterSuccess(code, passwordId);
                    }

                    @Override
                    public void dataFailed() {
                        // If the upload fails, the success page still opens, using code 3 and the
                        // lock's own id instead of a server result.
                        enterSuccess(3, tag);
                    }
                });
    }

    /**
     * Jump to lock user detail page
     */
    private void enterLockUserDetail() {
        // Finishing here keeps this screen off the back stack.
        IntentUtil.enterLockUserDetailActivity(this, mDeviceInfo, mLockUserInfo);
        finish();
    }

    /**
     * Jump to add user failed page
     */
    private void enterFailed() {
        if (!mEnterFailed) {
            mEnterFailed = true;
            if (mHandle != null) {
                // Clears every pending timer and any delayed detail navigation, so none fires
                // after the failure page opens.
                mHandle.removeCallbacksAndMessages(null);
            }
            IntentUtil.enterAddUserInfoFailedActivity(this, getString(R.string.lock_input_face), getString(R.string.lock_add_failed), false, 3);
            finish();
        }
    }

    /**
     * Jump to add user successful page
     */
    private void enterSuccess(int code, int passwordId) {
        if (!mEnterSuccess) {
            mEnterSuccess = true;
            if (mHandle != null) {
                // Stops the timeouts from overriding a success that has already started.
                mHandle.removeCallbacksAndMessages(null);
            }
            IntentUtil.enterAddUserInfoSuccessActivity(this, getString(R.string.lock_input_face), getString(R.string.lock_input_face_success),
                    "", code, passwordId);
            finish();
        }
    }

    private void pressBack() {
        // Extra back presses are ignored while the exit dialog is up.
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            return;
        }
        showDeleteDialog();
    }

    /**
     * Dialog asking whether to exit the entry
     */
    private void showDeleteDialog() {
        String content = getString(R.string.lock_input_exit_tip);
        String tip = getString(R.string.lock_input_interrupt);
        String okContent = getString(R.string.lock_confirm_exit);
        String cancelContent = getString(R.string.cancel);
        // Cancel only closes the dialog. Confirm sends the exit command and leaves the screen.
        mDeleteDialog = new CommonDialog(this, content, tip, okContent, cancelContent, false, new NormalDialog.OnButtonCancelListener() {
            @Override
            public void onClick() {

            }
        }, new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                sendExitMsg();
            }
        });
        mDeleteDialog.show();
    }

    @Override
    public void onBackPressedSupport() {
        // The system back key goes through the same confirmation as the title bar button.
        pressBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing callbacks keeps timers from opening a screen after destroy. Unregistering stops
        // further EventBus delivery.
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }
        //The Event Bus is cancelled
        EventBusHelper.unRegisterEventBus(this);
    }
}
