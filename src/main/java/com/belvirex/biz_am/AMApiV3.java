/*
 * Declares the account, login, verification, feedback, ad and device calls as a Retrofit service.
 * Every method is a POST that takes one RequestBody and returns an RxJava Observable, and Retrofit
 * parses each reply into the declared type. Replies come in two shapes: many account calls wrap
 * their payload in BaseResponseV3<T>, while the rest decode straight into their own response bean
 * or NewBaseHeader. Callers build the bodies, so the fields each endpoint expects are set outside
 * this interface.
 */
package com.belvirex.biz_am;

import com.belvirex.common.bean.user.LoginBean;
import com.belvirex.common.bean.v3.CheckVerifyCodeResponse;
import com.belvirex.common.bean.v3.WxAuthCodeLoginResponse;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;
import com.raldatro.lib_common_data.bean.v3.AdStateResponse;
import com.raldatro.lib_common_data.bean.v3.AliasNameResponse;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;
import com.raldatro.lib_common_data.bean.v3.ClsConfigResponse;
import com.raldatro.lib_common_data.bean.v3.DeviceResponse;
import com.raldatro.lib_common_data.bean.v3.FeedBackResponse;
import com.raldatro.lib_common_data.bean.v3.GetAuthCodeResponse;
import com.raldatro.lib_common_data.bean.v3.GetServiceUrlResponse;
import com.raldatro.lib_common_data.bean.v3.IncentiveEventResponse;
import com.raldatro.lib_common_data.bean.v3.LenovoLoginRespnse;
import com.raldatro.lib_common_data.bean.v3.OneClickRegisterResponse;
import com.raldatro.lib_common_data.bean.v3.PhoneReminderSetResponse;
import com.raldatro.lib_common_data.bean.v3.ShakeUserResponse;
import com.raldatro.lib_common_data.bean.v3.UploadUrlResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Instances come from Retrofit.create; with an RxJava call adapter, each subscription to a
 * returned Observable sends the request again. register and onClickregister post to the same
 * /v3/am/register path but decode the reply into different types, so use the one whose type the
 * caller reads. Path prefixes differ: /v3/am for most account calls, /v4/am for getVerifyCode,
 * /v3/oauth2 for getAuthCode and /ad/ssp for the shake and incentive calls.
 */
public interface AMApiV3 {

    /**
     * 登录接口
     */
    @POST("/v3/am/login")
    Observable<BaseResponseV3<LoginBean>> userLogin(@Body RequestBody body);


    /**
     * 注册接口
     */
    @POST("/v3/am/register")
    Observable<BaseResponseV3<BaseResponese>> register(@Body RequestBody body);

    /**
     * 发送验证码接口
     */
    @POST("/v4/am/get_verify_code")
    Observable<BaseResponseV3<BaseResponese>> getVerifyCode(@Body RequestBody body);



    /**
     * 校验验证码
     */
    @POST("/v3/am/check_verify_code")
    Observable<BaseResponseV3<CheckVerifyCodeResponse>> checkVerifyCode(@Body RequestBody body);

    /**
     * 重置密码
     */
    @POST("/v3/am/reset_password")
    Observable<BaseResponseV3<BaseResponese>> resetPassword(@Body RequestBody requestBody);

    /**
     * 判断账号是否注册过
     */
    @POST("/v3/am/checkAccountRegisterStatus")
    Observable<BaseResponseV3<BaseResponese>> checkAccountRegisterStatus(@Body RequestBody body);

    /**
     * 查询ip
     */
    @POST("/v3/am/queryIp")
    Observable<BaseResponseV3<BaseResponese>> queryIp(@Body RequestBody requestBody);

    /**
     * 注销账户
     */
    @POST("/v3/am/logoff")
    Observable<BaseResponseV3<BaseResponese>> logoffAccount(@Body RequestBody body);

    /**
     * 退出登录
     */
    @POST("/v3/am/logout")
    Observable<BaseResponseV3<BaseResponese>> logout(@Body RequestBody requestBody);

    /**
     * 修改密码
     */
    @POST("/v3/am/modify_password")
    Observable<BaseResponseV3<BaseResponese>> modifyPassword(@Body RequestBody requestBody);

    /**
     * 获取上传地址
     */
    @POST("/v3/am/getUploadUrl")
    Observable<UploadUrlResponse> getUploadUrl(@Body RequestBody requestBody);


    /**
     * 获取服务器域名 v3
     */
    @POST("/v3/am/getServiceUrl")
    Observable<GetServiceUrlResponse> getServiceUrl(@Body RequestBody body);


    /**
     * 获取所有设备别名
     */
    @POST("/v3/am/getAllDeviceAliasName")
    Observable<AliasNameResponse> getAllDeviceAliasName(@Body RequestBody body);


    /**
     * 上报用户数据
     */
    @POST("/v3/am/statisticalUserBehavior")
    Observable<AdStateResponse> statisticalUserBehavior(@Body RequestBody body);


    /**
     * 获取广告状态
     */
    @POST("/v3/am/ad/strategy/block/is-block")
    Observable<AdStateResponse> isBlock(@Body RequestBody body);


    /**
     * 获取热启动广告
     */
    @POST("/v3/am/ad/strategy/display/hot-start")
    Observable<AdStateResponse> hotStart(@Body RequestBody body);


    /**
     * 获取Cls上报配置
     */
    @POST("/v3/am/queryClientLogConfig")
    Observable<ClsConfigResponse> queryClientLogConfig(@Body RequestBody body);


    /**
     * 获取意见反馈类型
     */
    @POST("/v3/am/dictByType")
    Observable<FeedBackResponse> queryFeedBackType(@Body RequestBody body);

    /**
     * 提交意见反馈
     */
    @POST("/v3/am/userSuggest/save")
    Observable<NewBaseHeader> postFeedBack(@Body RequestBody body);

    /**
     * 更新电话提醒
     */
    @POST("/v3/am/call_phone_update_extend")
    Observable<PhoneReminderSetResponse> modifyPhoneReminderSet(@Body RequestBody body);

    /**
     * 联想登录
     */
    @POST("/v3/am/lenovo_login")
    Observable<LenovoLoginRespnse> lenovoLogin(@Body RequestBody body);

    /**
     * 一键注册
     */
    @POST("/v3/am/register")
    Observable<OneClickRegisterResponse> onClickregister(@Body RequestBody body);

    /**
     * Posts outside /v3/am and returns GetAuthCodeResponse without the BaseResponseV3 wrapper.
     * Paths starting with '/' are resolved by Retrofit from the host root of the base URL. The
     * three wx_authcode paths have no leading '/', so they resolve relative to the base URL's path
     * and end up elsewhere only if that base URL has a path.
     */
    @POST("/v3/oauth2/code")
    Observable<GetAuthCodeResponse> getAuthCode(@Body RequestBody body);

    /**
     * 上报用户习惯
     */
    @POST("/v3/am/report_user_habit")
    Observable<BaseResponseV3<BaseResponese>> reportUserHabit(@Body RequestBody body);

    //绑定微信号
    @POST("v3/am/wx_authcode_bind")
    Observable<BaseResponseV3<BaseResponese>> wxAuthCodeBind(@Body RequestBody requestBody);

    //解绑微信
    @POST("v3/am/wx_authcode_unbind")
    Observable<BaseResponseV3<BaseResponese>> wxLoginUnbind(@Body RequestBody requestBody);

    //微信登录接口
    @POST("v3/am/wx_authcode_login")
    Observable<BaseResponseV3<WxAuthCodeLoginResponse>> wxAuthCodeLogin(@Body RequestBody requestBody);


    /**
     * 用户摇一摇上报关联的设备数
     */
    @POST("/ad/ssp/shakeUser")
    Observable<ShakeUserResponse> isShakeUser(@Body RequestBody body);

   /**
    * 判断用户是否有资格领取激励
    */
    @POST("/ad/ssp/track/incentiveEvent")
    Observable<IncentiveEventResponse> incentiveEvent(@Body RequestBody body);

    /**
     * 搜索更多设备提交接口
     */
    @POST("/v3/am/aiMall/submitExpectations")
    Observable<NewBaseHeader> submitExpectations(@Body RequestBody body);


    /**
     * 获取用户关联的设备列表
     */
    @POST("/v3/am/queryDeviceListByUserId")
    Observable<DeviceResponse> queryDeviceListByUserId(@Body RequestBody body);
}
