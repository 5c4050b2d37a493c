/*
 * Declares the v5 cloud endpoints as a Retrofit service: account, device-list and messaging
 * queries under /v5/am, single-device detail and settings under /v5/da, video-call package queries
 * and unbinding under /v5/vas, and one query under /v5/fc. Every method is a POST that sends one
 * RequestBody and returns an RxJava Observable of its own response type, and with Retrofit's
 * RxJava adapter the request goes out when that Observable is subscribed. The interface keeps no
 * state and imposes no call order; response beans come from several packages, many from the shared
 * lib_common_data module.
 */
package com.belvirex.qiaoanzhilian.ali.data.api.v5;

import com.belvirex.biz_vas.bean.CloudComboResponse;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.AllDeviceIdResponse;
import com.belvirex.qiaoanzhilian.ali.user_info.bean.UserInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.setting.video_call.VideoDeviceResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MessageListResponse;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.CloudBackupResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.CallInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.CsInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceDetailResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.DeviceSettingResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.FcInfoResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.GetDeviceListResponseV5;
import com.raldatro.lib_common_data.bean.v3.device_list.GroupingDeviceListResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.SearchDeviceResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.ShareDevicePermissionResponse;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallIdlePkgInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.TweCallPkgInfo;
import com.raldatro.lib_common_data.bean.v3.device_list.UserHabitsResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Parameter names differ between methods (requestBody, param, requestParams) but the type is
 * always RequestBody, so its content type and encoding are fixed entirely by the caller that
 * builds it; the implementation Retrofit generates only posts that body to the path and converts
 * the reply into the declared type.
 */
public interface CloudApiV5 {
    /** 用户信息查询*/
    @POST("/v5/am/queryUserInfo")
    Observable<UserInfoResponse> queryUserInfo(@Body RequestBody requestBody);

    /**
     * 查询群组设备列表
     */
    @POST("/v5/am/queryGroupingDeviceList")
    Observable<GroupingDeviceListResponse> queryGroupingDeviceList(@Body RequestBody requestBody);
    /**
     * 查询已绑定套餐的设备列表
     */
    @POST("/v5/am/queryPkgBindDeviceList")
    Observable<CloudComboResponse> queryPkgBindDeviceList(@Body RequestBody requestBody);

    /**
     * 推送所有列表
     */
    @POST("/v5/am/queryMessageDeviceList")
    Observable<MessageListResponse> queryMessageDeviceList(@Body RequestBody requestBody);

    /**
     * 查询单个设备的详情
     */
    @POST("/v5/da/queryDeviceInfo")
    Observable<DeviceDetailResponse> queryDeviceDetail(@Body RequestBody requestBody);

    /**
     * 查询单个设备的相关权限
     */
    @POST("/v5/am/queryShareDevicePermissions")
    Observable<ShareDevicePermissionResponse> queryShareDevicePermissions(@Body RequestBody requestBody);


    /**
     * 查询用户所有设备的ID
     */
    @POST("/v5/am/queryUserAllDeviceId")
    Observable<AllDeviceIdResponse> queryUserAllDeviceId(@Body RequestBody requestBody);
    /**
     * 查询设备参数信息
     */
    @POST("/v5/da/queryDeviceSettings")
    Observable<DeviceSettingResponse> queryDeviceSettings(@Body RequestBody requestBody);

    /**
     * 老用户关联视频通话套餐信息查询
     */
    @POST("/v5/vas/queryCsInfo")
    Observable<CsInfoResponse> queryCsInfo(@Body RequestBody requestBody);

    /**
     * 新用户关联视频通话套餐使用信息查询
     */
    @POST("/v5/vas/queryCallInfo")
    Observable<CallInfoResponse> queryCallInfo(@Body RequestBody requestBody);

    /**
     * 视频通话套餐对应设备信息查询
     */
    @POST("/v5/am/queryUserVideoDevice")
    Observable<VideoDeviceResponse> queryUserVideoDevice(@Body RequestBody requestBody);

    /**
     * 设备墙纸使用情况查询指令存在更新
     */
    @POST("/v5/fc/queryFcInfo")
    Observable<FcInfoResponse> queryFcInfo(@Body RequestBody param);
    /**
     * 视频通话套餐设备状态忙/空闲设备接口
     */
    @POST("/v5/vas/getTweCallPkgStatus")
    Observable<TweCallPkgInfo> queryTweCallPkgStatus(@Body RequestBody requestBody);

    /**
     * Posts to /v5/am/queryUserHabits and emits a UserHabitsResponse; like every method here it
     * declares no headers or query parameters, so anything the server needs must already be
     * encoded in the supplied body.
     */
    @POST("/v5/am/queryUserHabits")
    Observable<UserHabitsResponse> queryUserHabits(@Body RequestBody requestBody);

    /**
     * 获取指定数量的空闲视频通话套餐信息
     */
    @POST("/v5/vas/getTweCallPkg")
    Observable<TweCallIdlePkgInfo> queryOneUnusedTweCall(@Body RequestBody requestBody);

    /**
     * 视频通话套餐信息绑定或解绑操作
     */
    @POST("/v5/vas/unbindTweCallPkg")
    Observable<NewBaseHeader> tweCallUnbind(@Body RequestBody requestBody);

    /**
     * Asks the server to force a refresh; the reply is typed as the bare NewBaseHeader, as with
     * tweCallUnbind, so callers get nothing beyond what that header type carries.
     */
    @POST("/v5/am/forceRefresh")
    Observable<NewBaseHeader> forceRefresh(@Body RequestBody requestBody);

    /**
     * 获取视频联动设备列表
     */
    @POST("/v5/am/queryDeviceList")
    Observable<GetDeviceListResponseV5> getDeviceListV5(@Body RequestBody requestParams);

    /**
     * 获取视频联动设备列表--云添加界面
     */
    @POST("/v5/am/findDevicesByCriteria")
    Observable<SearchDeviceResponse> searchDevice(@Body RequestBody requestParams);

    /**
     * 查询账号云端设备
     */
    @POST("/v5/am/queryCloudDevice")
    Observable<CloudBackupResponse> queryCloudDevice(@Body RequestBody requestParams);

}
