/*
 * Retrofit turns each method into an HTTP call against the base URL of the Retrofit instance that
 * creates it. The returned Observable sends the request only when subscribed and emits the reply
 * parsed into the named bean. Each method is independent of the others and shares no state with
 * them.
 */
package com.belvirex.biz_dm;

import com.belvirex.biz_dm.bean.DeviceAccessProgress;
import com.raldatro.lib_common_data.bean.FaceListBean;
import com.raldatro.lib_common_data.bean.FaceUploadUrlBean;
import com.raldatro.lib_common_data.bean.ImageUrlResponse;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.QueryDeviceOwnerResponse;
import com.raldatro.lib_common_data.bean.v3.VoicePacketListResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Version 3 device-management calls: device owners, face library, sleep data of the L2 line, nicknames, alarm voice packets, activation progress of a device being added.
 * Every call POSTs the JSON RequestBody its caller built.
 */
public interface DMApiV3 {

    /**
     * The path lies under /v3/am, unlike the face and image calls under /v3/dm, but it is built on
     * the same base URL.
     */
    @POST("/v3/am/queryDeviceOwner")
    Observable<QueryDeviceOwnerResponse> queryDeviceOwner(@Body RequestBody requestBody);

    @POST("/v3/dm/getFaceUploadUrl")
    Observable<FaceUploadUrlBean> getFaceUploadUrl(@Body RequestBody requestBody);

    @POST("/v3/dm/getFaceList")
    Observable<FaceListBean> getFaceList(@Body RequestBody requestBody);

    /**
     * The reply is the bare NewBaseHeader, with no payload bean.
     */
    @POST("/v3/dm/saveFaceFeatureInfo")
    Observable<NewBaseHeader> saveFaceFeatureInfo(@Body RequestBody requestBody);

    @POST("/v3/dm/deleteFaceFeatureInfo")
    Observable<NewBaseHeader> deleteFaceFeatureInfo(@Body RequestBody requestBody);

    @POST("/v3/dm/updateFaceName")
    Observable<NewBaseHeader> updateFaceName(@Body RequestBody requestBody);

    @POST("/v3/dm/getImgUrlForDevice")
    Observable<ImageUrlResponse> getImgUrlForDevice(@Body RequestBody requestBody);

    @POST("/v3/dm/l2SleepUploadData")
    Observable<NewBaseHeader> l2SleepUploadData(@Body RequestBody requestBody);

    /**
     * The Java name differs from the endpoint, so callers reach modifyDeviceNickname through
     * notifyNicknameChanged.
     */
    @POST("/v3/am/modifyDeviceNickname")
    Observable<NewBaseHeader> notifyNicknameChanged(@Body RequestBody requestBody);

    @POST("/v3/dm/getVoicePacketList")
    Observable<VoicePacketListResponse> getVoicePacketList(@Body RequestBody requestBody);

    /**
     * SendMsgToDevicePresenter.queryDeviceAccessProgress calls this and treats error_code "0" as
     * success.
     */
    @POST("/v3/am/queryDeviceAccessProgress")
    Observable<DeviceAccessProgress> queryDeviceAccessProgress(@Body RequestBody requestBody);
}
