package com.belvirex.biz_vas;

import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.cloud.UserAgreementQueryResp;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Value-added services, v3 API: recurring-payment agreements, cloud video backups, 4G data
 * (flow card) packages and idle packages. Bodies are {"header": ..., ...}; the answers that are
 * read field by field come as JSON objects (error_code "0" = success).
 */
public interface VASApiV3 {
    /**
     * 查询自动续费签约. Body: {"header": V3Header2}
     */
    @POST("/v3/vas/userAgreementQuery")
    Observable<UserAgreementQueryResp> userAgreementQuery(@Body RequestBody requestBody);

    /**
     * 解约自动续费. Body: {"header": V3Header3(deviceId)}
     */
    @POST("/v3/vas/userAgreementUnsign")
    Observable<NewBaseHeader> userAgreementUnsign(@Body RequestBody requestBody);

    /**
     * 收藏(备份)云视频. Body: {"header": V3Header3(uid), backup data}
     */
    @POST("/v3/cs/backupCloudVideo")
    Observable<NewBaseHeader> backupCloudVideo(@Body RequestBody requestBody);

    /**
     * 取消收藏. Body: {"header": V3Header3(uid), backup data}; answer: event_result list.
     */
    @POST("/v3/cs/deleteBackupCloudVideo")
    Observable<JsonObject> deleteBackupCloudVideo(@Body RequestBody requestBody);

    /**
     * 领取流量红包. Body: {"header": V3Header3(uid), "iccid"}
     */
    @POST("/v3/fc/claimFlowPkg")
    Observable<NewBaseHeader> claimFlowPkg(@Body RequestBody requestBody);

    /**
     * 流量卡卡密套餐使用. Body: {"header": V3Header3(deviceId), "subscribe_id"}
     */
    @POST("/v3/vas/useFlowCardPkg")
    Observable<NewBaseHeader> useFlowCardPkg(@Body RequestBody requestBody);

    /**
     * 用户的流量套餐. Body: {"header": V3Header2}; answer: pkg_info list.
     */
    @POST("/v3/fc/getFcFlowPkg")
    Observable<JsonObject> getFcFlowPkg(@Body RequestBody requestBody);

    /**
     * 使用流量套餐. Body: {"header": V3Header3(deviceId), "pkg_id"}
     */
    @POST("/v3/fc/useFlowPkg")
    Observable<NewBaseHeader> useFlowPkg(@Body RequestBody requestBody);

    /**
     * 查询一个闲置套餐. Body: {"header": V3Header3(deviceId), "iccid"}; answer: data{fc_pkg_info,
     * vas_pkg_info, is_expire}.
     */
    @POST("/v3/vas/getOneUnusedPkg")
    Observable<JsonObject> getOneUnusedPkg(@Body RequestBody requestBody);

    /**
     * 启用云存储套餐. Body: {"header": V3Header3(deviceId), "subscribe_id"}
     */
    @POST("/v3/vas/aliCloudStorageEnable")
    Observable<NewBaseHeader> aliCloudStorageEnable(@Body RequestBody requestBody);

    /**
     * 开通(绑定)云存储套餐. Body: {"header": V3Header3(uid), "subscribe_id", "is_transfer", "is_ali"}
     */
    @POST("/v3/vas/vasOpen")
    Observable<NewBaseHeader> vasOpen(@Body RequestBody requestBody);

    /**
     * 联通卡流量查询. Body: {"header": V3Header3(uid), "iccid"}; answer: QueryFlowPkgResponese.
     */
    @POST("/v3/fc/queryFlowPkg")
    Observable<JsonObject> queryFlowPkg(@Body RequestBody requestBody);

    /**
     * 电信卡信息查询. Body: {"header": V3Header3(uid)}; answer: QueryAliCardInfoResponse.
     */
    @POST("/v3/fc/queryAliCardInfo")
    Observable<JsonObject> queryAliCardInfo(@Body RequestBody requestBody);
}
