/*
 * Declares the Retrofit service for the server's version 3 endpoints, grouped by the path prefixes
 * /v3/am, /v3/cs, /v3/vas and /v3/alg. A caller builds a client from this interface against a base
 * URL and serialises its own JSON RequestBody. Each method becomes a POST whose Observable sends
 * the request on every subscription and decodes the reply into the declared type. An HTTP error
 * status reaches the subscriber through onError, not as a response object. Because every path
 * starts with "/", Retrofit keeps only the host of the base URL.
 */
package com.belvirex.qiaoanzhilian.ali.data.api.v3;

import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.HomeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.DeviceBindUnbindResponse;
import com.raldatro.lib_common_data.bean.v3.GetBackupVideoListResponse;
import com.raldatro.lib_common_data.bean.v3.GetBannerDetailResponse;
import com.raldatro.lib_common_data.bean.v3.GetBannerSwitchResponse;
import com.raldatro.lib_common_data.bean.v3.GetDeviceMqttAddressResponse;
import com.raldatro.lib_common_data.bean.v3.GetServiceProtocolurlResponse;
import com.raldatro.lib_common_data.bean.v3.QueryGroupingListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Version 3 calls of the app server: bind and unbind, MQTT cluster, groups, device list, cloud and value-added packages, banners, AI algorithms.
 * Every call POSTs the JSON RequestBody its caller built.
 */
public interface CloudApiV3 {

    @POST("/v3/am/deviceBindUnbind")
    Observable<DeviceBindUnbindResponse> deviceBindUnbind(@Body RequestBody requestBody);

    /**
     * The method name starts with "get" but the path says queryDeviceMqttcluster. Match server
     * logs by the path, not by the method name.
     */
    @POST("/v3/am/queryDeviceMqttcluster")
    Observable<GetDeviceMqttAddressResponse> getQueryDeviceMqttcluster(@Body RequestBody requestBody);

    @POST("/v3/am/addManualUnbindDevice")
    Observable<NewBaseHeader> addManualUnbindDevice(@Body RequestBody requestBody);

    /**
     * The names of the grouping methods differ from their paths: getQueryGroupingList maps to
     * queryGroupingList, getUpdateGroupingSort to updateGroupingSort, and getUpGroupling to
     * updateGrouping.
     */
    @POST("/v3/am/queryGroupingList")
    Observable<QueryGroupingListResponse> getQueryGroupingList(@Body RequestBody requestBody);

    @POST("/v3/am/updateGroupingSort")
    Observable<NewBaseHeader> getUpdateGroupingSort(@Body RequestBody requestBody);

    @POST("/v3/am/updateGrouping")
    Observable<NewBaseHeader> getUpGroupling(@Body RequestBody requestBody);

    /**
     * The device list comes back as GetDeviceListResponse from the device_list bean package, the
     * same package VisitRecordResponse of the version 2 interface comes from.
     */
    @POST("/v3/am/getDeviceList")
    Observable<GetDeviceListResponse> getDeviceList(@Body RequestBody requestBody);

    /**
     * The backup-cloud-video list and its size call both decode into GetBackupVideoListResponse,
     * so a change to that class affects both calls.
     */
    @POST("/v3/cs/getBackupCloudVideoList")
    Observable<GetBackupVideoListResponse> getBackupCloudVideoList(@Body RequestBody requestBody);

    @POST("/v3/cs/getBackupCloudVideoListSize")
    Observable<GetBackupVideoListResponse> getBackupCloudVideoListSize(@Body RequestBody requestBody);

    /**
     * These /v3/vas calls are typed NewBaseHeader, so callers read nothing from the reply beyond
     * what that class declares.
     */
    @POST("/v3/vas/csUnbind")
    Observable<NewBaseHeader> csUnbind(@Body RequestBody requestBody);

    @POST("/v3/vas/aliCloudStorageEnable")
    Observable<NewBaseHeader> aliCloudStorageEnable(@Body RequestBody requestBody);

    @POST("/v3/vas/aliCloudStorageOpen")
    Observable<NewBaseHeader> aliCloudStorageOpen(@Body RequestBody requestBody);

    @POST("/v3/vas/callPhoneUnbind")
    Observable<NewBaseHeader> callPhoneUnbind(@Body RequestBody requestBody);

    /**
     * The banner switch and the banner details are two separate requests, each with its own
     * response class.
     */
    @POST("/v3/am/getBannerSwitch")
    Observable<GetBannerSwitchResponse> getBannerSwitch(@Body RequestBody requestBody);

    @POST("/v3/am/getBannerDetails")
    Observable<GetBannerDetailResponse> getBannerDetails(@Body RequestBody requestBody);

    @POST("/v3/am/getServiceProtocolurl")
    Observable<GetServiceProtocolurlResponse> getServiceProtocolurl(@Body RequestBody requestBody);

    /**
     * The /v3/alg calls use response classes from the intelligent view packages. deleteIntelligent
     * and updateInstallResult are the exceptions: they are typed NewBaseHeader.
     */
    @POST("/v3/alg/deleteIntelligent")
    Observable<NewBaseHeader> deleteIntelligent(@Body RequestBody requestBody);

    @POST("/v3/alg/queryDeviceAiProduct")
    Observable<AlgorithmInstallResponse> queryDeviceAiProduct(@Body RequestBody requestBody);

    @POST("/v3/alg/requestCheckAiInstall")
    Observable<IntelligentInstallCheckResponse> requestCheckAiInstall(@Body RequestBody requestBody);

    @POST("/v3/alg/requestDeviceOnline")
    Observable<DeviceIsOnlineResponse> requestDeviceOnline(@Body RequestBody requestBody);

    @POST("/v3/alg/requestExtendValidity")
    Observable<ExtendValidityResponse> requestExtendValidity(@Body RequestBody requestBody);

    @POST("/v3/alg/requestHomeIntelligentData")
    Observable<HomeIntelligentResponse> requestHomeIntelligentData(@Body RequestBody requestBody);

    /**
     * ComboDetailsResponse sits in the intelligent package itself, not in its bean subpackage like
     * the other response classes here.
     */
    @POST("/v3/alg/requestIntelligentCombo")
    Observable<ComboDetailsResponse> requestIntelligentCombo(@Body RequestBody requestBody);

    @POST("/v3/alg/requestIntelligentSettingInfo")
    Observable<AlgorithmInfoResponse> requestIntelligentSettingInfo(@Body RequestBody requestBody);

    @POST("/v3/alg/requestMineIntelligent")
    Observable<MineIntelligentResponse> requestMineIntelligent(@Body RequestBody requestBody);

    @POST("/v3/alg/requestRecommendIntelligent")
    Observable<AlgorithmRecommendResponse> requestRecommendIntelligent(@Body RequestBody requestBody);

    @POST("/v3/alg/requestUpgradeIntelligent")
    Observable<CheckUpgradeIntelligentResponse> requestUpgradeIntelligent(@Body RequestBody requestBody);

    @POST("/v3/alg/updateInstallResult")
    Observable<NewBaseHeader> updateInstallResult(@Body RequestBody requestBody);

    /** An application to release a device bound to another account; it goes to customer service. */
    @POST("/v3/am/userSuggest/save")
    Observable<NewBaseHeader> applyUnbindDevice(@Body RequestBody requestBody);

    /**
     * These group calls spell their method names with a "get" prefix and "Groupling", while their
     * paths use deleteGrouping, removeDeviceGrouping and addDeviceGrouping. Search by path when
     * tracing requests.
     */
    @POST("/v3/am/deleteGrouping")
    Observable<NewBaseHeader> getDeleteGroupling(@Body RequestBody requestBody);

    @POST("/v3/am/removeDeviceGrouping")
    Observable<NewBaseHeader> getRemoveDeviceGroupling(@Body RequestBody requestBody);

    @POST("/v3/am/addDeviceGrouping")
    Observable<NewBaseHeader> getAddDeviceGroupling(@Body RequestBody requestBody);
}
