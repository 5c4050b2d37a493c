/*
 * Shows one smart-lock user's name and role and the six kinds of credential, types 1 to 6
 * (password, fingerprint, face, palm vein, door card, forced fingerprint), and lets the user enrol
 * or delete them. Credentials come from the intent in initData, or from onNewIntent after an
 * enrolment. Both paths add to mCurLockUserList and call setPwdTypeUI, which switches a row from
 * its "input" state to its "delete" state. A confirmed delete is sent either as a device command
 * through DeviceListUtil or, for a user with no credentials, as a network request. Command replies
 * arrive through EventBus in onResponse, which prunes the list and resets the row chosen by
 * mCurDeleteType. Enrolment needs the Bluetooth link reported by LockDoorBleManager; the door card
 * row writes an encrypted BLE command and waits for a SendBleDeviceBean event.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.setting.device_setting.L2OnclickHelper;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.CollectionUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.lock_door.user_detail.LockDeleteUserPwdResponseEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.m7.imkfsdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockUserDetailActivity extends BelvirexBaseActivity {

    /**
     * Banner shown when the lock is not connected over Bluetooth; it hides itself after 3 seconds
     * or when tapped.
     */
    @BindView(R.id.ble_disconnect_layout)
    ConstraintLayout disconnectLayout;

    private NewDeviceInfo mDeviceInfo;
    private LockUserListResponse.LockUserInfo lockUserInfo;

    private ConstraintLayout mPwdLayout;
    private AppCompatTextView mDeleteTv;
    private AppCompatTextView mNickNameTv;
    private AppCompatTextView mUserTypeTv;

    private AppCompatTextView mPwdNameTv;
    private AppCompatTextView mPwdDeleteTv;
    private AppCompatTextView mInputPwdTv;

    private ConstraintLayout mFingerPrintLayout;
    private AppCompatTextView mFingerNameTv;
    private AppCompatTextView mFingerDeleteTv;
    private AppCompatTextView mInputFingerTv;

    private ConstraintLayout mFaceLayout;
    private AppCompatTextView mFaceNameTv;
    private AppCompatTextView mFaceDeleteTv;
    private AppCompatTextView mInputFaceTv;

    private ConstraintLayout mPalmVeinLayout;
    private AppCompatTextView mPalmVeinNameTv;
    private AppCompatTextView mPalmVeinDeleteTv;
    private AppCompatTextView mInputPalmVeinTv;

    private ConstraintLayout mDoorCardLayout;
    private AppCompatTextView mDoorCardNameTv;
    private AppCompatTextView mDoorCardDeleteTv;
    private AppCompatTextView mInputDoorCardTv;

    private ConstraintLayout mForceFingerLayout;
    private AppCompatTextView mForceFingerNameTv;
    private AppCompatTextView mForceFingerDeleteTv;
    private AppCompatTextView mInputForceFingerTv;

    /**
     * Credentials the screen treats as enrolled for this user. Single deletes are looked up here
     * by type, and whole-user deletes send every pwdId in it.
     */
    private List<LockUserListResponse.LockUserPrintInfo> mCurLockUserList = new ArrayList<>();
    /**
     * Type (1-6) of the last single-credential delete, kept so the asynchronous reply knows which
     * row to reset and which entry to remove.
     */
    private int mCurDeleteType = 0;
    /**
     * Shared by the banner timer and the door-card timeout; removeCallbacksAndMessages(null) on it
     * cancels both at once.
     */
    private Handler mHandler = new Handler();
    private CommonDialog mDeleteDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_user_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for onResponse and onEvent; onDestroy unregisters, so the two calls stay
        // paired.
        EventBusHelper.registerEventBus(this);

        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        lockUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");

        // initView must run first: initData and setPwdTypeUI write into the views it looks up.
        initView();
        initData();
        //BLE状态UI显示
        if (bleIsConnect()) {
            disconnectLayout.setVisibility(View.GONE);
        } else {
            disconnectLayout.setVisibility(View.VISIBLE);
            // Clears any earlier hide task so only one 3-second timer is pending.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(() -> {
                disconnectLayout.setVisibility(View.GONE);
            }, 3000);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 defaults mark a missing type or id, and such intents are ignored; a missing finger
        // defaults to 0, which getFinger Name maps to an empty label.
        int pwdType = intent.getIntExtra(LockConstant.INTENT_LOCK_PWD_TYPE, -1);
        int pwdId = intent.getIntExtra(LockConstant.INTENT_LOCK_PWD_ID, -1);
        int whichFinger = intent.getIntExtra(LockConstant.INTENT_WHICH_FINGER, 0);
        LogUtil.d("xsh", " pwdType==> " + pwdType + " pwdId==> " + pwdId);
        if (pwdType != -1 && pwdId != -1) {
            // Only types 1-6 have a row. For example, type 2, id 7 and a left-hand finger appends
            // an entry and shows the recorded label plus "007-" and that finger's name.
            if (pwdType > 0 && pwdType <= 6) {
                LockUserListResponse.LockUserPrintInfo beanInfo = new LockUserListResponse.LockUserPrintInfo();
                beanInfo.setFingerType(whichFinger);
                beanInfo.setType(pwdType);
                beanInfo.setPwdId(pwdId);
                // Appended without removing an earlier entry of the same type; later single
                // deletes find their entry by type through CollectionUtil.
                mCurLockUserList.add(beanInfo);
                setPwdTypeUI(beanInfo);
            }
        }
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> {
            finish();
        });
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(getResources().getString(R.string.lock_user_detail_title));

        mPwdLayout = findViewById(R.id.lock_user_pwd_layout);
        mFingerPrintLayout = findViewById(R.id.lock_finger_print_layout);
        mFaceLayout = findViewById(R.id.lock_face_layout);
        mPalmVeinLayout = findViewById(R.id.lock_palm_vein_layout);
        mDoorCardLayout = findViewById(R.id.lock_door_card_layout);
        mForceFingerLayout = findViewById(R.id.lock_force_finger_layout);

        mDeleteTv = findViewById(R.id.lock_delete_user_btn);
        mNickNameTv = findViewById(R.id.lock_nick_tv);
        mUserTypeTv = findViewById(R.id.lock_user_type_tv);

        mPwdNameTv = findViewById(R.id.lock_user_pwd_name_tv);
        mPwdDeleteTv = findViewById(R.id.lock_pwd_delete_tv);
        mInputPwdTv = findViewById(R.id.lock_input_pwd_tv);

        mFingerNameTv = findViewById(R.id.lock_finger_print_name_tv);
        mFingerDeleteTv = findViewById(R.id.lock_finger_print_delete_tv);
        mInputFingerTv = findViewById(R.id.lock_input_finger_print_tv);

        mFaceNameTv = findViewById(R.id.lock_user_face_name_tv);
        mFaceDeleteTv = findViewById(R.id.lock_face_delete_tv);
        mInputFaceTv = findViewById(R.id.lock_input_face_tv);

        mPalmVeinNameTv = findViewById(R.id.lock_palm_vein_name_tv);
        mPalmVeinDeleteTv = findViewById(R.id.lock_palm_vein_delete_tv);
        mInputPalmVeinTv = findViewById(R.id.lock_input_palm_vein_tv);

        mDoorCardNameTv = findViewById(R.id.lock_door_card_name_tv);
        mDoorCardDeleteTv = findViewById(R.id.lock_door_card_delete_tv);
        mInputDoorCardTv = findViewById(R.id.lock_input_door_card_tv);

        mForceFingerNameTv = findViewById(R.id.lock_force_finger_name_tv);
        mForceFingerDeleteTv = findViewById(R.id.lock_force_finger_delete_tv);
        mInputForceFingerTv = findViewById(R.id.lock_input_force_finger_tv);

        initOnClickListener();

        // Uses mDeviceInfo, which onCreate reads from the intent before calling initView.
        mL2OnclickHelper = new L2OnclickHelper(mDeviceInfo,this,new Handler());
    }

    private void initData() {
        if (lockUserInfo != null) {
            mNickNameTv.setText(lockUserInfo.getUserName());
            // A role of 1 shows "normal user"; any other value shows "administrator".
            if (lockUserInfo.getType() == 1) {
                mUserTypeTv.setText(getString(R.string.lock_normal_user));
            } else {
                mUserTypeTv.setText(getString(R.string.lock_administrator));
            }

            // The list is rebuilt from the intent's user info each time this runs.
            mCurLockUserList.clear();
            // With no credential list, every row keeps its layout default (input state) and the
            // list stays empty, so a later delete goes down the network path in deleteUser.
            if (lockUserInfo.getSmartLockFingerprintList() == null || lockUserInfo.getSmartLockFingerprintList().isEmpty()) {
                return;
            }
            List<LockUserListResponse.LockUserPrintInfo> smartLockFingerprintList = lockUserInfo.getSmartLockFingerprintList();
            for (int i = 0; i < smartLockFingerprintList.size(); i++) {
                LockUserListResponse.LockUserPrintInfo beanInfo = smartLockFingerprintList.get(i);
                if (beanInfo != null) {
                    mCurLockUserList.add(beanInfo);

                }
                setPwdTypeUI(beanInfo);
            }
        }
    }

    /**
     * 设置各种类型密码UI显示
     */
    private void setPwdTypeUI(LockUserListResponse.LockUserPrintInfo beanInfo) {
        LogUtil.d("xsh", " beanInfo.getType--> " + beanInfo.getType() +
                " beanInfo.getFingerType--> " + beanInfo.getFingerType());
        String pwdId;
        // Pads ids to three digits for display: 5 becomes "005", 42 becomes "042", and 123 stays
        // "123".
        if (beanInfo.getPwdId() < 10) {
            pwdId = "00" + beanInfo.getPwdId();
        } else if (beanInfo.getPwdId() >= 10 && beanInfo.getPwdId() <= 99) {
            pwdId = "0" + beanInfo.getPwdId();
        } else {
            pwdId = beanInfo.getPwdId() + "";
        }
        // Each type updates only its own row: the delete button is shown, the input hint is hidden
        // and the id label is set. Other types change nothing beyond the log.
        if (beanInfo.getType() == 1) {
            mPwdDeleteTv.setVisibility(View.VISIBLE);
            mInputPwdTv.setVisibility(View.GONE);
            String pwdName = getString(R.string.lock_recorded_pwd_id) + pwdId;
            mPwdNameTv.setText(pwdName);
        } else if (beanInfo.getType() == 2) {
            mFingerDeleteTv.setVisibility(View.VISIBLE);
            mInputFingerTv.setVisibility(View.GONE);
            // Fingerprint labels also name the finger; for example, id 3 gives the recorded label
            // plus "003-" and the finger name.
            String pwdName = getString(R.string.lock_recorded_pwd_id) + pwdId + "-" + getFingerName(beanInfo.getFingerType());
            mFingerNameTv.setText(pwdName);
        } else if (beanInfo.getType() == 3) {
            mFaceDeleteTv.setVisibility(View.VISIBLE);
            mInputFaceTv.setVisibility(View.GONE);
            String pwdName = getString(R.string.lock_recorded_pwd_id) + pwdId;
            mFaceNameTv.setText(pwdName);
        } else if (beanInfo.getType() == 4) {
            mPalmVeinDeleteTv.setVisibility(View.VISIBLE);
            mInputPalmVeinTv.setVisibility(View.GONE);
            String pwdName = getString(R.string.lock_recorded_pwd_id) + pwdId;
            mPalmVeinNameTv.setText(pwdName);
        } else if (beanInfo.getType() == 5) {
            mDoorCardDeleteTv.setVisibility(View.VISIBLE);
            mInputDoorCardTv.setVisibility(View.GONE);
            String pwdName = getString(R.string.lock_recorded_pwd_id) + pwdId;
            mDoorCardNameTv.setText(pwdName);
        } else if (beanInfo.getType() == 6) {
            mForceFingerDeleteTv.setVisibility(View.VISIBLE);
            mInputForceFingerTv.setVisibility(View.GONE);
            String pwdName = getString(R.string.lock_recorded_pwd_id) + pwdId + "-" + getFingerName(beanInfo.getFingerType());
            mForceFingerNameTv.setText(pwdName);
        }
    }

    /**
     * 获取哪个手指
     */
    private String getFingerName(int whichFinger) {
        // Maps the ten finger constants (five left, five right) to labels. Any other value yields
        // "", so the label ends in a bare "-".
        return whichFinger == LockConstant.LOCK_LEFT_1 ? getString(R.string.lock_left_11) : whichFinger == LockConstant.LOCK_LEFT_2 ? getString(R.string.lock_left_12) :
                whichFinger == LockConstant.LOCK_LEFT_3 ? getString(R.string.lock_left_13) : whichFinger == LockConstant.LOCK_LEFT_4 ? getString(R.string.lock_left_14) :
                        whichFinger == LockConstant.LOCK_LEFT_5 ? getString(R.string.lock_left_15) : whichFinger == LockConstant.LOCK_RIGHT_1 ? getString(R.string.lock_right_21) :
                                whichFinger == LockConstant.LOCK_RIGHT_2 ? getString(R.string.lock_right_22) : whichFinger == LockConstant.LOCK_RIGHT_3 ? getString(R.string.lock_right_23) :
                                        whichFinger == LockConstant.LOCK_RIGHT_4 ? getString(R.string.lock_right_24) : whichFinger == LockConstant.LOCK_RIGHT_5 ? getString(R.string.lock_right_25) : "";
    }

    /**
     * Every credential row has two actions. Its delete button opens a confirm dialog for that
     * type. A tap on the row itself does nothing while the delete button is visible (credential
     * present), and otherwise needs Bluetooth to start enrolment.
     */
    private void initOnClickListener() {
        //昵称
        mNickNameTv.setOnClickListener(v -> IntentUtil.enterLockInputUserNameActivity(this, lockUserInfo.getType(), mDeviceInfo, lockUserInfo));
        //==================================密码===========================
        mPwdDeleteTv.setOnClickListener(v -> showDeleteDialog(1));
        mPwdLayout.setOnClickListener(v -> {
            if (mPwdDeleteTv.getVisibility() == View.VISIBLE) {
                return;
            }
            if (bleIsConnect()) {
                IntentUtil.enterLockInputPwd(this, mDeviceInfo, lockUserInfo);
            } else {
                showDisconnectLayout();
            }
        });
        //========================指纹========================
        mFingerDeleteTv.setOnClickListener(v -> showDeleteDialog(2));
        mFingerPrintLayout.setOnClickListener(v -> {
            if (mFingerDeleteTv.getVisibility() == View.VISIBLE) {
                return;
            }
            if (bleIsConnect()) {
                IntentUtil.enterFingerPrintIntroduceActivity(this, mDeviceInfo, lockUserInfo);
            } else {
                showDisconnectLayout();
            }
        });
        //=======================人脸===========================
        mFaceDeleteTv.setOnClickListener(v -> showDeleteDialog(3));
        mFaceLayout.setOnClickListener(v -> {
            if (mFaceDeleteTv.getVisibility() == View.VISIBLE) {
                return;
            }
            if (bleIsConnect()) {
                IntentUtil.enterInputFaceIntroduceActivity(this, mDeviceInfo, lockUserInfo);
            } else {
                showDisconnectLayout();
            }
        });
        //=========================掌静脉===================
        mPalmVeinDeleteTv.setOnClickListener(v -> showDeleteDialog(4));
        mPalmVeinLayout.setOnClickListener(v -> {
            if (mPalmVeinDeleteTv.getVisibility() == View.VISIBLE) {
                return;
            }
            if (bleIsConnect()) {
                IntentUtil.enterInputPalmVeinIntroduceActivity(this, mDeviceInfo, lockUserInfo);
            } else {
                showDisconnectLayout();
            }
        });
        //===================门卡===============================
        mDoorCardDeleteTv.setOnClickListener(v -> showDeleteDialog(5));
        mDoorCardLayout.setOnClickListener(v -> {
            if (mDoorCardDeleteTv.getVisibility() == View.VISIBLE) {
                return;
            }
            if (bleIsConnect()) {
                sendDoorCardMsg();
            } else {
                showDisconnectLayout();
            }
        });
        //==========================强制指纹===============
        mForceFingerDeleteTv.setOnClickListener(v -> showDeleteDialog(6));
        mForceFingerLayout.setOnClickListener(v -> {
            if (mForceFingerDeleteTv.getVisibility() == View.VISIBLE) {
                return;
            }
            if (bleIsConnect()) {
                IntentUtil.enterInputForceFingerIntroduceActivity(this, mDeviceInfo, lockUserInfo);
            } else {
                showDisconnectLayout();
            }
        });
        // Type 7 stands for the whole user rather than one credential.
        mDeleteTv.setOnClickListener(v -> showDeleteDialog(7));

        // Tapping the banner dismisses it early; any pending hide task simply sets GONE again.
        disconnectLayout.setOnClickListener(v -> disconnectLayout.setVisibility(View.GONE));
    }

    /**
     * 发送指令进入刷门卡状态
     */
    private void sendDoorCardMsg() {

        // The connection map is keyed by a BLE name derived from the device MAC, the same key
        // bleIsConnect uses.
        BLEManager bleManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> map = LockDoorBleManager.getInstance().getConnectStatusMap();
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        //是否处于连接状态
        if (map.containsKey(bleName)) {
            // Boolean.TRUE.equals also treats a null value as not connected.
            if (Boolean.TRUE.equals(map.get(bleName))) {
                NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.lock_requesting), false);
                // Plain command of \r-terminated key=value fields: cmd=8, usrmode is 1 for a user
                // of type 1 and 0 otherwise, and usrid is this user's lock id.
                String key = "cmd=8\r" +
                        "usrmode=" + (lockUserInfo.getType() == 1 ? "1" : "0") + "\r" +
                        "usrid=" + lockUserInfo.getSmartLockUserId() + "\r";
                LogUtil.d("BLEManager", " bleName--> " + bleName + " send==> " + key);
                LogUtil.d("xsh",  " 加密前send==> " + key);
                // The encrypted text is wrapped in a frame that gives its length. For example, a
                // 32-character result is sent as "enc=1\rlen=32\rdata=<text>\rend=1\r".
                String content = StringsUtil.getEncrypt(key);
                LogUtil.d("xsh",  " 加密后send==> " + content);
                // If encryption yields an empty string, nothing is written, but the waiting dialog
                // and the 5-second timeout below still run.
                if (!TextUtils.isEmpty(content)) {
                    String send = "enc=1\r" +
                            "len=" + content.length() + "\r" +
                            "data=" + content + "\r" + "end=1\r";
                    // The BLE write runs on a new thread, off the main thread.
                    new Thread(() -> {
                        bleManager.lockSendMessage(send);
                    }).start();
                }

                // A 5-second timeout: unless onEvent first sees response "8" with status "5" and
                // clears the handler, the dialog is dismissed and a retry toast is shown.
                // showDisconnectLayout also clears this task.
                mHandler.postDelayed(() -> {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtils.showShort(this,getString(R.string.lock_input_failed_try_again));
                }, 5000);
                return;
            }
        }
        // Reached when the device name is missing from the map or mapped to false.
        ToastUtils.showShort(this,getString(R.string.lock_ble_disconnect_tip));
    }


    /**
     * 删除用户
     */
    private void deleteUser() {
        // A user with no recorded credentials is deleted through the network model; success
        // finishes the screen and failure keeps it open with a toast.
        if (mCurLockUserList.isEmpty()) {
            NormalDialog.getInstance().showWaitingDialog(this, this.getString(R.string.vsaas_txt_deleting), true);
            LockDoorModelImpl.getInstance().deleteLockUser(mDeviceInfo.getUId(), lockUserInfo.getSmartLockUserId(), new LockDoorModel.LockDeleteLockUserListener() {
                @Override
                public void dataSuccess() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    finish();
                }

                @Override
                public void dataFailed() {
                    NormalDialog.getInstance().dismissWaitingDialog();
                    ToastUtil.showToast(getString(R.string.lock_delete_failed));
                }
            });
            return;
        }
        // Collects every recorded pwdId. For example, entries with ids 3 and 12 give [3, 12] and a
        // count of 2.
        int[] pwdIdNumbers = new int[mCurLockUserList.size()];
        for (int i = 0; i < mCurLockUserList.size(); i++) {
            pwdIdNumbers[i] = mCurLockUserList.get(i).getPwdId();
        }
        NormalDialog.getInstance().showWaitingDialog(this, this.getString(R.string.vsaas_txt_deleting), true);
        // Passes 1 as the last argument, where clickDelete passes 2; handleResponse treats
        // buz_type 1 as a whole-user delete and 2 as a single credential delete.
        DeviceListUtil.getInstance().dispatch(CommandFactory.deleteLockUserPwdId(pwdIdNumbers.length, pwdIdNumbers, lockUserInfo.getSmartLockUserId(), 1));

    }

    private void showDeleteDialog(int type) {

        // A network check comes before any dialog, since both delete paths reach the device or
        // server through the network.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showToast(getString(R.string.no_network_click));
            return;
        }

        String title = getString(R.string.lock_delete_tip_title);
        String tvMsg = getString(R.string.lock_delete_pwd_tip);
        String ok = getString(R.string.ok);
        String cancel = getString(R.string.cancel);
        // The default message is already the password text; types 1-7 each pick their own text,
        // and other values keep the default.
        if (type == 1) {
            tvMsg = getString(R.string.lock_delete_pwd_tip);
        } else if (type == 2) {
            tvMsg = getString(R.string.lock_delete_finger_tip);
        } else if (type == 3) {
            tvMsg = getString(R.string.lock_delete_face_tip);
        } else if (type == 4) {
            tvMsg = getString(R.string.lock_delete_palm_vein_tip);
        } else if (type == 5) {
            tvMsg = getString(R.string.lock_delete_door_car_tip);
        } else if (type == 6) {
            tvMsg = getString(R.string.lock_delete_force_finger_tip);
        } else if (type == 7) {
            tvMsg = getString(R.string.lock_delete_user_tip);
        }
        // Cancel does nothing. OK routes type 7 to deleteUser and types 1-6 to clickDelete.
        mDeleteDialog = new CommonDialog(this, title, tvMsg, ok, cancel, false
                , new NormalDialog.OnButtonCancelListener() {
            @Override
            public void onClick() {
            }
        }, new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                if (type == 7) {
                    //这是删除用户
                    deleteUser();
                    return;
                }
                clickDelete(type);

            }
        });
        mDeleteDialog.show();

    }

    /**
     * 查找该类型的pwdId，存在则发送删除指令
     */
    private void clickDelete(int type) {
        // Stored before dispatch because handleResponse and deletePwdId read it when the reply
        // arrives.
        mCurDeleteType = type;
        // This local shadows the field; the user id below is taken from this.lockUserInfo. If no
        // entry of this type is in the list, nothing is sent and no dialog appears.
        LockUserListResponse.LockUserPrintInfo lockUserInfo = CollectionUtil.INSTANCE.getLockUserInfo(mCurDeleteType, mCurLockUserList);
        if (lockUserInfo != null) {
            NormalDialog.getInstance().showWaitingDialog(this, this.getString(R.string.setting), true);
            int[] pwdIdNumbers = new int[1];
            pwdIdNumbers[0] = lockUserInfo.getPwdId();
            // The timeout is armed before the command goes out; handleResponse calls removeTimeOut
            // when an event arrives.
            requestTimeOut();
            DeviceListUtil.getInstance().dispatch(CommandFactory.deleteLockUserPwdId(pwdIdNumbers.length, pwdIdNumbers, this.lockUserInfo.getSmartLockUserId(), 2));
        }
    }

    /**
     * Delivered on the main thread, so the handler can touch views and the dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockDeleteUserPwdResponseEvent event) {
        handleResponse(event);
    }

    private void handleResponse(LockDeleteUserPwdResponseEvent event) {
        if (event != null) {
            // The timeout is cleared before the device and command checks, so a matching event
            // type from another device also cancels it.
            removeTimeOut();
            // Replies from other devices are ignored, leaving the waiting dialog up.
            if (!event.getFrom_id().equals(mDeviceInfo.getDeviceid())) {
                return;
            }
            // Only events with this command value go on to dismiss the dialog and update the
            // screen.
            if (66570 != event.getCmd()) {
                return;
            }
            NormalDialog.getInstance().dismissWaitingDialog();
            Log.i("xsh",  "event = " + event.getCmd() + ",status = " + event.getStatus() + " event.getBuz_type==> " + event.getBuz_type());
            // Status -1 reports failure and 0 reports success; any other status only dismisses the
            // dialog.
            if (event.getStatus() == -1) {
                ToastUtil.showToast(getString(R.string.lock_delete_failed));
                return;
            }
            if (event.getStatus() == 0) {
                // buz_type 1 (whole user) closes the screen. buz_type 2 removes the entry of
                // mCurDeleteType and resets its row.
                if (event.getBuz_type() == 1) {
                    //删除用户
                    ToastUtil.showToast(getString(R.string.lock_delete_pwd_success));
                    finish();
                } else if (event.getBuz_type() == 2) {
                    //删除单个密码
                    int delIndex = CollectionUtil.INSTANCE.findLockUserInfo(mCurDeleteType, mCurLockUserList);
                    if (delIndex >= 0) {
                        mCurLockUserList.remove(delIndex);
                    }
                    deletePwdId();
                    ToastUtil.showToast(getString(R.string.lock_delete_pwd_success));
                }
            }
        }
    }

    /**
     * 判断蓝牙是否已经连接
     */
    private boolean bleIsConnect() {
        // True when the map holds this device's BLE name mapped to TRUE; a missing key or a false
        // or null value counts as disconnected.
        String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        HashMap<String, Boolean> map = LockDoorBleManager.getInstance().getConnectStatusMap();
        return !map.isEmpty() && map.containsKey(bleName) && Boolean.TRUE.equals(map.get(bleName));
    }

    /**
     * 删除成功后更新pwdid UI
     */
    private void deletePwdId() {
        // Reverses setPwdTypeUI for the type that was just deleted: the delete button is hidden,
        // the input hint is shown, and the label reads empty, which makes the row clickable for
        // enrolment again.
        if (mCurDeleteType == 1) {
            mPwdDeleteTv.setVisibility(View.GONE);
            mInputPwdTv.setVisibility(View.VISIBLE);
            String pwdName = getString(R.string.lock_user_empty);
            mPwdNameTv.setText(pwdName);
        } else if (mCurDeleteType == 2) {
            mFingerDeleteTv.setVisibility(View.GONE);
            mInputFingerTv.setVisibility(View.VISIBLE);
            String pwdName = getString(R.string.lock_user_empty);
            mFingerNameTv.setText(pwdName);
        } else if (mCurDeleteType == 3) {
            mFaceDeleteTv.setVisibility(View.GONE);
            mInputFaceTv.setVisibility(View.VISIBLE);
            String pwdName = getString(R.string.lock_user_empty);
            mFaceNameTv.setText(pwdName);
        } else if (mCurDeleteType == 4) {
            mPalmVeinDeleteTv.setVisibility(View.GONE);
            mInputPalmVeinTv.setVisibility(View.VISIBLE);
            String pwdName = getString(R.string.lock_user_empty);
            mPalmVeinNameTv.setText(pwdName);
        } else if (mCurDeleteType == 5) {
            mDoorCardDeleteTv.setVisibility(View.GONE);
            mInputDoorCardTv.setVisibility(View.VISIBLE);
            String pwdName = getString(R.string.lock_user_empty);
            mDoorCardNameTv.setText(pwdName);
        } else if (mCurDeleteType == 6) {
            mForceFingerDeleteTv.setVisibility(View.GONE);
            mInputForceFingerTv.setVisibility(View.VISIBLE);
            String pwdName = getString(R.string.lock_user_empty);
            mForceFingerNameTv.setText(pwdName);
        }
    }

    /**
     * 显示蓝牙断开UI
     */
    private void showDisconnectLayout() {
        // If the banner is already showing, the running hide timer is kept rather than restarted.
        if (disconnectLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        disconnectLayout.setVisibility(View.VISIBLE);
        // Clears every pending task on the shared handler, including a door-card timeout, before
        // scheduling the 3-second hide.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> {
            disconnectLayout.setVisibility(View.GONE);
        }, 3000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendBleDeviceBean sendBleDeviceBean) {
        // The waiting dialog is dismissed on any SendBleDeviceBean event, before its fields are
        // checked.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (sendBleDeviceBean != null) {
            if (!TextUtils.isEmpty(sendBleDeviceBean.getResponse()) && !TextUtils.isEmpty(sendBleDeviceBean.getStatus_code())) {
                // Response "8" answers the cmd=8 frame from sendDoorCardMsg; status "5" opens the
                // door card screen, and clearing the handler cancels the 5-second failure timeout.
                if (sendBleDeviceBean.getResponse().equals("8")) {
                    if (sendBleDeviceBean.getStatus_code().equals("5")) {
                        //进入蓝牙刷门卡界面
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                        IntentUtil.enterStartInputDoorCardActivity(this, mDeviceInfo, lockUserInfo);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 125 with RESULT_OK carries the new name in "nickName". Both the label and
        // lockUserInfo are updated, so screens opened later receive the new name.
        if (requestCode == 125 && resultCode == RESULT_OK) {
            if (data != null) {
                String nickName = data.getStringExtra("nickName");
                mNickNameTv.setText(nickName);
                lockUserInfo.setUserName(nickName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending delayed tasks are dropped so they don't touch views or show toasts after
        // destruction; EventBus registration from onCreate is released here.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBusHelper.unRegisterEventBus(this);
    }
}
