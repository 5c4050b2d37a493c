/*
 * Shows the result screen after a Bluetooth add attempt fails. onViewCreated reads the intent
 * extras, picks between an already-bound panel and a connection-failed panel, and sets the status
 * text and retry controls from those extras. The click handlers then do one of several things:
 * return a result to the caller, restart the add flow for locks, open common causes, the unbind
 * request or feedback, go to the main device list, or copy the device id. When
 * CommonUtil.isZhLanguage is true, a prompt sound plays for a LAN timeout and is stopped in onStop
 * and onDestroy.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ApplyUnbindDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.IntentUtil;
import com.belvirex.qiaoanzhilian.ui.activity.personal.FeedBackActivity;

public class BleHasBeenBoundActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.tv_bind_state)
    TextView tv_bind_state;

    @BindView(R.id.tx_unind_prompt)
    TextView tx_unind_prompt;

    @BindView(R.id.re_hasbeenbound)
    RelativeLayout re_hasbeenbound;

    @BindView(R.id.con_connect_failed)
    ConstraintLayout con_connect_failed;

    @BindView(R.id.tv_bind_device_error)
    TextView tv_bind_device_error;

    @BindView(R.id.retry_btn)
    TextView mRetryBtn;

    @BindView(R.id.tx_apply_unbind)
    TextView tx_apply_unbind;

    @BindView(R.id.tv_common_causes)
    TextView tv_common_causes;

    @BindView(R.id.cl_tips)
    ConstraintLayout cl_tips;

    @BindView(R.id.function_tv)
    AppCompatTextView functionTV;

    AppCompatTextView mTvBroadband;

    private WifiUtil mWifiUtil;
    boolean isBind = false;//已经绑定了
    String deviceId;
    private String device_name;
    private String ble_name;
    private String product_key;
    boolean is4GAdd = false;

    //超时类型 AP添加（1）  局域网添加（2）
    public static int TIME_OUT_AP = 1;
    public static int TIME_OUT_LAN = 2;

    /**
     * Read from the time_out_type extra; it is -1 when absent, which matches neither timeout type
     * and so neither plays nor stops a sound.
     */
    private int timeoutType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ble_has_been_bound;
    }

    @OnClick(R.id.return_back)
    void clickBackBtn() {
        // RESULT_CANCELED tells the caller the user left, whereas retry on a non-lock returns
        // RESULT_OK.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @OnClick(R.id.retry_btn)
    void retryBindDevice() {
        // Locks restart the add-device flow without finishing this screen, and other devices
        // finish with RESULT_OK so the caller can retry.
        if (isLock(ble_name)) {
            IntentUtil.enterAddDeviceActivity(this);
        } else {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @OnClick(R.id.tv_common_causes)
    void toCommonCauses() {
        Intent intent = new Intent(this, CommonCausesActivity.class);
        // The name is passed only when known, so CommonCausesActivity must handle its absence.
        if (!TextUtils.isEmpty(ble_name)) {
            intent.putExtra("ble_name", ble_name);
        }
        startActivity(intent);
    }


    @OnClick(value = {R.id.iv_go_to_main2Activity, R.id.back_to_main})
    void backToMainClick() {
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.putExtra("OnRefresh", "");
        // FLAG_ACTIVITY_CLEAR_TOP pops every activity above an existing main list instance, so
        // back does not return to this failure screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @OnClick(R.id.tx_apply_unbind)
    void applyUnbind(){
        // Forwards the id, name and product key read from the launching intent; any of them is
        // null if that extra was missing.
        Intent intent = new Intent(this, ApplyUnbindDeviceActivity.class);
        intent.putExtra("deviceId",deviceId);
        intent.putExtra("device_name",device_name);
        intent.putExtra("product_key",product_key);
        startActivity(intent);
    }

    @OnClick(R.id.cl_tips)
    void copyDeviceId(){
        // Copying works only on the already-bound panel and only with a non-empty id.
        if (isBind)
            if (!TextUtils.isEmpty(deviceId)) {
                ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, deviceId);
                clipboard.setPrimaryClip(clip);
                ToastUtil.showToast(R.string.copy_serial_number_success, 0);
            }
    }


    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mWifiUtil = new WifiUtil(this);
        mTvBroadband = (AppCompatTextView) findViewById(R.id.tv_broadband);

        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone");
        String timeout = intent.getStringExtra("timeout");
        deviceId = intent.getStringExtra("deviceId");
        isBind = intent.getBooleanExtra("isBind", false);
        is4GAdd = intent.getBooleanExtra("is4GAdd", false);
        device_name = intent.getStringExtra("device_name");
        ble_name = intent.getStringExtra("ble_name");
        product_key = intent.getStringExtra("product_key");
        timeoutType = intent.getIntExtra("time_out_type", -1);
        title_tv.setText(R.string.bluetooth_connectivity);
        functionTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_12));
        // Only the package matching PKG_NAME_ZHI_LIAN gets color_7A7A7A, and other builds keep the
        // layout colour.
        if (getPackageName().equals(PlatformConstant.PKG_NAME_ZHI_LIAN)) {
            functionTV.setTextColor(ContextCompat.getColor(this, R.color.color_7A7A7A));
        }
        functionTV.setText(R.string.view_and_feedback);
        // An empty phone extra shows the online-timeout message. Otherwise a timeout value of
        // timeout, in any letter case, shows retry and causes, and any other value shows the phone
        // text itself as the error.
        if (TextUtils.isEmpty(phone)) {
            tv_bind_device_error.setText(R.string.device_online_timeout);
        } else {
            // Calling equalsIgnoreCase on the literal keeps a null timeout from throwing and sends
            // it to the else branch.
            if ("timeout".equalsIgnoreCase(timeout)) {
                if (mRetryBtn != null)
                    mRetryBtn.setVisibility(View.VISIBLE);
                tv_common_causes.setVisibility(View.VISIBLE);
            } else {
                tv_bind_device_error.setText(phone);
                if (mRetryBtn != null)
                    mRetryBtn.setVisibility(View.GONE);
                // INVISIBLE keeps the space of the causes link in the layout, unlike the GONE used
                // for retry.
                tv_common_causes.setVisibility(View.INVISIBLE);
            }
        }
        if (isBind) {
            tv_bind_state.setText(R.string.add_fail);
            String tips = "";
            // Each of the three prompt lines is followed by a newline, so the text ends with a
            // line break.
            tips = getResources().getString(R.string.device_binded_prompt1) + "\n" +
                    getResources().getString(R.string.device_binded_prompt2) + "\n" +
                    getResources().getString(R.string.device_binded_prompt3) + "\n";
            tx_unind_prompt.setText(tips);
            tx_unind_prompt.setVisibility(View.VISIBLE);
            con_connect_failed.setVisibility(View.GONE);
            re_hasbeenbound.setVisibility(View.VISIBLE);
        } else {
            // When not bound, locks read add failed and other devices read connection failed, both
            // on the connection-failed panel.
            if (isLock(ble_name)) {
                tv_bind_state.setText(R.string.add_fail);
            } else {
                tv_bind_state.setText(R.string.connect_failed);
            }

            tx_unind_prompt.setVisibility(View.GONE);
            con_connect_failed.setVisibility(View.VISIBLE);
            re_hasbeenbound.setVisibility(View.GONE);
        }

        startPlayVoice();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPlayVoice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlayVoice();
    }

    /**
     * 开始提示音
     * 中文环境下，只有局域网添加超时才会有提示音
     */
    private void startPlayVoice() {
        if (CommonUtil.isZhLanguage()) {
            // The condition reduces to timeoutType equal to TIME_OUT_LAN; for example, 2 plays the
            // sound while 1 or -1 does not.
            if (timeoutType != TIME_OUT_AP && timeoutType == TIME_OUT_LAN) {
                // The sound is addressed as an android.resource URI built from this package name
                // and a fixed numeric resource id.
                Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131755015");
                MediaPlayUtils.getInstance().playVoice(this, uri);
            }
        }
    }

    private boolean isLock(String ble_name) {
        // Both the MQA- and MQAA- name prefixes count as locks, and a null or empty name does not.
        return !TextUtils.isEmpty(ble_name) && (ble_name.startsWith("MQA-") || ble_name.startsWith("MQAA-"));
    }

    /**
     * 停止播放音频
     * 中文环境，AP 和 lan 才有
     */
    private void stopPlayVoice() {
        // Stops the sound for AP or LAN timeouts, and because onStop and onDestroy both call this,
        // it can run twice per screen.
        if (CommonUtil.isZhLanguage()) {
            if (timeoutType == TIME_OUT_AP) {
                MediaPlayUtils.getInstance().stopPlayVoice();
            } else if (timeoutType == TIME_OUT_LAN) {
                MediaPlayUtils.getInstance().stopPlayVoice();
            }
        }
    }

    @OnClick(R.id.function_tv)
    public void toFeedBack(){
        Intent intent = new Intent(BleHasBeenBoundActivity.this,FeedBackActivity.class);
        startActivity(intent);
    }

}
