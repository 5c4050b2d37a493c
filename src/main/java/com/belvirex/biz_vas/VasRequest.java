/*
 * Shared helpers for the value-added-service calls. api builds the VASApiV3 client, body turns a
 * field map into a JSON request body, and send runs any of the API's observables on an io thread
 * and sorts the single answer into one callback on the main thread. Typed answers are turned into
 * a JsonObject through Gson, so every success handler reads the same form; string reads optional
 * text fields from it.
 */
package com.belvirex.biz_vas;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.RetrofitWrapper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends the value-added-service requests and sorts the answers: error_code "0" -> success,
 * other codes -> error(code), no answer -> fail.
 */
public class VasRequest {
    private static final String TAG = "VasRequest";
    /**
     * An error code callers can compare with the code passed to onError.
     */
    public static final String TOKEN_ERROR = "E_000_003";

    public interface Callback {
        void onSuccess(JsonObject json);

        void onError(String errorCode);

        void onFail();
    }

    /**
     * A new proxy is built on each call from the shared v2 Retrofit instance.
     */
    public static VASApiV3 api() {
        return RetrofitWrapper.getV2Instance().create(VASApiV3.class);
    }

    /**
     * Map values are serialized by Gson, so a nested header object becomes a nested JSON object.
     */
    public static RequestBody body(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
    }

    /**
     * The callback must not be null: every outcome calls it without a check. The subscription is
     * not kept, so a sent request cannot be cancelled from here.
     */
    public static void send(Observable<?> observable, Callback callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object answer) {
                        // A JsonObject answer is used as is; any other answer is converted to a
                        // tree of its fields.
                        JsonObject json = answer instanceof JsonObject ? (JsonObject) answer
                                : new Gson().toJsonTree(answer).getAsJsonObject();
                        // A NewBaseHeader is read through its getter, other answers through the
                        // error_code key. Example: {"error_code":"E_000_003"} goes to onError with
                        // the same code as TOKEN_ERROR, while an answer without error_code goes to
                        // onFail, like a network failure.
                        String code = answer instanceof NewBaseHeader ? ((NewBaseHeader) answer).getError_code() : string(json, "error_code");
                        if ("0".equals(code)) {
                            callback.onSuccess(json);
                        } else if (code == null) {
                            callback.onFail();
                        } else {
                            callback.onError(code);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parse errors are only logged, then reported through onFail
                        // without the exception.
                        LogUtil.i(TAG, "onError -> " + e.getMessage());
                        callback.onFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns null for a null object, a missing key or a JSON null; a number such as 0 comes back
     * as its text "0".
     */
    public static String string(JsonObject json, String key) {
        JsonElement e = json == null ? null : json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
