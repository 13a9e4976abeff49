/*
 * Holds one lazily built executor for download tasks, reached through getInstance;
 * getThreadPoolExecutor creates it on first use, and init drops the reference so the next call
 * builds a new executor over the same static 128-slot queue.
 */
package org.calderel.teleri.ft.download;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Initialize ThreadPoolExecutor.
 *
 */
public class ThreadPool {
    public static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(128);
    public ThreadPoolExecutor THREAD_POOL_EXECUTOR;
    public int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps to 2..4: 8 CPUs gives min(7,4)=4, while 2 CPUs gives min(1,4)=1, raised to 2.
     */
    public int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public int MAX_POOL_SIZE = 20;
    public long KEEP_ALIVE = 10;
    public ThreadFactory sThreadFactory = new ThreadFactory() {
        public final AtomicInteger mCount = new AtomicInteger(1);
        public Thread newThread(Runnable r) {
            return new Thread(r, "download_task#" + mCount.getAndIncrement());
        }
    };

    private static class SingletonHolder {
        public static final ThreadPool instance = new ThreadPool();
    }

    private ThreadPool() {
    }

    public static ThreadPool getInstance() {
        return SingletonHolder.instance;
    }

    public int getCorePoolSize() {
        return CORE_POOL_SIZE;
    }

    public void init() {
        THREAD_POOL_EXECUTOR = null;
    }

    public ThreadPoolExecutor getThreadPoolExecutor() {
        
        if (THREAD_POOL_EXECUTOR == null) {
            // Threads beyond the core count start only once the 128-slot queue is full; with 20
            // threads busy and the queue full, the default policy rejects new tasks.
            THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
            // Lets even core threads end after 10 idle seconds.
            THREAD_POOL_EXECUTOR.allowCoreThreadTimeOut(true);
        }
        return THREAD_POOL_EXECUTOR;
    }
}
