/*
 * Sends device bind, unbind and manual-unbind requests to the cloud API and reports each outcome
 * through a small callback interface. The three bind entry points differ only in which of
 * device_id, device_sk and bind_cert they fill and which bind type they pass to
 * belvirexBindDevice. belvirexUnBindDevice posts to that same endpoint, while ali_unbindDevice
 * goes through the IoT API client instead of Retrofit. Each Retrofit call runs on the io scheduler
 * and delivers its callbacks on the Android main thread. After a successful bind with MQTT status
 * querying on, the device id is queued in binSetMqtt, and getQueryDeviceMqttcluster fetches an
 * MQTT address, stores it globally and in shared preferences, then empties the queue.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import android.text.TextUtils;
import android.util.Log;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.CommonUtil;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_mqtt.global.CameraStatus;
import com.tencent.bugly.crashreport.CrashReport;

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

/**
 * Keeps no state other than binSetMqtt, so an instance's pending bind ids build up across calls
 * until a cluster lookup succeeds.
 */
public class DeviceBindOrUnbindPresenter {
    private static final String TAG = DeviceBindOrUnbindPresenter.class.getSimpleName();

    //绑定方式，0：AP 配网，1：正向扫码，2：逆向扫码
    public static final String AP_BIND = "0";
    public static final String POSITIVE_SCAN_CODE_BIND = "1";
    public static final String REVERSE_SCAN_CODE_BIND = "2";
    /**
     * Device ids bound while MQTT status querying is on. The list is cleared only when a cluster
     * lookup returns error_code "0", so a failed lookup leaves its ids to be sent again with the
     * next bind.
     */
    List<String> binSetMqtt=new ArrayList<>();
    //绑定
    public void belvirexApBindDevice(String device_id, String device_sk, String deviceName, belvirexBindCallBack callBack){
        // AP provisioning supplies the device id and secret key but no bind certificate, so
        // bind_cert goes out empty.
        belvirexBindDevice(device_id, device_sk, "", AP_BIND, deviceName, callBack);
    }

    /**
     * Carries the same fields as AP binding and differs only in bind_type.
     */
    public void belvirexReverseScanCodeBindDevice(String device_id, String device_sk, String deviceName, belvirexBindCallBack callBack){
        belvirexBindDevice(device_id, device_sk, "", REVERSE_SCAN_CODE_BIND, deviceName, callBack);
    }

    /**
     * Sends the certificate in place of the secret key; device_id is the last parameter here,
     * unlike in the other two entry points.
     */
    public void belvirexPositiveScanCodeBindDevice(String bind_cert, String deviceName, belvirexBindCallBack callBack,String device_id){
        belvirexBindDevice(device_id, "", bind_cert, POSITIVE_SCAN_CODE_BIND, deviceName, callBack);
    }

    /**
     * Shared bind request: operation "0" binds, and belvirexUnBindDevice sends "1" to the same
     * endpoint. All fields are always serialized, and unused ones go out as empty strings.
     * bind_type is expected to be one of the three constants above.
     */
    public void belvirexBindDevice(String device_id,String device_sk,String bind_cert ,String bind_type, String deviceName, belvirexBindCallBack callBack) {
        // Gson turns this map into the JSON body, with the header object nested under "header".
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("operation", "0");
        params.put("device_id", device_id);
        params.put("device_sk", device_sk);
        params.put("bind_cert", bind_cert);
        params.put("bind_type", bind_type);
        params.put("device_name", deviceName);
        params.put("env_params", CommonUtil.getTimeZoneAndLaunge());

        // The request runs on the io scheduler and every Observer callback below runs on the main
        // thread, so callers may update UI straight from the callbacks.
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .deviceBindUnbind(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DeviceBindUnbindResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "belvirexBindDevice onSubscribe");
                    }


                    @Override
                    public void onNext(DeviceBindUnbindResponse response) {
                        // A null response or an empty error_code goes to belvirexBindDeviceFail.
                        // Any non-empty code other than "0" is a server rejection, passed back
                        // with the full response so the caller can read the code.
                        if (response != null && !TextUtils.isEmpty(response.getError_code())) {
                            LogUtil.i(TAG, "belvirexBindDevice onNext" + " error_code=" + response.getError_code());
                            if ("0".equals(response.getError_code())) {
                                // Success is reported before the MQTT refresh starts, so the
                                // callback does not wait for the cluster lookup.
                                callBack.belvirexBindDeviceSucess(device_id);
                                //开启了状态查询
                                if (ComponentManager.isStartMqttList){
                                    //添加绑定设备集合，更新此集合mqtt
                                    binSetMqtt.add(device_id);
                                    // The whole accumulated list is sent, not only this id. For
                                    // example, if the lookup failed after binding A, binding B
                                    // sends [A, B].
                                    getQueryDeviceMqttcluster(binSetMqtt);
                                }
                            }else{
                                callBack.belvirexBindDeviceError(response,device_id);
                            }
                        }else{
                            callBack.belvirexBindDeviceFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "belvirexBindDevice onError");
                        e.printStackTrace();
                        // Network or parse errors take the same Fail path as an empty response and
                        // are also posted to Bugly, prefixed with the current user id.
                        callBack.belvirexBindDeviceFail();
                        CrashReport.postCatchedException(new Throwable(CrashReport.getUserId() + "_Error_绑定失败（4004）" + e));
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "belvirexBindDevice onComplete");
                    }
                });
    }

    //解绑
    public void belvirexUnBindDevice(String device_id, belvirexUnbindCallBack callBack) {
        // Unbinding sends only the header, operation "1", device_id and env_params; the bind-only
        // fields are left out here rather than sent empty.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("operation", "1");
        params.put("device_id", device_id);
        params.put("env_params", CommonUtil.getTimeZoneAndLaunge());

        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .deviceBindUnbind(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DeviceBindUnbindResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "unBindDevice onSubscribe");
                    }

                    @Override
                    public void onNext(DeviceBindUnbindResponse response) {
                        // Unlike binding, every non-success outcome (empty response, non-"0" code
                        // or request error) ends in belvirexUnbindDeviceFail, so callers never see
                        // the server's code.
                        if (response != null && !TextUtils.isEmpty(response.getError_code())) {
                            LogUtil.i(TAG, "unBindDevice onNext" + " error_code=" + response.getError_code());
                            if ("0".equals(response.getError_code())) {
                                callBack.belvirexUnbindDeviceSuccess(device_id);
                            }else{
                                callBack.belvirexUnbindDeviceFail();
                            }
                        }else{
                            callBack.belvirexUnbindDeviceFail();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "unBindDevice onError");
                        e.printStackTrace();
                        callBack.belvirexUnbindDeviceFail();
                        CrashReport.postCatchedException(new Throwable(CrashReport.getUserId() + "_Error_申请解绑（4006）" + e));
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "unBindDevice onComplete");
                    }
                });
    }

    /**
     * Unbinds by the IoT platform's iotId rather than the cloud device id, using the IoT API
     * client's request builder.
     */
    public void ali_unbindDevice(String ali_iotId, aliUnbindCallBack callBack){
        Map<String, Object> maps = new HashMap<>();
        maps.put("iotId", ali_iotId);
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/uc/unbindAccountAndDev")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(maps)
                .build();

        // There is no observeOn step here, so these callbacks arrive on whatever thread the IoT
        // client uses, not necessarily the main thread.
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.d("ali_unbindDevice, onFailure");
                callBack.aliUnbindDeviceFail();
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // Only code 200 counts as success. The is_force_refresh_device_list flag is
                // written before the success callback, so it is already set when the callback
                // runs.
                if (ioTResponse.getCode() == 200) {
                    SharedPrefsManager.putBoolean("is_force_refresh_device_list",true);
                    callBack.aliUnbindDeviceSuccess(ali_iotId);
                }else{
                    callBack.aliUnbindDeviceFail();
                }

            }
        });
    }

    /**
     * The device id travels only inside the header built by getV3Header3; the body holds nothing
     * else.
     */
    public void addManualUnbindDevice(String deviceId,aliAddManualUnbindDeviceCallBack aliAddManualUnbindDeviceCallBack){
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(deviceId));

        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .addManualUnbindDevice(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "addManualUnbindDevice onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        if (response != null && !TextUtils.isEmpty(response.getError_code())) {
                            LogUtil.i(TAG, "addManualUnbindDevice onNext" + " error_code=" + response.getError_code());
                            if ("0".equals(response.getError_code())) {
                                aliAddManualUnbindDeviceCallBack.addManualUnbindDeviceSuccess(deviceId,response);
                            }else{
                                // A non-"0" code passes the text that
                                // HttpResultUtilV3.requestSuccessShow builds from the response. An
                                // empty or null response and any request error pass an empty
                                // string instead.
                                aliAddManualUnbindDeviceCallBack.addManualUnbindDeviceError(HttpResultUtilV3.requestSuccessShow(response,""));
                            }
                        } else {
                            aliAddManualUnbindDeviceCallBack.addManualUnbindDeviceError("");
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "addManualUnbindDevice onError");
                        aliAddManualUnbindDeviceCallBack.addManualUnbindDeviceError("");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "addManualUnbindDevice onComplete");
                    }
                });
    }

    public interface aliUnbindCallBack {
        void aliUnbindDeviceSuccess(String ali_iotId);

        void aliUnbindDeviceFail();
    }

    public interface belvirexUnbindCallBack {
        void belvirexUnbindDeviceSuccess(String device_id);

        void belvirexUnbindDeviceFail();
    }

    /**
     * Sucess carries the id, Error carries the server response when error_code is present but not
     * "0", and Fail covers empty responses and request errors.
     */
    public interface belvirexBindCallBack {
        void belvirexBindDeviceSucess(String device_id);

        void belvirexBindDeviceError(DeviceBindUnbindResponse deviceBindUnbindResponse,String device_id);

        void belvirexBindDeviceFail();
    }


    /**
     * addManualUnbindDeviceError receives either text derived from the server response or an empty
     * string; the empty string covers a missing response and request errors.
     */
    public interface aliAddManualUnbindDeviceCallBack {
        void addManualUnbindDeviceSuccess(String device_id, NewBaseHeader baseHeader);

        void addManualUnbindDeviceError(String errorCode);
    }

    /**
     * Called here only after a successful bind. The parameter shadows the field, while the success
     * branch clears the field itself; from belvirexBindDevice both refer to the same list object.
     */
    public void getQueryDeviceMqttcluster(List<String> binSetMqtt_list) {
        Map<String, Object> params = new HashMap<>();
        // The device ids are placed into the header by getV2Header rather than sent as a top-level
        // body field.
        params.put("header", HeaderHelper.getV2Header(binSetMqtt_list));
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getQueryDeviceMqttcluster(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetDeviceMqttAddressResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetDeviceMqttAddressResponse getDeviceMqttAddressResponse) {
                        LogUtil.i(TAG, "mqtt多集群--Camera：" + new Gson().toJson(getDeviceMqttAddressResponse));
                        // Only the first entry of device_mqtt_address is used. It becomes the live
                        // CameraStatus.mMqttUri and is cached under "bindMqtt", and then the
                        // pending id list is emptied.
                        if ("0".equalsIgnoreCase(getDeviceMqttAddressResponse.getError_code())) {
                            Log.e(TAG, "value.getDevice_mqtt_address().get(0).getUrl():" + getDeviceMqttAddressResponse.getDevice_mqtt_address().get(0).getUrl());
                            //存储MQTT
                            CameraStatus.mMqttUri = getDeviceMqttAddressResponse.getDevice_mqtt_address().get(0).getUrl();
                            //缓存mqtt
                            SharedPrefsManager.putString("bindMqtt",getDeviceMqttAddressResponse.getDevice_mqtt_address().get(0).getUrl());
                            //mqtt缓存数据
                            binSetMqtt.clear();

                        }
                    }

                    // Failures are dropped without notifying anyone, and the previous
                    // CameraStatus.mMqttUri and cached value stay as they were.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
