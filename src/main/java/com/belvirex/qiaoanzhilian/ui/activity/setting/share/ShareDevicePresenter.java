/*
 * Builds a JSON body with Gson and posts it through a Retrofit interface created from the shared
 * v2 client. The outcome is delivered on the main thread to ShareDeviceView. Each call builds its
 * own request; nothing is cached or kept for cancelling.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.share;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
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
 * Share operations on a device (/v3/am/shareDevice): opcode "1" shares it with account, "2" the
 * owner stops sharing with account, "3" the signed-in user removes a device shared with them.
 * Error code "0" is success.
 */
public class ShareDevicePresenter {

    private static final String TAG = "ShareDevicePresenter";
    private final ShareDeviceView mView;

    /**
     * Package-private Retrofit interface, created anew on every shareDevice call.
     */
    interface ShareApi {
        /** {header, device_id, share_account, opcode, nick_name, platform} */
        @POST("/v3/am/shareDevice")
        Observable<NewBaseHeader> shareDevice(@Body RequestBody body);
    }

    public ShareDevicePresenter(ShareDeviceView view) {
        mView = view;
    }

    public void shareDevice(final String deviceId, String account, final String opcode, final String nickname, String platform) {
        Map<String, Object> body = new HashMap<>();
        body.put("header", HeaderHelper.getV3Header2());
        body.put("device_id", deviceId);
        body.put("share_account", account);
        body.put("opcode", opcode);
        body.put("nick_name", nickname);
        body.put("platform", platform);
        RetrofitWrapper.getV2Instance().create(ShareApi.class)
                .shareDevice(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        if (response != null && "0".equals(response.getError_code())) {
                            // Success reports an empty share id and a total of 0, since this
                            // response carries neither. deviceId, opcode and nickname are echoed
                            // from the request.
                            mView.shareSuccess(deviceId, "", opcode, nickname, 0);
                        } else if (response == null) {
                            mView.shareError("", "");
                        } else {
                            // The server message is preferred; when it is empty, the error code
                            // doubles as the message. The code is always passed second so the view
                            // can react to specific codes.
                            mView.shareError(TextUtils.isEmpty(response.getError_msg()) ? response.getError_code()
                                    : response.getError_msg(), response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "shareDevice onError " + e);
                        // Transport failures give the exception message, or the text "null" when
                        // there is none, and an empty code, so they never match a server code.
                        mView.shareError(String.valueOf(e.getMessage()), "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
