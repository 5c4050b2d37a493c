/*
 * Collects a temporary lock password from a code-entry view and sends it to the lock as an
 * add-temp-password command, then waits for the matching reply on the event bus. The intent sets
 * the password type and, for visitor passwords, the weekly schedule and validity dates; onCreate
 * reads them before initView builds the screen. sureAdd builds the schedule, arms a 10-second
 * timeout and dispatches the command. onResponse and timeoutRunnable are the two ends of that
 * wait, and whichever runs first closes the loading dialog and opens the success or failure
 * screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvirex.common.util.NetworkUtil;
import com.belvirex.lib_common_ui.dialog.LoadingNewDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.lib_common_ui.view.VerifyCodeView;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDateUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.lock_door.temp_password.LockAddTempPwdResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.temp_password.LockPwdScheduleInfo;
import com.raldatro.lib_mqtt.command.CommandFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加临时密码页面
 */
public class LockInputTempPwdActivity extends BelvirexBaseActivity {

    private VerifyCodeView mInputCodeView;

    /**
     * Pattern used to parse mEffectiveTime and mExpiredTime in sureAdd, so those intent extras
     * must follow it.
     */
    private String format = "yyyy-MM-dd HH:mm:ss";

    /**
     * Visitor-password inputs copied from the intent in onCreate: the validity dates, the daily
     * start and stop times (passed on as they are), and a string of weekday digits. Any of them
     * may be null; sureAdd checks the week and date strings before it uses them.
     */
    private String mExpiredTime;
    private String mEffectiveTime;
    private String mEndTime;
    private String mStartTime;
    private String mWeek;
    //密码类型 1:一次性密码，其他:访客密码
    private int mPwdType = 1;
    /**
     * Confirm button; the code view's listener enables it only while the entered code is complete.
     */
    private AppCompatTextView mSureTv;
    private NewDeviceInfo mDeviceInfo;

    /**
     * Assigned on each sureAdd call and null before the first one, which is why
     * dismissLoadingDialog checks it.
     */
    LoadingNewDialog mLoadingNewDialog;


    /**
     * Created while the activity is constructed, so it posts to the main thread's looper; it is
     * used only for the reply timeout.
     */
    Handler handler = new Handler();

    /**
     * Runs if no matching reply arrives within the delay set in requestTimeOut. It reports failure
     * the same way as a status of -1 in onResponse and, like that case, does not finish this
     * screen.
     */
    Runnable timeoutRunnable = () -> {
        ToastUtil.showToast(getString(R.string.set_fail_try_again_later));
        dismissLoadingDialog();
        IntentUtil.enterAddUserInfoFailedActivity(LockInputTempPwdActivity.this,
                mPwdType == 1 ? getString(R.string.lock_add_one_time_pwd) : getString(R.string.lock_add_new_visitor_pwd),
                getString(R.string.lock_new_add_failed_tip), true, 1);
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onResponse receives replies only while
        // the activity exists.
        EventBusHelper.registerEventBus(this);
        // Any value other than 1 is treated as a visitor password throughout this screen.
        mPwdType = getIntent().getIntExtra(LockConstant.INTENT_PWD_TYPE, 1);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mWeek = getIntent().getStringExtra(LockConstant.INTENT_PWD_WEEK);
        mEffectiveTime = getIntent().getStringExtra(LockConstant.INTENT_PWD_EFFECTIVE_TIME);
        mExpiredTime = getIntent().getStringExtra(LockConstant.INTENT_PWD_EXPIRED_TIME);
        mStartTime = getIntent().getStringExtra(LockConstant.INTENT_PWD_START_TIME);
        mEndTime = getIntent().getStringExtra(LockConstant.INTENT_PWD_END_TIME);
        initView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_input_temp_pwd;
    }


    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        TextView titleTv = findViewById(R.id.title_tv);
        mInputCodeView = findViewById(R.id.input_pwd_view);
        if (mPwdType == 1) {
            titleTv.setText(getString(R.string.lock_add_one_time_pwd));
        } else {
            titleTv.setText(getString(R.string.lock_add_new_visitor_pwd));
        }
        // Drives the confirm button: clickable, selected and white text once the code is complete;
        // unclickable, unselected and grey otherwise.
        mInputCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                mSureTv.setClickable(true);
                mSureTv.setSelected(true);
                mSureTv.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            }

            @Override
            public void invalidContent() {
                mSureTv.setClickable(false);
                mSureTv.setSelected(false);
                mSureTv.setTextColor(getResources().getColor(R.color.color_bcbcbc));
            }
        });
        mSureTv = findViewById(R.id.sure_product_pwd_tv);
        mSureTv.setOnClickListener(v -> {
            sureAdd();
        });
        // Starts unclickable so a partial code cannot be sent.
        mSureTv.setClickable(false);
    }

    //确定添加
    private void sureAdd() {
        // Checked before the dialog is shown, so nothing is armed or sent without a connection.
        if (!NetworkUtil.isAvailable()) {
            ToastUtil.showShort(R.string.no_network_click);
            return;
        }
        mLoadingNewDialog = DialogHelper.showLoadingNewDialog(this, getString(R.string.generating));
        mLoadingNewDialog.show();
        LockPwdScheduleInfo scheduleInfo = new LockPwdScheduleInfo();
        Log.d("lockdev", " week==> " + mWeek + " mStartTime==> " + mStartTime + "  mEndTime==> " + mEndTime + " mEffectiveTime==> " + mEffectiveTime + " mExpiredTime==> " + mExpiredTime);
        // Command type passed to addTempPwd: 1 for the one-time branch, 2 for the visitor branch.
        int type = 1;
        if (mPwdType == 1) {
            //当前时间往后推2小时就是失效时间
            long startTime = System.currentTimeMillis();
            // Dates are sent in seconds. For example, a clock of 10,000,500 ms gives an effective
            // date of 10,000 and an expiration of (10,000,500 + 7,200,000) / 1000 = 17,200, two
            // hours later; integer division drops the leftover milliseconds.
            long startTimeThousand = startTime / 1000;
            long endTimeThousand = (startTime + 2 * 60 * 60 * 1000) / 1000;
            scheduleInfo.setEffective_date((startTimeThousand));
            scheduleInfo.setExpiration_date((endTimeThousand));
            type = 1;
        } else {
            scheduleInfo.setStart_time(mStartTime);
            scheduleInfo.setStop_time(mEndTime);
            // Each character of mWeek becomes one weekday number, so "135" gives {1, 3, 5}. A
            // single character is parsed with parseInt, which gives the same value for a digit. A
            // null or empty string leaves the week unset.
            if (!TextUtils.isEmpty(mWeek)) {
                int[] weeks = new int[mWeek.length()];
                if (mWeek.length() == 1) {
                    weeks[0] = Integer.parseInt(mWeek);
                } else {
                    for (int i = 0; i < mWeek.length(); i++) {
                        weeks[i] = mWeek.charAt(i) - '0';
                    }
                }
                scheduleInfo.setWeek(weeks);
            }
            // Validity dates are set only when both strings are present; otherwise the visitor
            // schedule carries just the daily times and weekdays.
            if (!TextUtils.isEmpty(mEffectiveTime) && !TextUtils.isEmpty(mExpiredTime)) {
                long effectiveSeconds = LockDateUtil.INSTANCE.conversionTime(mEffectiveTime, format) / 1000;
                long expiredSeconds = LockDateUtil.INSTANCE.conversionTime(mExpiredTime, format) / 1000;
                scheduleInfo.setEffective_date(effectiveSeconds);
                scheduleInfo.setExpiration_date(expiredSeconds);
            }

            type = 2;
        }
        String code = mInputCodeView.getEditContent().trim();
        // The current time in milliseconds as a string, so each dispatch carries a different
        // nonce.
        String nonce = String.valueOf(System.currentTimeMillis());
        // The timeout is armed before dispatch, so it also covers a send that never produces a
        // reply.
        requestTimeOut();
        DeviceListUtil.getInstance().dispatch(CommandFactory.addTempPwd(type, code, scheduleInfo, nonce));

    }

    @Override
    public void requestTimeOut() {
        // Waits 10,000 ms. Each call posts one more copy of the runnable, and removeTimeOut clears
        // every pending copy at once.
        handler.postDelayed(timeoutRunnable, 10000);
    }

    @Override
    public void removeTimeOut() {
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    private void dismissLoadingDialog() {
        if (mLoadingNewDialog != null) {
            mLoadingNewDialog.dismiss();
        }
    }

    /**
     * Delivered on the main thread, so UI work here is allowed. A reply whose cmd differs from the
     * one checked is ignored and leaves the timeout running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockAddTempPwdResponseEvent event) {
        if (event == null) {
            return;
        }
        if (66569 != event.getCmd()) {
            return;
        }
        // The timeout is removed first so it cannot also report failure after this reply.
        removeTimeOut();
        dismissLoadingDialog();
        Log.i("lockdev", "event = " + event.getCmd() + " status = " + event.getStatus());
        // -1 means failure and 0 means success. Any other status only closes the dialog and leaves
        // the screen open with no timeout pending.
        if (event.getStatus() == -1) {
            ToastUtil.showToast(getString(R.string.lock_add_temp_pwd_failed));
            IntentUtil.enterAddUserInfoFailedActivity(LockInputTempPwdActivity.this,
                    mPwdType == 1 ? getString(R.string.lock_add_one_time_pwd) : getString(R.string.lock_add_new_visitor_pwd),
                    getString(R.string.lock_new_add_failed_tip), true, 1);
        } else if (event.getStatus() == 0) {
            //新增临时密码成功
            ToastUtil.showToast(getString(R.string.lock_add_temp_pwd_success));
            IntentUtil.enterNewAddPwdSuccessActivity(this, event, mDeviceInfo, mPwdType);
            // The screen closes only on success; after a failure it stays open so the code can be
            // sent again.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegisterEventBus(this);
    }
}
