/*
 * Builds the request body as a map, turns it into JSON with Gson and posts it through the V2
 * Retrofit instance; the call runs on the io scheduler and answers on the main thread. Each call
 * reaches the view once. A transport error or a null body goes to realNameAuthStatusFailed,
 * error_code "0" goes to success, and any other code goes to realNameAuthStatusError.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.bean.v3.CardInfoListResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Asks whether the SIM cards of 4G devices have passed the carrier's real-name check, and where
 * to do it when not (/v3/fc/queryCardRealNameStatus).
 */
public class RealNameAuthStatusPresenterImpl {

    private static final String TAG = "RealNameAuthStatus";
    private final RealNameAuthStatusPresenter mView;

    /**
     * Retrofit builds this service on every call; the path is fixed and the body is sent as given.
     */
    interface RealNameApi {
        /** {header, device_ids: [...], iccid} */
        @POST("/v3/fc/queryCardRealNameStatus")
        Observable<CardInfoListResponse> queryCardRealNameStatus(@Body RequestBody body);
    }

    public RealNameAuthStatusPresenterImpl(RealNameAuthStatusPresenter view) {
        mView = view;
    }

    /** deviceIds: the devices asked about; iccid: the card number scanned from the device. */
    public void realNameAuthStatus(List<String> deviceIds, String iccid) {
        Map<String, Object> body = new HashMap<>();
        // The header comes from HeaderHelper and sits beside the query fields in the same JSON
        // object.
        body.put("header", HeaderHelper.getV3Header2());
        body.put("device_ids", deviceIds);
        body.put("iccid", iccid);
        // The body is wrapped as application/json here, so Retrofit sends the prepared JSON and
        // converts nothing on the way out.
        RetrofitWrapper.getV2Instance().create(RealNameApi.class)
                .queryCardRealNameStatus(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardInfoListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CardInfoListResponse response) {
                        if (response == null) {
                            mView.realNameAuthStatusFailed();
                        } else if ("0".equals(response.getError_code())) {
                            mView.realNameAuthStatusSuccess(response);
                        } else {
                            mView.realNameAuthStatusError(response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors both end here; they are logged and reported
                        // without a code.
                        LogUtil.e(TAG, "realNameAuthStatus onError " + e);
                        mView.realNameAuthStatusFailed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
