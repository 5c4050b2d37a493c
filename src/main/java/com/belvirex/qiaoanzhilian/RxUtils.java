/*
 * Builds JSON request bodies and runs RxJava network calls whose outcomes are delivered to
 * listener callbacks. Each launch method subscribes on the IO scheduler, observes on the main
 * thread, and drops results once the given LifecycleOwner is DESTROYED. An error code of "0"
 * counts as success; "E_000_003" clears the stored login and opens a login screen; any other code
 * goes to onFailure. Exceptions thrown inside those branches are reported through onError.
 * launchObservable passes the whole response to the listener, while launchObservableType unwraps
 * body_info.
 */
package com.belvirex.qiaoanzhilian;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.CommonManager;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;
import com.raldatro.lib_common_data.bean.BaseResponseV2;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RxUtils {

    /**
     * Listener for responses that themselves extend NewBaseHeader and carry error_code and
     * error_msg; onSuccess receives the whole response.
     */
    public interface RequestResultListener<T extends NewBaseHeader> {
        void onSuccess(T t);

        void onFailure(String code, String msg);

        void onError(Throwable e);
    }

    /**
     * Listener for responses wrapped in BaseResponseV2; onSuccess receives only the unwrapped
     * body, which can be of any type.
     */
    public interface TypeRequestResultListener<T> {
        void onSuccess(T t);

        void onFailure(String code, String msg);

        void onError(Throwable e);
    }

    /**
     * Returns a new mutable map with "header" already filled, so callers can add their own fields
     * before passing it to createRequestBody.
     */
    public static Map<String, Object> createV3Header2Params() {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        return params;
    }

    public static Map<String, Object> createV3Header1Params() {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        return params;
    }

    /**
     * Serializes the whole map with a new Gson instance into an application/json body. For
     * example, a map holding only "header" becomes a JSON object with a single header field.
     */
    public static RequestBody createRequestBody(Map<String, Object> params) {
        MediaType mediaType = MediaType.parse("application/json");
        Gson gson = new Gson();
        String content = gson.toJson(params);
        return RequestBody.create(mediaType, content);
    }

    public static <T> void launchObservableType(@NonNull final LifecycleOwner lifecycleOwner, Observable<BaseResponseV2<T>> observable, final TypeRequestResultListener<T> listener) {
        // onSubscribe keeps no Disposable, so the lifecycle checks below suppress callbacks but do
        // not stop the request itself.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<BaseResponseV2<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV2<T> t) {
                        // This check runs on the main thread after observeOn, so a response that
                        // arrives after the owner is destroyed is dropped without calling the
                        // listener.
                        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                            return;
                        }
                        if (t != null) {
                            try {
                                // TextUtils.equals tolerates null, so a null error code matches
                                // neither "0" nor "E_000_003" and is passed to onFailure.
                                if (TextUtils.equals("0", t.getErrorCode())) {
                                    T body = t.getBody_info();
                                    listener.onSuccess(body);
                                } else if (TextUtils.equals(t.getErrorCode(), "E_000_003")) {
                                    toLoginPage();
                                } else {
                                    listener.onFailure(t.getErrorCode(), t.getError_msg());
                                }
                            } catch (Exception error) {
                                // Also catches exceptions thrown by the listener's own onSuccess
                                // or onFailure, which are then reported through onError.
                                listener.onError(error);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                            return;
                        }
                        // Transport and conversion errors from the observable reach the listener
                        // only while the owner is not destroyed.
                        listener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Follows the same flow as launchObservableType, but reads error_code from the response itself
     * and hands the whole response to onSuccess.
     */
    public static <T extends NewBaseHeader> void launchObservable(@NonNull final LifecycleOwner lifecycleOwner, Observable<T> observable, final RequestResultListener<T> listener) {

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T t) {
                        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                            return;
                        }
                        if (t != null) {
                            try {
                                if (TextUtils.equals("0", t.getError_code())) {
                                    listener.onSuccess(t);
                                } else if (TextUtils.equals(t.getError_code(), "E_000_003")) {
                                    toLoginPage();
                                } else {
                                    listener.onFailure(t.getError_code(), t.getError_msg());
                                }
                            } catch (Exception error) {
                                listener.onError(error);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                            return;
                        }
                        listener.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private static void toLoginPage() {
        // The top activity from ActivityManager supplies both the toast text and the context used
        // to start the login screen.
        Activity context = ActivityManager.getInstance().getTopActivity();
        ToastUtil.showToast(context.getResources().getString(R.string.error_str_430));
        // The Ali account logout is skipped for the Lenovo variant, which is detected from the
        // package name.
        if(!CommonManager.isLenovoApp(context.getPackageName())){
            AliAccountHelper.logout();
        }
        // The token and user id are overwritten with empty strings.
        SharedPrefsManager.putString("login_token", "");
        SharedPrefsManager.putString("login_userid", "");
        Intent intent = new Intent(context, LoginActivity.class);
        // The Lenovo variant gets LenovoLoginActivity instead of LoginActivity.
        if(CommonManager.isLenovoApp(context.getPackageName())){
            intent.setClass(context, LenovoLoginActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // After the login screen is started, every activity tracked by ActivityManager is
        // finished.
        ActivityManager.getInstance().finishAllActivity();
    }
}
