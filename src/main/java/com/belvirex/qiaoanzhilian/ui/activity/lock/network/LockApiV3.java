/*
 * Declares the smart-lock endpoints as a Retrofit service: each method POSTs a caller-built
 * RequestBody to a fixed server path and returns an RxJava Observable that emits the parsed
 * response bean. No method here builds a body or chooses threads. LockDoorModelImpl creates the
 * service from RetrofitWrapper.getV2Instance(), fills a JSON body and subscribes. The list,
 * add-user, add-temporary-password and share-URL calls return their own beans. The update, delete
 * and add-pwdId calls return the generic BaseResponseV3 wrapper.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network;

import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockAddNewTempPwdResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockAddNewUserResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockGetShareUrlResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockTempPwdListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation when create() is called, and a request is only sent once
 * the returned Observable is subscribed.
 */
public interface LockApiV3 {

    /**
     * 获取智能门锁用户列表
     */
    @POST("v3/am/get_smart_lock_user_list")
    Observable<LockUserListResponse> getLockUserList(@Body RequestBody body);
    /**
     * 获取智能门锁临时密码列表
     */
    @POST("v3/am/get_smart_lock_tempwd_list")
    Observable<LockTempPwdListResponse> getLockTempPwdList(@Body RequestBody body);

    /**
     * 添加智能门锁用户
     */
    @POST("v3/am/add_smart_lock_user")
    Observable<LockAddNewUserResponse> addLockUser(@Body RequestBody body);

    /**
     * 修改智能门锁用户信息
     */
    @POST("v3/am/update_smart_lock_user")
    Observable<BaseResponseV3<BaseResponese>> updateLockUserInfo(@Body RequestBody body);

    /**
     * 删除智能门锁用户
     */
    @POST("/v3/am/delete_smart_lock_user")
    Observable<BaseResponseV3<BaseResponese>> deleteLockUser(@Body RequestBody body);

    /**
     * 添加智能门锁临时密码
     */
    @POST("v3/am/add_smart_lock_tempwd")
    Observable<LockAddNewTempPwdResponse> addNewTempPwd(@Body RequestBody body);

    /**
     *删除智能门锁临时密码
     */
    @POST("v3/am/delete_smart_lock_tempwd")
    Observable<BaseResponseV3<BaseResponese>> deleteTempPwd(@Body RequestBody body);

    /**
     * 添加智能门锁用户pwdId
     */
    @POST("v3/am/add_smart_lock_fingerprint")
    Observable<BaseResponseV3<BaseResponese>> addLockPwdId(@Body RequestBody body);

    /**
     * 获取智能门锁分享地址
     */
    @POST("/v3/am/get_smart_lock_tempwd_share_url")
    Observable<LockGetShareUrlResponse> getShareUrl(@Body RequestBody body);

}
