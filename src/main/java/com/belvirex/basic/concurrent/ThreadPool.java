package com.belvirex.basic.concurrent;

import com.belvirex.basic.concurrent.builder.AbstractBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thread pools: ThreadPool.Builder.fixed(n) or single(), then setImmediatelyShutdown, then builder().
 */
public class ThreadPool {

    public static class Builder {

        private final int mSize;
        private boolean mImmediatelyShutdown;

        private Builder(int size) {
            mSize = size;
        }

        public static Builder fixed(int size) {
            return new Builder(size);
        }

        public static Builder single() {
            return new Builder(1);
        }

        public Builder setImmediatelyShutdown(boolean immediatelyShutdown) {
            mImmediatelyShutdown = immediatelyShutdown;
            return this;
        }

        public AbstractBuilder<ExecutorService> builder() {
            final int size = mSize;
            return new AbstractBuilder<ExecutorService>(mImmediatelyShutdown) {
                @Override
                protected ExecutorService create() {
                    return size == 1 ? Executors.newSingleThreadExecutor() : Executors.newFixedThreadPool(size);
                }
            };
        }
    }
}
