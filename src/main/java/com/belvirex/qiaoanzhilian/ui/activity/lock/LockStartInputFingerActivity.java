/*
 * Runs one fingerprint enrollment session with a BLE door lock. onCreate reads the device, the
 * lock user and the finger choice from the intent, then starts a 12-second timeout. Lock replies
 * arrive as EventBus events and are filtered down to enrollment responses. Each one either
 * advances the six-step progress image and text and restarts the timeout, or ends the session.
 * Every outcome goes through enterFailed or enterSuccess, which share the
 * mEnterFailed/mEnterSuccess flags so that only the first outcome navigates and finishes. Backing
 * out goes through a confirmation dialog that sends an exit command and then returns to the user
 * detail screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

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

public class LockStartInputFingerActivity extends BelvirexBaseActivity {

    @BindView(R.id.lock_finger_img)
    AppCompatImageView mLockFingerImg;

    @BindView(R.id.lock_start_input_tv)
    AppCompatTextView mStartInputTv;

    @BindView(R.id.lock_start_input_finger_content_tv)
    AppCompatTextView mStartInputContentTv;

    @BindView(R.id.lock_start_input_finger_tip_layout)
    ConstraintLayout inputFingerLayout;

    @BindView(R.id.lock_start_input_finger_tip_tv)
    AppCompatTextView inputFingerTipTv;

    @BindView(R.id.lock_start_input_finger_num_tv)
    AppCompatTextView inputFingerNumTv;

    /**
     * Main-thread handler that holds the pending timeout and delayed navigation; code that
     * restarts a timeout clears all of its callbacks first, and onDestroy clears it too.
     */
    private Handler mHandle = new Handler();

    private NewDeviceInfo mDeviceInfo;

    private LockUserListResponse.LockUserInfo mLockUserInfo;

    /**
     * Set only by enterFailed; enterSuccess checks it, so a success reply that arrives after a
     * failure has been handled is ignored.
     */
    private boolean mEnterFailed = false;

    /**
     * Set only by enterSuccess; enterFailed and the timeout lambdas check it, so a late timeout or
     * disconnect cannot turn a finished enrollment into a failure.
     */
    private boolean mEnterSuccess = false;

    //判断是否是强制指纹
    private boolean mIsForceFinger = false;

    private CommonDialog mDeleteDialog = null;

    /**
     * Sent to the lock as finger_type and passed on to the upload and success screen; it is 0 when
     * the intent omits it.
     */
    private int mWhichFinger = 0;

    /**
     * Guards the "already registered" branch so repeated status-2 replies open the failure screen
     * only once.
     */
    private boolean isDestorying = false;

    private boolean mIsLeftHand = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_start_input_finger;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.registerEventBus(this);
        // Missing extras fall back to false and 0, so a plain launch behaves as a normal,
        // non-forced enrollment.
        mIsForceFinger = getIntent().getBooleanExtra(LockConstant.INTENT_FORCE_FINGER,false);
        mIsLeftHand = getIntent().getBooleanExtra(LockConstant.INTENT_WHICH_HAND,false);
        mWhichFinger = getIntent().getIntExtra(LockConstant.INTENT_WHICH_FINGER,0);
        // Both objects must be supplied; sendMsg, sendExitMsg and the upload all dereference them.
        mDeviceInfo = (NewDeviceInfo) this.getIntent().getSerializableExtra("DEVICE_INFO");
        mLockUserInfo = (LockUserListResponse.LockUserInfo) this.getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        LogUtil.e("xsh"," mWhichFinger==> "+mWhichFinger);
        initView();
    }

    private void initView() {

        findViewById(R.id.return_back).setOnClickListener(v -> pressBack());

        TextView title = findViewById(R.id.title_tv);
        if(mIsForceFinger){
            title.setText(getString(R.string.lock_input_force_finger));
        }else {
            title.setText(getString(R.string.lock_finger_collect_title));
        }

        // Starts the first 12-second window as soon as the screen is built.
        handleTimeout();
    }

    /**
     * Clears every pending callback and posts a fresh 12-second check. Because each progress reply
     * calls this, the lock must report each touch within 12 s of the previous one, or the session
     * fails.
     */
    private void handleTimeout() {
        mHandle.removeCallbacksAndMessages(null);
        mHandle.postDelayed(() -> {
            if (!mEnterSuccess) {
                enterFailed();
            }
        }, 12 * 1000);
    }


    //发送录入指纹命令
    private void sendMsg() {
        // A command is sent only when the connection map holds TRUE for this lock's BLE name;
        // otherwise only a toast is shown and nothing is armed.
        BLEManager lockBleManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        if (connectStatusMap.containsKey(bleName) && Boolean.TRUE.equals(connectStatusMap.get(bleName))) {
            //连接成功
            String usrmode = "0";
            if (mLockUserInfo.getType() == 1) {
                usrmode = "1";
            }
            // cmd 9 is forced-finger enrollment and cmd 5 is normal, with usrmode 1 only for user
            // type 1. For example, a normal enrollment for a type-0 user with id 7 and finger 2
            // gives "cmd=5\rusrmode=0\rusrid=7\rfinger_type=2\r".
            String cmd = "cmd="+( mIsForceFinger ? "9" : "5")+"\r" +
                    "usrmode="+usrmode+"\r" +
                    "usrid="+mLockUserInfo.getSmartLockUserId()+"\r" +
                    "finger_type="+mWhichFinger+"\r";
            String encrypted = StringsUtil.getEncrypt(cmd);
            if (!TextUtils.isEmpty(encrypted)) {
                // The encrypted text is wrapped in an enc/len/data/end frame, where len is the
                // character length of the encrypted string; if encryption returns empty, the plain
                // command goes out instead.
                String send = "enc=1\r" +
                        "len=" + encrypted.length() + "\r" +
                        "data=" + encrypted + "\r" +
                        "end=1\r";
                LogUtil.d("BLEManager", "bleName: " + bleName + " encrypted send: " + send);
                lockBleManager.lockSendMessage(send);
            } else {
                LogUtil.d("BLEManager", "bleName: " + bleName + " plain send: " + cmd);
                lockBleManager.lockSendMessage(cmd);
            }

            // Replaces the short timeout with a 60-second window for the first reply.
            mHandle.removeCallbacksAndMessages(null);
            mHandle.postDelayed(() -> {
                if(!mEnterSuccess){
                    enterFailed();
                }
            },60*1000);
        } else {
            ToastUtils.showShort(this, getString(R.string.lock_ble_disconnect_tip));
        }

    }

    private void sendExitMsg(){
        BLEManager lockBleManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        if (connectStatusMap.containsKey(bleName) && Boolean.TRUE.equals(connectStatusMap.get(bleName))) {
            //连接成功
            String cmd;
            // The usrtype matches the enrollment command in use (9 forced, 5 normal), so the lock
            // cancels the right mode.
            if(mIsForceFinger){
                cmd = "cmd=10\r" +
                        "usrtype=9\r";
            }else{
                cmd = "cmd=10\r" +
                        "usrtype=5\r";
            }

            LogUtil.d("BLEManager", " bleName--> " + bleName + " send==> " + cmd);
            LogUtil.d("xsh", " 加密前send==> "+cmd);
            String encrypted = StringsUtil.getEncrypt(cmd);
            LogUtil.d("xsh", " 加密后send==> "+encrypted);
            // Unlike sendMsg, nothing is sent when encryption returns empty, but the screen still
            // leaves.
            if (!TextUtils.isEmpty(encrypted)) {
                String send = "enc=1\r" +
                        "len=" + encrypted.length() + "\r" +
                        "data=" + encrypted + "\r" +
                        "end=1\r";
                lockBleManager.lockSendMessage(send);
            }

            // Navigation waits 300 ms on the shared handler; a handleTimeout call in that window
            // would cancel it, since handleTimeout clears all callbacks.
            mHandle.postDelayed(this::enterLockUserDetail,300);

        } else {
            ToastUtils.showShort(this, getString(R.string.lock_ble_disconnect_tip));
            // When disconnected, the screen leaves at once without telling the lock.
            enterLockUserDetail();
        }
    }

    /**
     * Every event dismisses the waiting dialog. Events with an empty response or status are
     * dropped, and response "10", matching the cmd=10 exit command, is ignored so it cannot be
     * read as an enrollment result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendBleDeviceBean iotModel) {
        NormalDialog.getInstance().dismissWaitingDialog();
        if (null != iotModel && !TextUtils.isEmpty(iotModel.getResponse()) && !TextUtils.isEmpty(iotModel.getStatus_code())) {
            if(iotModel.getResponse().equals("10")){
                return;
            }
            handleFingerResult(iotModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockBleStatusBean iotModel) {
        // A BLE_STATUS event that reports a disconnection ends the session as a failure.
        if (null != iotModel && iotModel.getType() == LockConstant.BLE_STATUS && !iotModel.isBleStatus()) {
            //蓝牙断开，按录入失败处理
            enterFailed();
        }
    }
    /**
     * Only responses 5 and 9, the two enrollment command ids, reach handleResult; both branches
     * handle them the same way.
     */
    private void handleFingerResult(SendBleDeviceBean model){
        if(model.getResponse().equals("5")){
            handleResult(model);
        }else if(model.getResponse().equals("9")){
            handleResult(model);
        }
    }

    /**
     * Status "0" with end=1 completes the enrollment, and status "0" with an add_cnt is a progress
     * step. Status "2" means the finger is already registered, "-1" fails, and "1" asks for the
     * same press again. Any other status is ignored. parseInt throws if add_cnt is not numeric.
     */
    private void handleResult(SendBleDeviceBean model){
        if (model.getStatus_code().equals("0")) {
            //成功，录入结束或更新进度
            if(!TextUtils.isEmpty(model.getEnd()) && model.getEnd().equals("1")){
                uploadPwdId(model);
            }else if(!TextUtils.isEmpty(model.getAdd_cnt())){
                int num =  Integer.parseInt(model.getAdd_cnt());
                setFingerBg(num);
                updateFingerUI(num,0);
                handleTimeout();
            }
        } else if (model.getStatus_code().equals("2")) {
            //指纹已被注册
            if(!isDestorying){
                isDestorying = true;
                // Type 6 marks a forced fingerprint and 2 a normal one, the same mapping used in
                // enterFailed and uploadPwdId.
                int type = 6;
                if(!mIsForceFinger){
                    type = 2;
                }

                ToastUtils.showShort(LockStartInputFingerActivity.this, getString(R.string.lock_finger_has_been_registered));

                IntentUtil.enterAddUserInfoFailedActivity(LockStartInputFingerActivity.this, getString(R.string.lock_finger_collect_title), getString(R.string.lock_input_failed_tip), false, type);
                this.finish();
            }

        }else if(model.getStatus_code().equals("-1")){
            //录入失败
            enterFailed();
        } else if (model.getStatus_code().equals("1")) {
            //需要重复录入
            if(!TextUtils.isEmpty(model.getAdd_cnt())){
                int num =  Integer.parseInt(model.getAdd_cnt());
                setFingerBg(num);
                updateFingerUI(num,1);
                handleTimeout();
            }
        }
    }

    /**
     * Maps progress counts 1 to 6 onto the six finger images; any other value leaves the current
     * image in place.
     */
    private void setFingerBg(int num) {
        if(num == 1){
            mLockFingerImg.setImageResource(R.mipmap.lock_finger_1);
        }else if(num == 2){
            mLockFingerImg.setImageResource(R.mipmap.lock_finger_2);
        }else if(num == 3){
            mLockFingerImg.setImageResource(R.mipmap.lock_finger_3);
        }else if(num == 4){
            mLockFingerImg.setImageResource(R.mipmap.lock_finger_4);
        }else if(num == 5){
            mLockFingerImg.setImageResource(R.mipmap.lock_finger_5);
        }else if(num == 6){
            mLockFingerImg.setImageResource(R.mipmap.lock_finger_6);
        }
    }

    //录入成功，上传用户输入的密码ID
    private void uploadPwdId(SendBleDeviceBean model) {
        // With no id the method returns without ending the session, so the timeout still pending
        // from the last progress step later reports a failure.
        if (TextUtils.isEmpty(model.getId())) {
            return;
        }
        int pwdId = Integer.parseInt(model.getId());
        final int type = mIsForceFinger ? 6 : 2;
        // Both callbacks call enterSuccess, so the enrollment counts as successful even when the
        // server upload fails; dataFailed falls back to the locally computed type and pwdId.
        LockDoorModelImpl.getInstance().addLockPwdId(mDeviceInfo.getUId(), mLockUserInfo.getSmartLockUserId(), type,pwdId,mWhichFinger, new LockDoorModel.LockAddLockPwdIdListener() {
            @Override
            public void dataSuccess(int type,int pwdId) {
                enterSuccess(type, pwdId);
            }

            @Override
            public void dataFailed() {
                enterSuccess(type,pwdId);
            }
        });
    }

    //返回用户详情页
    private void enterLockUserDetail() {
        IntentUtil.enterLockUserDetailActivity(LockStartInputFingerActivity.this, mDeviceInfo, mLockUserInfo);
        this.finish();
    }

    private void enterFailed() {
        // Runs only once per session and never after success; clearing the handler stops any later
        // timeout from firing again.
        if (!mEnterFailed && !mEnterSuccess) {
            mEnterFailed = true;
            if(mHandle != null){
                mHandle.removeCallbacksAndMessages(null);
            }
            int type = 6;
            String title = getString(R.string.lock_input_force_finger);
            if(!mIsForceFinger){
                type = 2;
                title = getString(R.string.lock_finger_collect_title);
            }
            //录入失败
            IntentUtil.enterAddUserInfoFailedActivity(LockStartInputFingerActivity.this, title, getString(R.string.lock_add_failed), false, type);
            this.finish();
        }
    }

    private void enterSuccess(int type,int pwdId) {
        // Mirrors enterFailed's guard. The success screen gets the same type, pwdId and finger in
        // both modes; only the title and message strings differ.
        if (!mEnterSuccess && !mEnterFailed) {
            mEnterSuccess = true;
            if(mHandle != null){
                mHandle.removeCallbacksAndMessages(null);
            }
            if(mIsForceFinger){
                IntentUtil.enterAddUserInfoSuccessActivity(LockStartInputFingerActivity.this, getString(R.string.lock_input_force_finger),
                        getString(R.string.lock_input_force_finger_success),
                        "", mIsForceFinger, mDeviceInfo, type,pwdId,mWhichFinger);
            }else{
                IntentUtil.enterAddUserInfoSuccessActivity(LockStartInputFingerActivity.this, getString(R.string.lock_finger_collect_title),
                        getString(R.string.lock_finger_collect_success),
                        "", mIsForceFinger, mDeviceInfo, type,pwdId,mWhichFinger);
            }
            this.finish();
        }
    }

    @Override
    public void onBackPressedSupport() {
        pressBack();
    }

    private void pressBack() {
        // Repeated back presses while the dialog is open do nothing, so only one dialog is shown
        // at a time.
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            return;
        }

        showDeleteDialog();
    }

    private void showDeleteDialog() {
        String title = getString(R.string.lock_input_exit_tip);
        String message = getString(R.string.lock_input_interrupt);
        String ok = getString(R.string.lock_confirm_exit);
        String cancel = getString(R.string.cancel);
        // Cancel only closes the dialog, so enrollment and its running timeout continue. OK sends
        // the exit command and leaves.
        mDeleteDialog = new CommonDialog(this, title, message, ok, cancel, false, new NormalDialog.OnButtonCancelListener() {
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

    /**
     * Hides the intro texts and shows the progress area. Above 5, the area is hidden and the
     * counter caps at "5/6". For example, num 3 with isAgain 1 shows "3/6" plus the repeat tip and
     * the "top" hint. A count of 6 sets no hint text.
     */
    private void updateFingerUI(int num,int isAgain){
        mStartInputTv.setVisibility(View.GONE);
        mStartInputContentTv.setVisibility(View.GONE);
        inputFingerLayout.setVisibility(View.VISIBLE);

        String againTip = "";
        if(isAgain == 1){
            againTip = getString(R.string.lock_finger_repeat_tip);
        }
        if(num >5){
            inputFingerLayout.setVisibility(View.GONE);
            inputFingerNumTv.setText("5/6"+againTip);
        }else{
            inputFingerNumTv.setText(num+"/6"+againTip);
        }

        if(num == 1){
            inputFingerTipTv.setText(getString(R.string.lock_input_finger_right));
        }else  if(num == 2){
            inputFingerTipTv.setText(getString(R.string.lock_input_finger_left));
        }else if(num == 3){
            inputFingerTipTv.setText(getString(R.string.lock_input_finger_top));
        }else if(num == 4){
            inputFingerTipTv.setText(getString(R.string.lock_input_finger_bottom));
        }else if(num == 5){
            inputFingerTipTv.setText(getString(R.string.lock_input_finger_more));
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
