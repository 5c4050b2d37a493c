/*
 * Retrofit turns each method into an HTTP call, and the returned Observable sends it only when
 * subscribed, then emits the reply parsed into the named bean.
 */
package com.belvirex.biz_dm;

import com.belvirex.biz_dm.bean.GetPhotoUrlRsp;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Version 2 device-management calls: the upload URL for event feedback pictures.
 * Every call POSTs the JSON RequestBody its caller built.
 */
public interface DMApiV2 {

    @POST("/v2/dm/getPhotoUploadUrl")
    Observable<GetPhotoUrlRsp> getPhotoUploadUrl(@Body RequestBody requestBody);
}
