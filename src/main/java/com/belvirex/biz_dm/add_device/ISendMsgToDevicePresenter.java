package com.belvirex.biz_dm.add_device;

import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;

/**
 * Hands the Wi-Fi to a device and follows its activation.
 */
public interface ISendMsgToDevicePresenter {

    /** Gives the camera on its hotspot the router Wi-Fi (setupWifiInfo). */
    void sendData2Device(AddDeviceBean addDeviceBean);

    /** Asks the server how far the device's activation is (Belvirex firmware). */
    void queryDeviceAccessProgress(String deviceId, String deviceSk);

    /** Asks the Aliyun platform whether the device came online with its bind token. */
    void ali_checkOnlineProgress(SendData2DeviceBean bean);

    /** Binds the Aliyun device to the signed-in account with its token. */
    void ali_Bind2Server(SendData2DeviceBean bean);
}
