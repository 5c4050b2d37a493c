/*
 * Shows the result screen after a device could not be added, either because it is already bound or
 * because it did not come online in time. Everything shown comes from the launching intent:
 * "phone" and "phone1" form the error text, "timeout" and "is4GAdd" decide whether retry is
 * offered, "isBind" shows the unbind prompt and the apply-unbind link, and "time_out_type" picks
 * the title. Back finishes with RESULT_CANCELED and retry finishes with RESULT_OK, so the caller
 * knows whether to try again.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.common.wifi.WifiUtils;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ApplyUnbindDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.FeedBackActivity;

public class HasBeenBoundActivity extends BaseActivity {
    /**
     * These are the values the caller puts under "time_out_type". Any other value, including the
     * default -1, leaves the title as the layout sets it and makes stopPlayVoice do nothing.
     */
    public static int TIME_OUT_AP = 1;
    public static int TIME_OUT_LAN = 2;
    @BindView(R.id.tv_bind_device_error)
    TextView tv_bind_device_error;
    @BindView(R.id.retry_btn)
    TextView mRetryBtn;
    @BindView(R.id.tx_operation_failed)
    TextView tx_operation_failed;
    @BindView(R.id.tx_apply_unbind)
    TextView tx_apply_unbind;
    @BindView(R.id.tx_unind_prompt)
    TextView tx_unind_prompt;
    @BindView(R.id.cl_tips)
    LinearLayout cl_tips;

    String deviceId;
    String mScannedQrCode;


    private String device_name;
    private String product_key;

    @OnClick(R.id.return_back)
    void clickBackBtn() {
        // The empty intent with RESULT_CANCELED tells the caller not to retry, unlike
        // retryBindDevice.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @OnClick(R.id.retry_btn)
    void retryBindDevice() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @OnClick(R.id.iv_go_to_main2Activity)
    void backToMainClick() {
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.putExtra("OnRefresh", "");
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing main list in the task is brought forward and
        // the activities above it are closed. The "OnRefresh" extra is passed along to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.tx_apply_unbind)
    void applyUnbind() {
        Intent intent = new Intent(this, ApplyUnbindDeviceActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("device_name", device_name);
        intent.putExtra("product_key", product_key);
        startActivity(intent);
    }

    @OnClick(R.id.cl_tips)
    void copyDeviceId() {
        // The device id is copied only on the already-bound screen and only when it is non-empty.
        if (!isBind) {
            return;
        }
        if (!TextUtils.isEmpty(deviceId)) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(null, deviceId));
            ToastUtil.showToast(R.string.copy_serial_number_success, 0);
        }

    }

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.function_tv)
    TextView functionTV;
    AppCompatTextView mTvBroadband;

    boolean isBind = false;
    boolean is4GAdd = false;

    private WifiUtil mWifiUtil;
    private int timeoutType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_has_been_bound;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mWifiUtil = new WifiUtil(this);

        mTvBroadband = findViewById(R.id.tv_broadband);

        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        String phone1 = intent.getStringExtra("phone1");
        String timeout = intent.getStringExtra("timeout");
        deviceId = intent.getStringExtra("deviceId");
        isBind = intent.getBooleanExtra("isBind", false);
        is4GAdd = intent.getBooleanExtra("is4GAdd", false);
        mScannedQrCode = intent.getStringExtra("mScannedQrCode");

        device_name = intent.getStringExtra("device_name");
        product_key = intent.getStringExtra("product_key");
        // -1 marks the timeout type as not given.
        timeoutType = intent.getIntExtra("time_out_type", -1);
        functionTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_12));

        // Only this package name gets the grey feedback text color.
        if (getPackageName().equals(PlatformConstant.PKG_NAME_ZHI_LIAN)) {
            functionTV.setTextColor(ContextCompat.getColor(this, R.color.color_7A7A7A));
        }

        functionTV.setText(R.string.view_and_feedback);

        // For a 4G add, the title depends on whether a scanned QR code was passed in: without one,
        // the "back" title is used.
        if (is4GAdd) {
            if (TextUtils.isEmpty(mScannedQrCode)) {
                title_tv.setText(this.getResources().getString(R.string.device_title_4g_back));
            } else {
                title_tv.setText(this.getResources().getString(R.string.device_title_4g));
            }
        } else {
            if (timeoutType == TIME_OUT_AP) {
                title_tv.setText(R.string.wifi_connect);
            } else if (timeoutType == TIME_OUT_LAN) {
                title_tv.setText(R.string.add_device_wired);
            }
        }

        //没有错误提示时显示超时提示，非4G添加显示重试
        if (TextUtils.isEmpty(phone)) {
            tv_bind_device_error.setText(R.string.device_online_timeout);
            if (is4GAdd) {
                mRetryBtn.setVisibility(View.GONE);
            } else {
                mRetryBtn.setVisibility(View.VISIBLE);
            }
        } else {
            //第一个提示字符串需要黑色，所以需要加html
            if (!TextUtils.isEmpty(phone1)) {
                // phone is drawn near-black and phone1 in select_tv_color. The mask drops the
                // alpha byte so the color fits the six-digit form; for example, 0xFF3A7BD5 becomes
                // "#3A7BD5".
                String string = "<font color='#1A1A1A'>" + phone + "</font> " + "<font color='" + String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.select_tv_color)) + "'>" + phone1 + "</font> ";
                tv_bind_device_error.setText(Html.fromHtml(string));
            } else {
                tv_bind_device_error.setText(phone);
            }
            // With a custom error, retry is hidden by default. It is shown again only when
            // "timeout" equals "timeout", ignoring case, and the add is not a 4G add.
            mRetryBtn.setVisibility(View.GONE);
            if ("timeout".equalsIgnoreCase(timeout)) {
                if (is4GAdd) {
                    mRetryBtn.setVisibility(View.GONE);
                } else {
                    mRetryBtn.setVisibility(View.VISIBLE);
                }
            }
        }

        if (isBind) {
            String str1 = getResources().getString(R.string.device_binded_prompt1);
            String str2 = getResources().getString(R.string.device_binded_prompt2);
            String str3 = getResources().getString(R.string.device_binded_prompt3);

            // The three prompt lines are joined with newlines, with a trailing newline after the
            // last.
            String str = str1 + "\n" +  str2 + "\n" + str3 + "\n";
            tx_unind_prompt.setText(str );

            tx_unind_prompt.setVisibility(View.VISIBLE);
            tx_apply_unbind.setVisibility(View.VISIBLE);
        } else {
            tx_apply_unbind.setVisibility(View.GONE);
            tx_unind_prompt.setVisibility(View.GONE);
        }

        startPlayVoice();

        // disconnectWife is called on the shared WifiUtils instance only when
        // APUtil.targetSdkVersion30 returns true.
        if (APUtil.targetSdkVersion30()){
            WifiUtils.getInstance().disconnectWife();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopPlayVoice runs here and again in onDestroy, so it may run twice for one screen.
        stopPlayVoice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlayVoice();
    }

    private void startPlayVoice() {
        CommonUtil.isZhLanguage();
    }

    private void stopPlayVoice() {
        // Playback is stopped only when the app language is Chinese and only for the AP and LAN
        // timeout types; both types stop the same shared player.
        if (!CommonUtil.isZhLanguage()) {
            return;
        }
        if (timeoutType == TIME_OUT_AP) {//ap模式配网
            MediaPlayUtils.getInstance().stopPlayVoice();
        } else if (timeoutType == TIME_OUT_LAN) {//设备局网有线模式配网
            MediaPlayUtils.getInstance().stopPlayVoice();
        }
    }

    @OnClick(R.id.function_tv)
    public void toFeedBack() {
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
    }

}
