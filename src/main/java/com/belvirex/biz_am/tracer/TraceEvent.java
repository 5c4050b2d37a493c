/*
 * Holds one analytics event that is built with chained setters and sent by trace(). The type fixed
 * at construction selects traceUM, traceSelf or both, in that order. traceUM chooses which
 * MobclickAgent overload to call from whichever attributes or label have been set.
 */
package com.belvirex.biz_am.tracer;

import android.text.TextUtils;

import com.belvirex.common.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class TraceEvent {
    private final int traceType;
    private final String eventId;
    private Map<String, Object> attributes;
    private Long duration;
    private String label;

    TraceEvent(int traceType, String eventId) {
        this.traceType = traceType;
        this.eventId = eventId;
    }

    /**
     * Replaces any map built so far, and later addAttribute calls write into the map passed in
     * here.
     */
    public TraceEvent attribute(Map<String, Object> attributes) {
        this.attributes = attributes;
        return this;
    }

    public TraceEvent duration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Creates the map on first use, so calling this alone works without attribute().
     */
    public TraceEvent addAttribute(String key, Object value) {
        ensureAttribute();
        attributes.put(key, value);
        return this;
    }

    public TraceEvent label(String label) {
        this.label = label;
        return this;
    }

    private void ensureAttribute() {
        if (attributes == null) {
            attributes = new HashMap<>();
        }
    }

    public void trace() {
        if (traceType == EventTracer.TYPE_UMENG) {
            traceUM();
        } else if (traceType == EventTracer.TYPE_SELF) {
            traceSelf();
        } else if (traceType == EventTracer.TYPE_BOTH) {
            traceUM();
            traceSelf();
        }
    }

    private void traceUM() {
        // Attributes take precedence over the label. For example, label "x" plus one attribute
        // sends only the attributes, and the label is used only when there are no attributes.
        if (attributes != null && !attributes.isEmpty()) {
            MobclickAgent.onEventObject(AppUtil.getApplication(), eventId, attributes);
        } else if (!TextUtils.isEmpty(label)) {
            MobclickAgent.onEvent(AppUtil.getApplication(), eventId, label);
        } else {
            MobclickAgent.onEvent(AppUtil.getApplication(), eventId);
        }
    }

    private void traceSelf() {
    }
}
