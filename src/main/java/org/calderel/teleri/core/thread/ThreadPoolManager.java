/*
 * A single shared fixed pool, sized to the CPU count but never below two threads, that addTask
 * runs work on.
 */
package org.calderel.teleri.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 后台任务线程池（与 CPU 核数相同的线程）
 */
public class ThreadPoolManager implements ThreadPoolInter {

    public static final ThreadPoolManager sInstance = new ThreadPoolManager();
    /**
     * For example, 8 cores give 8 threads, and a single core still gets 2.
     */
    public final ExecutorService mExecutor = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    public static ThreadPoolManager getInstance() {
        return sInstance;
    }

    /** 返回排队中的任务数 */
    @Override
    public int addTask(Runnable r) {
        mExecutor.execute(r);
        // The cast holds because newFixedThreadPool returns a ThreadPoolExecutor. The queue size
        // is a snapshot and can change right away as workers take tasks.
        return ((ThreadPoolExecutor) mExecutor).getQueue().size();
    }
}
