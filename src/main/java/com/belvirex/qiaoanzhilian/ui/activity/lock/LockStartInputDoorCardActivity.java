/*
 * Runs the door-card enrolment screen for a smart-lock user over Bluetooth. Outcomes arrive
 * through EventBus: `SendBleDeviceBean` results and `LockBleStatusBean` connection changes. A
 * result with status "0" uploads the reported id through `LockDoorModelImpl` and then opens the
 * success page. A disconnect, another failure code or a 30-second timeout opens the failure page
 * instead. The flags `mEnterFailed` and `mEnterSuccess` let only the first outcome open a page,
 * and each outcome clears the handler's pending timeouts. Back asks for confirmation first;
 * confirming sends an encrypted exit command and closes the screen.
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

public class LockStartInputDoorCardActivity extends BelvirexBaseActivity {
    private NewDeviceInfo mDeviceInfo;
    private CommonDialog mDeleteDialog = null;
    private LockUserListResponse.LockUserInfo mLockUserInfo;
    /**
     * Created on the UI thread, so its posted timeouts run on the main looper. enterFailed,
     * enterSuccess and onDestroy clear all of its callbacks.
     */
    private Handler mHandle = new Handler();

    //添加失败，成功
    private boolean mEnterFailed = false;
    /**
     * Once either flag is true, both enterFailed and enterSuccess do nothing, so at most one
     * result page is opened.
     */
    private boolean mEnterSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy.
        EventBusHelper.registerEventBus(this);
        mDeviceInfo = (NewDeviceInfo)getIntent().getSerializableExtra("DEVICE_INFO");
        // Later steps call methods on both extras without null checks, so callers must supply
        // them.
        mLockUserInfo = (LockUserListResponse.LockUserInfo)getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");

        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_start_input_door_card;
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(view -> {
            pressBack();
        });
        TextView tvTitle = findViewById(R.id.title_tv);
        tvTitle.setText(getResources().getString(R.string.lock_input_door_card));

        //判断是否30秒后还没有发送完，添加失败
        mHandle.postDelayed(() ->{
            // 30 × 1000 = 30000 ms after the screen opens, the enrolment fails unless it has
            // already succeeded.
            if(!mEnterSuccess) { //回调失败
                enterFailed();
            }
        } , 30*1000);
    }
    /**
     * 蓝牙和门锁连接状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockBleStatusBean lockBleStatusBean){
        if(lockBleStatusBean == null) return;
        // Other event types, and "connected" reports, are ignored.
        if(lockBleStatusBean.getType() == LockConstant.BLE_STATUS){ //蓝牙和门锁连接的断开
            if(!lockBleStatusBean.isBleStatus()){ //断开
                enterFailed(); //需要返回--
            }
        }
    }



    /**
     * 添加成功还是失败的通知处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendBleDeviceBean bean){
        NormalDialog.getInstance().dismissWaitingDialog();
        // Beans with an empty response or status code are dropped, but only after the waiting
        // dialog has been dismissed.
        if(bean == null || TextUtils.isEmpty(bean.getResponse()) || TextUtils.isEmpty(bean.getStatus_code())) return;
        if(bean.getResponse().equals("10")) return;
        // Status "0" uploads the id, "5" is ignored, and any other code fails the enrolment.
        if(bean.getStatus_code().equals("0")) {
            uploadPwdId(bean); //上传pwdID
        }else if(!bean.getStatus_code().equals("5")){
            enterFailed();
        }
    }

    /**
     * Sends the enrolment command only when the connection map marks this lock's BLE name as
     * connected. The command is a series of \r-terminated key=value pairs; user type 1 with lock
     * user id 3 gives "cmd=8\rusrmode=1\rusrid=3\r", and any other type gives usrmode=0. It also
     * starts its own 30 s timeout.
     */
    private void sendMsg(){
        BLEManager lockBleManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        // Checking containsKey together with Boolean.TRUE.equals treats a missing entry and a null
        // entry both as disconnected.
        if(connectStatusMap.containsKey(bleName) && Boolean.TRUE.equals(connectStatusMap.get(bleName))){
            //cmd=8\r usrmode=1\r usrid=1\r
            String sb = "cmd=8" +
                    "\r" + "usrmode=" + (mLockUserInfo.getType() == 1 ? "1": "0") +
                    "\r" + "usrid=" + mLockUserInfo.getSmartLockUserId() +
                    "\r";// 分隔符
            LogUtil.d("BLEManager"," bleName--> "+bleName+ " send==> "+sb);
            lockBleManager.lockSendMessage(sb);

            //如果在30秒内没有收到成功的消息
            mHandle.postDelayed(() ->{
                if(!mEnterSuccess) { //回调失败
                    enterFailed();
                }
            } , 30*1000);
        }else{
            ToastUtils.showShort(this,getString(R.string.lock_ble_disconnect_tip));
        }
    }


    //上传pwdid
    private void uploadPwdId(SendBleDeviceBean bean){
        if(TextUtils.isEmpty(bean.getId())) return;
        int pwdid = Integer.parseInt(bean.getId());
        // Both callbacks lead to enterSuccess; the failure callback passes type 5 and the id
        // parsed here.
        LockDoorModelImpl.getInstance().addLockPwdId(mDeviceInfo.getUId(), mLockUserInfo.getSmartLockUserId(),
                5, pwdid,
                0, new LockDoorModel.LockAddLockPwdIdListener() {
                    @Override
                    public void dataSuccess(int type,int pwdid) {
                        enterSuccess(type,pwdid);
                    }

                    @Override
                    public void dataFailed() {
                        enterSuccess(5,pwdid);
                    }
                });
    }


    /**
     * 发送退出指令
     */
    private void sendExitMsg(){
        // Wraps the exit command in an envelope. The plain "cmd=10\rusrtype=8\r" is encrypted,
        // then sent as enc=1, len=<length of encrypted text>, data=<encrypted text>, end=1, each
        // part ending in \r. For example, 24 encrypted characters give
        // "enc=1\rlen=24\rdata=…\rend=1\r".
        BLEManager lockBleManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();

        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        if(connectStatusMap.containsKey(bleName) && Boolean.TRUE.equals(connectStatusMap.get(bleName))) {
            //cmd=10\r usrtype=8\r
            String sb = "cmd=10" +
                    "\r" + "usrtype=8" +
                    "\r";
            LogUtil.d("BLEManager", " bleName--> " + bleName + " send==> " + sb);

            LogUtil.d("xsh"," 加密前send==> "+sb);

            String bleCode = StringsUtil.getEncrypt(sb);

            LogUtil.d("xsh"," 加密后send==> "+bleCode);


            if (!TextUtils.isEmpty(bleCode)) {
                String content = "enc" +
                        "=1\r" +
                        "len" +
                        "=" +
                        bleCode.length() +
                        "\r" +
                        "data" +
                        "=" +
                        bleCode +
                        "\r" +
                        "end" +
                        "=1\r";
                lockBleManager.lockSendMessage(content);
            }
            // The screen closes 300 ms later even when encryption returned empty and nothing was
            // written.
            mHandle.postDelayed(() ->{
                enterLockUserDetail();
            } , 300);
        }else{
            ToastUtils.showShort(this,getString(R.string.lock_ble_disconnect_tip));
            // When the lock is not connected, the user is still let out at once, without sending
            // anything.
            enterLockUserDetail(); //也进行返回操作
        }

    }


    /**
     * 退出当前页面
     */
    private void enterLockUserDetail(){
        finish();
    }

    /**
     * 失败进入添加失败页面
     */
    private void enterFailed(){
        // The first failure wins: pending timeouts are cancelled so they cannot fire again, and
        // the failure page is opened before this screen finishes.
        if(!mEnterFailed && !mEnterSuccess){
            mEnterFailed = true;
            if(mHandle != null){
                mHandle.removeCallbacksAndMessages(null);
            }
            IntentUtil.enterAddUserInfoFailedActivity(this,
                    getString(R.string.lock_input_door_card),
                    getString(R.string.lock_add_failed),
                    false,5);
            finish();
        }
    }

    /**
     * 成功进入到添加成功页面
     */
    private void enterSuccess(int type,int pwdid){
        // Mirrors the guard in enterFailed; `type` and `pwdid` are passed through unchanged to the
        // success page.
        if(!mEnterSuccess && !mEnterFailed){
            mEnterSuccess = true;
            if(mHandle != null){
                mHandle.removeCallbacksAndMessages(null);
            }

            IntentUtil.enterAddUserInfoSuccessActivity(this, getString(R.string.lock_input_door_card),
                    getString(R.string.lock_input_door_card_success), "",type,pwdid);
            finish();
        }
    }

    private void pressBack(){
        // Keeps repeated back presses from stacking confirmation dialogs.
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            return;
        }
        //在这里需要发送退出指令
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        String tips = getString(R.string.lock_input_exit_tip);
        String msg = getString(R.string.lock_input_interrupt);
        String okDes = getString(R.string.lock_confirm_exit);
        String canceDes = getString(R.string.cancel);

        // The cancel action is empty, so the dialog just closes and enrolment continues; only the
        // confirm button sends the exit command.
        mDeleteDialog = new CommonDialog(this, tips, msg, okDes, canceDes, false, () -> {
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
        // The system back action goes through the same confirmation as the toolbar back button.
        pressBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending timeouts and the delayed finish, so none of them runs after the
        // activity is destroyed.
        if(mHandle != null){
            mHandle.removeCallbacksAndMessages(null);
        }
        EventBusHelper.unRegisterEventBus(this);
    }
}
