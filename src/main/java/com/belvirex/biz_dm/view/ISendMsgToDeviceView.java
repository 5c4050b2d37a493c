/*
 * Three stages each report success, failure or error: sending the Wi-Fi data, polling the access
 * progress and binding to the server. The ali_ methods report a progress check carried in
 * SendData2DeviceBean and a binding answered with an IoTResponse. Implementations must switch to
 * the main thread before touching views.
 */
package com.belvirex.biz_dm.view;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.belvirex.biz_dm.bean.BindDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.bean.SetUpWifiInfoBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.raldatro.lib_common_data.bean.BaseHeader;

/**
 * Screens that hand the Wi-Fi to the device and follow it until it is online and bound.
 * Callbacks may come on a worker thread.
 */
public interface ISendMsgToDeviceView {

    void sendData2DeviceSuccess(SetUpWifiInfoBean bean);

    void sendData2DeviceFailure();

    void sendData2DeviceError();

    void queryDeviceAccessProgressSuccess(DeviceAccessProgress progress);

    void queryDeviceAccessProgressFailure();

    /**
     * Besides the progress, the error passes the device id it concerns.
     */
    void queryDeviceAccessProgressError(DeviceAccessProgress progress, String deviceId);

    /**
     * Success passes both the bound device and the server header.
     */
    void deviceBind2ServerSuccess(BindDeviceBean device, BaseHeader headerBean);

    void deviceBind2ServerFailure();

    /**
     * The error keeps the device and a message, unlike the bare failure callback.
     */
    void deviceBind2ServerError(BindDeviceBean deviceBean, String message);

    void ali_checkProgressSuccess(SendData2DeviceBean bean);

    void ali_checkProgressFailure(SendData2DeviceBean bean);

    void ali_checkProgressError(SendData2DeviceBean bean);

    void ali_deviceBind2ServerSuccess(IoTResponse response);

    void ali_deviceBind2ServerFailure();

    void ali_deviceBind2ServerError();
}
