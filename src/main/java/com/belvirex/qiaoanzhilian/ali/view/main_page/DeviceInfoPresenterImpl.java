/*
 * Fetches one page of the home-screen device list from the cloud and converts it into the older
 * list response model for a caller. getDeviceListV5 builds a JSON body with the header, a page of
 * fixed size 10 and optional filters. It posts the body on an IO thread and delivers results on
 * the Android main thread. A response whose error code is "0" goes to setDeviceListData, which
 * copies each row into a DeviceInfo and passes the list and the next row key to
 * getDeviceInfoSuccess. Any other code, or a stream error, calls getDeviceInfoFail, and a null
 * callback simply drops the result.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.AliLVDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponseV5;
import com.raldatro.lib_common_data.bean.v3.device_list.BelvirexDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.RowsBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeviceInfoPresenterImpl {

    private static final String TAG = "DeviceInfoPresenterImpl";

    /**
     * Both methods run on the Android main thread because the request observes on
     * AndroidSchedulers.mainThread(), so implementations may update views directly.
     */
    public interface DeviceInfoCallBack {
        void getDeviceInfoSuccess(GetDeviceListResponse responseV5);
        void getDeviceInfoFail();
    }

    /**
     * 主页获取设备列表
     * @param nextStartRowKey
     */
    public void getDeviceListV5(String nextStartRowKey, String deviceId, String deviceName, DeviceInfoCallBack callBack) {
        //请求数据  header、page
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("page", getPageRequestInfo(nextStartRowKey));
        // TextUtils.isEmpty is true for both null and "", so a missing filter leaves its key out
        // of the body instead of sending an empty value.
        if (!TextUtils.isEmpty(deviceId)){
            params.put("deviceId", deviceId);
        }
        if (!TextUtils.isEmpty(deviceName)){
            params.put("deviceName", deviceName);
        }

        // Gson turns the map into a JSON object with "header", "page" and, when given, "deviceId"
        // and "deviceName". The PageRequestInfo value becomes a nested object built from its
        // fields.
        RequestBody body =  RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        // The network call runs on Schedulers.io(), and observeOn switches onNext and onError back
        // to the main thread before the callback runs.
        RetrofitWrapper.getV2Instance().create(CloudApiV5.class)
                .getDeviceListV5(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetDeviceListResponseV5>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetDeviceListResponseV5 responseV5) {
                        // A null error code makes equalsIgnoreCase return false, so that response
                        // takes the failure path like any non-"0" code.
                        if ("0".equalsIgnoreCase(responseV5.getError_code())) {
                            setDeviceListData(responseV5, callBack);
                        } else {
                            if (callBack != null){
                                callBack.getDeviceInfoFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and response parsing failures arrive here and are
                        // reported with no detail, just like a non-zero error code.
                        if (callBack != null){
                            callBack.getDeviceInfoFail();
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * Requires getData() and getRows() to be non-null, since both are dereferenced without checks.
     * An empty rows list still reports success, with an empty device list. Rows are copied in the
     * server's order.
     */
    private void setDeviceListData(GetDeviceListResponseV5 responseV5, DeviceInfoCallBack callBack) {
        GetDeviceListResponse getDeviceListResponse =  new GetDeviceListResponse();

        List<DeviceInfo> list = new ArrayList<>();
        if (!responseV5.getData().getRows().isEmpty()) {
            list = new ArrayList<>();
        }

        DeviceInfo deviceInfo;
        for(RowsBean rows:responseV5.getData().getRows()) {
            deviceInfo = new DeviceInfo();
            deviceInfo.setUId(rows.getUid());
            deviceInfo.setSolution(rows.getSolution());
            //阿里设备信息
            AliLVDeviceInfo aliLVDeviceInfo = new AliLVDeviceInfo();
            // The Ali block is attached only when the row carries one; otherwise setAlilv_info is
            // never called for this device.
            RowsBean.AliLVDeviceInfo alilv_info = rows.getAliLVDeviceInfo();

            if (alilv_info != null){
                aliLVDeviceInfo.setProductKey(alilv_info.getProductKey());
                aliLVDeviceInfo.setDeviceName(alilv_info.getDeviceName());
                aliLVDeviceInfo.setProductModel(alilv_info.getProductModel());
                aliLVDeviceInfo.setNickName(alilv_info.getNickName());
                aliLVDeviceInfo.setOwned(alilv_info.getOwned());
                aliLVDeviceInfo.setIpc(alilv_info.getIpc());
                // The getter and setter names differ here (getDeviceType feeds setDevice_type), so
                // renaming either side must keep this pairing.
                aliLVDeviceInfo.setDevice_type(alilv_info.getDeviceType());
                deviceInfo.setAlilv_info(aliLVDeviceInfo);
            }

            //九安
            BelvirexDeviceInfo belvirexDeviceInfo = new BelvirexDeviceInfo();
            RowsBean.BelvirexDeviceInfoBean belvirex_info = rows.getBelvirexDeviceInfo();
            // Same for the Belvirex block: belvirex_info stays unset when the row has none.
            if (belvirex_info != null){
                belvirexDeviceInfo.setRelation_type(belvirex_info.getRelationType());
                belvirexDeviceInfo.setIs_online(belvirex_info.getIsOnline());
                belvirexDeviceInfo.setDevice_model(belvirex_info.getDeviceModel());
                belvirexDeviceInfo.setNick_name(belvirex_info.getNickName());
                deviceInfo.setBelvirex_info(belvirexDeviceInfo);
            }
            deviceInfo.setMqtt_offline_time(rows.getMqttOfflineTime());
            deviceInfo.setClusterId(rows.getClusterId());
            // The row's cluster URL is stored as the device's MQTT URL.
            deviceInfo.setMqtt_url(rows.getClusterUrl());
            deviceInfo.setStatus(rows.getStatus());
            deviceInfo.setLowPowerDevice(rows.isLowPowerConsumption());
            deviceInfo.setIsFlow(rows.isIsFlow());
            deviceInfo.setFcPakcageStatus(rows.getFcPackageStatus());
            deviceInfo.setCapacity(rows.getCapacity());
            deviceInfo.setDeviceVersion(rows.getDeviceVersion()); //固件版本
            // These four values are written straight to public fields of DeviceInfo instead of
            // through setters.
            deviceInfo.csClaimStatus = rows.getCsClaimStatus();
            deviceInfo.csVasType = rows.getCsVasType();
            deviceInfo.fcVasType = rows.getFcVasType();
            deviceInfo.csDisplay = rows.getCsDisplay();
            deviceInfo.setShowTelephoneCall(rows.isIsSupportPhoneReminder());
            deviceInfo.setCallStatus(rows.getCallStatus());
            deviceInfo.setSupportPreConnect(rows.isPreConnect());
            deviceInfo.setDevicePwd(rows.getDevicePwd());
            deviceInfo.setAlgOpenStatus(rows.getAlgOpenStatus());
            list.add(deviceInfo);
        }

        getDeviceListResponse.setDevice_info_list(list);
        // The caller passes this key back as nextStartRowKey to getDeviceListV5 to request the
        // following page.
        getDeviceListResponse.setNextStartRowKey(responseV5.getData().getNextStartRowKey());

        if (callBack != null){
            callBack.getDeviceInfoSuccess(getDeviceListResponse);
        }

    }

    /**
     * The page size is fixed at 10. The row key is passed through unchanged, so a null key is sent
     * as-is for the first page.
     */
    private PageRequestInfo getPageRequestInfo(String nextStartRowKey){
        PageRequestInfo info = new PageRequestInfo();
        info.setNextStartRowKey(nextStartRowKey);
        info.setSize(10);
        return info;
    }
}
