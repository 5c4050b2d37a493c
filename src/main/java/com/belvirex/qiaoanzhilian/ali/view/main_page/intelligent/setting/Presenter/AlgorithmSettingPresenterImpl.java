/*
 * Sends the algorithm-package requests for the intelligent settings screen to the cloud API and
 * hands each result to the view given at construction. Every method builds a map with a "header"
 * entry made from the token plus any request fields, serializes it with Gson into a JSON request
 * body, runs the call on the IO scheduler and delivers callbacks on the Android main thread. Each
 * onNext first passes the response's error code to judgeToken. It then either branches on code "0"
 * into a success or fail callback or, for the upgrade check and validity extension, hands the
 * whole response over. Most requests route transport errors to showErrMessage. The view is the
 * only shared state, and no request here depends on another having run first.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.Presenter;

import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v3.CloudApiV3;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInfoResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmInstallResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.AlgorithmRecommendResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.CheckUpgradeIntelligentResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.DeviceIsOnlineResponse;
import com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent.setting.bean.ExtendValidityResponse;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AlgorithmSettingPresenterImpl extends BasePresenter implements AlgorithmSettingPresenterControl.AlgorithmSettingPresenter {

    /**
     * Target of every callback; the observers use it without a null check, so the constructor must
     * be given a non-null view that stays usable until responses arrive.
     */
    private AlgorithmSettingPresenterControl.AlgorithmSettingView mAlgorithmSettingView;
    private String TAG = "IntelligentPresenterImpl";
    public AlgorithmSettingPresenterImpl(AlgorithmSettingPresenterControl.AlgorithmSettingView mAlgorithmSettingView){

        this.mAlgorithmSettingView = mAlgorithmSettingView;

    }

    //获取已安装智能产品列表
    @Override
    public void requestInstallIntelligent(String token) {
        // The body for this call carries only the header: Gson turns the map into a JSON object
        // whose single key is "header", holding whatever getV3Header3 builds from the token.
        Map<String, Object> datas = new HashMap<>();
        datas.put("header", HeaderHelper.getV3Header3(token));
        // create() yields a stub for the CloudApiV3 interface. subscribeOn(io) keeps the HTTP call
        // off the main thread, and observeOn(mainThread) is needed because the callbacks update
        // the view; every method below uses the same chain shape.
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .queryDeviceAiProduct(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(datas)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AlgorithmInstallResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AlgorithmInstallResponse AlgorithmInstallResponse) {
                        // judgeToken sees every code, including "0", and runs before the branch,
                        // so the token check happens whichever callback follows.
                        mAlgorithmSettingView.judgeToken(AlgorithmInstallResponse.getError_code());
                        // The literal is the receiver so a null error code does not throw; it
                        // falls into the fail branch instead. For a digit string equalsIgnoreCase
                        // behaves like equals.
                        if("0".equalsIgnoreCase(AlgorithmInstallResponse.getError_code())){
                            mAlgorithmSettingView.getInstallIntelligentSuccess(AlgorithmInstallResponse);
                        }else{
                            mAlgorithmSettingView.getInstallIntelligentFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError covers failures with no parsed response, such as a network or
                        // parse error; server-side refusals arrive through onNext and the fail
                        // callback instead.
                        mAlgorithmSettingView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    //获取推荐智能列表
    @Override
    public void requestRecommendIntelligent(String token) {
        Map<String, Object> datas = new HashMap<>();
        datas.put("header", HeaderHelper.getV3Header3(token));
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .requestRecommendIntelligent(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(datas)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AlgorithmRecommendResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AlgorithmRecommendResponse mAlgorithmRecommendResponse) {
                        mAlgorithmSettingView.judgeToken(mAlgorithmRecommendResponse.getError_code());
                        if("0".equalsIgnoreCase(mAlgorithmRecommendResponse.getError_code())){
                            mAlgorithmSettingView.getRecommendIntelligentSuccess(mAlgorithmRecommendResponse);
                        }else{
                            // No server message is passed on here; the view only learns that the
                            // code was not "0".
                            mAlgorithmSettingView.getRecommendIntelligentFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //查看智能设置信息
    @Override
    public void requestIntelligentSettingInfo(String token,int algorithmId,String buzSn) {
        // Besides the header, the info lookup names the package by algorithm_id, serialized as a
        // JSON number from the int, and by buz_sn as a string.
        Map<String, Object> datas = new HashMap<>();
        datas.put("header", HeaderHelper.getV3Header3(token));
        datas.put("algorithm_id", algorithmId);
        datas.put("buz_sn", buzSn);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .requestIntelligentSettingInfo(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(datas)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AlgorithmInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AlgorithmInfoResponse mIntelligentSettingInfo) {
                        mAlgorithmSettingView.judgeToken(mIntelligentSettingInfo.getError_code());
                        if("0".equalsIgnoreCase(mIntelligentSettingInfo.getError_code())){
                            mAlgorithmSettingView.getIntelligentSettingInfoSuccess(mIntelligentSettingInfo);
                        }else{
                            // The server's error_msg is handed to the view so it can show the
                            // reason; this is the only fail callback in this class that carries
                            // one.
                            mAlgorithmSettingView.getIntelligentSettingInfoFail(mIntelligentSettingInfo.getError_msg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mAlgorithmSettingView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    //checkupgrade 检测是否支持智能套餐升级
    @Override
    public void requestUpgradeIntelligent(String token, int algorithmId) {
        Map<String, Object> datas = new HashMap<>();
        datas.put("header", HeaderHelper.getV3Header3(token));
        // Only the package id is sent with the header; the upgrade check takes no buz_sn.
        datas.put("algorithm_id", algorithmId);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .requestUpgradeIntelligent(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(datas)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CheckUpgradeIntelligentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CheckUpgradeIntelligentResponse mCheckUpgradeIntelligentResponse) {
                        mAlgorithmSettingView.judgeToken(mCheckUpgradeIntelligentResponse.getError_code());
                       // No check on "0" here: the view receives the response whatever its code,
                       // so this success callback has to read the code itself before acting on the
                       // data.
                       mAlgorithmSettingView.getUpgradeIntelligentSuccess(mCheckUpgradeIntelligentResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //获取设备是否在线
    @Override
    public void requestDeviceOnline(String token) {
        Map<String, Object> datas = new HashMap<>();
        datas.put("header", HeaderHelper.getV3Header3(token));
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .requestDeviceOnline(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(datas)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<DeviceIsOnlineResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DeviceIsOnlineResponse header) {
                        mAlgorithmSettingView.judgeToken(header.getError_code());
                        if("0".equalsIgnoreCase(header.getError_code())){
                            mAlgorithmSettingView.getDeviceIsOnlineSuccess(header);
                        }else{
                            mAlgorithmSettingView.getDeviceIsOnlineFail();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mAlgorithmSettingView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //延长套餐有效期
    @Override
    public void requestExtendValidity(String token, int algorithmId, String buzSn) {
        //参数
        Map<String, Object> datas = new HashMap<>();
        // Same fields as the info request: header, algorithm_id as a number and buz_sn as a
        // string.
        datas.put("header", HeaderHelper.getV3Header3(token));
        datas.put("algorithm_id", algorithmId);
        datas.put("buz_sn", buzSn);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .requestExtendValidity(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(datas)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<ExtendValidityResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ExtendValidityResponse result) {
                        mAlgorithmSettingView.judgeToken(result.getError_code());
                        // As with the upgrade check, the response reaches the view unfiltered, so
                        // a non-"0" code arrives through this same callback.
                        mAlgorithmSettingView.getRequestExtendValidity(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAlgorithmSettingView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //删除智能
    @Override
    public void deleteIntelligent(String token, String buzNo, String algorithmId,String version, int status) {
        // The delete body uses the keys buz_no and camelCase algorithmId, unlike buz_sn and
        // algorithm_id in the other requests, and algorithmId is a string here; version goes out
        // as given and status as a JSON number.
        Map<String, Object> datas = new HashMap<>();
        datas.put("header", HeaderHelper.getV3Header3(token));
        datas.put("buz_no",buzNo);
        datas.put("algorithmId", algorithmId);
        datas.put("version",version);
        datas.put("status",status);
        RetrofitWrapper.getV2Instance().create(CloudApiV3.class)
                .deleteIntelligent(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(datas)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewBaseHeader header) {
                        mAlgorithmSettingView.judgeToken(header.getError_code());
                        // The view gets the raw error code and decides success or failure itself,
                        // for example "0" against any other value.
                        mAlgorithmSettingView.getDeleteIntelligent(header.getError_code());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no response to read, the view is still sent a code, "404", through
                        // the same callback, so the delete flow always ends with a non-"0" result
                        // before the error message is shown.
                        mAlgorithmSettingView.getDeleteIntelligent("404");
                        mAlgorithmSettingView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
