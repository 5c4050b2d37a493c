/*
 * Shows why adding a device failed and offers ways forward. The title comes from is4GAdd and the
 * time_out_type extra. The message and the visible buttons come from the status strings in
 * SendGetNetWorkBean, with wired mode reading eth0_networkstate and the other modes reading
 * networkstate. Retry returns RESULT_OK to the caller. Re-enter password opens the Bluetooth or
 * the AP Wi-Fi screen and finishes.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.common.constant.PlatformConstant;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.SendGetNetWorkBean;
import com.belvirex.qiaoanzhilian.ui.activity.personal.FeedBackActivity;

public class NetworkStatusActivity extends BaseActivity {
    /**
     * Values expected in time_out_type; the -1 default matches none of them, so the layout's title
     * text stays.
     */
    public static int TIME_OUT_AP = 1;
    public static int TIME_OUT_LAN = 2;
    public static int TIME_OUT_BLE = 3;

    AppCompatTextView title_tv;
    AppCompatTextView functionTV;

    AppCompatTextView mTvBroadband;//带宽查询

    AppCompatTextView mTvBindDeviceError;//检查路由器网络是否可用

    AppCompatTextView mTvRetry;//重试

    AppCompatTextView mTvReEnterPassword;//重新输入密码

    String mScannedQrCode;

    boolean is4GAdd = false;
    private int timeoutType;

    SendGetNetWorkBean sendGetNetWorkBean;
    private String ap_ssid;
    private int addType;
    private WifiListBean mConnectWifi;

    /**
     * Replaced in onViewCreated by the IncorrectPasswordAudio extra and forwarded unchanged to the
     * password screens.
     */
    private String IncorrectPasswordAudio = "N";//是否提示密码错误//默认是N不提示密码错误
    private BluetoothDevice curBluetoothDevice;

    /**
     * RESULT_CANCELED tells the caller that no retry was asked for, unlike the retry button's
     * RESULT_OK.
     */
    @OnClick(R.id.return_back)
    void clickBackBtn() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @OnClick(R.id.back_to_main)
    void backToMainClick() {
        // With FLAG_ACTIVITY_CLEAR_TOP, if the main list is already in the task, the activities
        // above it (this one included) are removed.
        Intent intent = new Intent(this, NewMainDeviceListActivity.class);
        intent.putExtra("OnRefresh", "");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Extras are read before initView and initData, because both use timeoutType, is4GAdd and
        // the status bean.
        Intent intent = getIntent();
        is4GAdd = intent.getBooleanExtra("is4GAdd", false);
        mScannedQrCode = intent.getStringExtra("mScannedQrCode");
        timeoutType = intent.getIntExtra("time_out_type", -1);
        sendGetNetWorkBean = (SendGetNetWorkBean) intent.getSerializableExtra("sendGetNetWorkBean");

        ap_ssid = getIntent().getStringExtra("ap_ssid");
        addType = getIntent().getIntExtra("add_type", 1);
        mConnectWifi = (WifiListBean) getIntent().getSerializableExtra("connect_wifi_info");
        IncorrectPasswordAudio = getIntent().getStringExtra("IncorrectPasswordAudio");//是否提示密码错误
        curBluetoothDevice = getIntent().getParcelableExtra("bluetoothDevice");
        initView();
        initData();
    }

    private void initView() {
        title_tv = findViewById(R.id.title_tv);
        functionTV = findViewById(R.id.function_tv);
        mTvBroadband = findViewById(R.id.tv_broadband);
        mTvBindDeviceError = findViewById(R.id.tv_bind_device_error);
        mTvRetry = findViewById(R.id.tv_retry);
        mTvReEnterPassword = findViewById(R.id.tv_re_enter_password);

        // Unit 0 is pixels, matching getDimension, which already converts the sp resource to px.
        functionTV.setTextSize(0, getResources().getDimension(R.dimen.sp_12));
        if(getPackageName().equals(PlatformConstant.PKG_NAME_ZHI_LIAN)){
            functionTV.setTextColor(ContextCompat.getColor(this,R.color.color_7A7A7A));
        }

        functionTV.setText(R.string.view_and_feedback);
        functionTV.setOnClickListener(v -> {
            Intent feedBackActivityIntent = new Intent(this, FeedBackActivity.class);
            startActivity(feedBackActivityIntent);
        });

        mTvBroadband.setVisibility(View.GONE);
        mTvRetry.setVisibility(View.GONE);

        if (is4GAdd) {
            // A 4G add with no scanned QR code uses the "back" title variant.
            if (TextUtils.isEmpty(mScannedQrCode)) {
                title_tv.setText(getResources().getString(R.string.device_title_4g_back));
            } else {
                title_tv.setText(getResources().getString(R.string.device_title_4g));
            }
        } else {
            if (timeoutType == TIME_OUT_AP) {
                title_tv.setText(R.string.wifi_connect);
            } else if (timeoutType == TIME_OUT_LAN) {
                title_tv.setText(R.string.add_device_wired);
            }
            else if (timeoutType == TIME_OUT_BLE) {
                title_tv.setText(R.string.bluetooth_connectivity);
            }
        }

    }

    private void initData() {
        if (sendGetNetWorkBean != null) {
            String password = sendGetNetWorkBean.getPassword();
            String networkstate = sendGetNetWorkBean.getNetworkstate();
            String mqttstatus = sendGetNetWorkBean.getMqttstatus();
            String eth0_networkstate = sendGetNetWorkBean.getEth0_networkstate();
            // Wired mode reads the Ethernet state: "-1" and "2" pick a message, and "2" also shows
            // the broadband button.
            if (timeoutType == TIME_OUT_LAN) {
                if (!TextUtils.isEmpty(eth0_networkstate)) {
                    if (eth0_networkstate.equals("-1")) {//无效
                        mTvBindDeviceError.setText(R.string.the_router_network_is_not_usable_3);
                    } else if (eth0_networkstate.equals("2"))// 没有宽带连接
                    {
                        mTvBindDeviceError.setText(R.string.the_router_network_is_not_usable);
                        mTvBroadband.setVisibility(View.VISIBLE);
                    }
                }

                // Checked after the block above, so Ethernet "3" with MQTT "-1" overwrites any
                // earlier text with the retry message.
                if (!TextUtils.isEmpty(eth0_networkstate) && !TextUtils.isEmpty(mqttstatus)) {
                    if (eth0_networkstate.equals("3") && mqttstatus.equals("-1"))// 重试
                    {
                        mTvBindDeviceError.setText(R.string.the_router_network_is_not_usable_2);
                        mTvRetry.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // An incorrect password wins over the network-state messages, but the "3"/"-1"
                // check below still runs. With password "incorrect", networkstate "3" and
                // mqttstatus "-1", both buttons show and the text is the retry message.
                if (!TextUtils.isEmpty(password) && password.equals("incorrect"))// 重新输入密码
                {
                    mTvBindDeviceError.setText(R.string.the_router_network_is_not_usable_1);
                    mTvReEnterPassword.setVisibility(View.VISIBLE);

                } else if (!TextUtils.isEmpty(networkstate)) {
                    if (networkstate.equals("-1")) {//无效
                        mTvBindDeviceError.setText(R.string.the_router_network_is_not_usable_3);
                    } else if (networkstate.equals("2"))  // 没有宽带连接
                    {
                        mTvBindDeviceError.setText(R.string.the_router_network_is_not_usable);
                        mTvBroadband.setVisibility(View.VISIBLE);
                    }
                }

                // Any state pair other than the ones listed leaves the layout's default message
                // with no action button.
                if (!TextUtils.isEmpty(networkstate) && !TextUtils.isEmpty(mqttstatus)) {

                    if (networkstate.equals("3") && mqttstatus.equals("-1"))// 重试
                    {
                        mTvBindDeviceError.setText(R.string.the_router_network_is_not_usable_2);
                        mTvRetry.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // With no status bean, the no-broadband message and button are shown by default.
            mTvBindDeviceError.setText(R.string.the_router_network_is_not_usable);
            mTvBroadband.setVisibility(View.VISIBLE);
        }

        // Returns RESULT_OK with isSupportBluetoothQuery set, so the caller can start the query
        // again.
        mTvRetry.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("isSupportBluetoothQuery", true);
            setResult(RESULT_OK, intent);
            finish();
        });//重试

        mTvReEnterPassword.setOnClickListener(view -> {//重新输入Wifi名称和密码
            // Bluetooth mode passes the phone's current SSID as ap_ssid and leaves out the saved
            // Wi-Fi when that SSID is a device AP. The other modes pass the values this screen
            // received.
            if(timeoutType == TIME_OUT_BLE)
            {
                String currentSSID = new WifiUtil(this).getCurrentSSID();
                //跳转界面
                Intent intent = new Intent(this, BleConnectSendWifiActivity.class);
                intent.putExtra("ap_ssid", currentSSID);
                if( !CommonUtil.isBelvirexAp(currentSSID)){
                    intent.putExtra("connect_wifi_info", mConnectWifi);
                }
                intent.putExtra("bluetoothDevice", curBluetoothDevice);
                //密码错误标志位
                intent.putExtra("WifiPasswordError", true);
                intent.putExtra("IncorrectPasswordAudio",IncorrectPasswordAudio);//是否提示密码错误非语言提示
                startActivity(intent);
            }
            else {
                Intent intent = new Intent(this, ApConnectActivity.class);
                intent.putExtra("ap_ssid", ap_ssid);
                //密码错误标志位
                intent.putExtra("WifiPasswordError", true);
                intent.putExtra("connect_wifi_info", mConnectWifi);
                intent.putExtra("add_type", addType);
                intent.putExtra("IncorrectPasswordAudio",IncorrectPasswordAudio);//是否提示密码错误非语言提示
                startActivity(intent);
            }

            // Both branches finish, so back from the password screen skips this status page.
            finish();
        });//跳转到重新输入密码界面
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_network_status;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
