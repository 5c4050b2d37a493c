/*
 * Each public method pulls the event id, bucket, end point and date from a different source type
 * and hands them, with a query type, to request. request posts them to the v2 getEventVideo call
 * and routes the reply to the caller's URLCallback. Nothing is cached: every call sends a fresh
 * request.
 */
package com.belvirex.qiaoanzhilian.ali.data.repo.cloud;

import com.belvirex.basic.log.LogUtil;
import com.belvirex.biz_vas.bean.CloudThumbnailListRsp;
import com.belvirex.biz_vas.bean.EventVideoRsp;
import com.belvirex.biz_vas.cloud_storage.CloudVideoURLModel;
import com.belvirex.common.bean.cloud.CloudVideoData;
import com.belvirex.common.http.HeaderHelper;
import com.belvirex.common.http.RetrofitWrapper;
import com.belvirex.qiaoanzhilian.ali.data.api.v2.CloudApiV2;
import com.raldatro.lib_common_data.bean.MessageData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The play addresses (m3u8) of one cloud event or of a day's time album. Replies reach the
 * callback on the main thread: error_code "0" gives onGetURLSuccess, any other code
 * onGetURLFailedResult(code) (E_008_031: cloud not opened, E_000_003: not logged in), a network
 * or parse failure onGetURLFailed.
 */
public class CloudVideoURLModelImpl {

    /**
     * Tag for the log lines written when a request fails.
     */
    private static final String TAG = "CloudVideoURLModelImpl";

    public void getVideoURLByEventId(CloudVideoData.VideoContent content, String uid, CloudVideoURLModel.URLCallback callback) {
        request(uid, content.getEvent_id(), content.getBucket_name(), content.getEnd_point(), content.getDate(), "0", callback);
    }

    public void getVideoURLByEventId(CloudThumbnailListRsp.EventImageInfo info, String uid, CloudVideoURLModel.URLCallback callback) {
        request(uid, info.getEvent_id(), info.getBucket_name(), info.getEnd_point(), info.getDate(), "0", callback);
    }

    /**
     * For a message, the date comes from getEvent_date.
     */
    public void getVideoURLByEventId(MessageData message, String uid, CloudVideoURLModel.URLCallback callback) {
        request(uid, message.getEvent_id(), message.getBucket_name(), message.getEnd_point(), message.getEvent_date(), "0", callback);
    }

    /** The time album is an event of its own; query_type "2" names it. */
    public void getTimeAlumVideoURLByEventId(CloudThumbnailListRsp.EventImageInfo info, String uid, CloudVideoURLModel.URLCallback callback) {
        request(uid, info.getEvent_id(), info.getBucket_name(), info.getEnd_point(), info.getDate(), "2", callback);
    }

    /**
     * Null fields become "", so every key is always present in the body. uid is used both to build
     * the header and as device_id.
     */
    private void request(String uid, String eventId, String bucketName, String endPoint, String date, String queryType,
                         final CloudVideoURLModel.URLCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("header", HeaderHelper.getV2Header(uid));
        params.put("device_id", uid);
        params.put("event_id", eventId == null ? "" : eventId);
        params.put("bucket_name", bucketName == null ? "" : bucketName);
        params.put("end_point", endPoint == null ? "" : endPoint);
        params.put("date", date == null ? "" : date);
        params.put("query_type", queryType);
        // Builds a new service proxy per call. The network work runs on the io scheduler and the
        // callback on the main thread, so callers may touch views inside it.
        RetrofitWrapper.getV2Instance().create(CloudApiV2.class)
                .getEventVideo(CloudVideoListModelImpl.body(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EventVideoRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EventVideoRsp rsp) {
                        // Without a callback, the reply is simply dropped.
                        if (callback == null) {
                            return;
                        }
                        // A missing reply or a reply without error_code counts as a failure, the
                        // same as a network error.
                        if (rsp == null || rsp.getError_code() == null) {
                            callback.onGetURLFailed();
                        } else if ("0".equals(rsp.getError_code())) {
                            callback.onGetURLSuccess(rsp);
                        } else {
                            // Only non-zero codes are logged; success is not.
                            LogUtil.i(TAG, "getEventVideo error_code=" + rsp.getError_code());
                            callback.onGetURLFailedResult(rsp.getError_code());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP and parse errors all arrive here and end as
                        // onGetURLFailed, never with a code.
                        LogUtil.i(TAG, "getEventVideo onError " + e);
                        if (callback != null) {
                            callback.onGetURLFailed();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
