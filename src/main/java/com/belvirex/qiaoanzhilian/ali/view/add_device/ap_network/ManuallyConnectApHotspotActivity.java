/*
 * Walks the user through joining a device's hotspot by hand, then asks the device for its uid and
 * moves on to the next pairing screen. Joining the hotspot can be detected in three places:
 * onResume, the connectivity broadcast receiver and the switch-Wi-Fi click. Each of them compares
 * the current SSID with ap_ssid. On a match, a non-null mWifiBean starts uid polling on myHandler,
 * while a null one sends the user to ApConnectActivity to pick a Wi-Fi. Polling shares count and
 * getUidRunnable with the presenter callbacks, which stop it on success or on the 4G-data failure.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.add_device.AddDevicePresenter;
import com.belvirex.biz_dm.add_device.AliHelper;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.view.IAddDeviceView;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.common.wifi.WifiUtil;
import com.belvirex.lib_common_ui.dialog.CommonConfirmDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.MediaPlayUtils;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;

/**
 * 手动连接 AP 热点
 */
public class ManuallyConnectApHotspotActivity extends BaseActivity implements IAddDeviceView {

    @BindView(R.id.tx_ap_hotspot)
    TextView txApHotspot;
    @BindView(R.id.tx_switch_wifi)
    TextView txSwitchWifi;
    TextView title_tv;
    private String titleName;

    /**
     * 配网的时候需要知道ap_ssid
     */
    private String ap_ssid;
    private WifiBean mWifiBean;
    private WifiListBean connectWifiInfo;
    private String token;

    private AddDevicePresenter presenter;
    private Handler myHandler = new Handler();


    private boolean isRegister = false;
    NetworkBroadcastReceiver networkBroadcastReceiver;
    private CommonConfirmDialog close4gFlowDialolg;

    WifiUtil wifiUtil;

    /**
     * Re-polls left after the first request; getDeviceUid resets it to 10, so up to 11 requests go
     * out at 2 s spacing (about 20 s) before the waiting dialog is dropped.
     */
    int count = 10;

    /**
     * 不断轮询
     */
    Runnable getUidRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself while count is above zero; reaching zero only dismisses
            // the waiting dialog and leaves this screen open.
            if (count > 0) {
                count--;
                presenter.getDeviceUid(false, mWifiBean, token, ComponentManager.getDevDomin(ManuallyConnectApHotspotActivity.this));
                myHandler.postDelayed(getUidRunnable, 2 * 1000);
            } else {
                NormalDialog.getInstance().dismissWaitingDialog();
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_manually_connect_ap_hotspot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parseIntent();

        initView();
    }

    /**
     * ap_ssid is dereferenced in onResume, the receiver and switchWifi, so the launching intent is
     * expected to supply it.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        ap_ssid = intent.getStringExtra("ap_ssid");
        mWifiBean = (WifiBean) intent.getSerializableExtra("wifi");
        connectWifiInfo = (WifiListBean) intent.getSerializableExtra("connect_wifi_info");
        titleName = intent.getStringExtra("title_tv");

        // The token is derived only when a Wi-Fi bean came in; without one, the uid path is never
        // taken and toSelectWifi is used instead.
        if (mWifiBean != null) {
            token = AliHelper.getInstance().getToken(mWifiBean);
        }
    }

    private void initView() {
        title_tv = findViewById(R.id.title_tv);
        presenter = new AddDevicePresenter(this);
        wifiUtil = new WifiUtil(this);

        txApHotspot.setText(ap_ssid);
        if (titleName != null)
            title_tv.setText(titleName);
    }


    /**
     * isRegister keeps a single receiver registered across repeated onResume calls; on API 26+
     * registration passes the RECEIVER_EXPORTED flag.
     */
    private void registerNetworkBroadcastReceiver() {
        if (!isRegister) {
            isRegister = true;
            networkBroadcastReceiver = new NetworkBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(networkBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(networkBroadcastReceiver, intentFilter);
            }
        }
    }


    /**
     * 内部类，为了获取Wi-Fi 广播
     */
    public class NetworkBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                // The SSID is stripped of quotes before the compare, so a reported "\"AP_1\""
                // matches an ap_ssid of AP_1.
                String ssid = wifiUtil.getSSID().replace("\"", "");
                if (ap_ssid.equals(ssid)) {

                    if (mWifiBean != null) {
                        getDeviceUid();
                    } else {//跳转到选择wifi界面
                        toSelectWifi();
                    }
                }
            }
        }
    }

    private void unRegisterNetworkBroadcastReceiver() {
        if (isRegister) {
            isRegister = false;
            unregisterReceiver(networkBroadcastReceiver);
        }
    }


    /**
     * Runs again on return from system Wi-Fi settings; re-registers the receiver that switchWifi
     * removed and stops the hotspot prompt voice.
     */
    @Override
    protected void onResume() {
        super.onResume();

        registerNetworkBroadcastReceiver();
        if(CommonUtil.isZhLanguage()){
            MediaPlayUtils.getInstance().stopPlayVoice();
        }

        String ssid = wifiUtil.getCurrentSSID();
        if (ap_ssid.equals(ssid)) {
            if (mWifiBean != null) {
                getDeviceUid();
            } else {//跳转到选择wifi界面
                toSelectWifi();
            }
        }
    }

    /**
     * The presenter may call back off the main thread, so UI work and handler changes are posted
     * with runOnUiThread.
     */
    @Override
    public void getDeviceUidSuccess(SendData2DeviceBean deviceIdBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (deviceIdBean != null) {
                    // The first non-null result stops polling, even when the firmware and result
                    // pair below does not lead anywhere.
                    myHandler.removeCallbacks(getUidRunnable);

                    SharedPrefsManager.putString("id2", deviceIdBean.getId2());

                    // An empty or BELVIREX firmware solution proceeds whatever the result is. ALI
                    // proceeds only with result success. Any other combination leaves this screen
                    // up with polling stopped.
                    if (TextUtils.isEmpty(deviceIdBean.getFirmware_solution()) || "BELVIREX".equalsIgnoreCase(deviceIdBean.getFirmware_solution())) {
                        toSendMsgActivity(deviceIdBean);
                    } else if ("ALI".equalsIgnoreCase(deviceIdBean.getFirmware_solution())
                            && "success".equalsIgnoreCase(deviceIdBean.getResult())) {
                        toSendMsgActivity(deviceIdBean);
                    }
                }
            }
        });
    }

    @Override
    public void getDeviceUidError() {

    }

    /**
     * Polling stops only when the phone is on the device AP, mobile data is on and the waiting
     * dialog is still showing; in every other case the retries keep running.
     */
    @Override
    public void getDeviceUidFailure(boolean bindOtherAccount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //当前的 wifi 是设备热点; 需要判是否同时连上4G流量
                if (wifiUtil.isBelvirexDeviceAP()) {
                    if (WifiUtil.getMobileDataState(ManuallyConnectApHotspotActivity.this, null)) {
                        LogUtil.i("hwq, isApWifi && getMobileDataState");
                        if (NormalDialog.getInstance().isShowWaitingDialog()) {
                            NormalDialog.getInstance().dismissWaitingDialog();
                            myHandler.removeCallbacks(getUidRunnable);
                            showClose4gFlowDialog();
                        }
                    }
                }
            }
        });
    }

    /**
     * Skipped when the activity is finishing, or when the dialog is already up, so repeated
     * failures do not stack dialogs.
     */
    private void showClose4gFlowDialog() {
        if (isFinishing()) {
            return;
        }

        if (close4gFlowDialolg != null && close4gFlowDialolg.isShowing()) {
            return;
        }

        close4gFlowDialolg = new CommonConfirmDialog(this);
        close4gFlowDialolg.setContent(getString(R.string.please_close_4g_flow));
        close4gFlowDialolg.setOkClickListener(new CommonConfirmDialog.OkClickListener() {
            @Override
            public void okClick() {
                close4gFlowDialolg.dismissDialog();
            }
        });
        close4gFlowDialolg.showDialog();
    }

    /**
     * Both onResume and the broadcast can detect the hotspot; this flag lets only the first
     * toSelectWifi call start ApConnectActivity.
     */
    boolean isToSelectWifi = false;

    /**
     * Reached only after getDeviceUid, which runs only with a non-null mWifiBean, so the cipher
     * read is backed by a bean. The screen finishes so back does not return here.
     */
    private void toSendMsgActivity(SendData2DeviceBean sendData2DeviceBean) {
        AddDeviceBean addDeviceBean = new AddDeviceBean();
        addDeviceBean.setCipher(mWifiBean.getsNewStaCipher());
        addDeviceBean.setWifi(mWifiBean);
        addDeviceBean.setSendto(sendData2DeviceBean);

        Intent intent = new Intent(this, SendMsgToDeviceActivity.class);
        intent.putExtra("add_device_bean", addDeviceBean);
        intent.putExtra("ap_ssid", ap_ssid);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.return_back)
    void back() {
        finishAcitvity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAcitvity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishAcitvity() {
        finish();
    }

    /**
     * If the phone is already on the hotspot it proceeds at once. Otherwise it unregisters the
     * receiver, plays a looping voice prompt in Chinese locales and opens system Wi-Fi settings.
     */
    @OnClick(R.id.tx_switch_wifi)
    void switchWifi(){
        String ssid = wifiUtil.getSSID().replace("\"", "");
        if (ap_ssid.equals(ssid)) {//已经连接热点，可以直接进行跳转到获取uid, 发送 token，key ...
            if (mWifiBean != null) {
                getDeviceUid();
            } else {//跳转到选择wifi界面
                toSelectWifi();
            }
        } else {// 没有连接热点，打开系统Wi-Fi设置去连接热点

            unRegisterNetworkBroadcastReceiver();
            if(CommonUtil.isZhLanguage()){
                Uri uri=Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.connect_hotspot);
                MediaPlayUtils.getInstance().playVoiceLoop(this,uri);
            }
            Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
            startActivity(wifiSettingsIntent);
        }
    }

    /**
     * Clearing pending callbacks and resetting count first makes repeated triggers restart one
     * poll chain instead of running several at once.
     */
    private void getDeviceUid() {
        myHandler.removeCallbacks(getUidRunnable);
        count = 10;
        NormalDialog.getInstance().showWaitingDialog(this, getString(R.string.loading), true);
        presenter.getDeviceUid(false, mWifiBean, token, ComponentManager.getDevDomin(this));
        myHandler.postDelayed(getUidRunnable, 2 * 1000);
    }

    private void toSelectWifi(){
        if (isToSelectWifi){
            return;
        }
        isToSelectWifi = true;
        Intent intent = new Intent(this, ApConnectActivity.class);
        intent.putExtra("add_type", 1);
        intent.putExtra("ap_ssid", ap_ssid);
        intent.putExtra("connect_wifi_info", connectWifiInfo);
        startActivity(intent);

        finish();
    }

    /**
     * Same target as toSelectWifi, but with add_type 2 and without finishing, so back returns
     * here.
     */
    @OnClick(R.id.tx_other_method)
    void otherMethod(){
        Intent intent = new Intent(this, ApConnectActivity.class);
        intent.putExtra("add_type", 2);
        intent.putExtra("ap_ssid", ap_ssid);
        intent.putExtra("connect_wifi_info", connectWifiInfo);
        startActivity(intent);
    }


    /**
     * Stops the voice, the receiver, pending polls and the shared waiting dialog, so none of them
     * outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(CommonUtil.isZhLanguage()){
            MediaPlayUtils.getInstance().stopPlayVoice();
        }

        unRegisterNetworkBroadcastReceiver();
        myHandler.removeCallbacks(getUidRunnable);

        NormalDialog.getInstance().dismissWaitingDialog();
    }
}
