/*
 * Keeps per-SSID local connection credentials in shared preferences and builds NewDeviceInfo
 * objects for devices used in local standalone mode. Credentials are stored as one string, device
 * ID and password joined by '|', under a key made of a fixed prefix plus the SSID. The builder
 * methods copy the device ID and password or the features result, set the fixed local-mode
 * nickname and choose the solution string. isInitialPwd checks a password against the default
 * constant.
 */
package com.belvirex.biz_dm.util;

import android.content.Context;
import android.text.TextUtils;

import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_dm.bean.LocalModeFeaturesResult;
import com.belvirex.common.bean.device.LocalApResult;
import com.belvirex.common.bean.local_connect.LocalConnectData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.AliLVDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;

public class LocalConnectUtil {
    /**
     * Default device password that isInitialPwd compares against.
     */
    public static final String INITIAL_PWD = "belvirex123";
    /**
     * Nickname given to every device object built here, in place of any part of the UID.
     */
    public static final String localCameraNickName = "单机模式";

    /**
     * Splits the stored value at the first '|'. For example, "ABC123|pw|x" gives device ID
     * "ABC123" and password "pw|x". Returns null when nothing is stored. A value without '|' makes
     * indexOf return -1, substring(0, -1) throws, and the catch turns that into null.
     */
    public static LocalConnectData getLocalConnectBySsid(Context context, String ssid) {
        String localConnectData = SharedPrefsManager.getString("ap_connect_wifi_deviceid_pwd" + ssid, "");
        if (!TextUtils.isEmpty(localConnectData)) {
            try {
                int indexOf = localConnectData.indexOf("|");
                String deviceId = localConnectData.substring(0, indexOf);
                String password = localConnectData.substring((indexOf + 1), localConnectData.length());
                LocalConnectData connectData = new LocalConnectData(ssid, deviceId, password);
                return connectData;
            } catch (StringIndexOutOfBoundsException e) {
                return null;
            }
        }
        return null;
    }

    public static void saveLocalConnectData(Context context, LocalConnectData connectData) {
        // Overwrites any entry already saved for the same SSID; the "id|password" layout is what
        // getLocalConnectBySsid parses.
        SharedPrefsManager.putString("ap_connect_wifi_deviceid_pwd" + connectData.getSsid(), connectData.getDeviceId() + "|" + connectData.getPassword());
    }

    /**
     * Returns null for null connectData. The nickname is always the fixed local-mode name, and the
     * solution is always "BELVIREX".
     */
    public static NewDeviceInfo localConnectDataCastDeviceBean(LocalConnectData connectData, LocalApResult result, String cameraName) {
        if (connectData != null) {
            NewDeviceInfo newDeviceInfo = new NewDeviceInfo(new DeviceInfo());
            newDeviceInfo.setUId(connectData.getDeviceId());
            newDeviceInfo.setDevicePasswd(connectData.getPassword());
            if (connectData.getDeviceId().length() >= 4) {
                cameraName = connectData.getDeviceId().substring(connectData.getDeviceId().length() - 4, connectData.getDeviceId().length());
            } else {
                cameraName = connectData.getDeviceId();
            }
            //单机模式，设备名称用类型名称,不显示uid后4位
            newDeviceInfo.setNickName(localCameraNickName);
            newDeviceInfo.getDeviceInfo().setSolution("BELVIREX");
            // Resolution and model are copied only when an access-point result is supplied;
            // otherwise they keep the defaults of a fresh DeviceInfo.
            if (result != null) {
                newDeviceInfo.setResolution(result.getResolution());
                newDeviceInfo.setDeviceModel(result.getModel());
            }
            return newDeviceInfo;
        }
        return null;
    }


    /**
     * Also marks the device as local mode. The solution is "ALILV" only when the features'
     * properties say "ALI", compared case-sensitively. Otherwise, or with no features, it is
     * "BELVIREX".
     */
    public static NewDeviceInfo localConnectDataCastDeviceBean(LocalConnectData connectData, LocalApResult result, LocalModeFeaturesResult resultFeatures, String cameraName) {
        if (connectData != null) {
            NewDeviceInfo newDeviceInfo = new NewDeviceInfo(new DeviceInfo());
            newDeviceInfo.setUId(connectData.getDeviceId());
            newDeviceInfo.setDevicePasswd(connectData.getPassword());
            newDeviceInfo.setLocalMode(true);
            if (connectData.getDeviceId().length() >= 4) {
                cameraName = connectData.getDeviceId().substring(connectData.getDeviceId().length() - 4, connectData.getDeviceId().length());
            } else {
                cameraName = connectData.getDeviceId();
            }
            //单机模式，设备名称用类型名称,不显示uid后4位
            newDeviceInfo.setNickName(localCameraNickName);
            if (result != null) {
                newDeviceInfo.setResolution(result.getResolution());
                newDeviceInfo.setDeviceModel(result.getModel());
            }
            // When features are supplied, their properties must be non-null, because getSolution
            // is called on them directly.
            if (resultFeatures != null) {
                newDeviceInfo.getDeviceInfo().setDeviceFeatures(resultFeatures.getDeviceFeatures());
                newDeviceInfo.getDeviceInfo().setLocalProperties(resultFeatures.getProperties());
                if ("ALI".equals(resultFeatures.getProperties().getSolution())) {
                    newDeviceInfo.getDeviceInfo().setSolution("ALILV");
                } else {
                    newDeviceInfo.getDeviceInfo().setSolution("BELVIREX");
                }

            } else {
                newDeviceInfo.getDeviceInfo().setSolution("BELVIREX");
            }
            return newDeviceInfo;
        }
        return null;
    }


    /**
     * Builds a local-mode device from the features result alone, with no password. Result and its
     * properties must be non-null, since neither is checked before use.
     */
    public static NewDeviceInfo localConectAliToDeviceBean(LocalModeFeaturesResult result, String cameraName) {

        NewDeviceInfo newDeviceInfo = new NewDeviceInfo(new DeviceInfo());
        newDeviceInfo.setUId(result.getDevice_id());
        newDeviceInfo.getDeviceInfo().setDeviceFeatures(result.getDeviceFeatures());
        newDeviceInfo.getDeviceInfo().setLocalProperties(result.getProperties());
        newDeviceInfo.setLocalMode(true);

        if ("ALI".equals(result.getProperties().getSolution())) {
            newDeviceInfo.getDeviceInfo().setSolution("ALILV");
        } else {
            newDeviceInfo.getDeviceInfo().setSolution("BELVIREX");
        }

        // Ownership 1 and status "1" are attached whatever solution was chosen above.
        AliLVDeviceInfo aliLVDeviceInfo = new AliLVDeviceInfo();
        aliLVDeviceInfo.setOwned(1);
        aliLVDeviceInfo.setStatus("1");
        newDeviceInfo.getDeviceInfo().setAlilv_info(aliLVDeviceInfo);


        //单机模式，设备名称用类型名称,不显示uid后4位
        newDeviceInfo.setNickName(localCameraNickName);
        return newDeviceInfo;
    }


    /**
     * False for null or empty input; otherwise true only on an exact, case-sensitive match with
     * the default password.
     */
    public static boolean isInitialPwd(String devicePassword) {
        if (!TextUtils.isEmpty(devicePassword)) {
            if (INITIAL_PWD.equals(devicePassword)) {
                return true;
            }
        }
        return false;
    }

}
