/*
 * Shows the result of adding a temporary or visitor lock password and lets the user share it.
 * onCreate reads the password type, device info and password response from the Intent. It fills
 * one of two layouts from the response's schedule and requests a share URL at once. The share
 * dialog either copies that URL or sends it as a WeChat webpage message; if the URL has not
 * arrived yet, a tap re-requests it and isSureClick makes the callback send it. A matching delete
 * response on the EventBus, and every back path, open LockTempPwdListActivity and finish this
 * screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.constant.LockConstant;
import com.belvirex.qiaoanzhilian.ui.activity.lock.dialog.ShareBottomDialog;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModel;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.LockDoorModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.EventBusHelper;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.bean.lock_door.temp_password.LockAddTempPwdResponseEvent;
import com.raldatro.lib_mqtt.bean.lock_door.temp_password.LockPwdScheduleInfo;
import com.raldatro.lib_mqtt.bean.lock_door.user_detail.LockDeleteUserPwdResponseEvent;
import com.m7.imkfsdk.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: LockAddNewPwdSuccessActivity
 * @Description:临时密码/访客密码 添加成功
 */
public class LockAddNewPwdSuccessActivity extends BelvirexBaseActivity {

    @BindView(R.id.lock_pwd_share_img)
    AppCompatImageView sharePwdImg;
    @BindView(R.id.lock_pwd_delete_img)
    AppCompatImageView deletePwdImg;
    @BindView(R.id.lock_visitor_pwd_share_img)
    AppCompatImageView shareVisitorPwdImg;
    @BindView(R.id.lock_visitor_pwd_delete_img)
    AppCompatImageView deleteVisitorPwdImg;

    /**
     * Read from the Intent with default 1; any value other than 1 is handled as a visitor
     * password.
     */
    private int mPwdType = 1;   //密码页面   1 临时密码    2 访客密码
    private AppCompatTextView mBackTv, mShareTv;
    private AppCompatTextView mPwdTv, mPwdStatusTv, mEffectiveTimeTv;
    private AppCompatTextView mVisitorPwdTv, mVisitorPwdStatusTv, mVisitorPwdEffectiveTv, mVisitorPwdEffectiveDurationTv;
    private ConstraintLayout mOneTimePwdLayout, mVisitorPwdLayout;
    private ShareBottomDialog mDialog;
    private NewDeviceInfo mDeviceInfo;
    /**
     * Set only by the success callback in getUserShareUrl, so it stays null until the first
     * request succeeds.
     */
    private String mShareUrl;
    /**
     * Password response passed in by the caller; its passwd and pwd_schedule fill the views, and
     * its buz_sn is sent with the share URL request.
     */
    private LockAddTempPwdResponseEvent mPwdInfo;
    /**
     * Set when the user taps WeChat share so that a URL arriving later is sent right away; cleared
     * once it is sent, so later URL results do not share again.
     */
    private boolean isSureClick = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_new_add_pwd_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so delete responses reach this screen
        // only while it exists.
        EventBusHelper.registerEventBus(this);
        mPwdType = getIntent().getIntExtra(LockConstant.INTENT_PWD_TYPE, 1);
        mDeviceInfo = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        mPwdInfo = (LockAddTempPwdResponseEvent) getIntent().getSerializableExtra(LockConstant.INTENT_PWD_INFO);
        initView();
        // Requested up front so the URL is usually ready before the share dialog opens; it
        // dereferences mDeviceInfo and mPwdInfo, so both must be in the Intent.
        getUserShareUrl();
    }

    private void initView() {
        findViewById(R.id.return_back).setOnClickListener(v -> {
            enterTempPwdList();
        });
        TextView mTitleNameTv = findViewById(R.id.title_tv);
        mBackTv = findViewById(R.id.share_back_tv);
        mShareTv = findViewById(R.id.share_now_tv);
        mPwdTv = findViewById(R.id.lock_pwd_tv);
        mPwdStatusTv = findViewById(R.id.lock_pwd_status_tv);
        mEffectiveTimeTv = findViewById(R.id.lock_effective_time_tv);
        mOneTimePwdLayout = findViewById(R.id.add_success_temp_pwd_layout);
        mVisitorPwdLayout = findViewById(R.id.add_success_visitor_pwd_layout);
        mVisitorPwdTv = findViewById(R.id.lock_visitor_pwd_tv);
        mVisitorPwdStatusTv = findViewById(R.id.lock_visitor_pwd_status_tv);
        mVisitorPwdEffectiveTv = findViewById(R.id.lock_visitor_effective_time_tv);
        mVisitorPwdEffectiveDurationTv = findViewById(R.id.lock_visitor_effective_duration_tv);


        // Hides the four bound image views, so the @BindView fields must already be set when
        // initView runs.
        initOnclick();
        if (mPwdType == 1) {
            mTitleNameTv.setText(getString(R.string.lock_add_one_time_pwd));
            mOneTimePwdLayout.setVisibility(View.VISIBLE);
            mVisitorPwdLayout.setVisibility(View.GONE);
        } else {
            mTitleNameTv.setText(getString(R.string.lock_add_new_visitor_pwd));
            mOneTimePwdLayout.setVisibility(View.GONE);
            mVisitorPwdLayout.setVisibility(View.VISIBLE);
        }

        // Without a response or a schedule, the password and time views keep whatever the layout
        // gives them.
        if (mPwdInfo != null && mPwdInfo.getPwd_schedule() != null) {
            LockPwdScheduleInfo mPwdScheduleInfo = mPwdInfo.getPwd_schedule();
            // Schedule dates are multiplied by 1000L before formatting, so they are treated as
            // seconds; the long literal keeps the product in long arithmetic.
            String effectiveDate = com.loper7.date_time_picker.utils.StringUtils.INSTANCE.conversionTime(
                    mPwdScheduleInfo.getEffective_date() * 1000L, "yyyy-MM-dd HH:mm");
            String expirationDate = com.loper7.date_time_picker.utils.StringUtils.INSTANCE.conversionTime(
                    mPwdScheduleInfo.getExpiration_date() * 1000L, "yyyy-MM-dd HH:mm");
            if (mPwdType == 1) {
                mPwdTv.setText(mPwdInfo.getPasswd());
                mPwdStatusTv.setText(getString(R.string.lock_input_temp_pwd_effective));
                mEffectiveTimeTv.setText(effectiveDate + getString(R.string.lock_to) + expirationDate);
            } else {
                mVisitorPwdTv.setText(mPwdInfo.getPasswd());
                mVisitorPwdStatusTv.setText(getString(R.string.lock_input_temp_pwd_effective));
                mVisitorPwdEffectiveDurationTv.setText(effectiveDate + getString(R.string.lock_to) + expirationDate);
                // Recurring part of a visitor schedule: seven weekdays give e.g.
                // "08:00-18:00(每天)"; two to six give the week unit text, getWeekResult's text, a
                // space and the times; exactly one uses getWeekName on that day; a null or empty
                // week leaves the text empty.
                String mWeek = "";
                if (mPwdScheduleInfo.getWeek() != null && mPwdScheduleInfo.getWeek().length > 0) {
                    if (mPwdScheduleInfo.getWeek().length > 1) {
                        if (mPwdScheduleInfo.getWeek().length == 7) {
                            mWeek = mPwdScheduleInfo.getStart_time() + "-" + mPwdScheduleInfo.getStop_time() + "(每天)";
                        } else {
                            String weekResult = StringsUtil.getWeekResult(mPwdScheduleInfo.getWeek(), this);
                            mWeek = (getString(R.string.lock_week_unit) + weekResult) + " " + mPwdScheduleInfo.getStart_time()
                                    + "-" + mPwdScheduleInfo.getStop_time();
                        }
                    } else {
                        if (mPwdScheduleInfo.getWeek().length == 1) {
                            String weekName = StringsUtil.getWeekName(String.valueOf(mPwdScheduleInfo.getWeek()[0]), this);
                            mWeek = getString(R.string.lock_week_unit) + weekName
                                    + " " + mPwdScheduleInfo.getStart_time()
                                    + "-" + mPwdScheduleInfo.getStop_time();
                        }
                    }
                }
                mVisitorPwdEffectiveTv.setText(mWeek);
            }
        }

    }

    private void initOnclick() {
        mBackTv.setOnClickListener(v -> {
            enterTempPwdList();
        });
        mShareTv.setOnClickListener(v -> {
            showShareDialog();
        });

        // Share and delete icons next to the password are always hidden here; sharing goes through
        // share_now_tv instead.
        sharePwdImg.setVisibility(View.GONE);
        deletePwdImg.setVisibility(View.GONE);
        shareVisitorPwdImg.setVisibility(View.GONE);
        deleteVisitorPwdImg.setVisibility(View.GONE);

    }

    /**
     * Common exit for the back arrow, the back text, system back and a successful delete: it opens
     * the list screen and finishes this one so it does not stay on the back stack.
     */
    private void enterTempPwdList() {
        startActivity(new Intent(this, LockTempPwdListActivity.class));
        finish();
    }

    /**
     * A new dialog is built on every tap and kept in mDialog.
     */
    private void showShareDialog() {
        mDialog = new ShareBottomDialog(this, R.style.ShareBottomSheetDialog, new ShareBottomDialog.ShareClickListener() {
            //微信分享
            @Override
            public void onWechatShare() {
                isSureClick = true;
                weChatShareClick();
            }

            //复制链接
            @Override
            public void onCopyUrl() {
                copyClick(mShareUrl);
                ToastUtil.showToast(getString(R.string.lock_copy_pwd_success));
            }
        });
        mDialog.show();
    }

    /**
     * With no URL yet this only re-requests it; the share then happens in the success callback
     * because onWechatShare set isSureClick first.
     */
    private void weChatShareClick() {
        if (!TextUtils.isEmpty(mShareUrl)) {
            shareLinkToFriend(mShareUrl);
        } else {
            getUserShareUrl();
        }
    }

    private void getUserShareUrl() {
        // On failure nothing changes: mShareUrl and isSureClick keep their values.
        LockDoorModelImpl.getInstance().getUserShareUrl(mDeviceInfo.getUId(), mPwdInfo.getBuz_sn(), new LockDoorModel.LockGetShareUrlListener() {
            @Override
            public void dataSuccess(String shareUrl) {
                mShareUrl = shareUrl;
                if (isSureClick) {
                    isSureClick = false;
                    shareLinkToFriend(mShareUrl);
                }
                LogUtil.d("LockAddPwd", " mShareUrl received");
            }

            @Override
            public void dataFailed() {
            }
        });
    }

    /**
     * If the WeChat API object is null, neither branch runs and nothing is sent; if it exists but
     * WeChat is not installed, only a toast is shown.
     */
    private void shareLinkToFriend(String webpageUrl) {
        if (ComponentManager.api != null && !ComponentManager.api.isWXAppInstalled()) {
            ToastUtil.showLong(getString(R.string.install_wechat_tip));
        } else if (ComponentManager.api != null) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = getString(R.string.lock_receive_share_msg);
            msg.description = getString(R.string.lock_temp_pwd_valid_tip);
            byte[] thumbData = getBitmapData();
            msg.thumbData = thumbData;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = 0;
            ComponentManager.api.sendReq(req);
        }
    }

    /**
     * Appends the current time in milliseconds to the type to make a per-request id; "webpage" at
     * 12345 ms gives "webpage12345", and a null type gives just "12345".
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //复制链接
    private void copyClick(String strShareUrl) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", strShareUrl);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Decodes the share icon resource and encodes it as PNG bytes for the message thumbnail; the
     * quality value 100 has no effect because PNG is lossless.
     */
    private byte[] getBitmapData() {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.lock_share_pwd_icon);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapData = baos.toByteArray();
        return bitmapData;
    }

    /**
     * Delivered on the main thread, so handleResponse can dismiss the dialog, show toasts and
     * start activities directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(LockDeleteUserPwdResponseEvent event) {
        handleResponse(event);
    }

    private void handleResponse(LockDeleteUserPwdResponseEvent event) {

        if (event != null) {
            // only handle the delete-user-password response
            if (66570 != event.getCmd()) {
                return;
            }
            // Only responses with the matching cmd close the waiting dialog; any other cmd leaves
            // it as it is.
            NormalDialog.getInstance().dismissWaitingDialog();
            Log.i("LockAddPwd", "event = " + event.getCmd() + ",status = " + event.getStatus());
            // Status -1 shows a failure toast; status 0 with buz_type 3 shows success and returns
            // to the list; any other status or buz_type only closes the waiting dialog.
            if (event.getStatus() == -1) {
                ToastUtil.showToast(getString(R.string.lock_delete_failed));
            } else if (event.getStatus() == 0) {
                if (event.getBuz_type() == 3) {
                    ToastUtils.showShort(this, getResources().getString(R.string.lock_delete_pwd_success));
                    enterTempPwdList();
                }
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Super runs first, then the list screen is started and this activity finished, so back
        // leads to the password list.
        super.onBackPressedSupport();
        enterTempPwdList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unRegisterEventBus(this);
    }

}
