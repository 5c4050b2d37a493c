/*
 * Collects one id per message, posts them all in a single JSON request, and reports back on the
 * main thread through DeleteMessageView. On success the view always gets back the same list it
 * passed in, so the view removes those entries itself. No per-message result from the server is
 * read.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.text.TextUtils;

import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingRequests;
import com.google.gson.Gson;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.NewBaseHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Deletes event messages on the app server (deleteWarnMsg, {header, event_id: [...]})
 * and tells the view which ones went.
 */
public class MessageDeleteImpl implements MessageDeletePresenter {

    private final DeleteMessageView mView;

    public MessageDeleteImpl(DeleteMessageView view) {
        mView = view;
    }

    @Override
    public void deleteMessageList(String deviceId, List<MessageData> messages) {
        List<String> ids = new ArrayList<>();
        if (messages != null) {
            for (MessageData msg : messages) {
                // event_id is preferred and eid is the fallback when it is empty. Messages with
                // neither are skipped rather than sent as empty ids.
                String id = TextUtils.isEmpty(msg.getEvent_id()) ? msg.getEid() : msg.getEvent_id();
                if (!TextUtils.isEmpty(id)) {
                    ids.add(id);
                }
            }
        }
        // With nothing to send, e.g. a null or id-less list, success is reported at once without a
        // request. The original list, possibly null, is passed back.
        if (ids.isEmpty()) {
            mView.deleteMessageSuccess(messages);
            return;
        }
        // The body is built as a map and serialised with Gson. The header comes from
        // HeaderHelper.getV2Header for this device.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(deviceId));
        params.put("event_id", ids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        SettingRequests.api().deleteWarnMsg(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewBaseHeader>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewBaseHeader response) {
                        // Only error code "0" counts as success; any other code is passed to the
                        // view unchanged.
                        if ("0".equals(response.getError_code())) {
                            mView.deleteMessageSuccess(messages);
                        } else {
                            mView.deleteMessageFail(response.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures give a null error code, which lets the view
                        // tell them apart from server errors.
                        mView.deleteMessageFail(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
