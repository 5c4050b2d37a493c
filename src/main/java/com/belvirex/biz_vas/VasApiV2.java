package com.belvirex.biz_vas;

import com.belvirex.biz_vas.bean.VasListResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Value-added services, v2 API. Body: {"header": HeaderHelper.getV2Header(deviceIds)}.
 */
public interface VasApiV2 {
    /**
     * 查询用户的增值服务套餐列表
     */
    @POST("/v2/vas/getVasList")
    Observable<VasListResponse> getVasList(@Body RequestBody requestBody);
}
