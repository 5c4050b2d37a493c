/*
 * One view is served by three back ends. sendData2Device posts the router Wi-Fi to the camera's
 * web interface through CameraHttp. queryDeviceAccessProgress asks the server over Retrofit. The
 * two ali_ methods call the Aliyun IoT API with the product key, device name and token from
 * SendData2DeviceBean. mView is the only shared state: detachView nulls it and every callback
 * checks it first, so replies arriving later are dropped. The presenter enforces no order between
 * its calls.
 */
package com.belvirex.biz_dm.add_device;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.AbstractPresenter;
import com.belvirex.basic.arch.mvp.IBaseView;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.belvirex.biz_dm.bean.SetUpWifiInfoBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.biz_dm.view.ISendMsgToDeviceView;
import com.belvirex.common.AccountManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.common.util.CommonUtil;
import com.raldatro.lib_common_data.constant.DeviceConstant;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Wi-Fi hand-over and activation follow-up of the add-device flows. Callbacks to the view come on
 * worker threads; the screens post to their UI thread.
 */
public class SendMsgToDevicePresenter implements ISendMsgToDevicePresenter, AbstractPresenter<IBaseView> {
    private static final String TAG = "SendMsgToDevicePresenter";
    /**
     * Not final, because detachView clears it and every callback reads it afresh.
     */
    private ISendMsgToDeviceView mView;

    public SendMsgToDevicePresenter(ISendMsgToDeviceView view) {
        mView = view;
    }

    @Override
    public void sendData2Device(AddDeviceBean addDeviceBean) {
        Map<String, String> form = new HashMap<>();
        form.put("ssid", addDeviceBean.getWifi().getSsid());
        // A null password is sent as an empty key, so the key field is always present.
        // CameraHttp.post drops any other field whose value is null.
        form.put("key", addDeviceBean.getWifi().getPwd() == null ? "" : addDeviceBean.getWifi().getPwd());
        form.put("cipher", String.valueOf(addDeviceBean.getCipher()));
        form.put("language", CommonUtil.getLanguge());
        form.put("region", AccountManager.getRegion());
        // uid and token are sent only when sendto is set, and without it the camera gets the Wi-Fi
        // settings alone.
        if (addDeviceBean.getSendto() != null) {
            form.put("uid", addDeviceBean.getSendto().getTutkid());
            form.put("token", addDeviceBean.getSendto().getToken());
        }
        CameraHttp.post(DeviceConstant.SET_DEVICE_NETWORK, form, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, "setupWifiInfo: " + e.getMessage());
                if (mView != null) mView.sendData2DeviceFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = CameraHttp.body(response);
                SetUpWifiInfoBean bean = null;
                try {
                    bean = new Gson().fromJson(text, SetUpWifiInfoBean.class);
                } catch (RuntimeException e) {
                    LogUtil.e(TAG, "setupWifiInfo reply: " + text);
                }
                // The body is read before this check, so the response is consumed even after the
                // view has detached.
                if (mView == null) return;
                // A 2xx reply whose result is "success" in any case is a success. A body that did
                // not parse, or was empty, is an error. Anything else is a failure, including a
                // non-2xx reply that parsed.
                if (response.isSuccessful() && bean != null && "success".equalsIgnoreCase(bean.getResult())) {
                    mView.sendData2DeviceSuccess(bean);
                } else if (bean == null) {
                    mView.sendData2DeviceError();
                } else {
                    mView.sendData2DeviceFailure();
                }
            }
        });
    }

    @Override
    public void queryDeviceAccessProgress(final String deviceId, String deviceSk) {
        Map<String, Object> map = new HashMap<>();
        // The request JSON is {header, device_id, device_sk}, with the header from
        // HeaderHelper.getV3Header2.
        map.put("header", HeaderHelper.getV3Header2());
        map.put("device_id", deviceId);
        map.put("device_sk", deviceSk);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        // subscribeOn(io) runs the call off the caller's thread, and with no observeOn, onNext and
        // onError reach the view on that IO thread.
        RetrofitWrapper.getV2Instance().create(DMApiV3.class).queryDeviceAccessProgress(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeviceAccessProgress>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeviceAccessProgress progress) {
                        if (mView == null) return;
                        // error_code is compared as the string "0", so any other value, including
                        // null, goes to the error callback together with the device id.
                        if ("0".equals(progress.getError_code())) {
                            mView.queryDeviceAccessProgressSuccess(progress);
                        } else {
                            mView.queryDeviceAccessProgressError(progress, deviceId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "queryDeviceAccessProgress: " + e.getMessage());
                        if (mView != null) mView.queryDeviceAccessProgressFailure();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void ali_checkOnlineProgress(final SendData2DeviceBean bean) {
        send("/awss/token/check", aliParams(bean), new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                if (mView != null) mView.ali_checkProgressError(bean);
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                if (mView == null) return;
                // A 200 code is success and any other code a failure. A request that did not
                // complete goes to ali_checkProgressError. The same bean is handed back in every
                // case.
                if (response.getCode() == 200) {
                    mView.ali_checkProgressSuccess(bean);
                } else {
                    mView.ali_checkProgressFailure(bean);
                }
            }
        });
    }

    @Override
    public void ali_Bind2Server(SendData2DeviceBean bean) {
        send("/awss/token/user/bind", aliParams(bean), new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                if (mView != null) mView.ali_deviceBind2ServerFailure();
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                if (mView == null) return;
                // The mapping differs from the check: a non-200 code is reported as an error and
                // an incomplete request as a failure, while success passes the raw IoTResponse on.
                if (response.getCode() == 200) {
                    mView.ali_deviceBind2ServerSuccess(response);
                } else {
                    mView.ali_deviceBind2ServerError();
                }
            }
        });
    }

    /**
     * Both Aliyun calls send these three values, so a bean missing pk, dn or token sends that
     * parameter as null.
     */
    private static Map<String, Object> aliParams(SendData2DeviceBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("productKey", bean.getPk());
        params.put("deviceName", bean.getDn());
        params.put("token", bean.getToken());
        return params;
    }

    /**
     * Both Aliyun calls share this request shape: HTTPS, the iotAuth auth type and a fixed API
     * version. A new factory supplies the client on each call, and the callback runs on the SDK's
     * thread.
     */
    private static void send(String path, Map<String, Object> params, IoTCallback callback) {
        IoTRequest request = new IoTRequestBuilder()
                .setPath(path)
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.8")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        new IoTAPIClientFactory().getClient().send(request, callback);
    }

    @Override
    public void attachView(IBaseView view) {
    }

    @Override
    public void detachView() {
        // Pending callbacks still run after this, but they find mView null and report nothing.
        mView = null;
    }
}
