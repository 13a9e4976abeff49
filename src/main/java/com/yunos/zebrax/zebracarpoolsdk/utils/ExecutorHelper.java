/*
 * Holds two process-wide thread pools behind a lazily created singleton: a general pool for
 * parallel work, and a one-thread pool that runs submitted tasks one at a time in submission
 * order.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHelper {

    public ExecutorService mCommonExecutorService;

    public ExecutorService mSingleExecutorService;

    private ExecutorHelper() {
        // Because the work queue is unbounded, tasks wait behind the three core threads instead of
        // starting extra ones.
        mCommonExecutorService = new ThreadPoolExecutor(3, 10, 10, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.AbortPolicy());
        mSingleExecutorService = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.AbortPolicy());
    }

    public static ExecutorHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void commonThreadStart(Runnable runnable) {
        mCommonExecutorService.execute(runnable);
    }

    public void singleThreadStart(Runnable runnable) {
        mSingleExecutorService.execute(runnable);
    }

    private static class SingletonHolder {
        public static final ExecutorHelper INSTANCE = new ExecutorHelper();
    }

}
