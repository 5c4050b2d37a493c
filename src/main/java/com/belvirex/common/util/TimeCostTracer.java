/*
 * Keeps one named stopwatch per tag in a shared map and logs split and cumulative elapsed times.
 * of returns the existing tracer for a tag or creates one, record logs the time since the previous
 * record and since the last reset, and close or remove drops the tag so the next of creates a
 * fresh tracer.
 */
package com.belvirex.common.util;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 耗时记录类
 */
public class TimeCostTracer implements AutoCloseable {

    private volatile long mStartTime;

    private volatile long lastRecordTime;

    /**
     * Shared by all callers; of is synchronized so two threads asking for the same new tag get one
     * instance.
     */
    private static final Map<String, TimeCostTracer> sTracerMap = new ConcurrentHashMap<>();

    private static final String TAG = "TimeCostTracer";

    /**
     * 获取一个TimeCostTracer对象，不存在时创建
     */
    public static synchronized TimeCostTracer of(String tag) {
        TimeCostTracer out = sTracerMap.get(tag);
        if (out == null) {
            out = new TimeCostTracer(tag);
            sTracerMap.put(tag, out);
        }
        return out;
    }

    /**
     * 清除TimeCostTracer的记录
     */
    public static void remove(String tag) {
        sTracerMap.remove(tag);
    }

    /**
     * 清除所有TimeCostTracer的记录
     */
    public static void clear() {
        sTracerMap.clear();
    }

    private final String mTag;

    /**
     * Resetting here makes a new tracer time from creation even if start is never called.
     */
    private TimeCostTracer(String tag) {
        mTag = tag;
        reset();
    }

    /**
     * 重置打点内容
     */
    public synchronized void reset() {
        mStartTime = System.currentTimeMillis();
        lastRecordTime = mStartTime;
    }

    /**
     * 启动耗时打点(内部实现是调用reset())，并打印一个log
     */
    public synchronized void start() {
        reset();
        Log.d(TAG, String.format("%s start..", mTag));
    }

    /**
     * 打点记录当前耗时，并打印出来，格式如下：
     * xxx: --> xxxx : timems, total:timems
     */
    public synchronized void record(String tag) {
        // Example: reset at 1000, record at 1250 and then at 1400 logs 250ms/total 250ms, then
        // 150ms/total 400ms.
        final long now = System.currentTimeMillis();
        Log.d(TAG, String.format("%s: --> %s : %dms, total: %dms", mTag, tag,
                now - lastRecordTime, now - mStartTime));
        lastRecordTime = now;
    }

    @Override
    public void close() {
        remove(mTag);
    }
}
