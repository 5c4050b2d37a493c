package com.belvirex.basic.concurrent.builder;

import java.util.concurrent.ExecutorService;

/**
 * A built pool. With immediatelyShutdown the pool is shut down once the task is handed over: the
 * task still runs, and a later execute starts a new pool.
 */
public abstract class AbstractBuilder<T extends ExecutorService> {

    private T mExecutor;
    private final boolean mImmediatelyShutdown;

    protected AbstractBuilder(boolean immediatelyShutdown) {
        mImmediatelyShutdown = immediatelyShutdown;
    }

    protected abstract T create();

    public synchronized void execute(Runnable runnable) {
        if (mExecutor == null || mExecutor.isShutdown()) {
            mExecutor = create();
        }
        mExecutor.execute(runnable);
        if (mImmediatelyShutdown) {
            mExecutor.shutdown();
        }
    }
}
