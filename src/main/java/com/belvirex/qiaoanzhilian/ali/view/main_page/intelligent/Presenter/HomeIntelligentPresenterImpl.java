/*
 * Asks the cloud API for the intelligent home page data and hands the result to the view.
 * requestHomeIntelligentData posts a JSON body holding only a header, runs the call on an IO
 * thread and delivers the outcome on the Android main thread. Every reply goes first to
 * judgeToken, then to the success or fail callback. A transport error shows a message and then
 * also calls the fail callback, so the view hears a failure either way.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter;

import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.HomeIntelligentResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeIntelligentPresenterImpl extends BasePresenter implements HomeIntelligentPresenterControl.IntelligentPresenter {
    private String TAG = IntelligentPresenterImpl.class.getSimpleName();
    private HomeIntelligentPresenterControl.IntelligentView mIntelligentView;

    public HomeIntelligentPresenterImpl(HomeIntelligentPresenterControl.IntelligentView view) {
        mIntelligentView = view;
    }

    @Override
    public void requestHomeIntelligentData() {
        // The body is one JSON object whose only key is "header", e.g. {"header": {...}}, with the
        // value from getV3Header2 serialized by Gson.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());

        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), route);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .requestHomeIntelligentData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<HomeIntelligentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeIntelligentResponse response) {
                        mIntelligentView.judgeToken(response.getError_code());
                        // A null error code fails equalsIgnoreCase, so it takes the fail path like
                        // any non-zero code.
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            mIntelligentView.getIntelligentHomeDataSuccess(response);
                        } else {
                            mIntelligentView.getIntelligentHomeDataFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIntelligentView.showErrMessage(e);
                        mIntelligentView.getIntelligentHomeDataFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
