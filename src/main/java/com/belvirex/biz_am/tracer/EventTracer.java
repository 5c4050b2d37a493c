/*
 * Starts the fluent tracing API. typeSelf, typeUmeng and typeBoth each fix a destination code in a
 * Builder, and eventId turns that code into a TraceEvent that is configured and then sent.
 */
package com.belvirex.biz_am.tracer;

public class EventTracer {
    /**
     * Package-private so that TraceEvent.trace can branch on the values 0, 1 and 2.
     */
    static final int TYPE_SELF = 0;
    static final int TYPE_UMENG = 1;
    static final int TYPE_BOTH = 2;

    private EventTracer() {
    }

    public static void init() {
    }

    public static Builder typeSelf() {
        return new Builder(TYPE_SELF);
    }

    public static Builder typeUmeng() {
        return new Builder(TYPE_UMENG);
    }

    public static Builder typeBoth() {
        return new Builder(TYPE_BOTH);
    }

    public static class Builder {
        private final int traceType;

        private Builder(int traceType) {
            this.traceType = traceType;
        }

        public TraceEvent eventId(String eventId) {
            return new TraceEvent(traceType, eventId);
        }
    }
}
