/*
 * Fetches every device ID bound to the current user for the mine page and reports the outcome to
 * the view. queryUserAllDeviceId posts a JSON body holding only a header, runs the request on the
 * IO scheduler and delivers results on the Android main thread. There the view first checks the
 * response for a token problem and is then told of success or failure, while transport errors go
 * to showErrMessage instead.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.mine.presenter;

import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.presenter.cloud.AllDeviceIdResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MinePresenterImpl extends BasePresenter implements MinePresenterControl.MineFragmentPresenter {

    private MinePresenterControl.MineFragmentView mMineFragmentView;
    private String TAG = "MinePresenterImpl";

    public MinePresenterImpl(MinePresenterControl.MineFragmentView mMineFragmentView) {
        this.mMineFragmentView = mMineFragmentView;
    }

    @Override
    public void queryUserAllDeviceId() {
        // The body is a JSON object whose single key is "header", serialized by Gson below, e.g.
        // {"header": {...}}.
        Map<String, Object> params = new HashMap<>();
        //头
        params.put("header", HeaderHelper.getV3Header2());
        RetrofitWrapper.getV2Instance().create(CloudApiV5.class).queryUserAllDeviceId(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AllDeviceIdResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AllDeviceIdResponse allDeviceIDBean) {
                        // The token check runs before the success test, so it sees the code of
                        // every response that arrives.
                        mMineFragmentView.judgeToken(allDeviceIDBean.getError_code());
                        // Only an error code of "0" (compared ignoring case) counts as success;
                        // any other code, null included, goes to getAllDeviceFail.
                        if ("0".equalsIgnoreCase(allDeviceIDBean.getError_code())) {
                            mMineFragmentView.getAllDeviceSuccess(allDeviceIDBean.getData());
                        } else {
                            mMineFragmentView.getAllDeviceFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMineFragmentView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
