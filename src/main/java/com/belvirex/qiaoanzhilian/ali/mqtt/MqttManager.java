/*
 * Singleton that listens on the default EventBus for MQTT connect and reconnect events, and holds
 * the list of device MQTT addresses. init must run first: it stores the Application and registers
 * this instance, and uninit unregisters it. Both handlers run on the main thread and return early
 * when CommonUiHelper.interruptOverClick(false) is false; otherwise they log. The address list and
 * the add flag are static, so setDeviceMqttAddressList changes the state seen through every
 * reference.
 */
package com.belvirex.qiaoanzhilian.ali.mqtt;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.ui.activity.play.CommonUiHelper;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_mqtt.event.ConnectEvent;
import com.raldatro.lib_mqtt.event.ReconnectCompleteEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MqttManager {
    static boolean mIsAddDecice;
    static List<GetDeviceMqttAddressResponse.DeviceMqttAddress> mDeviceMqttAddressList = new ArrayList<>();

    private static Application sApp;
    private static Intent mIntent;

    private static class Inner {
        private static final MqttManager mqttManager = new MqttManager();
    }

    public static MqttManager getInstance() {
        return Inner.mqttManager;
    }

    private MqttManager() {
    }

    public void init(Application context) {
        sApp = context;
        // EventBus rejects a second registration of the same subscriber, so init should not be
        // called again without uninit.
        EventBus.getDefault().register(this);
    }

    public void uninit() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(ReconnectCompleteEvent event) {
        // A null event, or interruptOverClick returning false, ends the handler before anything is
        // logged.
        if (event == null || !CommonUiHelper.interruptOverClick(false)) return;
        LogUtil.e("mqtt_connect", "MQTT连接断开，重启服务...");
        String token = AccountManager.getToken();
        if (!TextUtils.isEmpty(token)){
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectAction(ConnectEvent event) {
        if (!CommonUiHelper.interruptOverClick(false)) return;
        LogUtil.i("mqtt_connect", "MQTT连接成功 - > 去订阅 " + event.getStatus());
    }

    public void setDeviceMqttAddressList(List<GetDeviceMqttAddressResponse.DeviceMqttAddress> deviceMqttAddressList, boolean mIsAddDecice) {
        // A null or empty list keeps the list that was stored before, so passing an empty list
        // does not clear the addresses.
        if (deviceMqttAddressList != null && deviceMqttAddressList.size() > 0) mDeviceMqttAddressList = deviceMqttAddressList;
        // The flag is always overwritten. Here this.mIsAddDecice names the static field that the
        // parameter of the same name shadows.
        this.mIsAddDecice = mIsAddDecice;
    }
}
