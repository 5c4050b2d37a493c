/*
 * Lets the user type a new door-lock password twice and enrols it on the lock over Bluetooth. Both
 * fields must hold 6 to 10 characters and match. The password is then built into a cmd=4 message,
 * encrypted, wrapped in an enc/len/data/end frame and sent on a background thread, with a
 * 10-second timeout posted on the main handler. The lock's reply comes back as a SendBleDeviceBean
 * through EventBus on the main thread. A success code uploads the returned id to the server and
 * opens the success page, and any other non-ignored code opens the failure page. Leaving needs a
 * confirmation dialog, which sends a cmd=10 exit command before finishing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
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
 * 录入密码类
 */
public class LockInputPwdActivity extends BelvirexBaseActivity {
    /**
     * Required extra "DEVICE_INFO". Its MAC address picks the Bluetooth connection and its UId
     * goes into the server upload; without it the activity finishes in onCreate.
     */
    private NewDeviceInfo mDeviceInfo;
    /**
     * Extra "LOCK_DOOR_USER_INFO". Its type decides usrmode and its smart-lock user id is written
     * both into the enrol command and into the upload.
     */
    private LockUserListResponse.LockUserInfo mLockUserInfo;
    private ConstraintLayout mFirstPwdLayout, mSecondPwdLayout;
    private AppCompatEditText mFirstEdt, mSecondEdt;
    private AppCompatImageView mFirstPwdIcon, mSecondPwdIcon;
    private AppCompatTextView mInputCompleteTv, mInputErrorTipTv;
    /**
     * True means the field is treated as showing plain text, so the first tap on an eye icon masks
     * the field and flips the flag to false.
     */
    private boolean mFirstShowPwd = true;
    private boolean mSecondShowPwd = true;
    /**
     * Kept so pressBack can see a dialog that is already showing and avoid stacking a second one.
     */
    private CommonDialog mDeleteDialog = null;
    /**
     * Created on the main thread with the activity. It carries the 10 s timeout and the 300 ms
     * delayed finish, and every pending callback is cleared in enterFailed, enterSuccess and
     * onDestroy.
     */
    private Handler mHandle = new Handler();
    /**
     * Makes the failure page open at most once per visible session. onRestart resets it, so a
     * later failure after returning from that page opens it again.
     */
    private boolean mEnterFailed = false;
    /**
     * Stops a duplicate reply or callback from opening the success page twice. It is never reset
     * because the activity finishes on success.
     */
    private boolean mEnterSuccess = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_input_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the device check, so the early finish still reaches onDestroy, which
        // unregisters it.
        EventBusHelper.registerEventBus(this);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mLockUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        // Returning before initView leaves every view without listeners, because the activity is
        // closing anyway.
        if(mDeviceInfo == null){
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v->pressBack());
        ((TextView)findViewById(R.id.title_tv)).setText(getResources().getString(R.string.lock_input_pwd));
        mFirstPwdLayout = findViewById(R.id.input_first_pwd_layout);
        mSecondPwdLayout = findViewById(R.id.input_second_pwd_layout);
        mFirstEdt = findViewById(R.id.input_first_pwd_edt);
        mSecondEdt = findViewById(R.id.input_second_pwd_edt);
        mFirstPwdIcon = findViewById(R.id.lock_first_hide_pwd_img);
        mSecondPwdIcon = findViewById(R.id.lock_second_hide_pwd_img);
        mInputCompleteTv = findViewById(R.id.input_pwd_complete_tv);
        mInputErrorTipTv = findViewById(R.id.input_pwd_error_tips_tv);
        //限制输入长度为10位
        mFirstEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        mSecondEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        //显示隐藏密码
        mFirstPwdIcon.setOnClickListener(v->clickFirstPwdIcon());
        mSecondPwdIcon.setOnClickListener(v->clickSecondPwdIcon());
        //关注输入框焦点变化
        mFirstEdt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mFirstPwdLayout.setBackgroundResource(R.drawable.bg_r30_0099ff_stoke);
            } else {
                mFirstPwdLayout.setBackgroundResource(R.drawable.bg_f4f4f4_r6);
            }
        });
        mSecondEdt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mSecondPwdLayout.setBackgroundResource(R.drawable.bg_r30_0099ff_stoke);
            } else {
                mSecondPwdLayout.setBackgroundResource(R.drawable.bg_f4f4f4_r6);
            }
        });
        //关注输入框文本变化
        mFirstEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button looks active only when both fields are non-empty. Each watcher checks
                // the other field too, because either one can be edited last. Selection only
                // changes its look: the click listener still fires and clickInputComplete does the
                // real checks.
                if (editable == null || editable.length() <= 0 || mSecondEdt.getText() == null || mSecondEdt.getText().length() <= 0) {
                    mInputCompleteTv.setSelected(false);
                    mInputCompleteTv.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                } else {
                    mInputCompleteTv.setSelected(true);
                    mInputCompleteTv.setTextColor(getResources().getColor(R.color.toolbar_bg));
                }
            }
        });
        mSecondEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the first watcher with the roles of the two fields swapped.
                if (editable == null || editable.length() <= 0 || mFirstEdt.getText() == null || mFirstEdt.getText().length() <= 0) {
                    mInputCompleteTv.setSelected(false);
                    mInputCompleteTv.setTextColor(getResources().getColor(R.color.color_bcbcbc));
                } else {
                    mInputCompleteTv.setSelected(true);
                    mInputCompleteTv.setTextColor(getResources().getColor(R.color.toolbar_bg));
                }
            }
        });
        mInputCompleteTv.setOnClickListener(v->clickInputComplete());
    }

    /**
     * 点击完成录入
     */
    private void clickInputComplete(){
        // Drops rapid repeat taps so the lock does not get duplicate enrol commands.
        if (CommonUtil.isFastClick2()) { return; }
        // Rules are checked in order and only the first failure is shown. For example, "12345" in
        // the first field shows the at-least-six tip and marks only the first row red, even if the
        // second field is also short.
        if(mFirstEdt.getText() == null || mFirstEdt.getText().length() < 6){
            mInputErrorTipTv.setVisibility(View.VISIBLE);
            mInputErrorTipTv.setText(getResources().getString(R.string.lock_input_pwd_at_least_six_tip));
            mFirstPwdLayout.setBackgroundResource(R.drawable.bg_f4f4f4_r6_ff3b38_storke);
            return;
        }
        if(mSecondEdt.getText() == null || mSecondEdt.getText().length() < 6){
            mInputErrorTipTv.setVisibility(View.VISIBLE);
            mInputErrorTipTv.setText(getResources().getString(R.string.lock_input_pwd_at_least_six_tip));
            mSecondPwdLayout.setBackgroundResource(R.drawable.bg_f4f4f4_r6_ff3b38_storke);
            return;
        }
        // The comparison uses the raw text. sendPwdMsg trims before sending, so "123456 " and
        // "123456 " pass here but "123456" is what gets sent.
        if(!mFirstEdt.getText().toString().equals(mSecondEdt.getText().toString())){
            mInputErrorTipTv.setVisibility(View.VISIBLE);
            mInputErrorTipTv.setText(getResources().getString(R.string.lock_input_pwd_is_different));
            mFirstPwdLayout.setBackgroundResource(R.drawable.bg_f4f4f4_r6_ff3b38_storke);
            mSecondPwdLayout.setBackgroundResource(R.drawable.bg_f4f4f4_r6_ff3b38_storke);
            return;
        }
        //发送蓝牙指令给设备录入密码，在EventBus回调中处理返回指令 4、10
        sendPwdMsg();
    }

    /**
     * 录入密码
     */
    private void sendPwdMsg() {
        // Connection state lives in a map keyed by the Bluetooth name derived from the MAC. A
        // missing key or a false value only shows a disconnect toast and sends nothing.
        BLEManager bleManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        if(connectStatusMap.containsKey(bleName) && Boolean.TRUE.equals(connectStatusMap.get(bleName))) {
            NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.lock_requesting), false);
            // A user type of 1 maps to usrmode "1", and every other type maps to "0".
            String userMode = mLockUserInfo.getType() == 1 ? "1" : "0";//用户类型
            if(mFirstEdt.getText() != null) {
                String pwd = mFirstEdt.getText().toString().trim();
                // The plaintext is a series of key=value lines, each ended by a carriage return.
                // passwdtype is fixed at 0.
                String pwdMsg = "cmd=4" +
                        "\r" +
                        "usrmode=" + userMode +
                        "\r" +
                        "usrid=" + mLockUserInfo.getSmartLockUserId() +
                        "\r" +
                        "passwdtype=0" +
                        "\r" +
                        "passwd=" + pwd +
                        "\r";
                // Only the encrypted string goes on the wire. The outer frame records its length,
                // so a 24-character result produces "len=24".
                String passwdRes = StringsUtil.getEncrypt(pwdMsg);
                if(!TextUtils.isEmpty(passwdRes)) {
                    String pwdSendMsg = "enc=1" + "\r" +
                            "len=" + passwdRes.length() + "\r" +
                            "data=" + passwdRes + "\r" +
                            "end=1" + "\r";
                    // The write runs on a new thread so the Bluetooth send stays off the UI
                    // thread.
                    new Thread(() -> bleManager.lockSendMessage(pwdSendMsg)).start();
                }
                //10秒超时
                mHandle.postDelayed(() -> {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtils.showShort(LockInputPwdActivity.this, getString(R.string.lock_input_failed_try_again));
                }, 10 * 1000);
            }
        } else {
            ToastUtils.showShort(this, getString(R.string.lock_ble_disconnect_tip));
        }
    }

    /**
     * 点击第一个密码框的眼睛图标
     */
    private void clickFirstPwdIcon(){
        // Masking or unmasking moves the cursor back to the end, because changing the
        // transformation method would otherwise leave the selection elsewhere.
        if (mFirstShowPwd) {
            mFirstEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if (mFirstEdt.getText() != null)
                mFirstEdt.setSelection(mFirstEdt.getText().length());
            mFirstShowPwd = false;
            mFirstPwdIcon.setImageResource(R.mipmap.lock_show_pwd);
        } else {
            mFirstEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            if (mFirstEdt.getText() != null)
                mFirstEdt.setSelection(mFirstEdt.getText().length());
            mFirstShowPwd = true;
            mFirstPwdIcon.setImageResource(R.mipmap.lock_hide_pwd);
        }
    }
    /**
     * 点击第二个密码框的眼睛图标
     */
    private void clickSecondPwdIcon(){
        // Same toggle as the first field, using its own flag and icon.
        if (mSecondShowPwd) {
            mSecondEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if (mSecondEdt.getText() != null)
                mSecondEdt.setSelection(mSecondEdt.getText().length());
            mSecondShowPwd = false;
            mSecondPwdIcon.setImageResource(R.mipmap.lock_show_pwd);
        } else {
            mSecondEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            if (mSecondEdt.getText() != null)
                mSecondEdt.setSelection(mSecondEdt.getText().length());
            mSecondShowPwd = true;
            mSecondPwdIcon.setImageResource(R.mipmap.lock_hide_pwd);
        }
    }


    /**
     * Runs on the main thread, so it can touch dialogs and views directly. Every event, even an
     * unrelated one, dismisses the waiting dialog and removes the timeout before the response is
     * checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendBleDeviceBean bean) {
        //此处为接收到蓝牙返回来的指令回调
        NormalDialog.getInstance().dismissWaitingDialog();
        removeTimeOut();//移除超时检测
        //检测门锁返回的录入密码指令
        if (bean != null) {
            if(!TextUtils.isEmpty(bean.getResponse()) && !TextUtils.isEmpty(bean.getStatus_code())) {
                 // Only responses "4" and "10" with a non-empty status are handled. For example,
                 // response "4" with status "3" reaches enterFailed, while status "5" leaves the
                 // screen waiting for input again.
                 if(bean.getResponse().equals("4") || bean.getResponse().equals("10")) {
                     if(bean.getResponse().equals("10")) {//退出指令的回复不处理
                         return;
                     }
                     if(bean.getStatus_code().equals("0")) {//录入密码成功
                         uploadPwdId(bean);//上传密码id至服务器
                     } else if(bean.getStatus_code().equals("5")) {//状态码5不处理
                        return;
                     } else {//其余情况均为录入密码失败
                         enterFailed();
                     }
                 }
            }
        }
    }

    /**
     * 将绑定好的密码id上传至服务器
     */
    private void uploadPwdId(SendBleDeviceBean bean) {
        //密码id为设备返回的id
        if(TextUtils.isEmpty(bean.getId())) return;
        // Integer.parseInt throws NumberFormatException if the lock returns a non-numeric id. An
        // empty id returns without any upload or page change.
        int pwdId = Integer.parseInt(bean.getId());
        // The listener results decide what the success page shows. On success those are the
        // server's limitedTime and dataId values.
        LockDoorModelImpl.getInstance().addLockPwdId(mDeviceInfo.getUId(), mLockUserInfo.getSmartLockUserId(), 1, pwdId, 0, new LockDoorModel.LockAddLockPwdIdListener() {
            @Override
            public void dataSuccess(int limitedTime, int dataId) {
                enterSuccess(limitedTime, dataId);
            }

            // On failure the success page gets limitedTime 1 and the id the lock returned as
            // dataId.
            @Override
            public void dataFailed() {
                //上传失败时也按成功处理
                enterSuccess(1, pwdId);
            }
        });
    }


    @Override
    public void onBackPressedSupport() {
        pressBack();
    }

    /**
     * Tells the lock to leave the enrol flow, then closes the screen.
     */
    private void sendExitMsg() {
        BLEManager bleManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        if(connectStatusMap.containsKey(bleName) && Boolean.TRUE.equals(connectStatusMap.get(bleName))) {
            //发送退出的指令
            String msg = "cmd=10" +
                    "\r" +
                    "usrtype=4" +
                    "\r";
            // Logs the plaintext command before encryption and the result after it.
            LogUtil.d("xsh", " 加密前send==> " + msg);
            String result = StringsUtil.getEncrypt(msg);
            LogUtil.d("xsh", " 加密后send==> " + result);
            if(!TextUtils.isEmpty(result)) {
                String sendMsg = "enc=1" + "\r" +
                        "len=" + result.length() + "\r" +
                        "data=" + result + "\r" +
                        "end=1" + "\r";
                new Thread(() -> bleManager.lockSendMessage(sendMsg)).start();
            }
            // finish runs 300 ms later on the main handler, after the send thread has started.
            // When the lock is disconnected, the activity finishes right away after a toast
            // instead.
            mHandle.postDelayed(this::finish, 300);
        } else {
            ToastUtils.showShort(LockInputPwdActivity.this, getString(R.string.lock_ble_disconnect_tip));
            finish();
        }
    }

    /**
     * The toolbar back button and the system back both come here. A dialog that is already showing
     * makes further presses do nothing.
     */
    private void pressBack(){
        if(mDeleteDialog != null && mDeleteDialog.isShowing()) return;
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        String title = getString(R.string.lock_input_exit_tip);
        String msg = getString(R.string.lock_input_interrupt);
        String btnOk = getString(R.string.lock_confirm_exit);
        String btnCancel = getString(R.string.cancel);
        // Cancel is a no-op that just closes the dialog. Only confirm sends the exit command,
        // which then finishes the activity.
        mDeleteDialog = new CommonDialog(this, title, msg, btnOk, btnCancel, false, ()->{}, new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                sendExitMsg();//发送设备退出指令
            }
        });
        mDeleteDialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears the failure guard when the user comes back from the failure page, so a new
        // attempt can fail visibly again.
        mEnterFailed = false;
    }

    /**
     * 录入密码失败,进入失败页面
     */
    private void enterFailed(){
        // Clears the pending timeout so its toast cannot appear over the failure page. This
        // activity stays open underneath so the user can retry.
        if(!mEnterFailed){
            mEnterFailed = true;
            if(mHandle != null) mHandle.removeCallbacksAndMessages(null);
            IntentUtil.enterAddUserInfoFailedActivity(LockInputPwdActivity.this, getString(R.string.lock_input_pwd), getString(R.string.lock_add_failed), false, 1);
        }
    }
    /**
     * 录入密码成功,关闭页面
     */
    private void enterSuccess(int limitedTime, int dataId){
        // Unlike a failure, success launches the result page and closes this screen.
        if(!mEnterSuccess){
            mEnterSuccess = true;
            if(mHandle != null) mHandle.removeCallbacksAndMessages(null);
            IntentUtil.enterAddUserInfoSuccessActivity(
                    LockInputPwdActivity.this,
                    getString(R.string.lock_input_pwd),
                    getString(R.string.lock_input_pwd_success),
                    "",
                    limitedTime,
                    dataId
            );
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending timeout or delayed finish so none runs after destruction, then stops
        // receiving Bluetooth replies.
        if(mHandle != null) mHandle.removeCallbacksAndMessages(null);
        EventBusHelper.unRegisterEventBus(this);
    }
}
