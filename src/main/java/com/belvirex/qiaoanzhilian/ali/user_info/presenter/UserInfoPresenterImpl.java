/*
 * Fetches user info for a view. requestUserInfo posts a JSON body holding only a header from
 * HeaderHelper to CloudApiV5.queryUserInfo. It reports back through the UserInfoView given to the
 * constructor. The request runs on the RxJava io scheduler, and every callback is delivered on the
 * Android main thread, so the view can update UI directly.
 */
package com.belvirex.qiaoanzhilian.ali.user_info.presenter;

import com.google.gson.Gson;
import com.belvirex.basic.arch.mvp.BasePresenter;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v5.CloudApiV5;
import com.belvirex.qiaoanzhilian.ali.user_info.bean.UserInfoResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserInfoPresenterImpl extends BasePresenter implements UserInfoPresenterControl.UserInfoPresenter {

    private String TAG = "UserInfoPresenterImpl";
    private UserInfoPresenterControl.UserInfoView mUserInfoView;

    public UserInfoPresenterImpl(UserInfoPresenterControl.UserInfoView userInfoView) {
        mUserInfoView = userInfoView;
    }

    @Override
    public void requestUserInfo() {
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header2());

        // Gson turns the map into {"header": ...}, which is sent as application/json through the
        // V2 Retrofit instance.
        RetrofitWrapper.getV2Instance().create(CloudApiV5.class).queryUserInfo(
                RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body))
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<UserInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(UserInfoResponse response) {
                        // judgeToken receives every response's error code first, whether or not
                        // the call succeeded. Only "0" then triggers getUserInfoSuccess; any other
                        // code, or a null code, gets no further callback.
                        mUserInfoView.judgeToken(response.getError_code());
                        if ("0".equalsIgnoreCase(response.getError_code())) {
                            mUserInfoView.getUserInfoSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures from the observable skip judgeToken and go straight to
                        // showErrMessage with the throwable.
                        mUserInfoView.showErrMessage(e);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

}
