/*
 * Sends one delete request for the given recordings. Each event's id goes into event_id_list, and
 * a map with its id, bucket, end point and date goes into event_list, both in the order given. The
 * call runs on the io scheduler and answers on the main thread, where the reply picks one of three
 * view callbacks. No state is kept besides the view, so calls are independent.
 */
package com.belvirex.qiaoanzhilian.ali.presenter.cloud;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.callback.DeleteCloudVideoStorageView;
import com.belvirex.biz_vas.cloud_storage.DeleteCloudVideoStoragePresenter;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.qiaoanzhilian.ali.data.repo.cloud.CloudVideoListModelImpl;
import com.raldatro.lib_common_data.HttpResultUtilV3;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Deletes cloud recordings of one device. The reply lists a result per event ("success" or
 * "null" = deleted); another error_code goes to deleteCloudVideoStorageError with its message.
 */
public class DeleteCloudVideoStoragePresenterImpl implements DeleteCloudVideoStoragePresenter {

    private static final String TAG = "DeleteCloudVideoStoragePresenterImpl";
    private final DeleteCloudVideoStorageView mView;

    public DeleteCloudVideoStoragePresenterImpl(DeleteCloudVideoStorageView view) {
        this.mView = view;
    }

    @Override
    public void deleteCloudVideoStorage(List<CloudVideoData.VideoContent> contents, String uid) {
        List<String> ids = new ArrayList<>();
        List<Map<String, Object>> events = new ArrayList<>();
        // Null ids or fields are put into the lists as they are; nothing is filtered.
        for (CloudVideoData.VideoContent content : contents) {
            ids.add(content.getEvent_id());
            Map<String, Object> event = new HashMap<>();
            event.put("event_id", content.getEvent_id());
            event.put("bucket_name", content.getBucket_name());
            event.put("end_point", content.getEnd_point());
            event.put("date", content.getDate());
            events.add(event);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV3Header3(uid));
        params.put("device_id", uid);
        params.put("event_id_list", ids);
        params.put("event_list", events);
        CloudVideoListModelImpl.api().deleteCloudVideo(CloudVideoListModelImpl.body(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CloudVideoListModelImpl.DeleteRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CloudVideoListModelImpl.DeleteRsp rsp) {
                        if (mView == null) {
                            return;
                        }
                        // Only a missing reply or a null error_code counts as a failure here. An
                        // empty code falls through to the error branch with a message.
                        if (rsp == null || rsp.getError_code() == null) {
                            mView.deleteCloudVideoStorageFail();
                        } else if ("0".equals(rsp.getError_code())) {
                            // data is handed over as it is, possibly null; the view reads the
                            // per-event results from it.
                            mView.deleteCloudVideoStorageSuccess(rsp.data);
                        } else {
                            LogUtil.i(TAG, "deleteCloudVideo error_code=" + rsp.getError_code());
                            // Every other code goes here, E_000_003 included, so a token error
                            // shows as a message and not through a token callback.
                            mView.deleteCloudVideoStorageError(HttpResultUtilV3.requestSuccessShow(rsp, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error gives the view no message, only the generic failure
                        // callback; the cause is only logged.
                        LogUtil.i(TAG, "deleteCloudVideo onError " + e);
                        if (mView != null) {
                            mView.deleteCloudVideoStorageFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
