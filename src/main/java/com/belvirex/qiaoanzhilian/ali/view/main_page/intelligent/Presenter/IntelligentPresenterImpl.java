/*
 * Sends the intelligent-service requests for one view: it lists the user's subscribed services,
 * checks an algorithm install package for a device and reports an install result. Each method
 * builds a JSON body from a header plus its own keys and posts it through a new CloudApiV3 service
 * on an IO thread. It then calls back into mIntelligentView on the Android main thread. Every
 * reply goes to judgeToken before its code is tested, and only an error code of "0" counts as
 * success. Transport errors reach only showErrMessage; none of these methods then calls its fail
 * callback.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.Presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.IntelligentInstallCheckResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.bean.MineIntelligentResponse;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IntelligentPresenterImpl extends BasePresenter implements IntelligentPresenterControl.IntelligentPresenter {
    private String TAG = IntelligentPresenterImpl.class.getSimpleName();
    private IntelligentPresenterControl.IntelligentView mIntelligentView;
    private Context mContext;

    public IntelligentPresenterImpl(IntelligentPresenterControl.IntelligentView view, Context context) {
        mIntelligentView = view;
        mContext = context;
    }

    /**
     * Passing 0 leaves vas_pkg_id out of the body, so the request is not narrowed to one package.
     */
    public void requestMineIntelligent() {
        requestMineIntelligent(0);
    }

    /**
     * 我的智能
     */
    @Override
    public void requestMineIntelligent(int productNo) {
        // A new map, Gson and service are built on every call; nothing is cached between requests.
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header2());
        // 0 marks "no filter". With productNo 5 the body is {"header":…,"vas_pkg_id":5}, and with
        // productNo 0 it is just {"header":…}, so a package id of 0 can never be sent.
        if (productNo != 0) {
            map.put("vas_pkg_id", productNo);
        }
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), route);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .requestMineIntelligent(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<MineIntelligentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MineIntelligentResponse response) {
                        // judgeToken reads the public error_code field while the test uses
                        // getError_code(); both run on every reply, success or not.
                        mIntelligentView.judgeToken(response.error_code);
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            mIntelligentView.getMineIntelligentSuccess(response);
                        } else {
                            mIntelligentView.getMineIntelligentFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIntelligentView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询算法安装包版本信息
     */
    @Override
    public void requestCheckAiInstall(String deviceId, int vasPkgId, int algorithmId) {
        Map<String, Object> map = new HashMap<>();
        // The header is built per device from deviceId, and both ids are always sent, even when 0.
        map.put("header", HeaderHelper.getV3Header3(deviceId));
        map.put("vas_pkg_id", vasPkgId);
        map.put("algorithm_id", algorithmId);
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), route);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .requestCheckAiInstall(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<IntelligentInstallCheckResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IntelligentInstallCheckResponse response) {
                        mIntelligentView.judgeToken(response.error_code);
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            mIntelligentView.getCheckAiInstallSuccess(response);
                        } else {
                            // On a non-zero code the view still receives the server's code,
                            // message and buz_no from the same response, not just a failure flag.
                            mIntelligentView.getCheckAiInstallFail(response.getError_code(), response.getError_msg(), response.getBuz_no());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIntelligentView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reports an install outcome for business number buzNo on device deviceId; buz_no is the same
     * field IntelligentInstallCheckResponse carries. The reply is read as a bare NewBaseHeader, so
     * only its error code matters.
     */
    @Override
    public void updateInstallResult(String deviceId, String buzNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(deviceId));
        map.put("buz_no", buzNo);
        // status is fixed at 2 for every call; callers cannot send another value.
        map.put("status", 2);
        Gson gson = new Gson();
        String route = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), route);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .updateInstallResult(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        mIntelligentView.judgeToken(response.error_code);
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            mIntelligentView.getUpdateInstallResultSuccess();
                        } else {
                            mIntelligentView.getUpdateInstallResultFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIntelligentView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }




}
