/*
 * Runs the screen shown while a palm vein is enrolled on a Bluetooth lock for one lock member. The
 * device and member are read from intent extras, EventBus delivers device replies and connection
 * changes, and a 30-second timer opens the failure screen unless success came first. A reply with
 * status "0" has its id uploaded through addLockPwdId, which then opens the success screen, while
 * other non-exit replies or a lost connection open the failure screen. Back asks for confirmation,
 * then sends an encrypted exit command and returns to the member detail page.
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
 * @Description : 添加掌静脉 开始界面
 */
public class LockStartInputPalmVeinActivity extends BelvirexBaseActivity {

    /**
     * Both come from intent extras in onCreate and are handed on to every follow-up screen.
     */
    private NewDeviceInfo mDeviceInfo;
    private LockUserListResponse.LockUserInfo mLockUserInfo;  //需要添加密码的锁成员

    private CommonDialog mDeleteDialog = null;
    /**
     * Carries the 30-second timeout and the 300 ms delay after the exit command; all its callbacks
     * are cleared on either outcome and in onDestroy.
     */
    private Handler mHandle = new Handler();

    /**
     * Once set, later calls to the matching enter method do nothing, so repeated events or the
     * timer cannot open that result screen twice.
     */
    private boolean mEnterFailed = false;
    private boolean mEnterSuccess = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_start_input_palm_vein;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any event can arrive and unregistered in onDestroy.
        EventBusHelper.registerEventBus(this);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mLockUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");

        initView();
    }


    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> pressBack());
        ((TextView)findViewById(R.id.title_tv)).setText(getResources().getString(R.string.lock_input_palm_vein_title));

        //30秒之内如果没有通过ACK接口设置掌静脉Id,就认为本次操作失败了
        mHandle.postDelayed(() -> {
            // Only success cancels this check; after a failure the Handler was already cleared, so
            // the timer cannot fire again.
            if (!mEnterSuccess){
                enterFailed();
            }
        }, 30 * 1000);
    }

    //发送消息给设备，退出录入掌纹
    private void sendExitMsg() {

        BLEManager bleManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> mapConnect = LockDoorBleManager.getInstance().getConnectStatusMap();

        // Only an entry present and equal to TRUE counts as connected, so a missing or null entry
        // takes the disconnected branch.
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());

        if(mapConnect.containsKey(bleName) && Boolean.TRUE.equals(mapConnect.get(bleName))){
            //cmd=10：退出录入；usrtype=7：退出
            String str_usr = "cmd=10\rusrtype=7\r";

            LogUtil.d("BLEManager", " bleName--> " + bleName + " send==> " + str_usr);

            LogUtil.d("xsh", " 加密前send==> " + str_usr);
            str_usr = StringsUtil.getEncrypt(str_usr);
            LogUtil.d("xsh", " 加密后send==> " + str_usr);

            // If encryption yields an empty string nothing is sent, but the delayed return to the
            // detail page still runs.
            if (!TextUtils.isEmpty(str_usr)) {

                // Each field ends with \r and len is the ciphertext length in characters, so a
                // 24-character payload gives "len=24".
                str_usr = "enc=1\rlen=" + str_usr.length() + "\rdata=" + str_usr + "\rend=1\r";
                bleManager.lockSendMessage(str_usr);
            }

            //发完退出命令后延迟一点再去锁成员详情页面
            mHandle.postDelayed(() -> {
                // Posted on mHandle, so a result screen opened within these 300 ms cancels this
                // navigation.
                enterLockUserDetail();
            }, 300);

        }else {
            //蓝牙断开连接，回到锁成员操作页面提示连接断开
            ToastUtils.showShort(this, getString(R.string.lock_ble_disconnect_tip));
            enterLockUserDetail();
        }
    }

    /**
     * 接收蓝牙连接关闭的消息，跳转到添加失败页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockBleStatusBean event) {
        if(event != null){
            //连接状态监听
            if(event.getType() == LockConstant.BLE_STATUS){
                // Only a BLE_STATUS event reporting the connection down ends the enrolment; other
                // event types are ignored.
                if(!event.isBleStatus()){
                    enterFailed();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SendBleDeviceBean bleDevice) {
        // The waiting dialog is dismissed for every event, including ones dropped just below.
        NormalDialog.getInstance().dismissWaitingDialog();

        if (bleDevice == null || TextUtils.isEmpty(bleDevice.getResponse())
                || TextUtils.isEmpty(bleDevice.getStatus_code()))
            return;

        // "10" acknowledges the exit command this screen sends itself, so it must not be taken as
        // an enrolment failure.
        if (bleDevice.getResponse().equals("10")) {  //退出掌纹录入的 Ack 不做处理
        } else {
            if (bleDevice.getStatus_code().equals("0")) {   //掌静脉录入成功 调用接口上传id
                uploadPwdId(bleDevice);

            }else {
                //失败
                enterFailed();
            }
        }
    }

    private void uploadPwdId(SendBleDeviceBean bleDevice) {
        // Without an id there is neither upload nor navigation; only the timer can then close the
        // screen.
        if (TextUtils.isEmpty(bleDevice.getId())) {

            return;
        }

        // The id arrives as a decimal string from the device reply.
        int pwdId = Integer.parseInt(bleDevice.getId());

        LockDoorModelImpl.getInstance().addLockPwdId(mDeviceInfo.getUId(),
                mLockUserInfo.getSmartLockUserId(), 4,
                pwdId, 0, new LockDoorModel.LockAddLockPwdIdListener() {
                    @Override
                    public void dataSuccess(int type, int pwdId) {
                        // Navigates with the type and id the callback returns.
                        enterSuccess(type, pwdId);
                    }

                    @Override
                    public void dataFailed() {
                        enterSuccess(4, pwdId);
                    }
                });
    }


    private void pressBack() {
        // Keeps a second tap from stacking another confirmation dialog over the first.
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            //对话框已显示时不重复弹出
            return;
        }

        showDeleteDialog();
    }

    //显示提示对话框
    private void showDeleteDialog() {
        String title = getString(R.string.lock_input_exit_tip);
        String content = getString(R.string.lock_input_interrupt);
        String leftBtnBg = getString(R.string.lock_confirm_exit);
        String rightBtnBg = getString(R.string.cancel);
        // The OK listener confirms exit through sendExitMsg; the empty lambda gives the other
        // button no action of its own.
        mDeleteDialog = new CommonDialog(this, title, content, leftBtnBg, rightBtnBg,
                false, () -> {
        }, new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                sendExitMsg();
            }
        });
        mDeleteDialog.show();
    }


    private void enterLockUserDetail() {
        IntentUtil.enterLockUserDetailActivity(this, mDeviceInfo, mLockUserInfo);
        // Finishing removes this screen so the member detail page replaces it.
        finish();
    }

    //只发送一次成功或失败的跳转页面
    private void enterFailed() {
        if (!mEnterFailed) {
            mEnterFailed = true;
            if (mHandle != null) {
                // Clearing all callbacks also cancels a pending return to the detail page from
                // sendExitMsg.
                mHandle.removeCallbacksAndMessages(null);
            }
            IntentUtil.enterAddUserInfoFailedActivity(this, getString(R.string.lock_input_palm_vein_title),
                    getString(R.string.lock_add_failed), false, 4);
            finish();
        }
    }

    private void enterSuccess(int pwdType, int pwdId) {
        if (!mEnterSuccess) {
            mEnterSuccess = true;
            if (mHandle != null) {
                mHandle.removeCallbacksAndMessages(null);
            }
            IntentUtil.enterAddUserInfoSuccessActivity(this, getString(R.string.lock_input_palm_vein_title),
                    getString(R.string.lock_input_palm_vein_success), "", pwdType, pwdId);
            finish();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The system back key takes the same confirmation path as the return button.
        pressBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandle != null) {
            // Stops the timer and delayed navigation from running after the activity is destroyed.
            mHandle.removeCallbacksAndMessages(null);
        }
        EventBusHelper.unRegisterEventBus(this);
    }
}
