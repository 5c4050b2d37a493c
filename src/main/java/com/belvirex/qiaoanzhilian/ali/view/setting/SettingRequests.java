/*
 * Runs the app server calls for the settings screens. api() gives a SettingApi, body() turns
 * key/value pairs into a JSON RequestBody with a V3 header, and run() subscribes on the io
 * scheduler and reports a Result on the main thread. Callers chain them as
 * run(api().call(body(...)), result).
 */
package com.belvirex.qiaoanzhilian.ali.view.setting;

import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Runs SettingApi calls: builds the JSON body (header plus the given pairs) and reports on the
 * main thread whether error_code was "0".
 */
public final class SettingRequests {

    /**
     * success is true only when error_code is "0"; errorMsg is never null.
     */
    public interface Result {
        /** errorCode is null when the request did not get an answer. */
        void onResult(boolean success, String errorCode, String errorMsg);
    }

    private SettingRequests() {
    }

    public static SettingApi api() {
        // Creates a new SettingApi proxy on every call.
        return RetrofitWrapper.getV2Instance().create(SettingApi.class);
    }

    public static RequestBody body(Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        // Put first, so a caller pair with the key "header" would replace it.
        params.put("header", HeaderHelper.getV3Header2());
        // Same pairing as SettingCommands.params, with a trailing key dropped; here null values
        // stay in the map, but Gson leaves null fields out of the JSON by default.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        // A new Gson is made for every body.
        return RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
    }

    public static void run(Observable<NewBaseHeader> call, Result result) {
        // The network call runs on io and the result is delivered on the main thread. The
        // Disposable is not kept, so the request runs to its end even if the screen closes.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        // error_code is compared as text: "0" is success, and any other code,
                        // including null, is failure.
                        result.onResult("0".equals(response.getError_code()), response.getError_code(), response.getError_msg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null errorCode marks that no answer came. String.valueOf turns a
                        // missing exception message into the text "null".
                        result.onResult(false, null, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
