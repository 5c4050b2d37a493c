/*
 * Posts JSON requests about a device's value-added packages (unbind, enable, open, bind) and
 * reports each outcome to a listener. Every request method builds a HashMap with a "header" entry
 * from HeaderHelper plus a few request fields, serializes it with Gson into an application/json
 * RequestBody, and sends it through a Retrofit service created from
 * RetrofitWrapper.getV2Instance(). The Rx chain runs the call on the io scheduler and delivers
 * results on the Android main thread, where onNext turns error_code "0" into a success callback
 * and other codes into a failure. The listener fields are the only state; the chosen constructor
 * fixes them, and a request whose listener is null still runs, but its outcome reaches no one.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.cloud_storage.MyCloudStoragePkgPresenter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.data.api.v4.CloudApiV4;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds up to seven optional listeners and sends one response per call to the matching one. It
 * keeps no other state, so methods may be called in any order and repeatedly, and each call starts
 * its own request and subscription.
 */
public class MyCloudStoragePkgPresenterImpl implements MyCloudStoragePkgPresenter {
    /**
     * Log tag from the simple class name, shared by every observer below.
     */
    private static final String TAG = MyCloudStoragePkgPresenterImpl.class.getSimpleName();


    /**
     * Calls csUnbind on CloudApiV3 with a body that holds only the V3 header built from deviceId.
     * deviceId is final so the observer can pass it back in cloudStoragePkgUnbindSuccess, which
     * tells the listener which device finished when several requests are in flight.
     */
    @Override
    public void cloudStoragePkgUnbindDevice(final String deviceId) {
        Map<String, Object> mapValues = new HashMap<>();
        mapValues.put("header", HeaderHelper.getV3Header3(deviceId));
        // Gson writes the map as a JSON object keyed by the map keys, e.g. {"header":{...}}. The
        // body is sent with the application/json media type.
        String json = new Gson().toJson(mapValues);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // subscribeOn(io) keeps the HTTP call off the main thread. observeOn(mainThread) moves
        // every Observer callback onto the Android main thread, so listeners can update views
        // directly.
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).csUnbind(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "cloudStoragePkgUnbindDevice onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader apiResult) {
                        // In this method the outcome splits three ways. A null result or a null or
                        // empty error_code fails with an empty message. Exactly "0" succeeds. Any
                        // other code, say "1001", fails with the text
                        // HttpResultUtilV3.requestSuccessShow returns for the result, given an
                        // empty string as its second argument.
                        if (apiResult != null && !TextUtils.isEmpty(apiResult.getError_code())) {
                            LogUtil.i(TAG, "cloudStoragePkgUnbindDevice onNext error_code=" + apiResult.getError_code());
                            // The literal comes first, so a null code cannot throw here. Only the
                            // exact string "0" succeeds: "00" or " 0" go to the failure branch.
                            if ("0".equals(apiResult.getError_code())) {
                                // Every listener call is null-guarded because each constructor
                                // fills only some of the callback fields.
                                if (cloudStoragePkgUnbindCallBack != null) {
                                    cloudStoragePkgUnbindCallBack.cloudStoragePkgUnbindSuccess(deviceId);
                                }
                            } else {
                                if (cloudStoragePkgUnbindCallBack != null) {
                                    cloudStoragePkgUnbindCallBack.cloudStoragePkgUnbindFail(HttpResultUtilV3.requestSuccessShow(apiResult, ""));
                                }
                            }
                        } else {
                            if (cloudStoragePkgUnbindCallBack != null) {
                                cloudStoragePkgUnbindCallBack.cloudStoragePkgUnbindFail("");
                            }
                        }
                    }

                    // Any error signalled by the request Observable ends here. The listener gets
                    // an empty message instead of the exception text, and the stack trace is
                    // printed after the listener returns.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "cloudStoragePkgUnbindDevice onError");
                        if (cloudStoragePkgUnbindCallBack != null) {
                            cloudStoragePkgUnbindCallBack.cloudStoragePkgUnbindFail("");
                        }
                        e.printStackTrace();
                    }

                    // Only logs. For this single-response call it follows onNext and is never
                    // reached after onError.
                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "cloudStoragePkgUnbindDevice onComplete");
                    }
                });

    }

    /**
     * Calls aliCloudStorageEnable on CloudApiV3. The package id goes under the key subscribe_id,
     * not vas_pkg_id, next to the V3 header for deviceId. Outcome handling matches
     * cloudStoragePkgUnbindDevice, except that success passes no arguments.
     */
    @Override
    public void aliCloudStoragePkgEnable(final String deviceId, String vas_pkg_id) {
        Map<String, Object> mapValues = new HashMap<>();
        mapValues.put("header", HeaderHelper.getV3Header3(deviceId));
        mapValues.put("subscribe_id", vas_pkg_id);
        String json = new Gson().toJson(mapValues);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).aliCloudStorageEnable(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "aliCloudStoragePkgEnable onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader apiResult) {
                        // Same three-way split: a null result or empty code fails with "", "0"
                        // succeeds, and other codes fail with the requestSuccessShow text.
                        if (apiResult != null && !TextUtils.isEmpty(apiResult.getError_code())) {
                            LogUtil.i(TAG, "aliCloudStoragePkgEnable onNext error_code=" + apiResult.getError_code());
                            if ("0".equals(apiResult.getError_code())) {
                                // Both constructors set this listener, so either kind of presenter
                                // object reports enable results.
                                if (aliCloudStoragePkgEnableCallBack != null) {
                                    aliCloudStoragePkgEnableCallBack.aliCloudStoragePkgEnableSuccess();
                                }
                            } else {
                                if (aliCloudStoragePkgEnableCallBack != null) {
                                    aliCloudStoragePkgEnableCallBack.aliCloudStoragePkgEnableFail(HttpResultUtilV3.requestSuccessShow(apiResult, ""));
                                }
                            }
                        } else {
                            if (aliCloudStoragePkgEnableCallBack != null) {
                                aliCloudStoragePkgEnableCallBack.aliCloudStoragePkgEnableFail("");
                            }
                        }
                    }

                    // Errors reach the enable listener as an empty message, not the exception's
                    // text.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "aliCloudStoragePkgEnable onError");
                        if (aliCloudStoragePkgEnableCallBack != null) {
                            aliCloudStoragePkgEnableCallBack.aliCloudStoragePkgEnableFail("");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "aliCloudStoragePkgEnable onComplete");
                    }
                });

    }

    /**
     * Calls aliCloudStorageOpen on CloudApiV3 with the V3 header built from sn and the duration as
     * given. The outcome goes only to the open listener, which only the three-parameter
     * constructor sets.
     */
    @Override
    public void aliCloudStoragePkgOpen(String sn, String packageExpire, String duration, String order_id) {
        Map<String, Object> mapValues = new HashMap<>();
        mapValues.put("header", HeaderHelper.getV3Header3(sn));
        // order_id fills both vas_pkg_id and trade_order_no, so the two fields always carry the
        // same value in this request.
        mapValues.put("vas_pkg_id",order_id );
        mapValues.put("duration",duration);
        mapValues.put("trade_order_no", order_id);
        // Fixed "Y": no call from this class can send any other value for immediately_effect.
        mapValues.put("immediately_effect", "Y");
        // The JSON is built inline, but it produces the same kind of application/json body as the
        // other methods.
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(mapValues));
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).aliCloudStorageOpen(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "aliCloudStoragePkgOpen onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader apiResult) {
                        // A null result or empty code fails with an empty message, "0" succeeds,
                        // and other codes fail with the requestSuccessShow text.
                        if (apiResult != null && !TextUtils.isEmpty(apiResult.getError_code())) {
                            LogUtil.i(TAG, "aliCloudStoragePkgOpen onNext error_code=" + apiResult.getError_code());
                            if ("0".equals(apiResult.getError_code())) {
                                if (aliCloudStoragePkgOpenCallBack != null) {
                                    aliCloudStoragePkgOpenCallBack.aliCloudStoragePkgOpenSuccess();
                                }
                            } else {
                                if (aliCloudStoragePkgOpenCallBack != null) {
                                    aliCloudStoragePkgOpenCallBack.aliCloudStoragePkgOpenFail(HttpResultUtilV3.requestSuccessShow(apiResult, ""));
                                }
                            }
                        } else {
                            if (aliCloudStoragePkgOpenCallBack != null) {
                                aliCloudStoragePkgOpenCallBack.aliCloudStoragePkgOpenFail("");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors become an empty failure message for the open listener.
                        LogUtil.i(TAG, "aliCloudStoragePkgOpen onError");
                        if (aliCloudStoragePkgOpenCallBack != null) {
                            aliCloudStoragePkgOpenCallBack.aliCloudStoragePkgOpenFail("");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "aliCloudStoragePkgOpen onComplete");
                    }
                });
    }

    /**
     * Calls callPhoneUnbind on CloudApiV3 with the V3 header for sn and vas_pkg_id under
     * subscribe_id, the same body shape as aliCloudStoragePkgEnable. Its log lines carry the tag
     * text callPhoneUnbindCallBack instead of the method name.
     */
    @Override
    public void payCallPhoneUnbind(final String sn, String vas_pkg_id) {

        Map<String, Object> mapValues = new HashMap<>();
        mapValues.put("header", HeaderHelper.getV3Header3(sn));
        mapValues.put("subscribe_id", vas_pkg_id);
        String json = new Gson().toJson(mapValues);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class).callPhoneUnbind(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "callPhoneUnbindCallBack onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader apiResult) {
                        // This method splits its outcome differently from the unbind and enable
                        // methods. An explicit "0" calls success with sn, other codes call
                        // failure, but a null result or empty error_code also calls
                        // callPhoneUnbindSuccess, with an empty string in place of sn.
                        if (apiResult != null && !TextUtils.isEmpty(apiResult.getError_code())) {
                            LogUtil.i(TAG, "callPhoneUnbindCallBack onNext error_code=" + apiResult.getError_code());
                            if ("0".equals(apiResult.getError_code())) {
                                if (callPhoneUnbindCallBack != null) {
                                    callPhoneUnbindCallBack.callPhoneUnbindSuccess(sn);
                                }
                            } else {
                                if (callPhoneUnbindCallBack != null) {
                                    callPhoneUnbindCallBack.callPhoneUnbindFail(HttpResultUtilV3.requestSuccessShow(apiResult, ""));
                                }
                            }
                        } else {
                            if (callPhoneUnbindCallBack != null) {
                                callPhoneUnbindCallBack.callPhoneUnbindSuccess("");
                            }
                        }
                    }

                    // Errors still go to callPhoneUnbindFail, with an empty message.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "callPhoneUnbindCallBack onError");
                        if (callPhoneUnbindCallBack != null) {
                            callPhoneUnbindCallBack.callPhoneUnbindFail("");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "callPhoneUnbindCallBack onComplete");
                    }
                });
    }

    /**
     * Calls tweCallUnbind on CloudApiV5 with a V2 header built from a one-element device list, an
     * optional subscribe_id and a required vas_pkg_id.
     */
    @Override
    public void tweCallUnbind(final String sn, String subscribe_id, String vas_pkg_id) {
        // A null sn or null vas_pkg_id fails at once with a fixed message and sends no request.
        // Empty strings pass this check and are sent as they are.
        if (sn == null || vas_pkg_id == null) {
            if (tweCallUnbindCallBack != null) {
                tweCallUnbindCallBack.tweCallUnbindFail("设备ID为空");
            }
            return;
        }
        // This getV2Header overload takes a list, so sn is wrapped as a list holding one id.
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(sn);
        Map<String, Object> mapValues = new HashMap<>();
        mapValues.put("header", HeaderHelper.getV2Header(deviceIds));
        // TextUtils.isEmpty treats null and "" alike, so either one leaves subscribe_id out of the
        // JSON. With subscribe_id "", the body holds only header and vas_pkg_id.
        if (!TextUtils.isEmpty(subscribe_id)) {
            mapValues.put("subscribe_id", subscribe_id);
        }
        mapValues.put("vas_pkg_id", vas_pkg_id);
        String json = new Gson().toJson(mapValues);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RetrofitWrapper.getV2Instance().create(CloudApiV5.class)
                .tweCallUnbind(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // These observers log under the callPhoneUnbindCallBack tag text while
                        // reporting to the twe-call listener.
                        LogUtil.i(TAG, "callPhoneUnbindCallBack onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader apiResult) {
                        // Same split as payCallPhoneUnbind: "0" gives success with sn, other codes
                        // give failure with the requestSuccessShow text, and a null result or
                        // empty code gives success with an empty string.
                        if (apiResult != null && !TextUtils.isEmpty(apiResult.getError_code())) {
                            LogUtil.i(TAG, "callPhoneUnbindCallBack onNext error_code=" + apiResult.getError_code());
                            if ("0".equals(apiResult.getError_code())) {
                                if (tweCallUnbindCallBack != null) {
                                    tweCallUnbindCallBack.tweCallUnbindSuccess(sn);
                                }
                            } else {
                                if (tweCallUnbindCallBack != null) {
                                    tweCallUnbindCallBack.tweCallUnbindFail(HttpResultUtilV3.requestSuccessShow(apiResult, ""));
                                }
                            }
                        } else {
                            if (tweCallUnbindCallBack != null) {
                                tweCallUnbindCallBack.tweCallUnbindSuccess("");
                            }
                        }
                    }

                    // This observer alone passes e.getMessage(). That can be null for exceptions
                    // created without a message, so the listener must accept a null failMsg.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "callPhoneUnbindCallBack onError");
                        if (tweCallUnbindCallBack != null) {
                            tweCallUnbindCallBack.tweCallUnbindFail(e.getMessage());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "callPhoneUnbindCallBack onComplete");
                    }
                });
    }

    /**
     * Calls aiBigModelUnbind on CloudApiV4 with a body holding only a V2 header from the
     * single-string overload. Success passes no arguments.
     */
    @Override
    public void aiBigModelUnbind(String deviceId) {
        Map<String, Object> mapValues = new HashMap<>();
        mapValues.put("header", HeaderHelper.getV2Header(deviceId));
        String json = new Gson().toJson(mapValues);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RetrofitWrapper.getV2Instance().create(CloudApiV4.class).aiBigModelUnbind(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "aiBigModelUnbindCallBack onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader apiResult) {
                        // A null result or empty code fails with "", "0" succeeds, and other codes
                        // fail with the requestSuccessShow text.
                        if (apiResult != null && !TextUtils.isEmpty(apiResult.getError_code())) {
                            LogUtil.i(TAG, "aiBigModelUnbindCallBack onNext error_code=" + apiResult.getError_code());
                            if ("0".equals(apiResult.getError_code())) {
                                if (aiBigModelUnbindCallBack != null) {
                                    aiBigModelUnbindCallBack.aiBigModelUnbindSuccess();
                                }
                            } else {
                                if (aiBigModelUnbindCallBack != null) {
                                    aiBigModelUnbindCallBack.aiBigModelUnbindFail(HttpResultUtilV3.requestSuccessShow(apiResult, ""));
                                }
                            }
                        } else {
                            if (aiBigModelUnbindCallBack != null) {
                                aiBigModelUnbindCallBack.aiBigModelUnbindFail("");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors give the unbind listener an empty message.
                        LogUtil.i(TAG, "aiBigModelUnbindCallBack onError");
                        if (aiBigModelUnbindCallBack != null) {
                            aiBigModelUnbindCallBack.aiBigModelUnbindFail("");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "aiBigModelUnbindCallBack onComplete");
                    }
                });
    }

    /**
     * Calls openAlgPkg on CloudApiV4. categoryId goes into the V2 header together with deviceId.
     * subscribeId is a top-level field under the camel-case key subscribeId, unlike the
     * subscribe_id key the other methods use.
     */
    @Override
    public void aiBigModelBind(String deviceId, String subscribeId, String categoryId) {
        Map<String, Object> mapValues = new HashMap<>();
        mapValues.put("header", HeaderHelper.getV2Header(deviceId,categoryId));
        mapValues.put("subscribeId", subscribeId);
        String json = new Gson().toJson(mapValues);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RetrofitWrapper.getV2Instance().create(CloudApiV4.class).openAlgPkg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.i(TAG, "aiBigModelBindCallBack onSubscribe");
                    }

                    @Override
                    public void onNext(NewBaseHeader apiResult) {
                        // Same three-way split as the unbind methods; only the three-parameter
                        // constructor sets this listener.
                        if (apiResult != null && !TextUtils.isEmpty(apiResult.getError_code())) {
                            LogUtil.i(TAG, "aiBigModelBindCallBack onNext error_code=" + apiResult.getError_code());
                            if ("0".equals(apiResult.getError_code())) {
                                if (aiBigModelBindCallBack != null) {
                                    aiBigModelBindCallBack.aiBigModelBindSuccess();
                                }
                            } else {
                                if (aiBigModelBindCallBack != null) {
                                    aiBigModelBindCallBack.aiBigModelBindFail(HttpResultUtilV3.requestSuccessShow(apiResult, ""));
                                }
                            }
                        } else {
                            if (aiBigModelBindCallBack != null) {
                                aiBigModelBindCallBack.aiBigModelBindFail("");
                            }
                        }
                    }

                    // Errors give the bind listener an empty message.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i(TAG, "aiBigModelBindCallBack onError");
                        if (aiBigModelBindCallBack != null) {
                            aiBigModelBindCallBack.aiBigModelBindFail("");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "aiBigModelBindCallBack onComplete");
                    }
                });
    }

    /**
     * Listener fields are assigned only in the constructors and never changed afterwards. The
     * five-parameter constructor sets five of the seven, the three-parameter one sets three, and
     * aliCloudStoragePkgEnableCallBack is the only one both set. Any field left unset stays null,
     * and its request's outcome then reaches no listener.
     */
    private CloudStoragePkgUnbindCallBack cloudStoragePkgUnbindCallBack;
    private AliCloudStoragePkgEnableCallBack aliCloudStoragePkgEnableCallBack;
    /**
     * Set only by the three-parameter constructor, like aiBigModelBindCallBack.
     */
    private AliCloudStoragePkgOpenCallBack aliCloudStoragePkgOpenCallBack;
    /**
     * Set only by the five-parameter constructor, like the other unbind listeners.
     */
    private CallPhoneUnbindCallBack callPhoneUnbindCallBack;
    private TweCallUnbindCallBack tweCallUnbindCallBack;
    private AiBigModelBindCallBack aiBigModelBindCallBack;
    private AiBigModelUnbindCallBack aiBigModelUnbindCallBack;

    /**
     * Wires the four unbind listeners and the enable listener. On an object built this way,
     * aliCloudStoragePkgOpen and aiBigModelBind still send their requests but report to nobody.
     */
    public MyCloudStoragePkgPresenterImpl(CloudStoragePkgUnbindCallBack cloudStoragePkgUnbindCallBack
            , AliCloudStoragePkgEnableCallBack aliCloudStoragePkgEnableCallBack
            , CallPhoneUnbindCallBack callPhoneUnbindCallBack
            , AiBigModelUnbindCallBack aiBigModelUnbindCallBack
            , TweCallUnbindCallBack tweCallUnbindCallBack) {
        this.cloudStoragePkgUnbindCallBack = cloudStoragePkgUnbindCallBack;
        this.aliCloudStoragePkgEnableCallBack = aliCloudStoragePkgEnableCallBack;
        this.callPhoneUnbindCallBack = callPhoneUnbindCallBack;
        this.tweCallUnbindCallBack = tweCallUnbindCallBack;
        this.aiBigModelUnbindCallBack = aiBigModelUnbindCallBack;
    }

    /**
     * Wires the open, enable and AI-model bind listeners. On an object built this way, every
     * unbind method sends its request but reports to nobody.
     */
    public MyCloudStoragePkgPresenterImpl(AliCloudStoragePkgOpenCallBack aliCloudStoragePkgOpenCallBack,
                                          AliCloudStoragePkgEnableCallBack aliCloudStoragePkgEnableCallBack,
                                          AiBigModelBindCallBack aiBigModelBindCallBack) {
        this.aliCloudStoragePkgOpenCallBack = aliCloudStoragePkgOpenCallBack;
        this.aliCloudStoragePkgEnableCallBack = aliCloudStoragePkgEnableCallBack;
        this.aiBigModelBindCallBack = aiBigModelBindCallBack;
    }

    /**
     * Result of aliCloudStoragePkgOpen, delivered on the main thread. failMsg is empty for Rx
     * errors and for responses without an error code.
     */
    public interface AliCloudStoragePkgOpenCallBack {
        void aliCloudStoragePkgOpenSuccess();

        void aliCloudStoragePkgOpenFail(String failMsg);
    }

    /**
     * Result of aliCloudStoragePkgEnable, delivered on the main thread. failMsg is empty for Rx
     * errors and for responses without an error code.
     */
    public interface AliCloudStoragePkgEnableCallBack {
        void aliCloudStoragePkgEnableSuccess();

        void aliCloudStoragePkgEnableFail(String failMsg);
    }

    /**
     * cloudStoragePkgUnbindSuccess receives the deviceId passed to the request. failMsg is empty
     * for errors and for responses lacking an error code.
     */
    public interface CloudStoragePkgUnbindCallBack {
        void cloudStoragePkgUnbindSuccess(String sn);

        void cloudStoragePkgUnbindFail(String failMsg);
    }

    /**
     * callPhoneUnbindSuccess receives either sn or, for a response without an error code, an empty
     * string. callPhoneUnbindFail gets "" on Rx errors.
     */
    public interface CallPhoneUnbindCallBack {
        void callPhoneUnbindSuccess(String sn);

        void callPhoneUnbindFail(String failMsg);
    }

    /**
     * tweCallUnbindFail may receive the fixed pre-check message, the requestSuccessShow text, or
     * an exception message that can be null.
     */
    public interface TweCallUnbindCallBack {
        void tweCallUnbindSuccess(String sn);

        void tweCallUnbindFail(String failMsg);
    }

    /**
     * Result of aiBigModelUnbind on the main thread. The failure message is empty for errors and
     * for responses without an error code.
     */
    public interface AiBigModelUnbindCallBack {
        void aiBigModelUnbindSuccess();
        void aiBigModelUnbindFail(String failMsg);
    }

    /**
     * Result of aiBigModelBind on the main thread. The failure message is empty for errors and for
     * responses without an error code.
     */
    public interface AiBigModelBindCallBack {
        void aiBigModelBindSuccess();
        void aiBigModelBindFail(String failMsg);
    }
}
