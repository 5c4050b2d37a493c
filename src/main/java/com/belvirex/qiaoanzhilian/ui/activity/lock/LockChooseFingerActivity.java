/*
 * Lets the user pick one finger of one hand for smart-lock fingerprint enrolment, then sends the
 * enrol request to the lock over Bluetooth. onCreate reads the hand, the duress flag, the device
 * and the lock user from the intent, and shows only that hand's layout. Each finger tap stores a
 * finger code in mResultFinger and redraws that hand's five images. Next calls sendMsg, which
 * checks the connection, builds, encrypts and wraps a key=value command, sends it and starts a
 * 5-second timeout on mHandle. The lock's reply arrives as a SendBleDeviceBean event on the main
 * thread: status "5" cancels the timeout and opens the fingerprint input screen, and "-1" cancels
 * it and shows a failure toast.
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

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.util.AppUtil;
import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendBleDeviceBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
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
 * 智能门锁-录入指纹-选择手指界面
 */
public class LockChooseFingerActivity extends BelvirexBaseActivity {

    /**
     * Next button; it stays inert in look until a finger is chosen, because only the choose
     * methods mark it selected and turn its text white.
     */
    private AppCompatTextView mNextTv;
    private ConstraintLayout mRightFingerLayout, mLeftFingerLayout;
    /**
     * The image views only show the normal or selected picture; taps are caught by the matching
     * View fields below.
     */
    private AppCompatImageView mLeftBigFingerImg, mLeftIndexFingerImg, mLeftMiddleFingerImg, mLeftRingFingerImg, mLeftLittleFingerImg;//左手五个手指
    private View mLeftBigFingerView, mLeftIndexFingerView, mLeftMiddleFingerView, mLeftRingFingerView, mLeftLittleFingerView;
    private AppCompatImageView mRightBigFingerImg, mRightIndexFingerImg, mRightMiddleFingerImg, mRightRingFingerImg, mRightLittleFingerImg;//右手五个手指
    private View mRightBigFingerView, mRightIndexFingerView, mRightMiddleFingerView, mRightRingFingerView, mRightLittleFingerView;
    private String mTitleName;//标题
    /**
     * Created on the main thread with the activity, so the delayed timeout in sendMsg runs on the
     * UI thread and can touch dialogs and toasts.
     */
    private Handler mHandle = new Handler();
    /**
     * Picks the command sent by sendMsg ("cmd=9" when true, "cmd=5" otherwise) and the screen
     * title.
     */
    private boolean mIsForceFinger = false;//是否是胁迫指
    /**
     * Only one hand's layout is shown, so only that hand's five listeners can ever set
     * mResultFinger.
     */
    private boolean mIsLeftHand = false;//是否是左手
    /**
     * 0 means no finger chosen yet; Next refuses to send while it is 0, and the chosen code is
     * sent as finger_type and passed to the next screen.
     */
    private int mResultFinger = 0;//结果手指
    private NewDeviceInfo mDeviceInfo;
    private LockUserListResponse.LockUserInfo mLockUserInfo;
    /**
     * Kept so pressBack can tell whether the quit dialog is already on screen.
     */
    private CommonDialog mQuitDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_choose_finger;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any command can be sent so the lock's reply events reach onEvent;
        // onDestroy unregisters it.
        EventBusHelper.registerEventBus(this);
        // A missing extra falls back to false, which shows the right hand.
        mIsLeftHand = getIntent().getBooleanExtra(LockConstant.INTENT_WHICH_HAND, false);
        mIsForceFinger = getIntent().getBooleanExtra(LockConstant.INTENT_FORCE_FINGER, false);
        // Both objects are required later: sendMsg reads the MAC address and the user's type and
        // id, and every navigation passes them on.
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mLockUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");
        // initView must run after the intent extras are read, because the title depends on
        // mIsForceFinger and the layout fields must exist before the visibility switch below.
        initView();
        if (mIsLeftHand) {
            mLeftFingerLayout.setVisibility(View.VISIBLE);
            mRightFingerLayout.setVisibility(View.GONE);
        } else {
            mLeftFingerLayout.setVisibility(View.GONE);
            mRightFingerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // The toolbar back arrow goes through the same quit confirmation as the system back key.
        findViewById(R.id.return_back).setOnClickListener(view -> pressBack());
        TextView titleTv = findViewById(R.id.title_tv);
        // Duress enrolment and normal enrolment share this screen and differ only in the title and
        // the command sent.
        if (mIsForceFinger) {
            mTitleName = getString(R.string.lock_input_force_finger);
        } else {
            mTitleName = getString(R.string.lock_finger_collect_title);
        }
        titleTv.setText(mTitleName);

        mNextTv = findViewById(R.id.choose_finger_next_tv);

        mRightFingerLayout = findViewById(R.id.right_finger_layout);
        mLeftFingerLayout = findViewById(R.id.left_finger_layout);

        mLeftBigFingerImg = findViewById(R.id.left_big_finger_img);
        mLeftBigFingerView = findViewById(R.id.left_big_finger);
        mLeftIndexFingerImg = findViewById(R.id.left_index_finger_img);
        mLeftIndexFingerView = findViewById(R.id.left_index_finger);
        mLeftMiddleFingerImg = findViewById(R.id.left_middle_finger_img);
        mLeftMiddleFingerView = findViewById(R.id.left_middle_finger);
        mLeftRingFingerImg = findViewById(R.id.left_ring_finger_img);
        mLeftRingFingerView = findViewById(R.id.left_ring_finger);
        mLeftLittleFingerImg = findViewById(R.id.left_little_finger_img);
        mLeftLittleFingerView = findViewById(R.id.left_little_finger);

        mRightBigFingerImg = findViewById(R.id.right_big_finger_img);
        mRightBigFingerView = findViewById(R.id.right_big_finger);
        mRightIndexFingerImg = findViewById(R.id.right_index_finger_img);
        mRightIndexFingerView = findViewById(R.id.right_index_finger);
        mRightMiddleFingerImg = findViewById(R.id.right_middle_finger_img);
        mRightMiddleFingerView = findViewById(R.id.right_middle_finger);
        mRightRingFingerImg = findViewById(R.id.right_ring_finger_img);
        mRightRingFingerView = findViewById(R.id.right_ring_finger);
        mRightLittleFingerImg = findViewById(R.id.right_little_finger_img);
        mRightLittleFingerView = findViewById(R.id.right_little_finger);
        // Listeners are attached only after every view field is assigned, since the lambdas refer
        // to those fields.
        initOnclickListener();
    }

    private void initOnclickListener() {

        mNextTv.setOnClickListener(view -> {
            // Guards against sending a request with no finger chosen; the user just gets a hint
            // toast.
            if (mResultFinger == 0) {
                ToastUtils.showShort(LockChooseFingerActivity.this, getString(R.string.lock_choose_finger_tip));
            } else {
                sendMsg();
            }
        });

        // Each finger view stores its constant first, then redraws, so chooseRightFinger always
        // draws the finger just tapped.
        mRightBigFingerView.setOnClickListener(view -> {
            mResultFinger = LockConstant.LOCK_RIGHT_1;
            chooseRightFinger();

        });

        mRightIndexFingerView.setOnClickListener(view -> {
            mResultFinger = LockConstant.LOCK_RIGHT_2;
            chooseRightFinger();
        });

        mRightMiddleFingerView.setOnClickListener(view -> {
            mResultFinger = LockConstant.LOCK_RIGHT_3;
            chooseRightFinger();
        });


        mRightRingFingerView.setOnClickListener(view -> {
            mResultFinger = LockConstant.LOCK_RIGHT_4;
            chooseRightFinger();
        });

        mRightLittleFingerView.setOnClickListener(view -> {
            mResultFinger = LockConstant.LOCK_RIGHT_5;
            chooseRightFinger();
        });

        //左手
        mLeftBigFingerView.setOnClickListener(view -> {
            // Left-hand taps mirror the right hand: store the LOCK_LEFT_* code, then redraw the
            // left hand.
            mResultFinger = LockConstant.LOCK_LEFT_1;
            chooseLeftFinger();
        });
        mLeftIndexFingerView.setOnClickListener(view -> {
            mResultFinger = LockConstant.LOCK_LEFT_2;
            chooseLeftFinger();
        });

        mLeftMiddleFingerView.setOnClickListener(view -> {
            mResultFinger = LockConstant.LOCK_LEFT_3;
            chooseLeftFinger();
        });

        mLeftRingFingerView.setOnClickListener(view -> {
            mResultFinger = LockConstant.LOCK_LEFT_4;
            chooseLeftFinger();
        });

        mLeftLittleFingerView.setOnClickListener(view -> {
            mResultFinger = LockConstant.LOCK_LEFT_5;
            chooseLeftFinger();
        });

    }

    /**
     * Redraws all five right-hand images so exactly one is selected; a code that matches none of
     * the five leaves the images unchanged but still enables the Next button.
     */
    private void chooseRightFinger(){
        if (mResultFinger == 0) {
            return;
        }
        // Every branch resets the other four images to normal, which clears the previous choice
        // when the user switches fingers.
        if (mResultFinger == LockConstant.LOCK_RIGHT_1) {
            mRightBigFingerImg.setImageResource(R.mipmap.lock_right_big_finger_selected);
            mRightIndexFingerImg.setImageResource(R.mipmap.lock_right_index_finger_normal);
            mRightMiddleFingerImg.setImageResource(R.mipmap.lock_right_middle_finger_normal);
            mRightRingFingerImg.setImageResource(R.mipmap.lock_right_ring_finger_normal);
            mRightLittleFingerImg.setImageResource(R.mipmap.lock_right_little_finger_normal);
        } else if (mResultFinger == LockConstant.LOCK_RIGHT_2) {
            mRightBigFingerImg.setImageResource(R.mipmap.lock_right_big_finger_normal);
            mRightIndexFingerImg.setImageResource(R.mipmap.lock_right_index_finger_selected);
            mRightMiddleFingerImg.setImageResource(R.mipmap.lock_right_middle_finger_normal);
            mRightRingFingerImg.setImageResource(R.mipmap.lock_right_ring_finger_normal);
            mRightLittleFingerImg.setImageResource(R.mipmap.lock_right_little_finger_normal);

        } else if (mResultFinger == LockConstant.LOCK_RIGHT_3) {
            mRightBigFingerImg.setImageResource(R.mipmap.lock_right_big_finger_normal);
            mRightIndexFingerImg.setImageResource(R.mipmap.lock_right_index_finger_normal);
            mRightMiddleFingerImg.setImageResource(R.mipmap.lock_right_middle_finger_selected);
            mRightRingFingerImg.setImageResource(R.mipmap.lock_right_ring_finger_normal);
            mRightLittleFingerImg.setImageResource(R.mipmap.lock_right_little_finger_normal);

        } else if (mResultFinger == LockConstant.LOCK_RIGHT_4) {
            mRightBigFingerImg.setImageResource(R.mipmap.lock_right_big_finger_normal);
            mRightIndexFingerImg.setImageResource(R.mipmap.lock_right_index_finger_normal);
            mRightMiddleFingerImg.setImageResource(R.mipmap.lock_right_middle_finger_normal);
            mRightRingFingerImg.setImageResource(R.mipmap.lock_right_ring_finger_selected);
            mRightLittleFingerImg.setImageResource(R.mipmap.lock_right_little_finger_normal);

        } else if (mResultFinger == LockConstant.LOCK_RIGHT_5) {
            mRightBigFingerImg.setImageResource(R.mipmap.lock_right_big_finger_normal);
            mRightIndexFingerImg.setImageResource(R.mipmap.lock_right_index_finger_normal);
            mRightMiddleFingerImg.setImageResource(R.mipmap.lock_right_middle_finger_normal);
            mRightRingFingerImg.setImageResource(R.mipmap.lock_right_ring_finger_normal);
            mRightLittleFingerImg.setImageResource(R.mipmap.lock_right_little_finger_selected);

        }
        // Marks Next as active once any finger has been chosen; nothing ever reverts it, because a
        // choice can only be replaced, not cleared.
        mNextTv.setSelected(true);
        mNextTv.setTextColor(getResources().getColor(R.color.color_FFFFFF));
    }

    private void chooseLeftFinger() {
        LogUtil.d("xsh", " mResultFinger==> " + mResultFinger);
        // Same guard as the right hand: with no finger stored, nothing is redrawn and Next stays
        // inactive.
        if (mResultFinger == 0) {
            return;
        }
        if (mResultFinger == LockConstant.LOCK_LEFT_1) {
            mLeftBigFingerImg.setImageResource(R.mipmap.lock_left_big_finger_selected);
            mLeftIndexFingerImg.setImageResource(R.mipmap.lock_left_index_finger_normal);
            mLeftMiddleFingerImg.setImageResource(R.mipmap.lock_left_middle_finger_normal);
            mLeftRingFingerImg.setImageResource(R.mipmap.lock_left_ring_finger_normal);
            mLeftLittleFingerImg.setImageResource(R.mipmap.lock_left_little_finger_normal);
        } else if (mResultFinger == LockConstant.LOCK_LEFT_2) {
            mLeftBigFingerImg.setImageResource(R.mipmap.lock_left_big_finger_normal);
            mLeftIndexFingerImg.setImageResource(R.mipmap.lock_left_index_finger_selected);
            mLeftMiddleFingerImg.setImageResource(R.mipmap.lock_left_middle_finger_normal);
            mLeftRingFingerImg.setImageResource(R.mipmap.lock_left_ring_finger_normal);
            mLeftLittleFingerImg.setImageResource(R.mipmap.lock_left_little_finger_normal);

        } else if (mResultFinger == LockConstant.LOCK_LEFT_3) {
            mLeftBigFingerImg.setImageResource(R.mipmap.lock_left_big_finger_normal);
            mLeftIndexFingerImg.setImageResource(R.mipmap.lock_left_index_finger_normal);
            mLeftMiddleFingerImg.setImageResource(R.mipmap.lock_left_middle_finger_selected);
            mLeftRingFingerImg.setImageResource(R.mipmap.lock_left_ring_finger_normal);
            mLeftLittleFingerImg.setImageResource(R.mipmap.lock_left_little_finger_normal);

        } else if (mResultFinger == LockConstant.LOCK_LEFT_4) {
            mLeftBigFingerImg.setImageResource(R.mipmap.lock_left_big_finger_normal);
            mLeftIndexFingerImg.setImageResource(R.mipmap.lock_left_index_finger_normal);
            mLeftMiddleFingerImg.setImageResource(R.mipmap.lock_left_middle_finger_normal);
            mLeftRingFingerImg.setImageResource(R.mipmap.lock_left_ring_finger_selected);
            mLeftLittleFingerImg.setImageResource(R.mipmap.lock_left_little_finger_normal);

        } else if (mResultFinger == LockConstant.LOCK_LEFT_5) {
            mLeftBigFingerImg.setImageResource(R.mipmap.lock_left_big_finger_normal);
            mLeftIndexFingerImg.setImageResource(R.mipmap.lock_left_index_finger_normal);
            mLeftMiddleFingerImg.setImageResource(R.mipmap.lock_left_middle_finger_normal);
            mLeftRingFingerImg.setImageResource(R.mipmap.lock_left_ring_finger_normal);
            mLeftLittleFingerImg.setImageResource(R.mipmap.lock_left_little_finger_selected);

        }
        mNextTv.setSelected(true);
        mNextTv.setTextColor(getResources().getColor(R.color.color_FFFFFF));

    }


    @Override
    public void onBackPressedSupport() {
        // The system back key never finishes the activity directly; it opens the confirmation
        // dialog.
        pressBack();
    }

    private void pressBack() {
        // Avoids stacking a second quit dialog on top of one already showing; a dismissed dialog
        // is replaced by a new one.
        if (mQuitDialog != null) {
            if (mQuitDialog.isShowing()) {
                return;
            }
        }
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        String title = getString(R.string.tips);
        String message = getString(R.string.lock_quit_warm_content_tip);
        String okStr = getString(R.string.confirm);
        String noStr = getString(R.string.cancel);
        // The dialog is built with false as its sixth argument and a cancel callback that does
        // nothing, so only the confirm button takes further action.
        mQuitDialog = new CommonDialog(LockChooseFingerActivity.this, title, message, okStr, noStr, false, new NormalDialog.OnButtonCancelListener() {
            @Override
            public void onClick() {

            }
        }, new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                // Confirming quit goes to the user detail screen with the same device and user
                // instead of returning to the previous screen.
                IntentUtil.enterLockUserDetailActivity(LockChooseFingerActivity.this, mDeviceInfo, mLockUserInfo);
            }
        });
        mQuitDialog.show();
    }

    /**
     * Bluetooth replies are delivered here on the main thread, so views, dialogs and mHandle can
     * be used directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendBleDeviceBean sendBleDeviceBean) {
        LogUtil.d("xsh", " status_code--> " + sendBleDeviceBean.getStatus_code());
        // Any reply ends the waiting state, whatever its content.
        NormalDialog.getInstance().dismissWaitingDialog();
        if (sendBleDeviceBean != null) {
            // Replies with an empty response or an empty status are ignored, except for the
            // dismissed dialog above.
            if (!TextUtils.isEmpty(sendBleDeviceBean.getResponse())
                    && !TextUtils.isEmpty(sendBleDeviceBean.getStatus_code())) {
                // Status "5" is compared as a string; on a match the pending timeout is removed
                // before moving on, so no failure toast appears after a successful start.
                if (sendBleDeviceBean.getStatus_code().equals("5")) {
                    // Clears the 5-second timeout posted by sendMsg.
                    mHandle.removeCallbacksAndMessages(null);
                    IntentUtil.enterStartInputFingerActivity(LockChooseFingerActivity.this, mResultFinger, mIsForceFinger, mIsLeftHand, mDeviceInfo, mLockUserInfo);
                } else if (sendBleDeviceBean.getStatus_code().equals("-1")) {//失败
                    // On "-1" the timeout is cancelled too, so the failure toast shows once, here,
                    // and not again 5 seconds later.
                    mHandle.removeCallbacksAndMessages(null);
                    // The toast is shown only while this screen is the top activity, so a late
                    // reply does not show a toast over another screen.
                    if (AppUtil.isTopActivity(this)) {
                        ToastUtils.showShort(LockChooseFingerActivity.this, getString(R.string.lock_input_failed_try_again));
                    }
                }
            }

        }
    }

    /**
     * Sends the enrol command for mResultFinger. It returns early when the lock is not connected,
     * and otherwise shows a waiting dialog that is closed by onEvent or by the timeout.
     */
    private void sendMsg() {
        BLEManager mLockBleManager = LockDoorBleManager.getInstance().getLockBleManager();
        HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();

        // Connection state is tracked per Bluetooth name, which is derived from the device's MAC
        // address.
        String blueToothName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
        // Only an entry that is present and explicitly true counts as connected; a missing key or
        // a false or null value gives the disconnect toast and nothing is sent.
        if (connectStatusMap.containsKey(blueToothName) && Boolean.TRUE.equals(connectStatusMap.get(blueToothName))) {

        } else {
            ToastUtils.showShort(this, getString(R.string.lock_ble_disconnect_tip));
            return;
        }
        NormalDialog.getInstance().showWaitingDialog(LockChooseFingerActivity.this, getString(R.string.lock_requesting), false);

        String usrmode;
        // User type 1 maps to usrmode "1", and every other type maps to "0"; for example, type 2
        // is sent as usrmode=2? No: it is sent as usrmode=0.
        if (mLockUserInfo.getType() == 1) {
            usrmode = "1";
        } else {
            usrmode = "0";
        }

        String message;
        // Fields are carriage-return separated key=value pairs; for example, a normal enrolment
        // gives "cmd=5\rusrmode=0\rusrid=<id>\rfinger_type=<code>\r".
        if (mIsForceFinger) {
            message = "cmd=9" + "\rusrmode=" + usrmode + "\rusrid=" + mLockUserInfo.getSmartLockUserId() + "\r" +
                    "finger_type=" + mResultFinger + "\r";
        } else {
            message = "cmd=5" + "\rusrmode=" + usrmode + "\rusrid=" + mLockUserInfo.getSmartLockUserId() + "\r" +
                    "finger_type=" + mResultFinger + "\r";
        }

        LogUtil.d("BLEManager", " bleName--> " + blueToothName + " send==> " + message);
        LogUtil.d("xsh", " 加密前send==> " + message);
        // Only the plain command is encrypted; the envelope fields below stay readable.
        String encryptValue = StringsUtil.getEncrypt(message);
        LogUtil.d("xsh", " 加密后send==> " + encryptValue);
        // The encrypted text is wrapped in an envelope whose len is its character count; for
        // example, a 24-character value gives "enc=1\rlen=24\rdata=<value>\rend=1\r". An empty
        // result sends nothing, but the timeout is still posted.
        if (!TextUtils.isEmpty(encryptValue)) {
            String head = "enc=" + "1" + "\r" +
                    "len=" + encryptValue.length() + "\r" +
                    "data=" + encryptValue + "\r" +
                    "end=1\r";
            mLockBleManager.lockSendMessage(head);
        }
        //发送录入指纹命令后 5秒无回应则提示录入失败
        mHandle.postDelayed(() -> {
            // Runs unless onEvent or onDestroy removes it first. A reply whose status is neither
            // "5" nor "-1" does not remove it, so the failure toast still appears after 5 seconds.
            NormalDialog.getInstance().dismissWaitingDialog();
            if (AppUtil.isTopActivity(this)) {
                ToastUtils.showShort(LockChooseFingerActivity.this, getString(R.string.lock_input_failed_try_again));
            }

        }, 5000);

    }

    /**
     * Removing pending callbacks stops the 5-second timeout from touching dialogs or toasts after
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }
        // Pairs with the registration in onCreate so no reply events reach a destroyed activity.
        EventBusHelper.unRegisterEventBus(this);
    }
}
