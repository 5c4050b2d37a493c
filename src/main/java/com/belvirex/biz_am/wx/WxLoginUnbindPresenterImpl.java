/*
 * Posts a body that holds only the header from HeaderHelper.getV3Header2 through the v2 Retrofit
 * client, and reports to the view on the main thread. The view gets unbindSuccess for error code
 * "0" and unBindFail with a message otherwise. Nothing in the body itself names the account, so
 * the header alone decides whose binding is removed.
 */
package com.belvirex.biz_am.wx;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_am.AMApiV3;
import com.belvirex.biz_am.wx.callback.WxLoginUnbindView;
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
 * Removes the WeChat binding of the signed-in account (v3/am/wx_authcode_unbind).
 */
public class WxLoginUnbindPresenterImpl implements WxLoginUnbindPresenter {

    private static final String TAG = "WxLoginUnbindPresenter";
    /**
     * Not null-checked in the callbacks; it must accept a result whenever the reply comes.
     */
    private final WxLoginUnbindView mView;

    public WxLoginUnbindPresenterImpl(WxLoginUnbindView view) {
        mView = view;
    }

    @Override
    public void wxLoginUnbind() {
        Map<String, Object> body = new HashMap<>();
        // No other fields: the call takes no arguments.
        body.put("header", HeaderHelper.getV3Header2());
        RetrofitWrapper.getV2Instance().create(AMApiV3.class)
                .wxLoginUnbind(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseV3<BaseResponese>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponseV3<BaseResponese> response) {
                        if (response != null && "0".equals(response.getError_code())) {
                            mView.unbindSuccess();
                        } else if (response == null) {
                            // A null reply gets the generic try-again text, not a server message.
                            mView.unBindFail(HttpResultUtilV3.netErrorTryAgain());
                        } else {
                            // The text for a refusal is built from the reply by HttpResultUtilV3.
                            mView.unBindFail(HttpResultUtilV3.requestSuccessShow(response, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "wxLoginUnbind onError " + e);
                        // Logged, then shown with the same try-again text as a null reply.
                        mView.unBindFail(HttpResultUtilV3.netErrorTryAgain());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
