/*
 * Stand-in for the Tencent Cloud CLS log producer,
 * com.tencentcloudapi.cls.android.producer.AsyncProducerClient (not served). There is no log
 * service to send to, so accepted logs are kept in memory (the last 1000) and the send reports
 * success; a config without endpoint or keys, or an empty topic, fails as the service would refuse
 * it. The callback runs on the main thread.
 */
package com.tencentcloudapi.cls.android.producer;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencentcloudapi.cls.android.producer.common.LogItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AsyncProducerClient {
    private static final int KEPT = 1000;

    private final AsyncProducerConfig config;
    private final LinkedList<LogItem> accepted = new LinkedList<>();

    public AsyncProducerClient(AsyncProducerConfig config) {
        this.config = config;
    }

    public void putLogs(String topicId, List<LogItem> logItems, Callback callback) {
        final Result result;
        if (config == null || TextUtils.isEmpty(config.getEndpoint())
                || TextUtils.isEmpty(config.getAccessKeyId()) || TextUtils.isEmpty(config.getAccessKeySecret())) {
            result = new Result(false, "Unauthorized", "endpoint or credentials missing");
        } else if (TextUtils.isEmpty(topicId)) {
            result = new Result(false, "TopicNotExist", "topic id is empty");
        } else {
            synchronized (accepted) {
                accepted.addAll(logItems == null ? new ArrayList<>() : logItems);
                while (accepted.size() > KEPT) {
                    accepted.removeFirst();
                }
            }
            result = new Result(true, "", "");
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCompletion(result));
        }
    }
}
