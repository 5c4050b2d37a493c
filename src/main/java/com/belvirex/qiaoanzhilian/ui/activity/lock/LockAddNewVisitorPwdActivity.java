/*
 * Collects the validity rules for a new visitor password on a lock and then hands them to the next
 * screen. The rules are an effective start time, an expiry time, a set of weekdays and a daily
 * time slot, and each is picked in a dialog opened from its row. The dialog callbacks,
 * lockSureListener and mSevenDaysListener, write the chosen values into this activity's fields and
 * labels. initData pre-fills the start with the current time, so only the other three must be
 * chosen. enterNext checks that every value is set and that the start comes before the expiry,
 * then calls IntentUtil.enterAddVisitorPwdActivity with the literal 2 and the collected strings.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belvirex.lib_common_ui.bean.SevenDayBean;
import com.belvirex.lib_common_ui.callback.LockSureListener;
import com.belvirex.lib_common_ui.util.StringDateUtils;
import com.belvirex.lib_common_ui.util.TimeUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.ChooseEffectivePeriodDialog;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.ChooseEffectiveTimeDialog;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.LockRecycleTypeBottomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.m7.imkfsdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LockAddNewVisitorPwdActivity extends BelvirexBaseActivity {

    private AppCompatTextView mNextTv;
    private AppCompatTextView mEffectiveTimeTv, mInvalidTimeTv;
    private LockRecycleTypeBottomDialog mRecycleDaysDialog;

    private NewDeviceInfo mDeviceInfo;
    /**
     * mEffectiveTime and mInvalidTime hold "yyyy-MM-dd HH:mm:ss" strings that are sent onward.
     * mSelectWeeks holds the chosen weekday ids joined with no separator, e.g. Monday, Wednesday
     * and Friday give "135".
     */
    private String mEffectiveTime, mInvalidTime, mSelectWeeks;//周期
    /**
     * These are the from/to strings from the time-slot dialog and stay null until that dialog is
     * confirmed.
     */
    private String mStartTime, mEndTime;//有效时段
    /**
     * mSevenDaysList is built once by initSevenDay and passed to every weekday dialog.
     * selectedDaysList is the last list that dialog returned.
     */
    private List<SevenDayBean> selectedDaysList, mSevenDaysList = new ArrayList<>();

    private ConstraintLayout mEffectiveTimeLayout, mInvalidTimeLayout, mRecycleTypeLayout, mEffectiveDurationLayout;
    private AppCompatTextView mRecycleTypeTv, mEffectiveDurationTv;
    /**
     * mCurEffectiveTime is the last confirmed start and is passed to both time dialogs as their
     * initial value; it stays 0 until the start dialog confirms. mEffectiveTimeMill and
     * mCurInvalidTimeMill are the two values enterNext compares.
     */
    private long mCurEffectiveTime = 0L,mCurInvalidTimeMill=0L,mEffectiveTimeMill;
    /**
     * These hold the last confirmed slot bounds in milliseconds and are passed back into the slot
     * dialog on its next open; both are 0 until then.
     */
    private long mResultFrom,mResultTo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_add_new_visitor_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The device info is only forwarded to the next screen and is not read here.
        mDeviceInfo = (NewDeviceInfo)getIntent().getSerializableExtra("DEVICE_INFO");
        // initView must run first, because initData writes to mEffectiveTimeTv, which initView
        // looks up.
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> finish());//返回
        TextView titleTv = findViewById(R.id.title_tv);
        titleTv.setText(getResources().getString(R.string.lock_add_new_visitor_pwd));//标题

        mNextTv = findViewById(R.id.visitor_next_tv);//下一步

        mEffectiveTimeTv = findViewById(R.id.visitor_effective_time_tv);//生效时间显示内容
        mInvalidTimeTv = findViewById(R.id.visitor_invalid_time_tv);//失效时间显示内容
        mRecycleTypeTv = findViewById(R.id.visitor_recycle_type_tv);//周期显示内容
        mEffectiveDurationTv = findViewById(R.id.visitor_effective_duration_tv);//有效时段

        mEffectiveTimeLayout = findViewById(R.id.visitor_effective_time_layout);//生效时间
        mInvalidTimeLayout = findViewById(R.id.visitor_invalid_time_layout);//失效时间
        mRecycleTypeLayout = findViewById(R.id.visitor_recycle_type_layout);//周期
        mEffectiveDurationLayout = findViewById(R.id.visitor_effective_duration_layout);//有效时段
        initOnClick();
    }

    private void initOnClick() {
        mNextTv.setOnClickListener(v -> enterNext());//下一步

        mEffectiveTimeLayout.setOnClickListener(v -> {//生效时间

            // The EFFECTIVE_TIME tag is what lockSureListener.sureClick uses to route the
            // confirmed value to the start-time fields.
            ChooseEffectiveTimeDialog dialog = new ChooseEffectiveTimeDialog(LockAddNewVisitorPwdActivity.this,mCurEffectiveTime,LockConstant.EFFECTIVE_TIME,lockSureListener);
            dialog.show();
        });

        mInvalidTimeLayout.setOnClickListener(v -> {//失效时间
            // This dialog is also seeded with mCurEffectiveTime; its INVALID_TIME tag routes the
            // result to the expiry fields.
            ChooseEffectiveTimeDialog dialog = new ChooseEffectiveTimeDialog(LockAddNewVisitorPwdActivity.this,mCurEffectiveTime,LockConstant.INVALID_TIME,lockSureListener);
            dialog.show();
        });

        mRecycleTypeLayout.setOnClickListener(v -> {//周期
            // Tapping the row while the bottom dialog is already showing does nothing, so a second
            // dialog is never stacked on top.
            if (mRecycleDaysDialog != null && mRecycleDaysDialog.isShowing()) {
                return;
            }
            mRecycleDaysDialog = new LockRecycleTypeBottomDialog(LockAddNewVisitorPwdActivity.this, R.style.ShareBottomSheetDialog, mSevenDaysList, mSevenDaysListener);
            mRecycleDaysDialog.show();
        });

        mEffectiveDurationLayout.setOnClickListener(v -> {//有效时段
            ChooseEffectivePeriodDialog dialog = new ChooseEffectivePeriodDialog(LockAddNewVisitorPwdActivity.this,mResultFrom,mResultTo,lockSureListener);
            dialog.show();
        });

    }

    /**
     * This fills in the start default: mEffectiveTimeMill for the comparison, the label at minute
     * precision and mEffectiveTime at second precision. The start check in enterNext therefore
     * passes without the dialog, while mCurEffectiveTime stays 0.
     */
    private void initData() {
        mEffectiveTimeMill = System.currentTimeMillis();
        mEffectiveTimeTv.setText(TimeUtil.timestampToString(System.currentTimeMillis(),"yyyy-MM-dd HH:mm") );//生效时间默认当前时间
        mEffectiveTime = StringDateUtils.conversionTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        initSevenDay();//初始化周期数据
    }

    /**
     * 输入密码弹框下一步
     */
    private void enterNext() {
        // The checks run in a fixed order and return at the first miss, so only one toast is shown
        // per tap.
        if (TextUtils.isEmpty(mEffectiveTime)) {
            ToastUtils.showShort(LockAddNewVisitorPwdActivity.this, R.string.lock_choose_effective_time_tip);//请选择生效时间
            return;
        }
        // mInvalidTime is set only when the expiry dialog is confirmed; the default expiry chosen
        // in sureClick does not fill it.
        if (TextUtils.isEmpty(mInvalidTime)) {
            ToastUtils.showShort(LockAddNewVisitorPwdActivity.this, R.string.lock_choose_invalid_time_tip);//请选择失效时间
            return;
        }
        // mSelectWeeks stays null if the weekday dialog only ever returned a null or empty list.
        if (TextUtils.isEmpty(mSelectWeeks)) {
            ToastUtils.showShort(LockAddNewVisitorPwdActivity.this, R.string.lock_choose_recycle_type_tip);//请选择周期
            return;
        }
        if (TextUtils.isEmpty(mStartTime) || TextUtils.isEmpty(mEndTime)) {//有效时段小时+ 分钟
            ToastUtils.showShort(LockAddNewVisitorPwdActivity.this, R.string.lock_choose_effective_duration_tip);//请选择有效时段
            return;
        }
        // The start must be strictly earlier than the end, so equal times are rejected too. If the
        // default start was never changed, mEffectiveTimeMill still holds that default.
        if(mEffectiveTimeMill>=mCurInvalidTimeMill){
            ToastUtils.showShort(LockAddNewVisitorPwdActivity.this, R.string.lock_valid_time_tip);//生效时间不能大于失效时间
            return;
        }
        // This activity does not call finish here.
        IntentUtil.enterAddVisitorPwdActivity(LockAddNewVisitorPwdActivity.this, mDeviceInfo, 2, mEffectiveTime, mInvalidTime, mSelectWeeks,mStartTime,mEndTime);
    }

    /**
     * 周期类型 选择弹框 回调
     */
    private LockRecycleTypeBottomDialog.RecycleTypeClickListener mSevenDaysListener = new LockRecycleTypeBottomDialog.RecycleTypeClickListener() {
        @Override
        public void onSure(List<SevenDayBean> list) {
            // The returned list is stored even when empty, but the label and mSelectWeeks change
            // only for a non-empty list, so an empty confirmation keeps the earlier weekdays.
            selectedDaysList = list;
            // Names are joined with "、" and ids with nothing: picking Monday and Friday shows
            // "星期一、星期五" and stores "15".
            StringBuffer names = new StringBuffer();
            StringBuffer ids = new StringBuffer();
            if (selectedDaysList != null && !selectedDaysList.isEmpty()) {
                for (int i = 0; i < selectedDaysList.size(); i++) {
                    names.append(selectedDaysList.get(i).getName());//设置星期显示文字
                    ids.append(selectedDaysList.get(i).getId());//设置发送内容
                    // The separator goes only between items, never after the last one.
                    if (i != selectedDaysList.size() - 1) {
                        names.append("、");//分隔符 顿号
                    }
                }
                mSelectWeeks=ids.toString();
                mRecycleTypeTv.setText(names);
            }
        }


        @Override
        public void onCancel() {

        }
    };


    /**
     * One listener serves all three time dialogs; the type tag each dialog was given decides which
     * fields are written.
     */
    private LockSureListener lockSureListener = new LockSureListener() {
        @Override
        public void sureClick(String type,String showTime, long timeMill) {
            // Time-slot results arrive through sureDurationClick instead, so they are ignored
            // here.
            if(LockConstant.EFFECTIVE_PERIOD.equals(type)){
                return;
            }else if(LockConstant.INVALID_TIME.equals(type)){

                mInvalidTime =StringDateUtils.conversionTime(timeMill,"yyyy-MM-dd HH:mm:ss");
                mInvalidTimeTv.setText(showTime);
                // mCurInvalidTimeMill is the expiry value that enterNext compares against the
                // start.
                mCurInvalidTimeMill=timeMill;
            }else if(LockConstant.EFFECTIVE_TIME.equals(type)){
                mEffectiveTimeMill=timeMill;
                // If no expiry has been picked yet, a default from StringDateUtils.getNextTime is
                // stored in milliseconds only. mInvalidTime stays empty, so enterNext still asks
                // for an expiry.
                if(mCurInvalidTimeMill==0L){
                    mCurInvalidTimeMill=StringDateUtils.getNextTime(timeMill);
                }
                mEffectiveTime=StringDateUtils.conversionTime(timeMill,"yyyy-MM-dd HH:mm:ss");
                mEffectiveTimeTv.setText(showTime);
                // Kept so that the next opening of either time dialog starts from this value.
                mCurEffectiveTime=timeMill;
            }
        }

        @Override
        public void sureDurationClick(String type,String showTime,String from, String to,long fromMill, long toMill) {
            // Only the EFFECTIVE_PERIOD tag is handled; any other type passed here is ignored.
            if(LockConstant.EFFECTIVE_PERIOD.equals(type)){
                mStartTime=from;
                mEndTime=to;
                mEffectiveDuration=showTime;
                mResultFrom=fromMill;
                mResultTo=toMill;
                mEffectiveDurationTv.setText(showTime);
            }
        }

        @Override
        public void cancelClick(String type) {
        }
    };
    private String mEffectiveDuration;

    /**
     * 初始化周期要显示和存储的数据
     */
    private void initSevenDay() {
        // Ids "1" to "7" map to Monday through Sunday and are what mSelectWeeks concatenates. Each
        // call appends seven more beans, so this runs only once, from initData.
        SevenDayBean one = new SevenDayBean();
        one.setSelect(false);
        one.setName("星期一");
        one.setId("1");
        mSevenDaysList.add(one);

        SevenDayBean two = new SevenDayBean();
        two.setSelect(false);
        two.setName("星期二");
        two.setId("2");
        mSevenDaysList.add(two);

        SevenDayBean three = new SevenDayBean();
        three.setSelect(false);
        three.setName("星期三");
        three.setId("3");
        mSevenDaysList.add(three);

        SevenDayBean four = new SevenDayBean();
        four.setSelect(false);
        four.setName("星期四");
        four.setId("4");
        mSevenDaysList.add(four);

        SevenDayBean five = new SevenDayBean();
        five.setSelect(false);
        five.setName("星期五");
        five.setId("5");
        mSevenDaysList.add(five);

        SevenDayBean six = new SevenDayBean();
        six.setSelect(false);
        six.setName("星期六");
        six.setId("6");
        mSevenDaysList.add(six);

        SevenDayBean seven = new SevenDayBean();
        seven.setSelect(false);
        seven.setName("星期日");
        seven.setId("7");
        mSevenDaysList.add(seven);
    }

}
