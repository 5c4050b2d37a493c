/*
 * Fetches one page of messages from the cloud API and reports the outcome to a MessageListView.
 * requestMessageList builds a JSON body from a shared header and a page descriptor keyed by
 * startRowKey, sends it on the io scheduler and delivers the response on the Android main thread.
 * A response with error code "0" goes to getMessageListSuccess; a transport error goes to
 * getMessageListFail.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import com.google.gson.Gson;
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

public class MessageListPresenterImpl implements MessageListPresenterControl.MessageListPresenter {
    private static final String TAG = "MessageListPresenterImpl";
    private MessageListPresenterControl.MessageListView mMessageListView ;
    public MessageListPresenterImpl(MessageListPresenterControl.MessageListView messageListView){
        this.mMessageListView = messageListView ;
    }

    @Override
    public void requestMessageList(String startRowKey) {

        // The body is a JSON object with exactly two keys, "header" and "page", serialized by Gson
        // before sending.
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header2());
        params.put("page",getPageRequestInfo(startRowKey));
        String data = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        // A fresh API proxy is created on every request from the shared Retrofit instance.
        CloudApiV5 cloudApi = RetrofitWrapper.getV2Instance().create(CloudApiV5.class);
        // subscribeOn puts the network call on an io thread, and observeOn moves all callbacks
        // below onto the main thread so the view can be updated directly.
        cloudApi.queryMessageDeviceList(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<MessageListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageListResponse messageListResponse) {
                        // Every response's error code is handed to the view first, whether or not
                        // it is "0".
                        mMessageListView.judgeToken(messageListResponse.getError_code());
                        // Only the string "0" counts as success; any other code reaches neither
                        // getMessageListSuccess nor getMessageListFail.
                        if("0".equals(messageListResponse.getError_code())){
                            mMessageListView.getMessageListSuccess(messageListResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mMessageListView !=null){
                            mMessageListView.getMessageListFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Each page asks for at most 10 rows, starting from startRowKey as the continuation key.
     */
    private PageRequestInfo getPageRequestInfo(String startRowKey) {
        PageRequestInfo pageRequestInfo = new PageRequestInfo();
        pageRequestInfo.setNextStartRowKey(startRowKey);
        pageRequestInfo.setSize(10);
        return pageRequestInfo;
    }
}
