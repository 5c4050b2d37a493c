/*
 * Carries out the smart-lock requests for the lock screens and reports each result once through a
 * listener. Every method puts HeaderHelper.getV2Header(token) under "header" in a HashMap next to
 * its own fields, and Gson turns that map into a JSON RequestBody. The body goes through a
 * LockApiV3 service, or CloudApiV2 for the warning list, from RetrofitWrapper.getV2Instance(); the
 * request runs on the io scheduler and results arrive on the Android main thread. A reply counts
 * as success only when its error_code equals "0"; any other code, and every transport or parse
 * error, ends in the listener's dataFailed. The one shared instance comes from getInstance() and
 * keeps no per-request state.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.belvirex.qiaoanzhilian.ui.activity.lock.callback.LockToadyMsgListener;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockAddNewTempPwdResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockAddNewUserResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockGetShareUrlResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockTempPwdListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.lock.network.responsebean.LockUserListResponse;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.MsgResponseData;
import com.raldatro.lib_common_data.HttpResultUtil;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseHeader;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 门锁数据处理接口
 */
public class LockDoorModelImpl implements LockDoorModel {
    /**
     * The instance is made when MInstantHolder is first loaded, which happens on the first call
     * here. The JVM's class-initialization rules make sure that happens only once, even with
     * concurrent callers.
     */
    public static LockDoorModelImpl getInstance() {
        return MInstantHolder.mInstant;
    }

    /**
     * 获取智能门锁用户列表
     *
     * @param mode   1：全量展示用户列表；
     * @param index
     * @param size
     * @param token
     */
    @Override
    public void getLockUserList(int mode, final String token, int index, int size,
                                final LockUserListListener listener) {

        // The request body has two objects: the common header and a nested page object. For
        // example, mode 1, index 0, size 20 serialize as
        // {"header":{...},"page":{"mode":1,"index":0,"size":20}}; HashMap keeps no key order, and
        // JSON does not need one.
        Map<String, Object> lockParam = new HashMap<>();
        lockParam.put("header", HeaderHelper.getV2Header(token));

        Map<String, Object> page = new HashMap<>();
        page.put("mode", mode);
        page.put("index", index);
        page.put("size", size);
        lockParam.put("page", page);

        // A new service proxy is created on every call. subscribeOn(io) keeps the network work off
        // the UI thread, and observeOn(mainThread) runs onNext, onError, the listener calls and
        // the toasts on the main thread, where Android toasts must be shown.
        RetrofitWrapper.getV2Instance().create(LockApiV3.class)
                .getLockUserList(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(lockParam)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LockUserListResponse>() {
                    // The Disposable is only logged and not kept, so nothing in this class cancels
                    // a running request; the listener is called whenever the reply arrives.
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(LockUserListResponse data) {
                        // Every reply is logged in full as JSON before any field is checked.
                        LogUtil.i(new Gson().toJson(data));
                        // The literal is compared first, so a null error_code falls into the
                        // failure branch instead of throwing.
                        if ("0".equals(data.getError_code())) {
                            // When the code is "0" but the reply has no list, the listener still
                            // gets dataSuccess, with null, so implementations must handle a null
                            // list as well as an empty one.
                            if (data.getDeviceSmartLockUserDTOList() != null) {
                                List<LockUserListResponse.LockUserInfo> deviceSmartLockUserDTOList =
                                        data.getDeviceSmartLockUserDTOList();
                                listener.dataSuccess(deviceSmartLockUserDTOList);
                            } else {
                                listener.dataSuccess(null);
                            }
                        } else {
                            // The reply's code and message are copied into a BaseHeader only so
                            // HttpResultUtil.requestSuccessShow can build the toast text from
                            // them.
                            BaseHeader baseHeader = new BaseHeader();
                            baseHeader.setError_no(data.getError_code());
                            baseHeader.setError_msg(data.getError_msg());
                            // The listener hears of the failure, with the raw server code, before
                            // the toast is shown, so it can branch on that code.
                            listener.dataFailed(data.getError_code());
                            // E_000_003 不提示
                            if (TextUtils.isEmpty(data.getError_code()) || !"E_000_003".equals(data.getError_code())) {
                                ToastUtil.showToast(HttpResultUtil.requestSuccessShow(baseHeader, ""));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parse errors pass an empty string instead of a server code
                        // and show no toast, which lets a listener tell them apart from server
                        // rejections.
                        LogUtil.d("onError -> " + e.getMessage());
                        listener.dataFailed("");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * 获取智能门锁临时密码用户列表
     *
     * @param mode
     * @param token
     * @param index
     * @param size
     * @param listener
     */
    @Override
    public void getLockTempPwdList(int mode, final String token, int index, int size,
                                   final LockTempPwdListListener listener) {
        // The body shape and the reply handling are the same as in getLockUserList; only the
        // endpoint and the list type differ, so a change to one usually belongs in both.
        Map<String, Object> lockParam = new HashMap<>();
        lockParam.put("header", HeaderHelper.getV2Header(token));
        Map<String, Object> page = new HashMap<>();
        page.put("mode", mode);
        page.put("index", index);
        page.put("size", size);
        lockParam.put("page", page);

        RetrofitWrapper.getV2Instance().create(LockApiV3.class)
                .getLockTempPwdList(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(lockParam)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LockTempPwdListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(LockTempPwdListResponse data) {
                        LogUtil.i(new Gson().toJson(data));
                        if ("0".equals(data.getError_code())) {
                            if (data.getDeviceSmartLockTempwdDTOList() != null) {
                                List<LockTempPwdListResponse.LockTempPwdInfo> deviceSmartLockTempwdDTOList =
                                        data.getDeviceSmartLockTempwdDTOList();
                                listener.dataSuccess(deviceSmartLockTempwdDTOList);
                            } else {
                                // A successful reply without a temporary-password list still
                                // reaches dataSuccess, with null.
                                listener.dataSuccess(null);
                            }
                        } else {
                            BaseHeader baseHeader = new BaseHeader();
                            baseHeader.setError_no(data.getError_code());
                            baseHeader.setError_msg(data.getError_msg());
                            listener.dataFailed(data.getError_code());
                            // E_000_003 不提示
                            if (TextUtils.isEmpty(data.getError_code()) || !"E_000_003".equals(data.getError_code())) {
                                ToastUtil.showToast(HttpResultUtil.requestSuccessShow(baseHeader, ""));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError -> " + e.getMessage());
                        // As in the user list, the empty code marks a failure that produced no
                        // parsed server reply.
                        listener.dataFailed("");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * 添加智能门锁用户
     *
     * @param type      智能锁用户类型，1=主管理员，2-普通用户，3=临时用户
     * @param user_name 智能锁用户名称
     * @param token
     */
    @Override
    public void addLockUser(int type, final String user_name, final String token, final AddLockUserListener listener) {
        // The body holds the header, the numeric user type and userName. The type is sent as
        // given, with no check against the 1 to 3 range listed in the interface.
        Map<String, Object> param = new HashMap<>();

        param.put("header", HeaderHelper.getV2Header(token));
        param.put("type", type);
        param.put("userName", user_name);

        // The threading is the same as in the list calls; the reply type here is
        // LockAddNewUserResponse, which carries the new user's id.
        RetrofitWrapper.getV2Instance().create(LockApiV3.class)
                .addLockUser(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(param)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LockAddNewUserResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(LockAddNewUserResponse data) {
                        LogUtil.i(new Gson().toJson(data));
                        if ("0".equals(data.getError_code())) {
                            // Only the new smartLockUserId is passed on; callers can hand it to
                            // later calls such as addLockPwdId or updateLockUserInfo.
                            listener.dataSuccess(data.getSmartLockUserId());
                        } else {
                            BaseHeader baseHeader = new BaseHeader();
                            baseHeader.setError_no(data.getError_code());
                            baseHeader.setError_msg(data.getError_msg());
                            listener.dataFailed();
                            // Unlike the list calls, every failure code here, E_000_003 included,
                            // shows a toast.
                            ToastUtil.showToast(HttpResultUtil.requestSuccessShow(baseHeader, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError -> " + e.getStackTrace());
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * 添加智能门锁临时密码
     */
    @Override
    public void addNewTempPwd(Map<String, Object> params, String token, final LockAddNewTempPwdListener listener) {

        // A null map returns at once without calling the listener, so a caller waiting on the
        // listener gets no callback at all.
        if (params == null) {
            return;
        }

        // The header is written into the caller's own map, so after this call that map also holds
        // a "header" entry; if the map is reused, the next call replaces that entry.
        params.put("header", HeaderHelper.getV2Header(token));

        RetrofitWrapper.getV2Instance().create(LockApiV3.class)
                .addNewTempPwd(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LockAddNewTempPwdResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(LockAddNewTempPwdResponse data) {
                        LogUtil.i(new Gson().toJson(data));
                        if ("0".equals(data.getError_code())) {
                            // A code of "0" with no DTO still counts as success and passes null,
                            // so the listener must check before reading the new password's fields.
                            if (data.getDeviceSmartLockTempwdDTO() != null) {
                                listener.dataSuccess(data.getDeviceSmartLockTempwdDTO());
                            } else {
                                listener.dataSuccess(null);
                            }
                        } else {
                            BaseHeader baseHeader = new BaseHeader();
                            baseHeader.setError_no(data.getError_code());
                            baseHeader.setError_msg(data.getError_msg());
                            listener.dataFailed();
                            // The toast text here comes from HttpResultUtilV3, which reads the
                            // response object itself rather than a BaseHeader.
                            ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(data, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError -> " + e.getMessage());
                        // An error before any parsed reply calls dataFailed and shows no toast.
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * 删除临时密码
     */
    @Override
    public void deleteTempPwd(final long smartLockTempwdId, final String token, final LockDeleteTempPwdListener listener) {
        // Only the header and smartLockTempwdId are sent; Gson writes the long as a plain JSON
        // number.
        Map<String, Object> param = new HashMap<>();
        param.put("header", HeaderHelper.getV2Header(token));
        param.put("smartLockTempwdId", smartLockTempwdId);


        RetrofitWrapper.getV2Instance().create(LockApiV3.class)
                .deleteTempPwd(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(param)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> data) {
                        LogUtil.i(new Gson().toJson(data));
                        if ("0".equals(data.getError_code())) {
                            // The generic reply carries nothing the caller uses, so success is
                            // only a signal with no data.
                            listener.dataSuccess();
                        } else {
                            BaseHeader baseHeader = new BaseHeader();
                            baseHeader.setError_no(data.getError_code());
                            baseHeader.setError_msg(data.getError_msg());
                            listener.dataFailed();
                            ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(data, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError -> " + e.getStackTrace());
                        // Transport and parse errors give the listener no code and show no toast.
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * 更新用户
     */
    @Override
    public void updateLockUserInfo(final long smartLockUserId, final String token, final String userName, final LockUpdateUserInfoListener listener) {
        // The body carries the user id and the new userName and no other user fields.
        Map<String, Object> lockParam = new HashMap<>();
        lockParam.put("header", HeaderHelper.getV2Header(token));
        lockParam.put("smartLockUserId", smartLockUserId);
        lockParam.put("userName", userName);

        RetrofitWrapper.getV2Instance().create(LockApiV3.class)
                .updateLockUserInfo(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(lockParam)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> data) {
                        LogUtil.i(new Gson().toJson(data));
                        if ("0".equals(data.getError_code())) {
                            // As with deletion, success brings no data back; the caller already
                            // holds the id and the name it sent.
                            listener.dataSuccess();
                        } else {
                            BaseHeader baseHeader = new BaseHeader();
                            baseHeader.setError_no(data.getError_code());
                            baseHeader.setError_msg(data.getError_msg());
                            listener.dataFailed();
                            ToastUtil.showToast(HttpResultUtilV3.requestSuccessShow(data, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError -> " + e.getStackTrace());
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }


    /**
     * 获取指定日期的告警消息列表
     */
    public void getTodayMessageList(String token, String warnDate, int index, int size,
                                    int from, final LockToadyMsgListener listener) {

        // This page object always sends mode 1 and adds a from field that the lock list requests
        // do not have; the caller controls index, size and from.
        Map<String, Object> pageParam = new HashMap<>();
        pageParam.put("mode", 1);
        pageParam.put("index", index);
        pageParam.put("size", size);
        pageParam.put("from", from);

        // warn_date is sent exactly as the caller gives it, and warn_type is always sent as an
        // empty string.
        Map<String, Object> param = new HashMap<>();
        param.put("header", HeaderHelper.getV2Header(token));
        param.put("warn_date", warnDate);
        param.put("warn_type", "");
        param.put("page", pageParam);

        // This call goes to CloudApiV2.getListWarnMsg rather than LockApiV3, and its reply type is
        // MsgResponseData, so its checks differ from the other methods.
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class).getListWarnMsg(RequestBody.create
                (MediaType.parse("application/json"), new Gson().toJson(param)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<MsgResponseData>() {
                    @Override
                    public void onNext(MsgResponseData data) {
                        // A missing reply, or an empty error_code, counts as failure before any
                        // code comparison; no path in this method shows a toast.
                        if (data == null || TextUtils.isEmpty(data.getError_code())) {
                            // Unlike the other methods, every listener call here is guarded, so a
                            // null listener is accepted and the request still runs.
                            if (listener != null) {
                                listener.dataFailed();
                            }

                        } else {
                            if ("0".equals(data.getError_code())) {
                                if (listener != null) {
                                    // A "0" code without body_info is reported as failure, not as
                                    // success with null as in the lock list calls.
                                    if (data.getBody_info() != null) {
                                        // The warning list itself is passed on without a check, so
                                        // it may be null if body_info has none.
                                        listener.dataSuccess(data.getBody_info().getWarn_msg_list());
                                    } else {
                                        listener.dataFailed();
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.dataFailed();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.dataFailed();
                        }
                    }

                    // The completion and subscription callbacks are left empty, so nothing is
                    // logged for this request apart from what the listener does.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * 删除智能门锁用户
     */
    public void deleteLockUser(String token, long smartLockUserId, final LockDeleteLockUserListener listener) {
        // This method is not declared in LockDoorModel, so it is reachable only through a
        // LockDoorModelImpl reference such as getInstance(). The body is the header plus
        // smartLockUserId.
        Map<String, Object> lockParam = new HashMap<>();
        lockParam.put("header", HeaderHelper.getV2Header(token));
        lockParam.put("smartLockUserId", smartLockUserId);


        RetrofitWrapper.getV2Instance().create(LockApiV3.class)
                .deleteLockUser(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(lockParam)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> data) {
                        LogUtil.i(new Gson().toJson(data));
                        if ("0".equals(data.getError_code())) {
                            listener.dataSuccess();
                        } else {
                            BaseHeader baseHeader = new BaseHeader();
                            baseHeader.setError_no(data.getError_code());
                            baseHeader.setError_msg(data.getError_msg());
                            listener.dataFailed();
                            // The toast text comes from HttpResultUtil with the copied BaseHeader,
                            // as in the list calls, but without the E_000_003 exception.
                            ToastUtil.showToast(HttpResultUtil.requestSuccessShow(baseHeader, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError -> " + e.getStackTrace());
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * @param token
     * @param smartLockUserId 智能门锁用户id
     * @param pwdType         密码类型 0：不需要拓展pwdId增加； 2：指纹锁； 6：RFID刷卡锁。
     * @param pwdId           密码表的pwdId
     * @param fingerType      数据来源方式 0：未知(用于安卓刷卡时) （pwdType 为 0 或 7时，此字段可不填）
     * @param listener
     */
    @Override
    public void addLockPwdId(String token, long smartLockUserId, final int pwdType, final int pwdId, int fingerType, final LockAddLockPwdIdListener listener) {
        // pwdType and pwdId always go into the body; fingerType depends on the check below.
        Map<String, Object> lockParam = new HashMap<>();
        lockParam.put("header", HeaderHelper.getV2Header(token));
        lockParam.put("smartLockUserId", smartLockUserId);
        lockParam.put("pwdType", pwdType);
        lockParam.put("pwdId", pwdId);
        // fingerType is sent only for pwdType 2 or 6. With pwdType 2 the body gains "fingerType";
        // with pwdType 0 the body is just the header, smartLockUserId, pwdType and pwdId, and any
        // fingerType argument is dropped.
        if (pwdType == 2 || pwdType == 6) {
            lockParam.put("fingerType", fingerType);
        }

        RetrofitWrapper.getV2Instance().create(LockApiV3.class)
                .addLockPwdId(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(lockParam)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> data) {
                        LogUtil.i(new Gson().toJson(data));
                        if ("0".equals(data.getError_code())) {
                            // pwdType and pwdId are the final parameters captured by the observer
                            // and echoed back, so the caller knows which credential this reply
                            // confirms.
                            listener.dataSuccess(pwdType, pwdId);
                        } else {
                            BaseHeader baseHeader = new BaseHeader();
                            baseHeader.setError_no(data.getError_code());
                            baseHeader.setError_msg(data.getError_msg());
                            // Failures here show no toast; any message to the user is left to the
                            // listener.
                            listener.dataFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError -> " + e.getStackTrace());
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * 获取智能门锁分享链接
     *
     * @param token
     * @param device_id 设备id
     */

    public void getUserShareUrl(final String token, String device_id, final LockGetShareUrlListener listener) {
        // The device id is sent under the key buzSn. Like deleteLockUser, this method is not part
        // of LockDoorModel.
        Map<String, Object> param = new HashMap<>();
        param.put("header", HeaderHelper.getV2Header(token));
        param.put("buzSn", device_id);

        RetrofitWrapper.getV2Instance().create(LockApiV3.class)
                .getShareUrl(RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(param)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<LockGetShareUrlResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }

                    @Override
                    public void onNext(LockGetShareUrlResponse data) {
                        LogUtil.i(new Gson().toJson(data));
                        if ("0".equals(data.getError_code())) {
                            // The share URL is passed on without a null or empty check.
                            listener.dataSuccess(data.getShareUrl());
                        } else {
                            BaseHeader baseHeader = new BaseHeader();
                            baseHeader.setError_no(data.getError_code());
                            baseHeader.setError_msg(data.getError_msg());
                            listener.dataFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are neither logged nor shown, so the listener is the only signal.
                        listener.dataFailed();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Holder for getInstance: the nested class is not loaded until mInstant is first read, which
     * gives lazy creation without any explicit locking.
     */
    private static final class MInstantHolder {
        static final LockDoorModelImpl mInstant = new LockDoorModelImpl();
    }
}
