/*
 * Sends one paged device-list request per call and reports the outcome to the view passed to the
 * constructor. queryPkgBindDeviceList builds a JSON body from the token-based header, the flags
 * and a page object of ten rows. It posts that body on an IO thread and delivers the answer on the
 * main thread. Every response goes to judgeToken first, only error_code "0" then reaches
 * getBindDeviceListSuccess, and transport failures go to showErrMessage.
 */
package com.belvirex.qiaoanzhilian.ui.activity.cloud;

import com.google.gson.Gson;
import com.belvirex.biz_vas.bean.CloudComboResponse;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.view.main_page.request.PageRequestInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CloudDevicePresenterImpl implements CloudDevicePresenterControl.CloudDevicePresenter {

    private static final String TAG = "CloudDevicePresenterImpl";
    private CloudDevicePresenterControl.CloudDeviceView mCloudDeviceView;

    public CloudDevicePresenterImpl(CloudDevicePresenterControl.CloudDeviceView cloudDeviceView){
        mCloudDeviceView = cloudDeviceView;
    }

    @Override
    public void queryPkgBindDeviceList(String vasType, boolean isFreeDevice, boolean isMixDevice,String token, String next_start_row_key, String subscribeId) {

        Map<String, Object> map = new HashMap<>();
        map.put("header", HeaderHelper.getV3Header3(token));
        map.put("vasType",vasType);
        // The two flags are put as Boolean objects, so Gson writes them as JSON true/false rather
        // than as strings.
        map.put("isFree",isFreeDevice);
        map.put("isMifi",isMixDevice);
        map.put("page",getPageRequestInfo(next_start_row_key));
        // subscribe_id is added only for vasType "22"; for any other type the key is never put in
        // the map.
        if ("22".equals(vasType)){
            map.put("subscribe_id",subscribeId);
        }


        RetrofitWrapper.getV2Instance().create(CloudApiV5.class)
                .queryPkgBindDeviceList(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CloudComboResponse>() {

                    @Override
                    public void onError(Throwable e) {

                        // Failures reach the view on the main thread because of observeOn, so
                        // showErrMessage can update the UI directly.
                        mCloudDeviceView.showErrMessage(e);

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CloudComboResponse cloudComboResponse) {
                        // Runs for every response, successful or not, before the success check, so
                        // token handling sees every error code.
                        mCloudDeviceView.judgeToken(cloudComboResponse.getError_code());
                        if ("0".equals(cloudComboResponse.getError_code())) {
                            mCloudDeviceView.getBindDeviceListSuccess(cloudComboResponse.getData());
                        }

                    }
                });


    }

    /**
     * 构建分页请求信息，每页10条
     */
    private PageRequestInfo getPageRequestInfo(String next_start_row_key) {
        PageRequestInfo pageRequestInfo = new PageRequestInfo();
        // The row key is stored as given, null included, together with the fixed page size.
        pageRequestInfo.setNextStartRowKey(next_start_row_key);
        pageRequestInfo.setSize(10);
        return pageRequestInfo;
    }


}
