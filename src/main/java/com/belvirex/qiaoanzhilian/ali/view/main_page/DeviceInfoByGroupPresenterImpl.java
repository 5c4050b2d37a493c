/*
 * Loads one group's device list page by page and converts the v5 row format into the
 * GetDeviceListResponse shape that callers consume; it also reads a single group's device count
 * from the grouping list. getDeviceListV5 posts the header, a page request from getPageRequestInfo
 * and the group id. setDeviceListData then copies each RowsBean field by field into a DeviceInfo.
 * To get the next page, callers pass back the nextStartRowKey from the previous result. Both
 * requests run on the io scheduler and report on the main thread, and the class keeps no state
 * between calls.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.google.gson.Gson;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;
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

public class DeviceInfoByGroupPresenterImpl {
    private static final String TAG = "DeviceInfoByGroupPresenterImpl";

    //获取某个group的设备列表
    public void getDeviceListV5(String nextStartRowKey, int groupId, DeviceInfoCallBack callBack){
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("page", getPageRequestInfo(nextStartRowKey));
        params.put("groupingId", groupId);
        RetrofitWrapper.getV2Instance().create(CloudApiV5.class)
                .getDeviceListV5(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<GetDeviceListResponseV5>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GetDeviceListResponseV5 response) {
                        // Any code other than "0" (compared ignoring case) reports
                        // getDeviceInfoFail. callBack may be null, and then results are simply
                        // dropped.
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            setDeviceListData(response,callBack);
                        }else{
                            if (callBack!=null){
                                callBack.getDeviceInfoFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack!=null){
                            callBack.getDeviceInfoFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a new GetDeviceListResponse holding only the converted list and the next row key; the
     * v5 response's error_code is not copied over.
     */
    private void setDeviceListData(GetDeviceListResponseV5 response, DeviceInfoCallBack callback){
        GetDeviceListResponse getDeviceListResponse = new GetDeviceListResponse();
        List<DeviceInfo> device_info_list = new ArrayList<>();
        if (response.getData().getRows() != null && !response.getData().getRows().isEmpty()) {
            device_info_list = new ArrayList<>();
        }
        // A null rows list is iterated as empty, so the callback still fires, with an empty list
        // and the server's next row key.
        for (RowsBean rowsBean : response.getData().getRows() == null ? new ArrayList<RowsBean>() : response.getData().getRows()) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setUId(rowsBean.getUid());
            deviceInfo.setSolution(rowsBean.getSolution());
            // The AliLV bean is attached only when the row carries that block; otherwise
            // alilv_info on the DeviceInfo is left unset.
            AliLVDeviceInfo aliDeviceInfoBean = new AliLVDeviceInfo();
            RowsBean.AliLVDeviceInfo alilv_deviceInfo = rowsBean.getAliLVDeviceInfo();
            if (alilv_deviceInfo != null) {
                aliDeviceInfoBean.setProductKey(alilv_deviceInfo.getProductKey());
                aliDeviceInfoBean.setDeviceName(alilv_deviceInfo.getDeviceName());
                aliDeviceInfoBean.setProductModel(alilv_deviceInfo.getProductModel());
                aliDeviceInfoBean.setNickName(alilv_deviceInfo.getNickName());
                aliDeviceInfoBean.setOwned(alilv_deviceInfo.getOwned());
                aliDeviceInfoBean.setIpc(alilv_deviceInfo.getIpc());
                aliDeviceInfoBean.setDevice_type(alilv_deviceInfo.getDeviceType());
                deviceInfo.setAlilv_info(aliDeviceInfoBean);
            }

            // belvirex_info is likewise set only when the row carries that block.
            BelvirexDeviceInfo belvirexDeviceInfoBean = new BelvirexDeviceInfo();
            RowsBean.BelvirexDeviceInfoBean belvirexDeviceInfo = rowsBean.getBelvirexDeviceInfo();
            if (belvirexDeviceInfo != null) {
                belvirexDeviceInfoBean.setRelation_type(belvirexDeviceInfo.getRelationType());
                belvirexDeviceInfoBean.setIs_online(belvirexDeviceInfo.getIsOnline());
                belvirexDeviceInfoBean.setDevice_model(belvirexDeviceInfo.getDeviceModel());
                belvirexDeviceInfoBean.setNick_name(belvirexDeviceInfo.getNickName());
                deviceInfo.setBelvirex_info(belvirexDeviceInfoBean);
            }

            // The remaining fields are copied for every row. clusterUrl becomes mqtt_url and
            // fcPackageStatus goes to setFcPakcageStatus, so match these names when adding or
            // renaming fields.
            deviceInfo.setMqtt_offline_time(rowsBean.getMqttOfflineTime());
            deviceInfo.setClusterId(rowsBean.getClusterId());
            deviceInfo.setMqtt_url(rowsBean.getClusterUrl());
            deviceInfo.setStatus(rowsBean.getStatus());
            deviceInfo.setLowPowerDevice(rowsBean.isLowPowerConsumption());
            deviceInfo.setIsFlow(rowsBean.isIsFlow());
            deviceInfo.setFcPakcageStatus(rowsBean.getFcPackageStatus());
            deviceInfo.setCapacity(rowsBean.getCapacity());
            deviceInfo.setDeviceVersion(rowsBean.getDeviceVersion());
            // These four values are assigned straight to public fields rather than through
            // setters.
            deviceInfo.csClaimStatus = rowsBean.getCsClaimStatus();
            deviceInfo.csVasType = rowsBean.getCsVasType();
            deviceInfo.fcVasType = rowsBean.getFcVasType();
            deviceInfo.csDisplay = rowsBean.getCsDisplay();
            deviceInfo.setShowTelephoneCall(rowsBean.isIsSupportPhoneReminder());
            deviceInfo.setCallStatus(rowsBean.getCallStatus());
            deviceInfo.setSupportPreConnect(rowsBean.isPreConnect());
            deviceInfo.setDevicePwd(rowsBean.getDevicePwd());
            deviceInfo.setAlgOpenStatus(rowsBean.getAlgOpenStatus());
            device_info_list.add(deviceInfo);
        }
        getDeviceListResponse.setDevice_info_list(device_info_list);
        getDeviceListResponse.setNextStartRowKey(response.getData().getNextStartRowKey());
        if (callback!=null) {
            callback.getDeviceInfoSuccess(getDeviceListResponse);
        }
    }

    /**
     * 设置请求信息
     */
    private PageRequestInfo getPageRequestInfo(String nextStartRowKey) {
        // Size is 10 for every page. A null nextStartRowKey passes through unchanged, and Gson's
        // default settings leave null fields out of the JSON.
        PageRequestInfo pageRequestInfo = new PageRequestInfo();
        pageRequestInfo.setNextStartRowKey(nextStartRowKey);
        pageRequestInfo.setSize(10);
        return pageRequestInfo;
    }

    //获取某个group的详情
    public void getQueryGroupingList(int getDevice_id, GroupListListener groupListListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());

        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .getQueryGroupingList(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<QueryGroupingListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QueryGroupingListResponse response) {
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            for (QueryGroupingListResponse.GroupingList groupingList : response.getGroupingList()) {
                                // If no group matches, the code is not "0" or the request fails,
                                // the listener is never called. A grouping id listed twice would
                                // fire it twice.
                                if (getDevice_id == groupingList.getGroupingId()) {
                                    groupListListener.getGroupInfoSuccess(groupingList.getDeviceCount());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface GroupListListener {
        void getGroupInfoSuccess(int deviceCount);
    }

    /**
     * getDeviceInfoFail covers both a non-"0" code and a request error, with no detail passed.
     */
    public interface DeviceInfoCallBack {
        void getDeviceInfoSuccess(GetDeviceListResponse response);
        void getDeviceInfoFail();
    }
}
