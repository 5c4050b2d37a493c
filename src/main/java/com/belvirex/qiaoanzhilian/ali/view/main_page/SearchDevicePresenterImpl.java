/*
 * Searches the cloud for devices, loads device details, and reads a device's online state from the
 * Aliyun IoT platform, handing each result back through the nested callback interfaces.
 * searchDevice and queryDeviceDetail send a Gson-serialized JSON map (header plus fields) through
 * Retrofit with RxJava, run the request on the io scheduler and deliver results on the Android
 * main thread. queryDeviceDetail merges each returned entry into the device object cached by
 * MainPageHelper and writes the shared static stores: user habits go into
 * OldDeviceConfig.mHabitInfoBeanList and cameras into P2PManager.mP2PCameraList.
 * getAliDeviceStatus uses the IoT API client instead of Retrofit and calls back only on a parsed
 * 200 response.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_dm.config.OldDeviceConfig;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.raldatro.lib_common_data.bean.UserHabitInfoBean;
import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.CUCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.FlowCardInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;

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

import org.json.JSONObject;

public class SearchDevicePresenterImpl{
    /**
     * Log tag used by getAliDeviceStatus.
     */
    private static final String TAG = SearchDevicePresenterImpl.class.getSimpleName();

    /**
     * The offset argument is sent as the "type" field, not as a paging offset.
     * searchDeviceCallBack is called without a null check, so callers must pass one.
     */
    public void searchDevice(int offset, String queryValue, final SearchDeviceCallBack searchDeviceCallBack) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("header", HeaderHelper.getV5Header());
        jsonParams.put("type", offset);
        jsonParams.put("queryValue", queryValue);

        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) lets
        // the callbacks touch views directly.
        RetrofitWrapper.getV2Instance().create(CloudApiV5.class).searchDevice(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(jsonParams))
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<SearchDeviceResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SearchDeviceResponse response) {
                        // Success is only the literal error code "0". Any other code, including
                        // null, goes to getDeviceListFail unchanged. The rows list is passed on as
                        // returned.
                        if ("0".equals(response.getError_code())) {
                            searchDeviceCallBack.getDeviceListSuccess(response.getData().getRows());
                        } else {
                            searchDeviceCallBack.getDeviceListFail(response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing failures report an empty string, which sets them
                        // apart from a server error code.
                        searchDeviceCallBack.getDeviceListFail("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The request body carries only a header built from the device id list. Each returned entry is
     * merged into a NewDeviceInfo and collected for getDeviceDetailSuccess. callback may be null,
     * and then results are only applied to the shared state.
     */
    public void queryDeviceDetail(final List<String> deviceIds, final DeviceDetailCallback callback){
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("header", HeaderHelper.getV2Header(deviceIds));

        RetrofitWrapper.getV2Instance().create(CloudApiV5.class).queryDeviceDetail(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(jsonParams))
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DeviceDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeviceDetailResponse response) {
                        if ("0".equals(response.getError_code())) {
                            List<NewDeviceInfo> devices = new ArrayList<>();
                            for (DeviceDetailResponse.DataBean dataBean: response.getData()) {
                                // A null entry returns from onNext at once, so no callback fires
                                // and the devices built so far are not delivered.
                                if (dataBean == null) {
                                    return;
                                }

                                // Reuses the cached device for this uid so its fields are updated
                                // in place. A device with no cache entry gets a new NewDeviceInfo
                                // around an empty DeviceInfo.
                                NewDeviceInfo mNewDeviceInfo = MainPageHelper.getNewDeviceBeanById(dataBean.getDeviceListInfo().getUid());
                                if (mNewDeviceInfo == null) {
                                    mNewDeviceInfo = new NewDeviceInfo(new DeviceInfo());
                                }
                                MainPageHelper.setDeviceInfoData(mNewDeviceInfo.getDeviceInfo(), dataBean.getDeviceListInfo());

                                if (mNewDeviceInfo.getDeviceInfo() != null) {
                                    Map<String, String> map = new HashMap<>();
                                    // Flattens the feature list into a name-to-value map. A
                                    // repeated feature name keeps its last value, and the whole
                                    // previous feature map is replaced.
                                    for (DeviceDetailResponse.DataBean.FeatureListBean featureListBean: dataBean.getFeatureList()) {
                                        map.put(featureListBean.getFeatureName(), featureListBean.getFeatureValue());
                                    }
                                    mNewDeviceInfo.getDeviceInfo().setDeviceFeatures(map);
                                }

                                //设置流量卡信息
                                if (mNewDeviceInfo.getDeviceInfo() != null && dataBean.getFcPkgInfo() != null) {
                                    FlowCardInfo flowCardInfo = dataBean.getFcPkgInfo().getFlowCardInfo();
                                    mNewDeviceInfo.getDeviceInfo().setFlow_card_info(flowCardInfo);

                                    CUCardInfo cuCardInfo = dataBean.getFcPkgInfo().getCuCardInfo();
                                    mNewDeviceInfo.getDeviceInfo().setCucard_info(cuCardInfo);
                                }

                                // When settings exist, mifi info is replaced even if the
                                // properties are absent.
                                if (dataBean.getDeviceSettingsInfo() != null) {
                                    DeviceSettingResponse.DataBean.PropertiesBean propertiesBean = dataBean.getDeviceSettingsInfo().getProperties();
                                    BelvirexDeviceProperties belvirexDeviceProperties = new BelvirexDeviceProperties();
                                    // Missing properties leave the device's cached properties as
                                    // they are; the rest of the entry is still applied.
                                    if (propertiesBean != null) {
                                        belvirexDeviceProperties = MainPageHelper.tranBelvirexDeviceProperties(belvirexDeviceProperties, propertiesBean);
                                        mNewDeviceInfo.getBelvirexInfo().setProperties(belvirexDeviceProperties);
                                    }

                                    // Conversion of the mifi info, including a null value, is left
                                    // to MainPageHelper.tranMiFiInfo.
                                    mNewDeviceInfo.setMifiInfo(MainPageHelper.tranMiFiInfo(dataBean.getDeviceSettingsInfo().getMifiInfo()));
                                }

                                //设置CS套餐相关信息
                                mNewDeviceInfo.setCsInfo(MainPageHelper.tranCSProvisionInfo(dataBean.getCsPkgInfo()));

                                //更新用户习惯设置
                                if (dataBean.getUserHabitsList() != null && !dataBean.getUserHabitsList().isEmpty()) {
                                    // Only the first habit in the list is applied.
                                    updateUserHabitsList(dataBean.getUserHabitsList().get(0));
                                }
                                // Registers a P2P camera before the device is returned, so the
                                // camera list is filled by the time the callback runs.
                                addToCameraList(mNewDeviceInfo);
                                devices.add(mNewDeviceInfo);
                            }
                            // The list order follows the response order.
                            if (callback != null) {
                                callback.getDeviceDetailSuccess(devices);
                            }
                        } else {
                            if (callback != null) {
                                callback.getDeviceDetailFail(response.getError_code());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getDeviceDetailFail("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Level "1" habits are stored per device under habit name plus device id. For example, name
     * "n" and device "d1" give the key "nd1". Level "0" habits are stored under the habit name
     * alone. Any other level is ignored. An existing entry with the same key is replaced.
     */
    public void updateUserHabitsList(UserHabitInfoBean userHabitInfoBean) {
        if (userHabitInfoBean != null) {
            if (userHabitInfoBean.getHabit_level().equals("1")) {
                OldDeviceConfig.mHabitInfoBeanList.put(userHabitInfoBean.getHabit_name() + userHabitInfoBean.getDevice_id(), userHabitInfoBean);
            } else if ("0".equals(userHabitInfoBean.getHabit_level())) {
                OldDeviceConfig.mHabitInfoBeanList.put(userHabitInfoBean.getHabit_name(), userHabitInfoBean);
            }
        }
    }

    /**
     * Skips a uid that is already registered, so repeated detail queries add no duplicate cameras.
     * The online flag is copied only when the camera is created.
     */
    public void addToCameraList(NewDeviceInfo deviceInfo) {
        if (P2PManager.getInstance().getCameraByUid(deviceInfo.getUId()) == null) {
            P2PCamera bll = P2PManager.getInstance().createCamera(0, deviceInfo.getNickName(), deviceInfo.getUId(), "", deviceInfo.getDevicePasswd());
            bll.setOnLine(deviceInfo.isDeviceOnline());
            P2PManager.mP2PCameraList.add(bll);
        }
    }


    /**
     * Requests the thing info for iotId with iotAuth over HTTPS. A failure is only logged, so on
     * failure the caller is never called back.
     */
    public void getAliDeviceStatus(final String iotId, final AliDeviceStatusCallback aliDeviceStatusCallback){
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", iotId);
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/thing/info/get")
                .setScheme(Scheme.HTTPS)
                .setApiVersion("1.0.2")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtil.e(TAG, "aliDeviceGetStatus, onFailure");
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                LogUtil.d("aliDeviceGetStatus, onResponse, code = " + ioTResponse.getCode());
                // Appending "" makes the comparison a string comparison, whatever numeric type
                // getCode returns.
                if ("200".equals(ioTResponse.getCode()+"")) {
                    if (ioTResponse.getData() != null) {
                        try {
                            // A failed cast or a missing "status" key is caught below. The stack
                            // trace is printed and the callback is not invoked.
                            JSONObject deviceStatusJson = (JSONObject) ioTResponse.getData();
                            String status = deviceStatusJson.getString("status");
                            LogUtil.d(TAG, "aliDeviceGetStatus, onResponse, status"+status);
                            if (aliDeviceStatusCallback != null) {
                                // Only status "1" counts as online. Any other value reports
                                // offline.
                                aliDeviceStatusCallback.getIsOnline(status.equals("1") ? true : false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Result of searchDevice, delivered on the main thread. On failure it receives the server
     * error code, or "" for a network error.
     */
    public interface SearchDeviceCallBack{
        void getDeviceListSuccess(List<SearchDeviceResponse.DataBean.RowsBean> deviceList);
        void getDeviceListFail(String error);
    }

    /**
     * Result of queryDeviceDetail, delivered on the main thread. The fail string follows the same
     * convention as SearchDeviceCallBack.
     */
    public interface DeviceDetailCallback{
        void getDeviceDetailSuccess(List<NewDeviceInfo> devices);
        void getDeviceDetailFail(String error);
    }

    /**
     * Receives true only when the IoT platform reports status "1".
     */
    public interface AliDeviceStatusCallback{
        void getIsOnline(boolean isOnline);
    }
}
