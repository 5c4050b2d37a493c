/*
 * Builds a v3 header with the given user id and token, posts it as JSON through the v2 Retrofit
 * client, and reports on the main thread to the view passed to the constructor. Each logout call
 * is independent; nothing is cached, and no request is cancelled.
 */
package com.belvirex.biz_am.person_info;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.HttpResultUtilV3;
import com.raldatro.lib_common_data.bean.BaseResponseV3;
import com.raldatro.lib_common_data.bean.v3.BaseResponese;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Signs the account out of the server (/v3/am/logout). The user id and token are passed in, so a
 * caller may blank the stored ones right after calling.
 */
public class PersonalInformationPresenter {

    private static final String TAG = "PersonalInformationPresenter";
    /**
     * Never null-checked in the callbacks, so the view must still accept calls when the reply
     * arrives.
     */
    private final PersonalInformationView mView;

    public PersonalInformationPresenter(PersonalInformationView view) {
        mView = view;
    }

    public void logout(String userId, String token) {
        // The header carries the passed-in user_id and token, and these override any same-named
        // keys the helper map holds.
        Map<String, Object> header = HeaderHelper.getV3Header1();
        header.put("user_id", userId);
        header.put("token", token);
        Map<String, Object> body = new HashMap<>();
        body.put("header", header);
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .logout(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        // Only error code "0" counts as signed out; any other code, or a null
                        // reply, goes to logoutFail.
                        if (response != null && "0".equals(response.getError_code())) {
                            mView.logoutSuccess();
                        } else {
                            // A null reply gets the generic try-again text; otherwise
                            // HttpResultUtilV3 builds the text from the reply.
                            mView.logoutFail(response == null ? HttpResultUtilV3.netErrorTryAgain()
                                    : HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "logout onError " + e);
                        // Transport errors are logged, then reported with the same try-again text
                        // as a null reply.
                        mView.logoutFail(HttpResultUtilV3.netErrorTryAgain());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
