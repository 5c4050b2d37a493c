/*
 * Builds a JSON body from a header made for the device id, the device id and the new name. It
 * sends the body through the v2 Retrofit instance on an io thread and reports the result on the
 * main thread. Only the server's error_code decides success; a transport failure gives the common
 * network-error text instead. A null callback is allowed: the request is still sent and the answer
 * is dropped.
 */
package com.belvirex.biz_dm.nick_name;

import com.google.gson.Gson;
import com.belvirex.biz_dm.DMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POSTs {header, device_id, nick_name}; error_code "0" is success, anything else fails with the
 * server's message.
 */
public class NicknameChangedPresenterImpl implements NicknameChangedPresenter {

    /**
     * Both methods run on the main thread because of observeOn in notifyNicknameChanged.
     */
    public interface NicknameChangedCallback {
        void onSuccess();

        void onFailed(String error);
    }

    @Override
    public void notifyNicknameChanged(String deviceId, String nickName, final NicknameChangedCallback callback) {
        // The keys are the exact JSON field names of the request; a HashMap's order does not
        // matter in JSON.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(deviceId));
        map.put("device_id", deviceId);
        map.put("nick_name", nickName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        // The Disposable is not kept, so the request runs to its end once subscribed.
        RetrofitWrapper.getV2Instance().create(DMApiV3.class).notifyNicknameChanged(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewBaseHeader header) {
                        if (callback == null) return;
                        // The null-safe comparison means a missing error_code counts as a failure,
                        // not a success.
                        if ("0".equals(header.getError_code())) {
                            callback.onSuccess();
                        } else {
                            // The failure text is taken from HttpResultUtilV3.requestSuccessShow
                            // for this header.
                            callback.onFailed(HttpResultUtilV3.requestSuccessShow(header));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped; the callback always gets the common
                        // network-error text.
                        if (callback != null) callback.onFailed(HttpResultUtilV3.networkError());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
