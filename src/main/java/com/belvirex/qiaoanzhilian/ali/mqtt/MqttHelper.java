/*
 * Connects a device to an MQTT server only when its isPlatformBelvirex flag is set. If a saved
 * server entry already has the device's URL, with the Config.HEAD prefix, it subscribes to the
 * device's UID topic on that server and stops. Otherwise it builds a new server entry whose socket
 * factory comes from the device's numeric cluster id. It then passes the grown list back to
 * MYSettingHelperImpl for re-initialisation.
 */
package com.belvirex.qiaoanzhilian.ali.mqtt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_mqtt.Config;
import com.raldatro.lib_mqtt.help.DeviceSettingUrlBean;
import com.raldatro.lib_mqtt.help.MYSettingHelperImpl;
import com.raldatro.lib_mqtt.help.MqttHelp;
import com.raldatro.lib_mqtt.help.PlayUtil;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public class MqttHelper {
    private String TAG = "MqttHelper";

    public long lasetInitTime;

    private static class Inner {
        private static MqttHelper INSTANCE = new MqttHelper();
    }

    private MqttHelper() {
    }

    public static MqttHelper getInstance() {
        return Inner.INSTANCE;
    }

    public void setMQTTByDevice(NewDeviceInfo deviceItemBean, Context applicationContext) {

        // Only devices reporting isPlatformBelvirex are handled; for others the method returns with
        // no effect.
        if (!deviceItemBean.isPlatformBelvirex())
            return;

        List<DeviceSettingUrlBean> urlList = MYSettingHelperImpl.getInstance().getSaveDeviceSettingUrlList();
        for (DeviceSettingUrlBean deviceUrlStringList : urlList) {
            // The saved server URI is compared with the device URL after Config.HEAD is added, so
            // both sides must carry the same prefix. The first matching entry wins, and the early
            // return skips adding a server.
            if (deviceUrlStringList.getServerUri().equals(Config.HEAD + deviceItemBean.getMqttUrl())) {
                Log.i(TAG,"订阅主题");
                String subscribe = MqttHelp.subscriptionTopic + deviceItemBean.getUId();
                MYSettingHelperImpl.getInstance().addSubscribeToTopic(subscribe, deviceUrlStringList.getServerUri());
                return;
            }
        }

        Log.i(TAG,"添加集群url");
        // With no cluster id there is no socket factory to pick, so no server is added. A
        // non-numeric id would make Integer.parseInt below throw NumberFormatException.
        if (deviceItemBean.getClusterId() == null || TextUtils.isEmpty(deviceItemBean.getClusterId())){
            return;
        }
        PlayUtil playUtil = PlayUtil.getInstance(applicationContext);
        SSLSocketFactory socketFactroy4 = playUtil.getSSLSocketFactory(Integer.parseInt(deviceItemBean.getClusterId()));
        List<String> listName = new ArrayList<>();
        listName.add(Config.HEAD + deviceItemBean.getMqttUrl());
        DeviceSettingUrlBean deviceUrlStringList = new DeviceSettingUrlBean(Config.HEAD + deviceItemBean.getMqttUrl(), socketFactroy4, listName);

        // The new entry joins the entries that were read earlier. The whole list, saved servers
        // included, goes to MY_initDeviceSetting.
        urlList.add(deviceUrlStringList);
        MYSettingHelperImpl.getInstance().MY_initDeviceSetting(applicationContext, urlList);
    }
}
