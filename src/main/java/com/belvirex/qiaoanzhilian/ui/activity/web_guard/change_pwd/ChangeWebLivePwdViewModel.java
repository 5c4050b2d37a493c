/*
 * Backs the password form: data binding writes the typed text into password, and the confirm
 * button calls onConfirmClick. That method checks the text against PASSWORD_RULE and tells the
 * listener it is sending. It then posts header, device id and password as JSON to setWebLivePwd on
 * an IO thread. The answer is reported on the main thread as onChanged or onFailed.
 */
package com.belvirex.qiaoanzhilian.ui.activity.web_guard.change_pwd;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.google.gson.Gson;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ui.activity.web_guard.WebGuardApi;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The web-guard password screen (variable viewModel of fragment_change_weblive_pwd): the typed
 * password, two-way bound, and the confirm button. A password of 6 to 16 letters or digits is sent
 * to the server for the device; anything else is refused before sending.
 */
public class ChangeWebLivePwdViewModel extends BaseObservable {

    /**
     * Examples: "abc123" passes. "abc12" fails with 5 characters, "abc_123" fails on the
     * underscore, and 17 characters fail. String.matches already requires the whole string to
     * match.
     */
    static final String PASSWORD_RULE = "^[A-Za-z0-9]{6,16}$";

    public interface Listener {
        void onPasswordInvalid();

        void onSending();

        void onChanged();

        /** errorCode: the server's code, or null when the network failed. */
        void onFailed(String errorCode);
    }

    /**
     * It starts as "" so an untouched field reaches the check as empty and is refused.
     */
    public final ObservableField<String> password = new ObservableField<>("");

    private final String mDeviceId;
    private final Listener mListener;

    public ChangeWebLivePwdViewModel(String deviceId, Listener listener) {
        mDeviceId = deviceId;
        mListener = listener;
    }

    public void onConfirmClick() {
        String pwd = password.get();
        // Binding can write null into the field, so null is refused the same way as a bad pattern.
        if (pwd == null || !pwd.matches(PASSWORD_RULE)) {
            mListener.onPasswordInvalid();
            return;
        }
        // Called before the request so the waiting dialog is up before any answer can arrive.
        mListener.onSending();
        Map<String, Object> map = new HashMap<>();
        // The device id goes both into the V3 header and into the body as device_id.
        map.put("header", HeaderHelper.getV3Header3(mDeviceId));
        map.put("device_id", mDeviceId);
        map.put("password", pwd);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        // The request runs on an IO thread. The callbacks come back on the main thread because the
        // listener touches views and dialogs.
        RetrofitWrapper.getV2Instance().create(WebGuardApi.class).setWebLivePwd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewBaseHeader header) {
                        // Only "0" counts as success. A null error_code also goes to
                        // onFailed(null), which the fragment shows as a network failure.
                        if ("0".equals(header.getError_code())) {
                            mListener.onChanged();
                        } else {
                            mListener.onFailed(header.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing error is reported as null, which keeps it apart
                        // from refusals that carry a server code.
                        mListener.onFailed(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
