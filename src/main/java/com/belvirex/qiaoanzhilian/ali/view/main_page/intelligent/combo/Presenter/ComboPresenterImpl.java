/*
 * Fetches combo details for one package from the cloud API and reports the outcome to a view
 * callback. The request body is a JSON object built from a map holding a header block and the
 * package id. The call runs on an IO thread and its results are delivered on the Android main
 * thread, so the view methods can touch the UI directly.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.combo.Presenter;

import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.ComboDetailsResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ComboPresenterImpl extends BasePresenter implements ComboPresenterControl.IntelligentComboPresenter {

    private ComboPresenterControl.IntelligentComboView mIntelligentView;

    private String TAG = ComboPresenterImpl.class.getSimpleName();

    public ComboPresenterImpl(ComboPresenterControl.IntelligentComboView intelligentView) {

        this.mIntelligentView = intelligentView;

    }

    @Override
    public void requestIntelligentCombo(int vas_pkg_id) {

        // Gson serializes this map into the JSON body, so these keys are the field names the
        // server receives.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("header", HeaderHelper.getV3Header2());
        requestMap.put("vas_pkg_id", vas_pkg_id);

        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .requestIntelligentCombo(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(requestMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<ComboDetailsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(ComboDetailsResponse comboDetailsResponse) {

                        // This runs for every response before the success check, so the view can
                        // act on the error code whatever its value.
                        mIntelligentView.judgeToken(comboDetailsResponse.getError_code());

                        // Only the code "0" counts as success. Any other code, including null,
                        // goes to the fail callback.
                        if ("0".equalsIgnoreCase(comboDetailsResponse.getError_code())) {


                            mIntelligentView.getIntelligentComboSuccess(comboDetailsResponse.getVasAiProductInfos());


                        } else {

                            mIntelligentView.getIntelligentComboFail();

                        }
                    }


                    @Override
                    public void onError(Throwable e) {

                        // Network and parsing failures arrive here instead of onNext, so neither
                        // judgeToken nor the fail callback runs for them.
                        mIntelligentView.showErrMessage(e);

                    }

                    @Override
                    public void onComplete() {

                    }


                });

    }
}
