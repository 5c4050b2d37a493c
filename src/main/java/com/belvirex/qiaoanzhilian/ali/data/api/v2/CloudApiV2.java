/*
 * Declares Retrofit POST endpoints whose JSON body each caller builds. Each Observable sends its
 * request when subscribed, so subscribing twice sends it twice. The client's converter decodes the
 * reply into the declared type, and an HTTP error status arrives through onError. Every path
 * starts with "/", so Retrofit resolves it against the host of the base URL and drops any path the
 * base URL carries.
 */
package com.belvirex.qiaoanzhilian.ali.data.api.v2;

import com.belvirex.biz_dm.bean.notice.Notice;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.common.bean.v2.QueryBatteryResponse;
import com.belvirex.common.bean.v2.QueryWakeUpResponse;
import com.belvirex.common.bean.v2.pay.VasPageRespone;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MsgResponseData;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.AliasNameResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.VisitRecordResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Version 2 calls of the app server: notices, alarm messages, visit records, power history, event videos.
 * Every call POSTs the JSON RequestBody its caller built.
 */
public interface CloudApiV2 {

    @POST("/v2/vas/checkVasPage")
    Observable<BaseResponseV2<VasPageRespone>> checkVasPage(@Body RequestBody requestBody);

    /**
     * Although its path is under /v3, this call goes to the same base URL as the rest of this
     * interface.
     */
    @POST("/v3/am/getAllDeviceAliasName")
    Observable<AliasNameResponse> getAllDeviceAliasName(@Body RequestBody requestBody);

    @POST("/v2/cs/getEventVideo")
    Observable<EventVideoRsp> getEventVideo(@Body RequestBody requestBody);

    /**
     * The replies are decoded into different types: some are wrapped in BaseResponseV2 with a
     * payload type, others use one response class. Changing the server format means changing the
     * matching class here.
     */
    @POST("/v2/am/getListWarnMsg")
    Observable<MsgResponseData> getListWarnMsg(@Body RequestBody requestBody);

    @POST("/v2/dm/queryBatteryData")
    Observable<QueryBatteryResponse> queryBatteryData(@Body RequestBody requestBody);

    @POST("/v2/am/queryNotice")
    Observable<BaseResponseV2<Notice>> queryNotice(@Body RequestBody requestBody);

    @POST("/v2/am/queryVisitRecord")
    Observable<VisitRecordResponse> queryVisitRecord(@Body RequestBody requestBody);

    @POST("/v2/dm/queryWakeUpData")
    Observable<QueryWakeUpResponse> queryWakeUpData(@Body RequestBody requestBody);

    @POST("/v2/am/submitEventWarnSuggest")
    Observable<NewBaseHeader> submitEventWarnSuggest(@Body RequestBody requestBody);

    @POST("/v2/am/updateEventAccurate")
    Observable<NewBaseHeader> updateEventAccurate(@Body RequestBody requestBody);

    @POST("/v2/am/uploadOperationRecord")
    Observable<NewBaseHeader> uploadOperationRecord(@Body RequestBody requestBody);
}
