/*
 * Lets the user pick the left or right hand before fingerprint enrolment on a door lock, then
 * passes that choice on. onCreate reads the force-enrolment flag, the device info and the lock
 * user from the intent. initView then sets the title and wires up the two hand layouts, the next
 * button and the back arrow. The hand click handlers keep mLeftSelected and mRightSelected
 * mutually exclusive and restyle the views to match. The next button checks the Bluetooth
 * connection state before moving on, and both back paths show a confirmation dialog whose confirm
 * button returns to the lock user detail screen and closes this one.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.lib_common_ui.dialog.CommonDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.m7.imkfsdk.utils.ToastUtils;

import java.util.HashMap;

/**
 * 选择录入指纹的手
 */

public class LockChooseHandActivity extends BelvirexBaseActivity {
    private ConstraintLayout mLeftHandLayout;
    private ConstraintLayout mRightHandLayout;
    private AppCompatTextView mNextTv;
    private AppCompatImageView mLeftHandImg, mRightHandImg;
    private AppCompatTextView mLeftCbImg, mRightCbImg;

    /**
     * Chooses which title text is shown and is forwarded unchanged to the next screen.
     */
    private boolean mIsForceFinger = false;//是否是 强制录入
    /**
     * At most one of the two selection flags is true at a time; both start false, so the next
     * button refuses to proceed until a hand has been tapped.
     */
    private boolean mLeftSelected = false;//左手是否选中
    private boolean mRightSelected = false;//右手是否选中

    private String mTitleName;//标题栏名称
    private NewDeviceInfo mDeviceInfo;
    private LockUserListResponse.LockUserInfo mLockUserInfo;//用户信息
    /**
     * Kept so pressBack can tell whether the dialog is already on screen; it stays null until the
     * first back press.
     */
    private CommonDialog mQuitDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_finger_print_choose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra defaults to false, which gives the ordinary enrolment title.
        mIsForceFinger = getIntent().getBooleanExtra(LockConstant.INTENT_FORCE_FINGER, false);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mLockUserInfo = (LockUserListResponse.LockUserInfo) getIntent().getSerializableExtra("LOCK_DOOR_USER_INFO");

        // initView reads mIsForceFinger to pick the title, so the extras must be read before this
        // call.
        initView();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(view -> pressBack());

        TextView titleTv = findViewById(R.id.title_tv);
        if (mIsForceFinger) {
            mTitleName = getString(R.string.lock_input_force_finger);
        } else {
            mTitleName = getString(R.string.lock_finger_collect_title);
        }
        titleTv.setText(mTitleName);

        mLeftHandLayout = findViewById(R.id.lock_left_hand_layout);
        mRightHandLayout = findViewById(R.id.lock_right_hand_layout);
        mNextTv = findViewById(R.id.choose_hand_next_tv);

        mLeftHandImg = findViewById(R.id.left_hand_img);
        mRightHandImg = findViewById(R.id.right_hand_img);
        mLeftCbImg = findViewById(R.id.left_hand_tv);
        mRightCbImg = findViewById(R.id.right_hand_tv);

        mLeftHandLayout.setOnClickListener(view -> clickLeftHand());

        mRightHandLayout.setOnClickListener(view -> clickRightHand());

        // Checks in order: the lock must be connected over Bluetooth, then a hand must be chosen,
        // and each failure shows its own toast.
        mNextTv.setOnClickListener(view -> {
            HashMap<String, Boolean> connectStatusMap = LockDoorBleManager.getInstance().getConnectStatusMap();
            String bleName = StringsUtil.getBleName(mDeviceInfo.getMacAddress());
            // Boolean.TRUE.equals treats a missing key or a null entry as not connected, so only a
            // BLE name mapped to true lets the flow continue.
            if (!connectStatusMap.containsKey(bleName) || !Boolean.TRUE.equals(connectStatusMap.get(bleName))) {
                ToastUtils.showShort(this, getString(R.string.lock_ble_disconnect_tip));
                return;
            }
            // Only mLeftSelected is forwarded because the flags are exclusive: tapping the right
            // hand leaves left=false and right=true, so false is passed to mean the right hand.
            if (mLeftSelected || mRightSelected) {
                IntentUtil.enterChooseFingerActivity(this, mLeftSelected, mIsForceFinger, mDeviceInfo, mLockUserInfo);
            } else {
                ToastUtil.showToast(getString(R.string.lock_input_which_hand_tip));
            }
        });

    }

    /**
     * Selecting one hand always clears the other, swaps both hand images and check marks, and
     * marks the next button selected with white text; nothing here turns the button back to
     * unselected.
     */
    private void clickLeftHand() {
        mLeftSelected = true;
        mRightSelected = false;
        mLeftHandImg.setImageResource(R.mipmap.lock_left_hand_selected);
        mRightHandImg.setImageResource(R.mipmap.lock_right_hand);
        mLeftCbImg.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.choose_status_selected),
                null, null, null);
        mRightCbImg.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.choose_status_normal),
                null, null, null);
        mNextTv.setSelected(true);
        mNextTv.setTextColor(getResources().getColor(R.color.color_FFFFFF));
    }

    /**
     * Mirror of clickLeftHand with the roles swapped, so the last tap always wins.
     */
    private void clickRightHand() {
        mLeftSelected = false;
        mRightSelected = true;
        mLeftHandImg.setImageResource(R.mipmap.lock_left_hand);
        mRightHandImg.setImageResource(R.mipmap.lock_right_hand_selected);
        mLeftCbImg.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.choose_status_normal),
                null, null, null);
        mRightCbImg.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.choose_status_selected),
                null, null, null);
        mNextTv.setSelected(true);
        mNextTv.setTextColor(getResources().getColor(R.color.color_FFFFFF));
    }

    @Override
    public void onBackPressedSupport() {
        // System back goes through the same confirmation as the toolbar arrow instead of closing
        // the screen at once.
        pressBack();
    }

    private void pressBack() {
        // Back presses while the dialog is showing are ignored, so a second dialog never stacks on
        // top of the first.
        if (mQuitDialog != null && mQuitDialog.isShowing()) {
            return;
        }
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        // Four texts in the order CommonDialog takes them: the tips, quit warning, confirm and
        // cancel strings.
        String cancel = getString(R.string.tips);
        String content = getString(R.string.lock_quit_warm_content_tip);
        String confirm = getString(R.string.confirm);
        String quit = getString(R.string.cancel);

        // The cancel listener is empty, so that button only closes the dialog. Confirm opens the
        // lock user detail screen with the same device and user, then finishes this activity.
        mQuitDialog = new CommonDialog(this, cancel, content, confirm, quit, false, new NormalDialog.OnButtonCancelListener() {
            @Override
            public void onClick() {
            }
        }, new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                IntentUtil.enterLockUserDetailActivity(LockChooseHandActivity.this, mDeviceInfo, mLockUserInfo);
                LockChooseHandActivity.this.finish();
            }
        });
        mQuitDialog.show();
    }
}
