/*
 * Shows a cellular device's 4G details (ICCID, IMEI, signal strength, carrier), its MiFi hotspot
 * state and a dual data card switch, and sends the related commands. onCreate reads the device
 * from the DEVICE_INFO extra, fills the views, then asks for the signal. Belvirex-platform devices
 * get commands through DeviceListUtil, with CameraStatus.UID set first, and answer through
 * EventBus events; Ali-platform devices go through IPCManager and answer in iPanelCallback.
 * Settings sent to Belvirex devices show a waiting dialog with a five-second failure timeout,
 * which a SetMiFiEvent cancels. mDeviceBean is the shared state: MiFi replies and the hotspot
 * editor's result update it, and finish returns it to the caller.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.belvirex.basic.arch.BaseActivity;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.config.DeviceConfig;
import com.belvirex.common.AccountManager;
import com.belvirex.lib_common_ui.dialog.CommonOptionDialog;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.original.manager.IPCManager;
import com.belvirex.qiaoanzhilian.ali.view.cloud.VasProvisionModelImpl;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.cloud.buy.BuyCloudModelImpl;
import com.belvirex.qiaoanzhilian.ui.activity.helper.DialogHelper;
import com.belvirex.qiaoanzhilian.ui.activity.play.PlayerStatus;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.MiFiInfo;
import com.raldatro.lib_mqtt.bean.g4.G4SigRspEvent;
import com.raldatro.lib_mqtt.bean.set_mifi.SetMiFiEvent;
import com.raldatro.lib_mqtt.command.CommandFactory;
import com.raldatro.lib_mqtt.global.CameraStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Config4GDetailActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView mTitleTV;
    @BindView(R.id.tv_iccid)
    TextView mTvIccid;
    @BindView(R.id.tv_imei)
    TextView mTvImei;
    @BindView(R.id.tv_4g_sig)
    TextView mTv4GSig;
    @BindView(R.id.tx_iccid_click_coply)
    TextView mTvCopyIccid;
    @BindView(R.id.tv_operator)
    TextView mTvOperator;

    /**
     * Device being shown, read from the DEVICE_INFO extra and later replaced by the hotspot
     * editor's result. Most handlers use it without a null check, so the extra must be present.
     */
    private NewDeviceInfo mDeviceBean;

    AppCompatTextView tv_hot_spot_information;       //WiFi信息
    View hot_spot_switch;                            //WiFi开关
    RelativeLayout rl_hot_spot_switch;               //WiFi开关父布局
    LinearLayout lin_hot_spot_name_pass;             //WiFi名称、密码父布局
    AppCompatTextView tv_data_card_switching;       //双流量卡
    AppCompatTextView tv_hot_spot_name;              //WiFi名称
    AppCompatTextView tv_hot_spot_password;          //WiFi密码

    /**
     * Hotspot state taken from mDeviceBean by getMifi. It is null when the device has none or is
     * not a MiFi model, and then the hotspot switch sends nothing.
     */
    MiFiInfo mMiFiInfo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request is sent, so replies posted as G4SigRspEvent or
        // SetMiFiEvent reach this activity. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mTitleTV.setText(R.string.configuration_details_4g);
        // parseIntent must run before initView and getG4Sig, because both read mDeviceBean.
        parseIntent();
        initView();
        getG4Sig();
        DialogHelper.showToDismissDialog(this, getString(R.string.loading_please_wait));
    }



    /**
     * The hotspot and data card views are looked up by id here because they are not
     * ButterKnife-bound, so they stay null until this runs.
     */
    private void initView() {
        tv_data_card_switching = (AppCompatTextView) findViewById(R.id.tv_data_card_switching);
        tv_hot_spot_information = (AppCompatTextView) findViewById(R.id.tv_hot_spot_information);
        rl_hot_spot_switch = (RelativeLayout) findViewById(R.id.rl_hot_spot_switch);
        hot_spot_switch = findViewById(R.id.hot_spot_switch);
        lin_hot_spot_name_pass = (LinearLayout) findViewById(R.id.lin_hot_spot_name_pass);
        tv_hot_spot_name = (AppCompatTextView) findViewById(R.id.tv_hot_spot_name);
        tv_hot_spot_password = (AppCompatTextView) findViewById(R.id.tv_hot_spot_password);
        // ICCID and IMEI pass through trim, so a missing value or the literal "none" shows as
        // blank.
        if (mTvIccid!=null){
            if (mDeviceBean!=null){
                mTvIccid.setText(trim(mDeviceBean.getICCID()));
            }
        }
        if (mTvImei!=null){
            if (mDeviceBean!=null){
                mTvImei.setText(trim(mDeviceBean.getIMei()));
            }
        }
        if (mTv4GSig!=null){
            mTv4GSig.setText("");
        }
        if (mTvOperator!=null){
            if (mDeviceBean!=null){
                // Carrier lookup order: the top-level networkCarrier first, then the platform
                // property (Ali network_carrier value, or Belvirex properties network_carrier). If
                // none is set, the operator text keeps its layout value.
                if (!TextUtils.isEmpty(mDeviceBean.getNetworkCarrier())){
                    gteOperator(mDeviceBean.getNetworkCarrier());
                }else {
                    if (mDeviceBean.isPlatformAli()){
                        if (mDeviceBean.getAliInfo().getAliProperties().getNetwork_carrier() != null && !TextUtils.isEmpty(mDeviceBean.getAliInfo().getAliProperties().getNetwork_carrier().getValue())) {
                            gteOperator(mDeviceBean.getAliInfo().getAliProperties().getNetwork_carrier().getValue());
                        }
                    }else if (mDeviceBean.isPlatformBelvirex()){
                        if (mDeviceBean.getBelvirexInfo().getProperties() != null) {
                            gteOperator(mDeviceBean.getBelvirexInfo().getProperties().getNetwork_carrier());
                        }
                    }
                }
            }

        }
        mTvCopyIccid.setText(getString(R.string.card_number));
        //判断是否是mifi
        if (DeviceConfig.isMiFi(mDeviceBean) || DeviceConfig.isMiFi17(mDeviceBean)) {
            tv_hot_spot_information.setVisibility(View.VISIBLE);
            rl_hot_spot_switch.setVisibility(View.VISIBLE);
            getMifi();
        } else {
            tv_hot_spot_information.setVisibility(View.GONE);
            rl_hot_spot_switch.setVisibility(View.GONE);
            lin_hot_spot_name_pass.setVisibility(View.GONE);
        }

        if (DeviceConfig.supportDoubleFlowCardSoftSwitch(mDeviceBean)){
            tv_data_card_switching.setVisibility(View.VISIBLE);
        }else {
            tv_data_card_switching.setVisibility(View.GONE);
        }


        // Toggles the hotspot: switch 0 sends 1, and any other value sends 0, reusing the current
        // SSID and password. Only the Belvirex platform sends anything, and nothing is sent while
        // mMiFiInfo is null. The switch UI changes only when SetMiFiEvent arrives.
        hot_spot_switch.setOnClickListener(v -> {

            // When the device's data is used up, every hotspot action opens the recharge prompt
            // instead of acting.
            if(DeviceConfig.is4GDataRunsOut(mDeviceBean)){
                optionDialog();
                return;
            }
            if (mDeviceBean.isPlatformBelvirex()) {
                int aSwitch = 0;
                if (mMiFiInfo != null) {
                    aSwitch = mMiFiInfo.getMifi_switch() == 0 ? 1 : 0;
                    // Sets the shared target UID before dispatching, as every dispatch in this
                    // class does.
                    CameraStatus.UID = mDeviceBean.getUId();
                    // Starts the five-second failure timeout; the matching SetMiFiEvent cancels
                    // it.
                    showToDismissDialog(getString(R.string.setting));
                    DeviceListUtil.getInstance().dispatch(CommandFactory.setMiFi(aSwitch, mMiFiInfo.getMifi_ssid(), mMiFiInfo.getMifi_pwd()));
                }
            }
        });


        // The name and password rows open the same hotspot editor with request code 1.
        // onActivityResult reloads the device from its result.
        tv_hot_spot_name.setOnClickListener(v -> {
            if (DeviceConfig.is4GDataRunsOut(mDeviceBean)) {
                optionDialog();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceBean);
            Intent intent = new Intent(this, HotspotManagmentActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);

        });

        tv_hot_spot_password.setOnClickListener(v -> {
            if (DeviceConfig.is4GDataRunsOut(mDeviceBean)) {
                optionDialog();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_INFO", mDeviceBean);

            Intent intent = new Intent(this, HotspotManagmentActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);

        });

        tv_data_card_switching.setOnClickListener(v -> {//双流量卡

            // The Ali path shows the switching dialog and records the switch time right away,
            // without waiting for the SDK callback.
            if (mDeviceBean.isPlatformAli()){
                IPCManager.getInstance().getDevice(mDeviceBean.getUId()).setDataCardSwitching(iPanelCallback);
                dataCardSwitchingDialog();
                AccountManager.saveDoubleFlowCardSoftSwitchTime(mDeviceBean.getDeviceid(), System.currentTimeMillis());
                AccountManager.saveDoubleFlowCardSoftSwitch(mDeviceBean.getDeviceid());
            }else {
                Log.e("TAG","设备流量卡切换");
                // The Belvirex path records the switch only once SetMiFiEvent cmd 66576 reports
                // status 0, and it times out after five seconds otherwise.
                CameraStatus.UID = mDeviceBean.getUId();
                DeviceListUtil.getInstance().dispatch(CommandFactory.setImCardSwitch());
                showToDismissDialog(getString(R.string.setting));
            }
        });
    }


    //只支持MiFi
    private void getMifi() {
        // Reads from mDeviceBean, so calling it again after mDeviceBean is replaced redraws the
        // switch, the visibility and the texts. A switch value of 1 shows on; any other value, or
        // no MiFi info, shows off and hides the name and password.
        mMiFiInfo = mDeviceBean.getMifiInfo();
        if (mMiFiInfo != null) {
            //WiFi开关
            if (mMiFiInfo.getMifi_switch() == 1) {
                hot_spot_switch.setSelected(true);
                lin_hot_spot_name_pass.setVisibility(View.VISIBLE);
            } else {
                hot_spot_switch.setSelected(false);
                lin_hot_spot_name_pass.setVisibility(View.GONE);
            }
            tv_hot_spot_name.setText(mMiFiInfo.getMifi_ssid());
            tv_hot_spot_password.setText(mMiFiInfo.getMifi_pwd());
        } else {
            hot_spot_switch.setSelected(false);
            lin_hot_spot_name_pass.setVisibility(View.GONE);
        }

    }

    /**
     * 空值或"none"时返回空字符串
     */
    private String trim(String string) {
        // The match ignores case, so null, "", "none" and "NONE" all give ""; anything else is
        // returned unchanged.
        if (!"none".equalsIgnoreCase(string) && !"None".equalsIgnoreCase(string) && !TextUtils.isEmpty(string)) {
            return string;
        } else {
            return "";
        }
    }




    /**
     * 流量用完，提示是否去充值
     */

    private void optionDialog() {
        CommonOptionDialog optionDialog;
        optionDialog = new CommonOptionDialog(this);
        optionDialog.setTitle(getResources().getString(R.string.tips));
        optionDialog.setContent(getResources().getString(R.string.out_of_data_click_to_recharge_data));
        optionDialog.setOkClickListener(new CommonOptionDialog.OkClickListener() {
            @Override
            public void okClick() {
                optionDialog.dismissDialog();
                //跳转商城页面
                Bundle bundle = VasProvisionModelImpl.getBundle(mDeviceBean, getString(R.string.traffic_recharge), "0", getString(R.string.traffic_recharge), mDeviceBean.getFlowCardVasType());
                BuyCloudModelImpl.getInstance().checkValueAddPage(bundle, Config4GDetailActivity.this, null);
            }
        });
        if (!optionDialog.isShowing()) {
            optionDialog.showDialog();
        }
    }

    private void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        mDeviceBean = (NewDeviceInfo) bundle.getSerializable("DEVICE_INFO");
        // Sets the static PlayerStatus.devVersion, which is state shared beyond this activity.
        PlayerStatus.devVersion = "mqtt";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.config_4g_detail_layout;
    }

    @OnClick(R.id.return_back)
    void returnBack() {
        finish();
    }

    /**
     * Exits that go through finish, such as the back button and the data card dialog, return
     * RESULT_OK with mDeviceBean under DEVICE_INFO, so the caller sees MiFi switch changes.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        intent.putExtra("DEVICE_INFO", mDeviceBean);
        super.finish();
    }

    @OnClick(R.id.tx_iccid_click_coply)
    void iccidCopyClick() {
        // Copies only after the user confirms. The copied text is the trimmed ICCID, so it is
        // blank when the device has none.
        NormalDialog instance = NormalDialog.getInstance();
        instance.showFunctionDialog(this, getString(R.string.confirm_copy_iccid), getString(R.string.copy_icccid_more_convenient_share), getString(R.string.ok), getString(R.string.cancel), true);
        instance.setOnButtonOkListener(new NormalDialog.OnButtonOkListener() {
            @Override
            public void onClick() {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText(null, trim(mDeviceBean.getICCID())));
                ToastUtil.showShort(R.string.copy_iccid_success);
            }
        });


    }




    /**
     * The Belvirex reply arrives as G4SigRspEvent. The Ali reply arrives in iPanelCallback, which
     * posts its UI work to the main thread.
     */
    private void getG4Sig() {
        // A device on neither platform gets no request, so its signal text stays blank.
        if (mDeviceBean.isPlatformBelvirex()){
            CameraStatus.UID = mDeviceBean.getUId();
            DeviceListUtil.getInstance().dispatch(CommandFactory.get4GSig());
        }else if (mDeviceBean.isPlatformAli()){
            IPCManager.getInstance().getDevice(mDeviceBean.getUId()).get4GNetworkQuality(iPanelCallback);
        }
    }


    private void gteOperator(String value) {
            // Matches CM, CU or CT ignoring case to pick a localized name; any other value leaves
            // the existing text.
            if ("CM".equalsIgnoreCase(value)) {
                mTvOperator.setText(getString(R.string.cm));
            }else if ("CU".equalsIgnoreCase(value)){
                mTvOperator.setText(getString(R.string.cu));
            }
            if ("CT".equalsIgnoreCase(value)) {
                mTvOperator.setText(getString(R.string.ct));
            }
        }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(G4SigRspEvent response) {
        if (response != null) {
            // Only cmd 66448 carries a reading, yet any non-null event dismisses the waiting
            // dialog. Example: a value of 24 shows "87%".
            if (66448 == response.getCmd()) {
                LogUtil.i("获取到4G信息:" + response.getValue());
                int percent = csq2percentage(response.getValue());
                mTv4GSig.setText(percent + "%");
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SetMiFiEvent response) {
        if (response != null) {
            // Any reply cancels the pending failure timeout before its cmd is checked.
            removeLinkageTimeOut();
            if (66561 == response.getCmd()) {

                LogUtil.i("设置mifi:" + response.getStatus());
                if (response.getMiFi_switch() == 1) {//mifi开

                    hot_spot_switch.setSelected(true);
                    lin_hot_spot_name_pass.setVisibility(View.VISIBLE);
                } else {
                    hot_spot_switch.setSelected(false);
                    lin_hot_spot_name_pass.setVisibility(View.GONE);
                }
                // Writes the confirmed switch back into mMiFiInfo and mDeviceBean, so the next
                // toggle flips from the new state and finish returns it.
                mMiFiInfo.setMifi_switch(response.getMiFi_switch());
                mDeviceBean.setMifiInfo(mMiFiInfo);

            } else if (66576 == response.getCmd()) {//设置双流量卡切换
                LogUtil.i("设置sim卡切换:" + response.getStatus());
                // Status 0 saves the switch time and flag and opens the dialog that leads back to
                // the device list; any other status shows a toast.
                if (response.getStatus() == 0) {
                    AccountManager.saveDoubleFlowCardSoftSwitchTime(mDeviceBean.getDeviceid(), System.currentTimeMillis());
                    AccountManager.saveDoubleFlowCardSoftSwitch(mDeviceBean.getDeviceid());
                    dataCardSwitchingDialog();
                }else {
                    ToastUtil.showToast("");
                }
            }
            NormalDialog.getInstance().dismissWaitingDialog();
        }
    }

    /**
     * The reply is JSON with a data object, and a G4Signal key sets the signal percent. View work
     * is posted with runOnUiThread so the callback can arrive on any thread. The waiting dialog is
     * dismissed only in the G4Signal branch.
     */
    IPanelCallback  iPanelCallback = new IPanelCallback() {
        @Override
        public void onComplete(boolean b, Object o) {
            if (b && o != null){
                try {
                    JSONObject jsonObject = JSON.parseObject(o.toString());
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    Log.e("TAG", "iPanelCallback data="+dataObject.toJSONString());
                    if (dataObject.containsKey("G4Signal")) {//4G信号
                        int g4Signal = dataObject.getInteger("G4Signal");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NormalDialog.getInstance().dismissWaitingDialog();
                                int asuLevel = csq2percentage(g4Signal);
                                if (mTv4GSig!=null){
                                    mTv4GSig.setText(asuLevel + "%");
                                }
                            }
                        });
                    }else  if (dataObject.containsKey("DoubleFlowCardSoftSwitch")) {//设置双流量卡切换
                        dataObject.getString("DoubleFlowCardSoftSwitch");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the hotspot editor. Its result carries the edited device, which
        // replaces mDeviceBean before getMifi redraws from it.
        if (requestCode == 1) {
            mDeviceBean = (NewDeviceInfo) data.getSerializableExtra("DEVICE_INFO");
            getMifi();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering from EventBus here stops events from reaching views that are gone.
        super.onDestroy();
        releaseMqtt();
    }

    private void releaseMqtt() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * A tip that cannot be cancelled, whose finish button is the only way out. The button reopens
     * the device list with CLEAR_TOP, passes this device's UID as switchDataCard, then finishes
     * this screen. If showing the dialog throws, the button is never wired.
     */
    private void dataCardSwitchingDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_switch_tip, null);
        try {
            alertDialog.setView(inflate);
            alertDialog.show();
            alertDialog.setCancelable(false);
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AppCompatTextView tv_cotent = inflate.findViewById(R.id.tv_cotent);
        tv_cotent.setText(R.string.data_card_switching_cotent);
        inflate.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(Config4GDetailActivity.this, NewMainDeviceListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("switchDataCard", mDeviceBean.getUId());
                    startActivity(intent);
                    finish();
                }
            }
        });
    }





    /**
     * Timeout action. It fires five seconds after showToDismissDialog unless removeLinkageTimeOut
     * runs first, and it tells the user the setting failed.
     */
    Runnable runnable = () -> {
        ToastUtil.showToast(getString(R.string.set_fail_try_again_later));
        NormalDialog.getInstance().dismissWaitingDialog();
    };

    /**
     * A no-arg Handler created while the activity is constructed, so the delayed runnable runs on
     * that thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NormalDialog.getInstance().dismissWaitingDialog();

        }
    };

    private void showToDismissDialog(String label) {
        NormalDialog.getInstance().showWaitingDialog(this, label, true);
        // Any earlier pending timeout is removed first, so only one is pending and each new
        // setting gets a fresh five seconds.
        removeLinkageTimeOut();
        if (handler != null) {
            //5秒内无响应则提示设置失败
            handler.postDelayed(runnable, 5 * 1000L);
        }
    }

    private void removeLinkageTimeOut() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Maps a signal reading to a percent in bands. 29 and above gives 100. 20–28 gives
     * (v-20)*3+75, e.g. 24 gives 87. 15–19 gives (v-15)*5+54, e.g. 17 gives 64. 10–14 gives
     * (v-10)*10, e.g. 12 gives 20. Below 10 gives 0. The bands do not join evenly: 14 gives 40 but
     * 15 gives 54.
     */
    private int csq2percentage(int rssi) {
        int percentage = 0;
        if (rssi >= 29) {
            percentage = 100;
        } else if (rssi >= 20) {
            percentage = (rssi - 20) * 3 + 75;
        } else if (rssi >= 15) {
            percentage = (rssi - 15) * 5 + 54;
        } else if (rssi >= 10) {
            percentage = (rssi - 10) * 10;
        }
        return percentage;
    }
}
