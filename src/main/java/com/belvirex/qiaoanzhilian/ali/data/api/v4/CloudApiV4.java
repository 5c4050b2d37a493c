/*
 * Declares Retrofit POST endpoints under /v4: each method sends the caller-built RequestBody as
 * the entire request body and returns an RxJava Observable of the parsed response type, with no
 * shared state or required call order.
 */
package com.belvirex.qiaoanzhilian.ali.data.api.v4;

import com.raldatro.lib_common_data.bean.v3.LoginRecordsResponse;
import com.raldatro.lib_common_data.bean.v3.QueryUserBannerResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CloudApiV4 {

    /**
     * 登录记录
     */
    @POST("/v4/am/login_records")
    Observable<LoginRecordsResponse> loginRecords(@Body RequestBody requestBody);

    /**
     * Opens an algorithm package; the reply is parsed as QueryUserBannerResponse, the same type
     * the banner query uses.
     */
    @POST("/v4/vas/alg/model/openAlgPkg")
    Observable<QueryUserBannerResponse> openAlgPkg(@Body RequestBody requestBody);

    /**
     * Unbinds an algorithm package; this path and openAlgPkg sit under /v4/vas/alg/model, while
     * queryUserBanner uses /v4/alg/model without the vas segment.
     */
    @POST("/v4/vas/alg/model/unbindAlgPkg")
    Observable<QueryUserBannerResponse> aiBigModelUnbind(@Body RequestBody requestBody);

    /**
     * 获取AI大模型算法banner
     */
    @POST("/v4/alg/model/queryUserBanner")
    Observable<QueryUserBannerResponse> queryUserBanner(@Body RequestBody requestBody);

    /**
     * 获取设备详情
     */
    @POST("/v4/am/query_device_info")
    Observable<GetDeviceListResponse> getDeviceInfoById(@Body RequestBody requestBody);

    /**
     * 获取设备列表
     */
    @POST("/v4/am/query_device_list")
    Observable<GetDeviceListResponse> getDeviceList(@Body RequestBody requestBody);

}
